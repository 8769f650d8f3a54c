/*
 * Shows one shop order and drives the actions its status allows. onCreate reads the order id, type
 * and status from the launching intent, registers with EventBus and asks an OrderPresenter to load
 * the order; the presenter answers through the OrderStatusView callbacks, which store logistics
 * data, close the screen or move the status to "completed". The status string is shared state:
 * updateStatusView turns it into which notice and bottom buttons show and what they say, and
 * onViewClicked turns the same string into the dialog or screen each tap opens. The EventBus
 * registration in onCreate is paired with unregistering in onDestroy.
 */
package com.symerex.bayinteacher.module.order.view.activity;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.module.musical.goods.OrderListModel2;
import com.symerex.bayinteacher.module.order.presenter.OrderPresenter;
import com.symerex.bayinteacher.module.order.model.LogisticsModel;
import com.symerex.bayinteacher.module.order.view.dialog.LogisticsInfoDialog;
import com.symerex.bayinteacher.module.school.model.CommentRefreshEvent;
import com.symerex.bayinteacher.module.school.model.OrderDetailModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopOrderStatusActivity extends BaseActivity implements OrderPresenter.OrderStatusView {

  @BindView(R.id.ll_no_pay_notify)
  LinearLayout ll_no_pay_notify;
  @BindView(R.id.tv_notify)
  TextView tv_notify;
  @BindView(R.id.ll_kuaidi)
  LinearLayout ll_kuaidi;
  @BindView(R.id.tv_kuaidi)
  TextView tv_kuaidi;
  @BindView(R.id.tv_seller_name)
  TextView tv_seller_name;
  @BindView(R.id.tv_order_num)
  TextView tvOrderNum;
  @BindView(R.id.tv_order_time)
  TextView tvOrderTime;
  @BindView(R.id.tv_address)
  TextView tvAddress;
  @BindView(R.id.tv_default)
  TextView tvDefault;
  @BindView(R.id.ll_add)
  LinearLayout llAdd;
  @BindView(R.id.tv_address_name)
  TextView tvAddressName;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  @BindView(R.id.tv_school_name)
  TextView tvSchoolName;
  @BindView(R.id.iv_cover_big)
  ImageView ivCoverBig;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_tag)
  TextView tvTag;
  @BindView(R.id.tv_tip)
  TextView tvTip;
  @BindView(R.id.tv_price)
  TextView tvPrice;

  @BindView(R.id.tv_total_price)
  TextView tvTotalPrice;
  @BindView(R.id.tv_sale_price)
  TextView tvSalePrice;
  @BindView(R.id.tv_actu_price)
  TextView tvActuPrice;

  @BindView(R.id.iv_type)
  ImageView iv_type;
  @BindView(R.id.tv_order_cancle)
  TextView tv_order_cancle;
  @BindView(R.id.tv_order_commit)
  TextView tv_order_commit;
  @BindView(R.id.rv_status)
  RecyclerView rv_status;
  @BindView(R.id.ll_bottom)
  LinearLayout ll_bottom;
  @BindView(R.id.rl_content)
  RelativeLayout rl_content;
  @BindView(R.id.rl_address)
  RelativeLayout rl_address;

  /**
   * Order id from the "order_id" extra; every presenter call and the pay screen receive this same
   * value.
   */
  String orderId;
  /**
   * Chooses the screen the goods row opens: 1 to 5 each call a different Navigator method, while
   * any other value, including the default 0 when the extra is missing, makes the tap do nothing.
   */
  int orderType;
  OrderPresenter orderPresenter;

  /**
   * The menu, cancel and goods handlers return early while this is null; the logistics and
   * "finish" paths read goods_list.get(0), so they expect at least one item.
   */
  OrderDetailModel orderDetail;
  /**
   * Key that both updateStatusView and onViewClicked switch on; it starts from the "order_status"
   * extra and only onCommentSuccess changes it here.
   */
  String orderStatus;
  /**
   * Stays null until showLogistics delivers a non-null model, and the logistics row ignores taps
   * until then.
   */
  LogisticsModel logisticsModel;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.shop_order_status_act);
    ButterKnife.bind(this);
    // The menu action opens the dialer with the service phone filled in, since ACTION_DIAL does
    // not place the call itself; taps before the order detail exists are ignored.
    initTitleBarWithMenu("订单详情", "联系商家", new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (orderDetail == null) return;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+orderDetail.service_phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
      }
    });
    // Needed for onMessageEvent to receive CommentRefreshEvent; without the matching unregister
    // the bus would keep this activity reachable after it closes.
    EventBus.getDefault().register(this);
    orderId = getIntent().getStringExtra("order_id");
    orderType = getIntent().getIntExtra("type", 0);
    orderStatus = getIntent().getStringExtra("order_status");
    rv_status.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    orderPresenter = new OrderPresenter(this);
    // Loading starts only after the id is read and the presenter exists; results return later
    // through the callbacks at the end of this class.
    orderPresenter.loadOrderDetail(orderId);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread, so it can change views directly; any CommentRefreshEvent hides the
   * commit button whatever the current status.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(CommentRefreshEvent event){
    tv_order_commit.setVisibility(View.GONE);
  }

  /**
   * Any child screen that returns RESULT_OK closes this one, whatever the request code; the pay
   * screen is started for a result from this class.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      finish();
    }
  }

  /**
   * Single entry point for all five clickable views; the binding class sends every tap here.
   */
  @OnClick({R.id.ll_no_pay_notify, R.id.ll_kuaidi, R.id.ll_goods, R.id.tv_order_cancle, R.id.tv_order_commit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_no_pay_notify:
        // Only a pending order opens payment from the notice bar; for any other status the tap is
        // ignored.
        if (orderStatus.equals("payment_pending")) {
          Navigator.launchPayForResult(context, orderId);
        }
        break;
      case R.id.ll_kuaidi:
        if (logisticsModel == null) return;
        // The first goods item's thumbnail is copied into the sign-off info before the model is
        // posted sticky on EventBus, so the dialog shown next still receives it.
        logisticsModel.qianshouInfo.comImage = orderDetail.goods_list.get(0).img.thumb;
        EventBus.getDefault().postSticky(logisticsModel);
        new LogisticsInfoDialog().show(getSupportFragmentManager(), "logistics");
        break;
      case R.id.ll_goods:
        if (orderDetail == null) return;
        // Each order type opens its own detail screen for the first item's goods id; for example
        // type 2 calls launchVideoDetail with goods_list.get(0).goods_id.
        switch (orderType) {
          case 1:
            Navigator.launchCurriculumDetails(context, orderDetail.goods_list.get(0).goods_id);
            break;
          case 2:
            Navigator.launchVideoDetail(context, orderDetail.goods_list.get(0).goods_id);
            break;
          case 3:
            Navigator.noOpWithOneString(context, orderDetail.goods_list.get(0).goods_id);
            break;
          case 4:
            Navigator.launchShareHouseDetail(context, orderDetail.goods_list.get(0).goods_id);
            break;
          case 5:
            Navigator.launchShopDetail(context, orderDetail.goods_list.get(0).goods_id);
            break;
        }
        break;
      case R.id.tv_order_cancle:
        if (orderDetail == null) return;
        // A pending order gets the cancel confirmation and every other listed status gets the
        // delete confirmation; "processing" has no case, so the tap does nothing.
        switch (orderStatus) {
          case "payment_pending":
            showCancelDialog();
            break;
          // 待收货
          case "dispatched":
            showDeleteDialog();
            break;
          // 已取消
          case "canceled":
            showDeleteDialog();
            break;
          // 待评价
          case "completed":
            showDeleteDialog();
            break;
          case "finish":
            showDeleteDialog();
            break;
        }
        break;
      case R.id.tv_order_commit:
        // The right-hand button pays a pending order or confirms receipt of a dispatched one;
        // other statuses have no case here.
        switch (orderStatus) {
          case "payment_pending":
            Navigator.launchPayForResult(context, orderId);
            break;
          // 待收货
          case "dispatched":
            showConfirmReceiptDialog();
            break;
        }
        break;
    }
  }

  /**
   * Maps orderStatus onto the notice bar and both bottom buttons; a null or empty status returns
   * before any view changes. Each case sets visibility and text itself because a view keeps
   * whatever an earlier call gave it, so a missing line would leave the previous status's button
   * on screen.
   */
  private void updateStatusView() {
    if (StringUtils.isEmpty(orderStatus)) return;
    // Any exception from the switch, such as one from reading orderDetail.goods_list in the
    // "finish" case, is passed to ThrowableExtension and the remaining view updates of that
    // case are skipped.
    try {
      switch (orderStatus) {
        // 已取消
        case "canceled":
          ll_bottom.setVisibility(View.VISIBLE);
          tv_order_cancle.setVisibility(View.VISIBLE);
          tv_order_commit.setVisibility(View.GONE);
          tv_order_cancle.setText("删除订单");
          tv_order_cancle.setTextColor(context.getResources().getColor(R.color.c_d4483b));
          break;
        // 待付款
        case "payment_pending":
          // 显示这笔订单待支付，快去支付吧！
          ll_no_pay_notify.setVisibility(View.VISIBLE);
          tv_notify.setText("这笔订单待支付，快去支付吧！");

          ll_bottom.setVisibility(View.VISIBLE);
          tv_order_cancle.setVisibility(View.VISIBLE);
          tv_order_commit.setVisibility(View.VISIBLE);
          tv_order_cancle.setText("取消订单");
          tv_order_cancle.setTextColor(context.getResources().getColor(R.color.gray));
          tv_order_commit.setText("付款");
          break;
        // 待发货
        case "processing":
          // Same notice bar as for pending orders, but with no action available the whole bottom
          // bar is hidden.
          ll_no_pay_notify.setVisibility(View.VISIBLE);
          tv_notify.setText("待发货！(我们已经在全力以赴，请您耐心等待)");

          ll_bottom.setVisibility(View.GONE);
          break;
        // 已发货
        case "dispatched":
          ll_bottom.setVisibility(View.VISIBLE);
          tv_order_cancle.setVisibility(View.GONE);
          tv_order_commit.setVisibility(View.VISIBLE);
          tv_order_cancle.setText("删除订单");
          tv_order_cancle.setTextColor(context.getResources().getColor(R.color.c_d4483b));
          tv_order_commit.setText("确认收货");
          break;
        // 待评价
        case "completed":
          ll_bottom.setVisibility(View.VISIBLE);
          tv_order_cancle.setVisibility(View.VISIBLE);
          tv_order_commit.setVisibility(View.VISIBLE);
          tv_order_cancle.setText("删除订单");
          tv_order_cancle.setTextColor(context.getResources().getColor(R.color.c_d4483b));
          tv_order_commit.setText("去评价");
          break;
        // 已完成
        case "finish":
          // The string compare is made on the constant, so a null is_commented takes the else
          // branch; only the value "0" keeps the commit button visible.
          if ("0".equals(orderDetail.goods_list.get(0).is_commented)) {
            tv_order_cancle.setVisibility(View.VISIBLE);
            tv_order_commit.setVisibility(View.VISIBLE);
            tv_order_cancle.setText("删除订单");
            tv_order_cancle.setTextColor(context.getResources().getColor(R.color.c_d4483b));
            tv_order_commit.setText("去评价");
          } else {
            tv_order_cancle.setVisibility(View.VISIBLE);
            tv_order_commit.setVisibility(View.GONE);
            tv_order_cancle.setText("删除订单");
            tv_order_cancle.setTextColor(context.getResources().getColor(R.color.c_d4483b));
            tv_order_commit.setText("去评价");
          }
          ll_bottom.setVisibility(View.GONE);
          break;

      }
    } catch (Exception exception) {
      ThrowableExtension.printStackTrace(exception);
    }
  }

  /**
   * Confirming calls cancelOrder; the negative button only closes the dialog, and the screen
   * closes later in exitPage.
   */
  private void showCancelDialog() {
    new AlertDialog.Builder(context)
        .setMessage("是否取消？")
        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            orderPresenter.cancelOrder(orderId);
          }
        })
        .setNegativeButton("取消", null)
        .show();
  }

  /**
   * Confirming calls deleteOrder; exitOnError then closes the screen.
   */
  private void showDeleteDialog() {
    new AlertDialog.Builder(context)
        .setMessage("确认删除？")
        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            orderPresenter.deleteOrder(orderId);
          }
        })
        .setNegativeButton("取消", null)
        .show();
  }

  /**
   * Confirming calls confirmReceipt; onCommentSuccess is the callback that redraws the screen in
   * the "completed" layout.
   */
  private void showConfirmReceiptDialog() {
    new AlertDialog.Builder(context)
        .setMessage("确认收货？")
        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            orderPresenter.confirmReceipt(orderId);
          }
        })
        .setNegativeButton("取消", null)
        .show();
  }

  @Override
  public void showLogistics(LogisticsModel logisticsModel) {
    // A null result is ignored, so a model received earlier is kept.
    if (logisticsModel != null) {
      this.logisticsModel = logisticsModel;
    }
  }

  @Override
  public void exitPage() {
    finish();
  }

  @Override public void exitOnError() {
    finish();
  }

  /**
   * The local status changes without reloading the order, and the redraw then shows the delete and
   * review buttons of the "completed" case.
   */
  @Override public void onCommentSuccess() {
    orderStatus = "completed";
    updateStatusView();
  }

  @Override public void showOrderDetail(OrderListModel2 model) {

  }

 }
