/*
 * Edits the user's nickname. The field starts with the session nickname, and the title-bar action
 * rejects an empty or unchanged name before updateNickname sends it with the saved region. On
 * success the returned nickname is written to the session user and to preferences, a
 * ModifyInfoEvent is posted for other screens, and the activity finishes. The close icon only
 * clears the field.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.model.UserModel;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.PrefsManager;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.user.model.ModifyInfoEvent;

import org.greenrobot.eventbus.EventBus;

public class startUserUpdateActivity extends BaseActivity {
  @BindView(R.id.et_name)
  EditText etName;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_start_user_update);
    ButterKnife.bind(this);

    etName.setText(UserSession.getInstance().getNickname());
    // Places the cursor after the prefilled name so typing continues from its end.
    etName.setSelection(etName.getText().length());
    initTitleBarWithMenuColor("用户名", "完成", getResources().getColor(R.color.c_3ad29f),
            new View.OnClickListener() {
              @Override public void onClick(View v) {
                String nickname = etName.getText().toString();
                if (StringUtils.isEmpty(nickname)) {
                  ToastUtils.show("请输入用户名");
                  return;
                }
                // The comparison is exact, so a name that differs only in case or surrounding
                // spaces counts as new.
                if (nickname.equals(UserSession.getInstance().getNickname())) {
                  ToastUtils.show("请输入新用户名");
                } else {
                  startUserUpdateActivity.this.updateNickname(nickname);
                }
              }
            });
  }

  @OnClick(R.id.iv_log_close)
  public void onclicklistener() {
    etName.setText("");
  }

  private void updateNickname(final String nickname) {
    ApiClient.INSTANCE.getApi()
      .updateNickname(UserSession.getInstance().getSavedRegion(), nickname)
      .compose(ApiClient.INSTANCE.applySchedulers())
      .subscribe(new BaseObserver<UserModel>() {

        @Override public void onSuccess(UserModel data) {
          // Stores the nickname from the response rather than the typed one, so the session and
          // preferences hold the server's value.
          UserSession.getInstance().getUser().nickname = data.nickname;
          PrefsManager.getInstance().putString(AppConstants.userNameKey, data.nickname);
          // Posted after the session and preferences are updated, so subscribers that reload from
          // them see the new name.
          EventBus.getDefault().post(new ModifyInfoEvent());
          ToastUtils.show("修改成功");
          finish();
        }

        @Override public void onFailure(String code, String message) {
          // On failure the screen stays open with the typed name intact.
          ToastUtils.show(message);
        }
      });
  }
}
