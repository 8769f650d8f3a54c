/*
 * Confirms a goods order after the product went into the cart (ChooseShopTypeDialog). It reads
 * "rec_id" (String) and "type" (int) from the intent, shows the cart through CartPresenter and the
 * first address of the address list, lets the user pick another address (AddressRefreshEvent),
 * and submits the order through the flow/done route, then opens the cashier (PayActivity) for the
 * new order and closes, like ShareHouseOrderCommitActivity.
 */
package com.symerex.bayinteacher.module.shop.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.school.model.AddressRefreshEvent;
import com.symerex.bayinteacher.module.school.model.OrderModel;
import com.symerex.bayinteacher.module.shop.model.DiscountModel;
import com.symerex.bayinteacher.module.shop.model.IndexCartModel;
import com.symerex.bayinteacher.module.shop.model.OrderStatusEvent;
import com.symerex.bayinteacher.module.shop.model.ProductsModel;
import com.symerex.bayinteacher.module.shop.presenter.CartPresenter;
import com.symerex.bayinteacher.module.user.model.AddressModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品-确认订单
 */
public class ShopOrderCommitActivity extends BaseActivity implements CartPresenter.CartView {

    /**
     * Bound in onCreate; showAddress fills the address views and onCartLoaded fills the product
     * and price views.
     */
    TextView tvDefault;
    TextView tvAddressName;
    TextView tvPhone;
    TextView tvAddress;
    TextView tvNewAddress;
    ImageView ivCoverBig;
    TextView tvTitle;
    TextView tvTip;
    TextView tvPrice;
    TextView tvTotalPrice;
    TextView tvBottomPrice;

    /**
     * The "rec_id" extra; commit does nothing while it is empty.
     */
    String recId;
    /**
     * The "type" extra; type 2 needs no address, as in OrderCommitActivity.
     */
    int type;
    /**
     * Null until the address list returns at least one entry or an AddressRefreshEvent carries
     * one; commitOrder needs its address_id unless type is 2.
     */
    AddressModel.AddressList addressInfo;
    CartPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_order_commit_act);
        initTitleBar("确认订单");
        tvDefault = (TextView) findViewById(R.id.tv_default);
        tvAddressName = (TextView) findViewById(R.id.tv_address_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvNewAddress = (TextView) findViewById(R.id.tv_new_address);
        ivCoverBig = (ImageView) findViewById(R.id.iv_cover_big);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        tvBottomPrice = (TextView) findViewById(R.id.tv_bottom_price);
        // With a current address, its address_id is passed to launchAddressListSelect; with none,
        // the plain list is opened instead.
        findViewById(R.id.rl_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (addressInfo != null) {
                    Navigator.launchAddressListSelect(context, true, addressInfo.address_id);
                } else {
                    Navigator.launchAddressList(context, true);
                }
            }
        });
        findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitOrder();
            }
        });

        // Registered before the loads start; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        recId = getIntent().getStringExtra("rec_id");
        // A missing extra reads as 0, which requires an address.
        type = getIntent().getIntExtra("type", 0);
        presenter = new CartPresenter(this);
        // The cart and address requests run side by side; neither waits for the other, and each
        // fills its own views.
        presenter.loadCart();
        loadAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 地址刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressRefreshEvent event) {
        // An event without an address leaves the current selection unchanged.
        if (event.addressModel != null) {
            addressInfo = event.addressModel;
            showAddress();
        }
    }

    private void loadAddress() {
        ApiClient.INSTANCE.getApiService().getAddressList()
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<AddressModel>() {
                    @Override
                    public void onSuccess(AddressModel model) {
                        // The first address is selected; an empty list shows the add-address prompt.
                        if (model != null && model.addressList != null && model.addressList.size() > 0) {
                            addressInfo = model.addressList.get(0);
                            showAddress();
                        } else {
                            tvNewAddress.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // A failed request is handled like an empty list and shows no message.
                        tvNewAddress.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void showAddress() {
        tvNewAddress.setVisibility(View.GONE);
        // Street parts and name parts are joined with no separator, street2 before street1.
        tvAddress.setText(addressInfo.street2 + addressInfo.street1);
        tvAddressName.setText(addressInfo.first_name + addressInfo.last_name);
        // Numbers of at least 11 characters are masked in the middle: "13812345678" shows as
        // "138****5678".
        if (addressInfo.telephone != null && addressInfo.telephone.length() >= 11) {
            // Only the first 11 characters are used in the masked form, so "138123456789" also
            // shows as "138****5678"; shorter numbers are shown as they are.
            tvPhone.setText(addressInfo.telephone.substring(0, 3) + "****" + addressInfo.telephone.substring(7, 11));
        } else {
            tvPhone.setText(addressInfo.telephone);
        }
        // Only an is_default of "1" shows the default tag.
        tvDefault.setVisibility("1".equals(addressInfo.is_default) ? View.VISIBLE : View.GONE);
    }

    private void commitOrder() {
        // The digits-only check lets Integer.parseInt below read recId; an empty or non-numeric
        // value such as "12a" makes the tap do nothing, with no message.
        if (StringUtils.isEmpty(recId) || !TextUtils.isDigitsOnly(recId)) {
            return;
        }
        // Type 2 skips the address check and sends an empty address_id; every other type needs an
        // address with an id.
        if (type != 2 && (addressInfo == null || StringUtils.isEmpty(addressInfo.address_id))) {
            ToastUtils.show("请先完善地址信息");
            return;
        }
        showLoading(null);
        // Sends the saved region, the cart record id and the chosen address id.
        ApiClient.INSTANCE.getApiService().submitOrderFlow(UserSession.getInstance().getSavedRegion(),
                Integer.parseInt(recId), addressInfo == null ? "" : addressInfo.address_id)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<OrderModel>() {
                    @Override
                    public void onSuccess(OrderModel model) {
                        dismissLoading();
                        // A response without an order_id only clears the loading and leaves the
                        // user on this screen.
                        if (model == null || StringUtils.isEmpty(model.order_id)) {
                            return;
                        }
                        // The change is announced before the cashier opens; finish() then takes
                        // this screen off the back stack, so leaving the cashier does not return
                        // to a confirmation for a cart that was already submitted.
                        EventBus.getDefault().post(new OrderStatusEvent());
                        Navigator.launchPayForResult(context, model.order_id);
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        dismissLoading();
                        ToastUtils.show(msg);
                    }
                });
    }

    @Override
    public void onCartLoaded(IndexCartModel data) {
        // A null cart leaves every view as it was.
        if (data == null) {
            return;
        }
        List<ProductsModel.Product> products = data.products;
        // Only the first product is drawn; grand_total fills both total fields even when the
        // products list is null or empty.
        if (products != null && products.size() > 0) {
            ProductsModel.Product product = products.get(0);
            ImageLoader.load(product.img_url, ivCoverBig);
            tvTitle.setText(product.name);
            tvTip.setText("数量 " + product.qty);
            tvPrice.setText("￥" + product.product_price);
        }
        tvTotalPrice.setText("￥" + data.grand_total);
        tvBottomPrice.setText(data.grand_total);
    }

    @Override
    public void onCartUpdated() {
        // After the cart changes, it is fetched again so the shown prices follow the server.
        presenter.loadCart();
    }

    @Override
    public void onCouponsLoaded(List<DiscountModel.CouponList> coupons) {
    }

    @Override
    public void onCouponApplied() {
        // Same reload as in onCartUpdated, run after a coupon is applied.
        presenter.loadCart();
    }
}
