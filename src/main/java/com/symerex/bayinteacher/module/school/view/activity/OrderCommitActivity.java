/*
 * Confirms an order for one course. It reads "type" and "rec_id" from the intent, fetches the
 * user's address list and shows the first entry. The user can then pick another address, toggle
 * the yinfu option, and submit. Addresses picked on another screen arrive as AddressRefreshEvent
 * through EventBus, which is registered in onCreate and unregistered in onDestroy. A successful
 * submit posts events and closes the screen.
 */
package com.symerex.bayinteacher.module.school.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.school.model.AddressRefreshEvent;
import com.symerex.bayinteacher.module.school.model.OrderModel;
import com.symerex.bayinteacher.module.school.model.SchoolCourseDetailModel;
import com.symerex.bayinteacher.module.shop.model.OrderStatusEvent;
import com.symerex.bayinteacher.module.user.model.AddressModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderCommitActivity extends BaseActivity {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_address)
    RelativeLayout rl_address;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_new_address)
    TextView tvNewAddress;
    @BindView(R.id.iv_type)
    ImageView iv_type;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_cover_big)
    ImageView ivCoverBig;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;

    @BindView(R.id.tv_yinfu_text)
    TextView tv_yinfu_text;
    @BindView(R.id.tv_yinfu_num)
    TextView tv_yinfu_num;
    @BindView(R.id.tv_yinfu)
    TextView tv_yinfu;
    @BindView(R.id.iv_yinfu)
    ImageView ivYinfu;
    @BindView(R.id.iv_choose_yinfu)
    ImageView iv_choose_yinfu;
    @BindView(R.id.ll_yinfu)
    LinearLayout ll_yinfu;
    @BindView(R.id.tv_sale_price)
    TextView tv_sale_price;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_actu_price)
    TextView tvActuPrice;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * The address shown and sent with the order; null until loadAddress or an AddressRefreshEvent
     * supplies one.
     */
    AddressModel.AddressList addressList;
    /**
     * Course record id from the intent; the default 0 makes the commit button do nothing.
     */
    int recId;
    int type;
    /**
     * Tracks the yinfu check mark; each tap on ll_yinfu flips it.
     */
    boolean yinfuChecked;
    /**
     * The actual price text shown before the yinfu option was turned on.
     */
    private CharSequence actuPriceText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_commit_act);
        ButterKnife.bind(this);
        initTitleBar("确认订单");
        // Registering here and unregistering in onDestroy means address events are received only
        // while this screen exists.
        EventBus.getDefault().register(this);
        type = getIntent().getIntExtra("type", 0);
        recId = getIntent().getIntExtra("rec_id", 0);
        loadAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(SchoolCourseDetailModel index) {
    }

    /**
     * Delivered on the main thread because showAddress updates views; events with a null
     * addressModel are ignored and the current address stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onMessageEvent(AddressRefreshEvent event) {
        if (event.addressModel != null) {
            addressList = event.addressModel;
            showAddress();
        }
    }

    private void loadAddress() {
        // The loading indicator is dismissed in both onSuccess and onFailure.
        showLoading(null);
        ApiClient.INSTANCE.getApiService().getAddressList().compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<AddressModel>() {
            @Override
            public void onSuccess(AddressModel model) {
                dismissLoading();
                // The first returned address becomes the selection, and an empty list shows
                // tvNewAddress instead; a null list in the response is caught and only printed.
                try {
                    if (model.addressList.size() > 0) {
                        addressList = model.addressList.get(0);
                        showAddress();
                    } else {
                        tvNewAddress.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                dismissLoading();
            }
        });
    }

    private void showAddress() {
        tvNewAddress.setVisibility(View.GONE);
        // Street2 is followed by street1, and first_name by last_name, each joined with no
        // separator.
        tvAddress.setText(addressList.street2 + addressList.street1);
        tvAddressName.setText(addressList.first_name + addressList.last_name);
        // Numbers of at least 11 characters are masked, keeping characters 0-2 and 7-10, so
        // "13812345678" shows as "138****5678"; shorter numbers are shown unmasked.
        if (addressList.telephone.length() >= 11) {
            String start = addressList.telephone.substring(0, 3);
            String end = addressList.telephone.substring(7, 11);
            tvPhone.setText(start + "****" + end);
        } else {
            tvPhone.setText(addressList.telephone);
        }
        // is_default is compared with the string "1"; any other value, including null, hides the
        // default label.
        if ("1".equals(addressList.is_default)) {
            tvDefault.setVisibility(View.VISIBLE);
        } else {
            tvDefault.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rl_address, R.id.ll_yinfu, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_address:
                // With an address selected, its address_id is passed to the select screen;
                // otherwise the plain address list opens.
                if (addressList != null) {
                    Navigator.launchAddressListSelect(context, true, addressList.address_id);
                } else {
                    Navigator.launchAddressList(context, true);
                }
                break;
            case R.id.ll_yinfu:
                // Turning the option on shows the check image and turning it off hides it; the
                // flag flips after the view has changed.
                if (yinfuChecked) {
                    iv_choose_yinfu.setVisibility(View.GONE);
                    tvActuPrice.setText(actuPriceText);
                } else {
                    iv_choose_yinfu.setVisibility(View.VISIBLE);
                    actuPriceText = tvActuPrice.getText();
                    tvActuPrice.setText("￥0.00");
                }
                yinfuChecked = !yinfuChecked;
                break;
            case R.id.tv_commit:
                // Submission needs a non-zero rec_id. Unless type is 2, it also needs a selected
                // address with a non-empty address_id, and a toast is shown when that is missing.
                if (recId == 0) return;
                //如果没有课程地址就不能下单
                if (type != 2) {//类型为2的不需要添加地址
                    if (addressList == null || StringUtils.isEmpty(addressList.address_id)) {
                        ToastUtils.show("请先完善地址信息");
                        return;
                    }
                }
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        showLoading(null);
        // The order carries the saved region, rec_id and address_id; with no address, which the
        // checks allow only for type 2, an empty id is sent.
        ApiClient.INSTANCE.getApiService().submitOrderFlow(UserSession.getInstance().getSavedRegion(), recId,
                addressList == null ? "" : addressList.address_id).compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<OrderModel>() {
            @Override
            public void onSuccess(OrderModel model) {
                dismissLoading();
                try {
                    EventBus.getDefault().postSticky(model);
                    String orderId = model.order_id;
                    String price = model.order_info.order_amount;
                    EventBus.getDefault().post(new OrderStatusEvent());
                    // If a lookup above throws, for example on a null order_info, finish is
                    // skipped and the screen stays open with the exception only printed.
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the server's message is shown as a toast and the screen stays open,
                // so the user can submit again.
                dismissLoading();
                ToastUtils.show(msg);
            }
        });
    }
}
