/*
 * Bottom-anchored dialog for choosing how many units of one product go into the cart before moving
 * on to order confirmation. The constructor inflates the layout, binds the views, styles the
 * window and fills the image, stock and price from the ShopDetailModel, all before show is called.
 * The minus and plus buttons keep quantity between 1 and the stock count parsed at bind time.
 * Confirm posts the product and quantity to the cart API. On success the dialog dismisses, resets
 * quantity and opens the order screen with the returned cart record id; on failure it only shows
 * the server's message.
 */
package com.symerex.bayinteacher.module.shop.view.dialog;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.shop.model.ShopDetailModel;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChooseShopTypeDialog extends Dialog {
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_nums)
    TextView tvNums;
    @BindView(R.id.iv_num_reduce)
    ImageView ivNumReduce;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_num_add)
    ImageView ivNumAdd;
    @BindView(R.id.lv_type)
    ListView lvType;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_1)
    TextView tvSymbol;

    Map<Integer, String> typeSelections = new HashMap<>();
    Map<Integer, String> typeNames = new LinkedHashMap<>();


    int typeIndex;

    int selectedIndex = 0;

    Context context;
    ShopDetailModel shopDetail;
    int quantity=1;
    /**
     * Replaced by the stock count in bindData before any click can reach it.
     */
    int maxQuantity=10;
    public ChooseShopTypeDialog(@NonNull Context context, int typeIndex, ShopDetailModel shopDetail) {
        super(context, R.style.ButtomDialog);
        this.context = context;
        this.shopDetail = shopDetail;
        this.typeIndex = typeIndex;
        setupViews();
    }

    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.shop_type_dialog, null);
        // Binding has to come before bindData, which writes to the bound fields.
        ButterKnife.bind(this, layout);
        setContentView(layout);
        Window dialogWindow = getWindow();
        // The transparent background lets the layout's own background show, and full width,
        // content height and bottom gravity pin the dialog to the screen's lower edge.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);

        bindData();
    }

    @Override
    public void show() {
        super.show();
    }

    private void bindData() {
        // Expects at least one image URL; the first one is shown, with a default placeholder.
        ImageLoader.load(shopDetail.productInfo.product_img.get(0), ivImage, R.mipmap.musical_detail_def);
        tvNums.setText("库存" + shopDetail.productInfo.qty + "件");
        // qty must be a plain decimal integer string, or parseInt throws NumberFormatException out
        // of the constructor.
        maxQuantity = Integer.parseInt(shopDetail.productInfo.qty);
        ViewUtils.setDinBlack(tvSymbol);
        ViewUtils.setDinBlack(tvPrice);
        // Only the exact string "0" counts as no final price. "0" shows price, while "0.00" or any
        // other value is shown as the final price.
        if (!shopDetail.productInfo.final_price.equals("0")) {
            tvPrice.setText(shopDetail.productInfo.final_price);
        } else {
            tvPrice.setText(shopDetail.productInfo.price);
        }
    }

    @OnClick({R.id.iv_num_reduce, R.id.iv_num_add, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_num_reduce:
                if (quantity <= 1) return;
                quantity--;
                refreshQuantity();
                break;
            case R.id.iv_num_add:
                // Example with qty "3": quantity goes 1, 2, 3 and further taps return here; with
                // qty "0" this returns at once because 1 >= 0.
                if (quantity >= maxQuantity) {
                    return;
                }
                quantity++;
                refreshQuantity();
                break;
            case R.id.tv_commit:
                ApiClient.INSTANCE.getService().addToCart(shopDetail.productInfo.product_id, quantity)
                        .compose(ApiClient.INSTANCE.schedulerTransformer())
                        .subscribe(new BaseObserver<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                try {
                                    dismiss();
                                    quantity = 1;
                                    // 5 is passed unchanged to the order screen, with the cart line
                                    // the product went into.
                                    Navigator.launchShopOrderCommit(context, 5,result.getString("rec_id"),false);
                                } catch (Exception ex) {
                                    // Any exception here is printed and swallowed, so it never
                                    // reaches the observer.
                                    ThrowableExtension.printStackTrace(ex);
                                }
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                // The dialog stays open with the same quantity.
                                ToastUtils.show(message);
                            }
                        });
                break;
        }
    }

    private void refreshQuantity() {
        // Shows the minus icon in its _nor state at the lower bound and the plus icon in its _nor
        // state at the stock limit, matching where the click handler stops.
        if (quantity <= 1) {
            ivNumReduce.setImageResource(R.mipmap.musical_store_button_subtract_nor);
        } else {
            ivNumReduce.setImageResource(R.mipmap.musical_store_button_subtract_sel);
        }

        if (quantity >= maxQuantity) {
            ivNumAdd.setImageResource(R.mipmap.musical_store_button_plus_nor);
        } else {
            ivNumAdd.setImageResource(R.mipmap.musical_store_button_plus_sel);
        }

        // Concatenation makes a String, because setText with a bare int would be read as a string
        // resource id.
        tvNum.setText("" + quantity);
    }
}
