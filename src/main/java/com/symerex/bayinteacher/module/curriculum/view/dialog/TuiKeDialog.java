/*
 * Full-width dialog that shows refund figures for an order and, on confirm, asks the server to
 * refund it. The creating code passes order, course and class ids plus a JSON object whose text1,
 * text2 and text3 fill one line: total lessons, unredeemed lessons and estimated refund. These
 * values live in fields, so onSaveInstanceState writes them to the bundle and onCreateView reads
 * them back after a recreation. Confirm calls refundOrder with the ids and a fixed "1". Success
 * posts a ConfirmEvent on the default EventBus, opens the apply-success screen and closes the
 * dialog; failure toasts the server message.
 */
package com.symerex.bayinteacher.module.curriculum.view.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.user.model.ConfirmEvent;

import org.greenrobot.eventbus.EventBus;

public class TuiKeDialog extends DialogFragment {

    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String orderId, courseId, classId;
    private JSONObject refundInfo;

    /**
     * Empty constructor required for the system to recreate the fragment; the fields are then
     * restored from the saved instance state in onCreateView.
     */
    public TuiKeDialog() {
        //do nothing…
    }

    /**
     * Arguments live in fields and are carried across recreation through the saved instance
     * state.
     */
    @SuppressLint("ValidFragment")
    public TuiKeDialog(String orderId, String courseId, String classId, JSONObject refundInfo) {
        this.orderId = orderId;
        this.courseId = courseId;
        this.classId = classId;
        this.refundInfo = refundInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A null refundInfo together with a saved state marks a recreated instance. All four
        // fields, including the JSON parsed back from its string, are restored before setupViews
        // reads them.
        if (refundInfo == null && savedInstanceState != null) {
            orderId = savedInstanceState.getString("orderId");
            courseId = savedInstanceState.getString("courseId");
            classId = savedInstanceState.getString("classId");
            refundInfo = JSON.parseObject(savedInstanceState.getString("refundInfo"));
        }
        Window window = getDialog().getWindow();
        // The window's content view only supplies layout params; attach is false because the
        // fragment hands the returned view to the dialog itself.
        View rootView = inflater.inflate(R.layout.dialog_tuike, (ViewGroup) window.findViewById(android.R.id.content), false);
        // A transparent window background lets the layout's own shape show, and the layout call
        // makes the dialog full width and only as tall as its content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Fields have to be bound before setupViews touches them.
        ButterKnife.bind(this, rootView);
        setupViews();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orderId", orderId);
        outState.putString("courseId", courseId);
        outState.putString("classId", classId);
        // The JSONObject is stored as its JSON text and parsed back with JSON.parseObject in
        // onCreateView.
        outState.putString("refundInfo", refundInfo == null ? null : refundInfo.toJSONString());
    }

    private void setupViews() {
        // For example, text1 "20", text2 "8" and text3 "800" read 课程总课时：20节    未核销课时：8节
        // 预计退款金额：800元. A key that getString returns null for is concatenated as the text "null".
        tvInfo.setText("课程总课时：" + refundInfo.getString("text1") + "节    未核销课时：" + refundInfo.getString("text2") + "节    预计退款金额：" + refundInfo.getString("text3") + "元");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TuiKeDialog.this.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // compose applies the client's shared scheduler setup before subscribing, and the
                // BaseObserver splits the reply into onSuccess and onFailure.
                ApiClient.INSTANCE.getService()
                        .refundOrder(orderId, "1", courseId, classId)
                        .compose(ApiClient.INSTANCE.applySchedulers())
                        .subscribe(new BaseObserver<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                // Code subscribed to ConfirmEvent is told of the refund; the
                                // success screen receives 退课 as its label.
                                EventBus.getDefault().post(new ConfirmEvent());
                                Navigator.launchApplySuccess(getActivity(), "退课");
                                TuiKeDialog.this.dismiss();
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                ToastUtils.show(message);
                            }
                        });
            }
        });
    }


}
