/*
 * Bottom-sheet dialog showing a parcel's carrier, waybill number, delivery state and tracking
 * steps. onCreateView finds the views and then registers on EventBus. A sticky LogisticsModel
 * posted beforehand is handed to onLogistics on the main thread, which fills the views and removes
 * the sticky event. onStart pins the window to the bottom at full width. onDestroyView
 * unregisters.
 */
package com.symerex.bayinteacher.module.order.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.order.model.LogisticsModel;
import com.symerex.bayinteacher.module.order.view.adapter.LogisticsAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 物流信息: bottom sheet showing the carrier, the waybill number, the delivery state and the
 * tracking steps of an order. The LogisticsModel arrives through EventBus (sticky, so a model
 * posted with postSticky before the sheet opens is still delivered).
 */
public class LogisticsInfoDialog extends DialogFragment {

    /**
     * Found in onCreateView, before registering, because onLogistics writes to these fields.
     */
    private ImageView ivImage;
    private TextView tvName;
    private TextView tvState;
    private TextView tvInvoice;
    private ListView listView;

    public LogisticsInfoDialog() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The dialog's content frame is passed only as the parent for layout params; attachToRoot
        // is false, so the view is returned rather than added.
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_logistics_info, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background leaves only the layout's own background visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ivImage = (ImageView) view.findViewById(R.id.iv_image);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvState = (TextView) view.findViewById(R.id.tv_state);
        tvInvoice = (TextView) view.findViewById(R.id.tv_invoice);
        listView = (ListView) view.findViewById(R.id.list_view);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Registration comes last: a waiting sticky event is delivered during register(), and the
        // views must already be found by then.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done after super.onStart(), when the dialog window is shown, so the bottom gravity, full
        // width and wrap-content height take effect.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register() in onCreateView, so a recreated view registers again without a
        // duplicate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLogistics(LogisticsModel model) {
        // Removing the sticky event stops the same model from filling the next logistics dialog
        // that opens.
        EventBus.getDefault().removeStickyEvent(model);
        // Without qianshouInfo the header views keep what the layout shows; the steps list is
        // still filled if present.
        if (model.qianshouInfo != null) {
            ImageLoader.load(model.qianshouInfo.comImage, ivImage);
            tvName.setText(model.qianshouInfo.comName);
            tvState.setText(stateText(model.qianshouInfo.state));
            // A null invoice_no shows the prefix with nothing after it.
            tvInvoice.setText("运单编号：" + (model.qianshouInfo.invoice_no == null ? "" : model.qianshouInfo.invoice_no));
        }
        if (model.returnList != null) {
            listView.setAdapter(new LogisticsAdapter(getActivity(), model.returnList, true));
        }
    }

    /**
     * The carrier's state code as a label; an unknown code is shown as it is.
     */
    private String stateText(String state) {
        // A null code shows an empty label.
        if (state == null) {
            return "";
        }
        // Example: "3" gives 已签收; a code outside 0 to 6, such as "9", is shown as "9".
        switch (state) {
            case "0":
                return "运输中";
            case "1":
                return "已揽件";
            case "2":
                return "疑难件";
            case "3":
                return "已签收";
            case "4":
                return "已退签";
            case "5":
                return "派件中";
            case "6":
                return "退回中";
            default:
                return state;
        }
    }
}
