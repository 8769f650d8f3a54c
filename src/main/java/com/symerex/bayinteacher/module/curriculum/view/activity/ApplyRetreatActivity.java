/*
 * Screen where a user gives a reason to drop a course (type "退课") or cancel an appointment (any
 * other type). The intent's type picks the title bar, the sixth grid reason and the request that
 * submit sends: refundOrder through submitRetreat or cancelAppointment through submitCancel. Taps
 * on a grid of reasons set selectedReasonIndex and reason through the adapter's listener, and a
 * text box with a 200-character counter adds free text. A refund success opens TuiKeDialog, and
 * the screen then closes when a ConfirmEvent arrives; a cancel success opens the success screen
 * and closes at once.
 */
package com.symerex.bayinteacher.module.curriculum.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.NoScrollGridView;
import com.symerex.bayinteacher.module.curriculum.view.adapter.RetreatAmountAdapter;
import com.symerex.bayinteacher.module.curriculum.view.dialog.TuiKeDialog;
import com.symerex.bayinteacher.module.user.model.ConfirmEvent;
import com.symerex.bayinteacher.module.user.model.MonryListModel;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyRetreatActivity extends BaseActivity {

    @BindView(R.id.gridview)
    NoScrollGridView gridview;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Read once from the intent. "退课" selects the drop flow and anything else selects the cancel
     * flow; it must not be null, because equals is called on it.
     */
    private String type;
    /**
     * Text of the last tapped grid reason; null until a reason is tapped.
     */
    private String reason;
    /**
     * Typed note, captured only when the drop flow submits.
     */
    private String extraNote;
    private String orderId;
    TuiKeDialog tuiKeDialog;
    /**
     * Position the adapter reported for the last tapped reason; stays 0 until a tap.
     */
    private int selectedReasonIndex;
    /**
     * lessonId, appointmentId and timeId are used only by submitCancel, and orderId only by
     * submitRetreat.
     */
    private String lessonId;
    private String appointmentId;
    private String timeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_retreat);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("order_id");
        lessonId = getIntent().getStringExtra("lesson_id");
        appointmentId = getIntent().getStringExtra("appointment_id");
        timeId = getIntent().getStringExtra("time_id");

        if (type.equals("退课")) {
            // Submit needs either typed text or a tapped reason; with neither, it only shows a
            // toast and sends nothing.
            initTitleBarWithMenu("申请退课", "提交", v -> {
                if (!StringUtils.isNotEmpty(etContent.getText().toString())
                        && !StringUtils.isNotEmpty(reason)) {
                    ToastUtils.show("请选择或输入其他原因");

                } else {
                    // Kept in a field so the request and TuiKeDialog get the same note; reason can
                    // still be null here if only text was typed.
                    extraNote = etContent.getText().toString();
                    // re_type is always sent as "0" from this screen.
                    submitRetreat("0");
                }

            });
        } else {
            initTitleBarWithMenu("取消预约", "提交", v -> {
                if (!StringUtils.isNotEmpty(etContent.getText().toString())
                        && !StringUtils.isNotEmpty(reason)) {
                    ToastUtils.show("请选择或输入其他原因");

                } else {
                    // The picker reports reasons as 1 to 6, so 6 is "其他" (Other). Choosing it
                    // with no typed text shows a toast and nothing is sent.
                    if (selectedReasonIndex == 6 && StringUtils.isEmpty(etContent.getText().toString())) {
                        ToastUtils.show("请输入其他原因");
                        return;
                    }
                    submitCancel();

                }

            });
        }
        // Registered here and unregistered in onDestroy, so confirm can only run while this screen
        // exists.
        EventBus.getDefault().register(this);
        // Five reasons are shared by both flows and the sixth depends on type, so the grid always
        // shows six.
        List<MonryListModel> dataList = new ArrayList<>();
        dataList.add(new MonryListModel("时间冲突", false));
        dataList.add(new MonryListModel("临时有事", false));
        dataList.add(new MonryListModel("机构让取消", false));
        dataList.add(new MonryListModel("约不上老师", false));
        dataList.add(new MonryListModel("不想去了", false));
        if (type.equals("退课")) {
            dataList.add(new MonryListModel("买错了", false));

        } else {
            dataList.add(new MonryListModel("其他", false));
        }


        RetreatAmountAdapter moneyAdapter = new RetreatAmountAdapter(this, dataList);
        moneyAdapter.setOnAmountSelectedListener(new RetreatAmountAdapter.OnAmountSelectedListener() {
            @Override
            public void onAmountSelected(int position, String data) {
                // Each tap overwrites both the index and the text, so only the latest choice is
                // sent.
                selectedReasonIndex = position;
                reason = data;
            }
        });
        gridview.setAdapter(moneyAdapter);

        bindTextCounter();
    }

    /**
     * Shows the length as "n/200". Text longer than 200 leaves the counter at its last value: if
     * pasting takes the text from 150 to 250 characters, it still reads "150/200".
     */
    private void bindTextCounter() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                if (edit.length() > 200) {
                    return;
                }
                tvNum.setText(edit.length() + "/200");

            }
        });
    }

    /**
     * Closes this screen when a ConfirmEvent is posted, delivered on the main thread; the event's
     * content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confirm(ConfirmEvent event) {
        finish();
    }

    /**
     * Sends orderId, re_type, the selected reason text and the typed note. On success, the reply
     * goes to a new TuiKeDialog together with the same order, reason and note, and the screen
     * stays open until a ConfirmEvent arrives.
     */
    private void submitRetreat(String re_type) {
        ApiClient.INSTANCE.getApiService().refundOrder(orderId, re_type, reason, extraNote)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        tuiKeDialog = new TuiKeDialog(orderId, reason, extraNote, data);
                        tuiKeDialog.show(getSupportFragmentManager(), "");
                    }

                    @Override
                    public void onFailure(String error_code, String msg) {
                        ToastUtils.show(msg);

                    }
                });
    }


    /**
     * Unlike the drop flow, this reads the typed text straight from the box at send time and does
     * not send the reason text.
     */
    private void submitCancel() {
        // The reason is sent as its 1-based place in the grid. For example, "临时有事" (something came
        // up) is sent as "2", and nothing selected is sent as "0".
        ApiClient.INSTANCE.getApiService().cancelAppointment(lessonId, appointmentId, timeId, String.valueOf(selectedReasonIndex), etContent.getText().toString())
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        // Passes "预约" as the type, so ApplySuccessActivity takes its cancel branch
                        // and starts its countdown; finish then removes this screen behind it.
                        Navigator.launchApplySuccess(ApplyRetreatActivity.this, "预约");
                        finish();
                    }

                    @Override
                    public void onFailure(String error_code, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
