/*
 * A payment PIN dialog that shows a title and price and collects a six-digit PIN through the
 * on-screen VirtualKeyboardView instead of the system keyboard. It then sends the PIN to
 * checkPayPassword once the sixth digit is entered. onCreateView inflates and binds the layout and
 * calls setupViews, which wires the keyboard grid, its back button and the PIN field. onStart then
 * anchors the window to the bottom at full width. The listeners share the dialogWindow and
 * layoutParams captured in onStart, switching gravity between bottom (keyboard shown) and centre
 * (keyboard hidden). Results go to the PayCallback given through setPayCallback, which both
 * payment outcomes call.
 */
package com.symerex.bayinteacher.module.shop.view.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.InputView;
import com.symerex.bayinteacher.common.views.VirtualKeyboardView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class YuEDialog extends DialogFragment {

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.virtualKeyboardView)
    VirtualKeyboardView virtualKeyboardView;
    @BindView(R.id.password)
    InputView password;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private Window dialogWindow;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Labels of the keyboard keys, indexed by grid position; the "name" entry of the tapped
     * position is the character appended to the PIN.
     */
    private ArrayList<Map<String, String>> valueList;
    public Animation mShowAction;
    public Animation mHiddenAction;
    private String passwordValue;
    /**
     * Time of the last submission, used to drop a second six-digit completion within 100 ms;
     * starting at 0 lets the first completion always pass.
     */
    private long currentTime = 0;
    private String title;
    private String price;

    private PayCallback payCallback;

    public interface PayCallback {
        void onPaySuccess();
        void onPayFailed(String errorMessage);
    }

    public YuEDialog() {
    }

    /**
     * Title and price are held only in fields. A fragment the system re-creates through the
     * no-argument constructor has both null, so setupViews leaves the layout's own text in place.
     */
    @SuppressLint("ValidFragment")
    public YuEDialog(String title, String price) {
        this.title = title;
        this.price = price;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The view is inflated without attaching, then the window is made transparent and full
        // width so only the layout's own background shows.
        View view = inflater.inflate(R.layout.dialog_yue, (ViewGroup)window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fields must be bound before setupViews, which reads every bound view.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The same layoutParams object is later edited by the keyboard listeners, so this capture
        // must happen before any key is pressed.
        layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    @OnClick(R.id.iv_close)
    public void onClicks() {
        dismiss();
    }

    private void setupViews() {
        valueList =  virtualKeyboardView.getValueList();
        // Empty or null values leave the layout's default text, so a dialog built with the
        // no-argument constructor shows no price prefix.
        if (StringUtils.isNotEmpty(price)) {
            tvPrice.setText("¥ " + price);
        }
        if (StringUtils.isNotEmpty(title)) {
            tvTitle.setText(title);
        }
        // Animations are loaded before the listeners below can play them.
        loadAnimations();
        // On API 10 and below, TYPE_NULL keeps the system keyboard away. Newer versions hide it
        // for the activity and turn off show-on-focus by reflection. If that call fails, the error
        // is only printed and the system keyboard may still appear.
        if(Build.VERSION.SDK_INT<=10){
            password.setInputType(InputType.TYPE_NULL);
        }else {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setSoftInputShownOnFocus;
                setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setSoftInputShownOnFocus.setAccessible(true);
                setSoftInputShownOnFocus.invoke(password, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The keyboard's back button hides it and recentres the dialog, the same steps used after
        // a full PIN.
        virtualKeyboardView.getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                virtualKeyboardView.startAnimation(mHiddenAction);
                virtualKeyboardView.setVisibility(View.GONE);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
                dialogWindow.setAttributes(layoutParams);
            }
        });
        virtualKeyboardView.getGridView().setOnItemClickListener(keyboardItemClickListener);
        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                virtualKeyboardView.setFocusable(true);
                virtualKeyboardView.setFocusableInTouchMode(true);
                // A second tap while the keyboard is visible returns early, so the show animation
                // is not replayed.
                if (virtualKeyboardView.getVisibility() == View.VISIBLE) return;
                virtualKeyboardView.startAnimation(mShowAction);
                virtualKeyboardView.setVisibility(View.VISIBLE);
                layoutParams.gravity =Gravity.BOTTOM;
                dialogWindow.setAttributes(layoutParams);
            }
        });
    }

    private AdapterView.OnItemClickListener keyboardItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            long newTime = System.currentTimeMillis();
            String password1 = password.getPasswordString();
            // Positions 0–8 and 10 append a key's value while fewer than six characters exist.
            // Position 9 does nothing and position 11 deletes the last character, so "1234"
            // becomes "123". Any position above 11 changes nothing.
            if (position < 11 && position != 9) {
                if (6 > password1.length()) {
                    password.setText(password1 + valueList.get(position).get("name"));
                }
            } else if (position == 11) {
                if (password1.length() > 0) {
                    String newPas = password1.substring(0, password1.length() - 1);
                    password.setText(newPas);
                }
            }
            passwordValue = password.getPasswordString();
            if (6 == passwordValue.length()) {
                // Example: a PIN completed at 5000 ms submits and sets currentTime to 5000. A
                // delete and re-entry finishing at 5080 gives 80 ≤ 100, so no second request is
                // sent.
                if ((newTime - currentTime) > 100) {
                    virtualKeyboardView.startAnimation(mHiddenAction);
                    virtualKeyboardView.setVisibility(View.GONE);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
                    dialogWindow.setAttributes(layoutParams);
                    currentTime = newTime;
                    submitPayment(passwordValue);
                }
            }
        }
    };

    /**
     * Success only notifies the callback and leaves the dialog open. Failure shows the message,
     * notifies the callback and dismisses.
     */
    private void submitPayment(String pin) {
        ApiClient.INSTANCE.getService().checkPayPassword(pin)
                .compose(ApiClient.INSTANCE.getScheduler())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        payCallback.onPaySuccess();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        ToastUtils.show(errorMsg);
                        payCallback.onPayFailed(errorMsg);
                        dismiss();
                    }
                });
    }

    /**
     * 加载弹入弹出动画
     */
    private void loadAnimations() {
        mShowAction = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_in);
        mHiddenAction = AnimationUtils.loadAnimation(getActivity(), R.anim.push_bottom_out);
    }

    public void setPayCallback(PayCallback callback) {
        this.payCallback = callback;
    }
}
