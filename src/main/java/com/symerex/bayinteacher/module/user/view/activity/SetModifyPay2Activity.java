/*
 * Second step of setting the pay password: the user re-enters six digits on an in-app keypad, and
 * when the sixth digit lands the activity sends the two passwords from the intent together with
 * this entry to the server. The keypad's grid listener edits the password view, hides the keypad
 * and fires the request. On success a loading dialog shows a message for two seconds before the
 * screen closes. The system soft keyboard is suppressed, so the keypad is the only input.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.LoadingDialog2;
import com.symerex.bayinteacher.common.views.VerifyPwdCodeView;
import com.symerex.bayinteacher.common.views.VirtualKeyboardView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public class SetModifyPay2Activity extends BaseActivity {


  /**
   * Time of the last submission, used to ignore a second completion that comes within 100 ms.
   */
  private long lastClickTime = 0L;

  @BindView(R.id.password)
  VerifyPwdCodeView password;
  @BindView(R.id.virtualKeyboardView)
  VirtualKeyboardView virtualKeyboardView;
  @BindView(R.id.tv_text)
  TextView tvText;
  public Animation inAnimation;
  public Animation outAnimation;
  /**
   * Key labels from the keypad, indexed by grid position; each entry's "name" value is the text
   * that gets appended.
   */
  private ArrayList<Map<String, String>> valueList;

  private String inputPwd;

  private String originalPwd;
  private String newPwd;
  private LoadingDialog2 loadingDialog4;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_pay_pwd);
    ButterKnife.bind(this);
    // Both extras are forwarded unchanged to setPayPasswordWithCheck, and either may be null if
    // the launching intent left it out.
    originalPwd = getIntent().getStringExtra("originalPwd");
    newPwd = getIntent().getStringExtra("newPwd");
    initTitleBar("确认支付密码");
    initViews();
  }

  private void initViews() {

    tvText.setText("请再次确认您的支付密码");

    valueList = virtualKeyboardView.getValueList();
    password.setArCountry(false);
    initAnimations();
    // Up to API 10 the field is made non-editable through its input type. Later versions hide the
    // soft keyboard and call setShowSoftInputOnFocus through reflection, so focusing the field
    // does not raise it. A reflection failure is only logged.
    if (Build.VERSION.SDK_INT <= 10) {
      password.setInputType(InputType.TYPE_NULL);
    } else {
      this.getWindow().setSoftInputMode(
          WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      try {
        Class<EditText> cls = EditText.class;
        Method setShowSoftInputOnFocus;
        setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
            boolean.class);
        setShowSoftInputOnFocus.setAccessible(true);
        setShowSoftInputOnFocus.invoke(password, false);
      } catch (Exception e) {
        ThrowableExtension.printStackTrace(e);
      }

    }

    virtualKeyboardView.getLayoutBack().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        virtualKeyboardView.startAnimation(outAnimation);
        virtualKeyboardView.setVisibility(View.GONE);
      }
    });

    virtualKeyboardView.getGridView().setOnItemClickListener(keyClickListener);
    // Tapping the field reveals the keypad with the slide-in animation, or does nothing if the
    // keypad is already showing.
    password.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        virtualKeyboardView.setFocusable(true);
        virtualKeyboardView.setFocusableInTouchMode(true);
        if (virtualKeyboardView.getVisibility() == View.VISIBLE) {
          return;
        }
        virtualKeyboardView.startAnimation(inAnimation);
        virtualKeyboardView.setVisibility(View.VISIBLE);

      }
    });
  }

  /**
   * 初始化动画效果
   */
  private void initAnimations() {
    inAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
    outAnimation = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);

  }

  /**
   * The dialog is created on first use and reused afterwards, so dismissLoading4 does nothing
   * before then.
   */
  private void showLoading3(String msg) {
    if (loadingDialog4 == null) {
      loadingDialog4 = new LoadingDialog2(this);
    }
    loadingDialog4.setMessage(msg);
    loadingDialog4.show();
  }

  private void dismissLoading4() {
    if (loadingDialog4 != null) {
      loadingDialog4.dismiss();
    }
  }


  /**
   * 软键盘点击事件
   */
  private AdapterView.OnItemClickListener keyClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

      long millis = System.currentTimeMillis();
      String oldStr = password.getTextToStirng();
      // Positions 0 to 10, except 9, append that key's label while fewer than six characters are
      // entered. Position 11 deletes the last character, and 9 or anything above 11 changes
      // nothing. Example: "123" plus position 4 becomes "123" followed by the label at index 4.
      if (position < 11 && position != 9) {
        int len = oldStr.length();
        if (6 > len) {
          password.setText(
              oldStr + valueList.get(position).get("name"));
        }
      } else {
        if (position == 11 && oldStr.length() > 0) {
          String newStr = oldStr.substring(
              0, oldStr.length() - 1);
          password.setText(newStr);
        }
      }

      inputPwd = password.getTextToStirng();
      // Submission happens only on the step from five to six characters, not on further presses at
      // six, and not within 100 ms of the previous submission. After a failed request the user
      // must delete a digit and retype it to send again.
      if (6 == inputPwd.length() && oldStr.length() < 6
          && millis - lastClickTime > 100) {
        //输入密码完成
        virtualKeyboardView.startAnimation(outAnimation);
        virtualKeyboardView.setVisibility(View.GONE);
        lastClickTime = millis;
        Log.e("devtag", "密码输入完成");
        ApiClient.INSTANCE.getApiService().setPayPasswordWithCheck(originalPwd, newPwd, inputPwd)
            .compose(ApiClient.INSTANCE.applySchedulers())
            .subscribe(new BaseObserver<JSONObject>() {
              @Override
              public void onSuccess(JSONObject data) {

                try {

                  showLoading3("设置成功");

                  new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      dismissLoading4();
                      finish();
                    }
                  }, 2000);
                } catch (Exception ex) {
                  ThrowableExtension.printStackTrace(ex);
                }


              }

              @Override
              public void onFailure(String errCode, String errMsg) {
                ToastUtils.show(errMsg);
              }
            });


      }
    }
  };
}
