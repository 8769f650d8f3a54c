/*
 * Confirms a shared piano-room order. It shows the chosen room and time slot, picks a delivery
 * address, and submits the order before handing off to payment. The room details arrive as a
 * sticky ShareHouseGoodsModel event, and the record ID comes from the launching intent. The
 * address is first loaded from the address list and later replaced by AddressRefreshEvent. Commit
 * needs both recId and an address with an ID. On success it opens the payment screen and closes
 * this one.
 */
package com.symerex.bayinteacher.module.share.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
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
import com.symerex.bayinteacher.module.share.model.ShareHouseGoodsModel;
import com.symerex.bayinteacher.module.shop.model.OrderStatusEvent;
import com.symerex.bayinteacher.module.user.model.AddressModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 共享琴房-确认订单 */
public class ShareHouseOrderCommitActivity extends BaseActivity {

  /**
   * recId comes from the "rec_id" intent extra. When it is empty, commit does nothing.
   */
  String recId;
  ShareHouseGoodsModel goodsModel;
  /**
   * addressInfo stays null until the address list loads with at least one entry or an
   * AddressRefreshEvent supplies one.
   */
  AddressModel.AddressList addressInfo;

  @BindView(R.id.iv_cover_big)
  ImageView ivCoverBig;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.tv_tip)
  TextView tvTip;
  @BindView(R.id.tv_total_price)
  TextView tvTotalPrice;
  @BindView(R.id.tv_address_name)
  TextView tvAddressName;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.tv_bottom_price)
  TextView tvBottomPrice;
  @BindView(R.id.tv_default)
  TextView tvDefault;
  @BindView(R.id.tv_new_address)
  TextView tvNewAddress;
  @BindView(R.id.iv_type)
  ImageView iv_type;
  @BindView(R.id.tv_tag)
  TextView tvTag;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.share_house_order_commit_act);

    ButterKnife.bind(this);

    initTitleBar("确认订单");

    EventBus.getDefault().register(this);
    recId = getIntent().getStringExtra("rec_id");
    loadAddress();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Because the handler is sticky, a goods model posted before this screen subscribes can still be
   * delivered. No thread mode is given, so it runs on the posting thread, and these view updates
   * need that thread to be the main thread.
   */
  @Subscribe(sticky = true)
  public void onMessageEvent(ShareHouseGoodsModel goodsModel) {
    this.goodsModel = goodsModel;
    ImageLoader.loadImage(goodsModel.goods_thumb, ivCoverBig);
    tvTitle.setText(goodsModel.store_name);
    tvName.setText(goodsModel.cat_name);
    // Date and hours are joined by three spaces. The total price fills both the summary and the
    // bottom bar.
    tvTip.setText(goodsModel.chooseDate + "   " + goodsModel.chooseHours);
    tvTotalPrice.setText(goodsModel.totalPrice);
    tvBottomPrice.setText(goodsModel.totalPrice);
  }

  // 地址刷新
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(AddressRefreshEvent event) {
    // An event with no address is ignored, so the current selection stays shown.
    if (event.addressModel != null) {
      addressInfo = event.addressModel;
      showAddress();
    }
  }

  @OnClick({R.id.rl_address, R.id.tv_commit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_address:
        // With an address already chosen, its ID is passed so the selection screen can mark it.
        // Otherwise the plain list opens.
        if (addressInfo != null) {
          Navigator.launchAddressListSelect(context, true, addressInfo.address_id);
        } else {
          Navigator.launchAddressList(context, true);
        }
        break;
      case R.id.tv_commit:
        // A missing recId returns silently, with no toast.
        if (StringUtils.isEmpty(recId)) {
          return;
        }
        // Both a null addressInfo and an empty address_id stop the commit, with a prompt to
        // complete the address.
        if (addressInfo == null || StringUtils.isEmpty(addressInfo.address_id)) {
          ToastUtils.show("请先完善地址信息");
          return;
        }
        showLoading(null);
        // The order is sent with the saved region, the record ID and the selected address ID.
        ApiClient.INSTANCE
            .getApiService()
            .submitQinfangOrderFlow(
                UserSession.getInstance().getSavedRegion(),
                recId,
                addressInfo.address_id)
            .compose(ApiClient.INSTANCE.applySchedulers())
            .subscribe(
                new BaseObserver<OrderModel>() {
                  @Override
                  public void onSuccess(OrderModel model) {
                    // Loading is dismissed before the try block, so the indicator closes even if
                    // reading the response throws.
                    dismissLoading();
                    try {
                      EventBus.getDefault().postSticky(model);
                      String orderId = model.order_id;
                      String orderAmount = model.order_info.order_amount;
                      EventBus.getDefault().post(new OrderStatusEvent());
                      Navigator.launchPayForResult(context, orderId);
                      // finish runs right after the payment screen is launched, so going back does
                      // not return to this confirmation page.
                      finish();
                    } catch (Exception e) {
                      ThrowableExtension.printStackTrace(e);
                    }
                  }

                  @Override
                  public void onFailure(String errorCode, String description) {
                    dismissLoading();
                    ToastUtils.show(description);
                  }
                });
        break;
    }
  }

  private void loadAddress() {
    showLoading(null);
    ApiClient.INSTANCE
        .getApiService()
        .getAddressList()
        .compose(ApiClient.INSTANCE.applySchedulers())
        .subscribe(
            new BaseObserver<AddressModel>() {
              @Override
              public void onSuccess(AddressModel model) {
                // Dismissing first also means an exception from a null addressList is caught after
                // the indicator has closed.
                dismissLoading();
                try {
                  if (model.addressList.size() > 0) {
                    // The first address in the returned list is selected. An empty list instead
                    // shows the add-address prompt and leaves addressInfo null.
                    addressInfo = model.addressList.get(0); // 默认选中第一条
                    showAddress();
                  } else {
                    tvNewAddress.setVisibility(View.VISIBLE);
                  }
                } catch (Exception e) {
                  ThrowableExtension.printStackTrace(e);
                }
              }

              @Override
              public void onFailure(String errorCode, String description) {
                // A failure only closes the indicator. addressInfo stays null, so commit will
                // later ask for an address.
                dismissLoading();
              }
            });
  }

  private void showAddress() {
    // Showing any address hides the add-address prompt.
    tvNewAddress.setVisibility(View.GONE);
    // Street parts are shown as street2 followed by street1, and the names are joined as first
    // then last, with no separator in either case.
    tvAddress.setText(addressInfo.street2 + addressInfo.street1);
    tvAddressName.setText(addressInfo.first_name + addressInfo.last_name);
    // Numbers of at least 11 characters are masked in the middle, and characters after index 11
    // are dropped. For example, "12345678901" shows as "123****8901". Shorter numbers are shown
    // unchanged.
    if (addressInfo.telephone.length() >= 11) {
      String phoneHead = addressInfo.telephone.substring(0, 3);
      String phoneTail = addressInfo.telephone.substring(7, 11);
      tvPhone.setText(phoneHead + "****" + phoneTail);
    } else {
      tvPhone.setText(addressInfo.telephone);
    }
    // Writing "1".equals(...) handles a null is_default, which hides the default tag.
    if ("1".equals(addressInfo.is_default)) {
      tvDefault.setVisibility(View.VISIBLE);
    } else {
      tvDefault.setVisibility(View.GONE);
    }
  }
}
