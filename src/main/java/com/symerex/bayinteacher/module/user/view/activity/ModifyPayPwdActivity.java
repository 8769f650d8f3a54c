/*
 * Checks the current six-digit payment password before the change flow continues, taking input
 * only from an on-screen keypad. initViews sets the prompt, reads the keypad's key values, loads
 * the slide animations and keeps the system keyboard hidden. Tapping the password field slides the
 * keypad in. The key listener edits the entered text and, at six characters, hides the keypad and
 * sends the text for verification. Success opens the next step with that password and closes this
 * screen; failure shows the server's message.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.VerifyPwdCodeView;
import com.symerex.bayinteacher.common.views.VirtualKeyboardView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class ModifyPayPwdActivity extends BaseActivity {
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.virtualKeyboardView)
    VirtualKeyboardView virtualKeyboardView;
    @BindView(R.id.password)
    VerifyPwdCodeView password;
    /**
     * Time of the last submit, used to drop a second submit within 100 ms.
     */
    private long lastClickTime = 0;
    /**
     * Last text read from the field; the success callback passes it to the next screen.
     */
    private String inputPassword;
    public Animation showAnim;
    public Animation hideAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_pwd);
        ButterKnife.bind(this);
        initTitleBar("修改支付密码");
        initViews();
    }

    private void initViews() {
        tvText.setText("请输入您的支付密码以验证身份");
        // Key values by grid position; the listener reads each key's "name" from here, so this
        // must run before any key is tapped.
        keyValues = virtualKeyboardView.getValueList();
        password.setArCountry(false);
        loadAnimations();

        // keep the system keyboard hidden; input comes from the virtual keyboard
        if (Build.VERSION.SDK_INT <= 10) {
            // On API 10 and below the field gets no input type, so it takes no typed input.
            password.setInputType(InputType.TYPE_NULL);
        } else {
            // On newer platforms the window keeps the soft keyboard hidden, and
            // setShowSoftInputOnFocus is invoked by reflection so focus does not open it; a failed
            // lookup is only printed.
            this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus = cls.getMethod(
                    "setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(password, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        virtualKeyboardView.getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                virtualKeyboardView.startAnimation(hideAnim);
                virtualKeyboardView.setVisibility(View.GONE);
            }
        });
        virtualKeyboardView.getGridView().setOnItemClickListener(keyClickListener);

        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the keypad is already visible this returns early, so the show animation does
                // not replay.
                virtualKeyboardView.setFocusable(true);
                virtualKeyboardView.setFocusableInTouchMode(true);
                if (virtualKeyboardView.getVisibility() == View.VISIBLE) {
                    return;
                }
                virtualKeyboardView.startAnimation(showAnim);
                virtualKeyboardView.setVisibility(View.VISIBLE);
            }
        });
    }

    private OnItemClickListener keyClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View v, int pos, long arg3) {
            long clickTime = System.currentTimeMillis();
            String inputString = password.getTextToStirng();
            // Positions 0 to 8 and 10 append that key's value while fewer than six characters are
            // entered; 9 does nothing; 11 deletes the last character. With "123", pos 11 leaves
            // "12"; with "123456", a digit is ignored.
            if (pos < 11 && pos != 9) {
                if (6 > inputString.length()) {
                    password.setText(inputString + keyValues.get(pos).get("name"));
                }
            } else {
                if (pos == 11) {
                    if (inputString.length() > 0) {
                        String newpassowrd = inputString.substring(0,inputString.length() - 1);
                        password.setText(newpassowrd);
                    }
                }
            }
            inputPassword = password.getTextToStirng();
            // Submits only when this key brings the field to exactly six characters, and more than
            // 100 ms after the last submit; lastClickTime changes only when a submit goes out.
            if ((6 == inputPassword.length()) && inputString.length() < 6 &&
                    ((clickTime - lastClickTime) > 100)) {
                virtualKeyboardView.startAnimation(hideAnim);
                virtualKeyboardView.setVisibility(View.GONE);
                lastClickTime = clickTime;

                ApiClient.INSTANCE.service().checkPayPassword(inputPassword)
                        .compose(ApiClient.INSTANCE.applySchedulers())
                        .subscribe(new BaseObserver<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                try {
                                    // Hands the verified password to the next step, then finishes
                                    // so going back does not return here.
                                    Navigator.launchSetModifyPay1(context, inputPassword);
                                    finish();
                                }
                                catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(String code, String message) {
                                // The keypad stays hidden and the six characters remain in the
                                // field.
                                ToastUtils.show(message);
                            }
                        });
            }
        }
    };
    /**
     * Filled in initViews from the keypad; indexed by the same positions the listener receives.
     */
    private ArrayList<Map<String, String>> keyValues;

    /**
     * Must run before either animation is started; initViews calls it before any listener is
     * attached.
     */
    private void loadAnimations() {
        showAnim = AnimationUtils.loadAnimation(this,
                R.anim.push_bottom_in);
        hideAnim = AnimationUtils.loadAnimation(this,
                R.anim.push_bottom_out);
    }
}
