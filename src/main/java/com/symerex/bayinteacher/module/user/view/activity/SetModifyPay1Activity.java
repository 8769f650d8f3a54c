/*
 * The first step of setting a pay password. Digits come only from an on-screen
 * VirtualKeyboardView, because the system keyboard is kept from showing. Once six characters are
 * entered, the activity launches the second step with originalPwd from the intent and the new
 * entry, then finishes. Tapping the password view slides the keypad in, and the keypad's back view
 * slides it out.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.VerifyPwdCodeView;
import com.symerex.bayinteacher.common.views.VirtualKeyboardView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class SetModifyPay1Activity extends BaseActivity {
    /**
     * Key labels by grid position, read once in initView; the "name" value of each entry is what a
     * key press appends.
     */
    private ArrayList<Map<String, String>> keyValues;
    private String inputPassword, originalPwd;
    /**
     * Time of the last hand-off; a completed six-character entry within 100 ms of it is ignored.
     */
    private long lastClickTime = 0;

    public Animation pushInAnimation;
    public Animation pushOutAnimation;

    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.password)
    VerifyPwdCodeView password;
    @BindView(R.id.virtualKeyboardView)
    VirtualKeyboardView virtualKeyboardView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_pwd);
        ButterKnife.bind(this);
        originalPwd = getIntent().getStringExtra("originalPwd");
        initTitleBar("支付密码");
        initView();
    }

    private void initView() {
        tvText.setText("请输入您的支付密码");
        keyValues = virtualKeyboardView.getValueList();
        password.setArCountry(false);
        initAnimations();
        // On API level 10 and below, the input type is set to none. Newer levels hide the soft
        // keyboard and use reflection to call setShowSoftInputOnFocus(false) on the password view,
        // so that focusing it does not open the keyboard. If the reflective call fails, the error
        // is only logged.
        if (Build.VERSION.SDK_INT <= 10) {
            password.setInputType(InputType.TYPE_NULL);
        } else {
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class cls = EditText.class;
                Method setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", Boolean.TYPE);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(password, false);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        virtualKeyboardView.getLayoutBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                virtualKeyboardView.startAnimation(pushOutAnimation);
                virtualKeyboardView.setVisibility(View.GONE);
            }
        });
        virtualKeyboardView.getGridView().setOnItemClickListener(keyClickListener);
        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                virtualKeyboardView.setFocusable(true);
                virtualKeyboardView.setFocusableInTouchMode(true);
                // If the keypad is already visible, only focusability is set and the slide-in
                // animation is not replayed.
                if (virtualKeyboardView.getVisibility() == View.VISIBLE) {
                    return;
                }
                virtualKeyboardView.startAnimation(pushInAnimation);
                virtualKeyboardView.setVisibility(View.VISIBLE);
            }
        });
    }

    private AdapterView.OnItemClickListener keyClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            long now = System.currentTimeMillis();
            String strnum;
            strnum = password.getTextToStirng();
            // Positions 0 to 10, except 9, append their label, up to 6 characters. For example,
            // "12345" plus one digit press gives six characters, and a further press is ignored.
            // Position 9 and positions above 11 change nothing.
            if (position < 11 && position != 9) {
                if (6 > strnum.length()) {
                    strnum += keyValues.get(position).get("name");
                    password.setText(strnum);
                }

            } else if (position == 11)// delete
            {
                String strnew = "";
                if (strnum.length() > 0) {
                    strnew = strnum.substring(0, strnum.length() - 1);
                    password.setText(strnew);
                }

            }

            // The text is read again after the edit, so the check sees the updated value. A
            // fifth-to-sixth digit press reaches 6 here and triggers the hand-off.
            inputPassword = password.getTextToStirng();
            if (6 == inputPassword.length()) {
                // lastClickTime starts at 0, so the first completed entry always passes this
                // check.
                if (now - lastClickTime > 100) {
                    virtualKeyboardView.startAnimation(pushOutAnimation);
                    virtualKeyboardView.setVisibility(View.GONE);

                    lastClickTime = now;
                    Navigator.launchSetModifyPay2(context, originalPwd, inputPassword);
                    finish();
                }
            }
        }
    };

    /**
     * The animations are loaded here, before initView attaches the listeners that play them.
     */
    private void initAnimations() {
        pushInAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        pushOutAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
    }

}
