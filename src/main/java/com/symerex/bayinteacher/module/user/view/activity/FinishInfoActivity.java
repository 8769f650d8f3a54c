/*
 * Lets a user set a nickname and pick a profile image. All three clickable views go through
 * onViewClicked: the head image starts a storage-permission check, the menu item closes the
 * screen, and the finish button checks the typed name and sends it to the server. A successful
 * update goes into the session user and preferences before the screen closes. Image picking
 * launches an external picker with request code 0x10, and the answer comes back through
 * onActivityResult.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.model.UserModel;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.FileUtils;
import com.symerex.bayinteacher.common.utils.PrefsManager;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.user.model.LoginMsgEvent;

import de.hdodenhof.circleimageview.CircleImageView;

public class FinishInfoActivity extends BaseActivity {

    @BindView(R.id.tv_menu)
    AppCompatTextView tvMenu;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_finish)
    TextView tvFinish;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finish_info_act);
        ButterKnife.bind(this);
        // The title-bar menu (tv_menu) skips this step.
        initTitleBar("完善资料");
        tvMenu.setText("跳过");
        tvMenu.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.iv_head, R.id.tv_finish, R.id.tv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // FinishInfoStoragePermissions handles the permission request;
                // onRequestPermissionsResult below passes the user's answer back to it.
                FinishInfoStoragePermissions.requestStoragePermission(this);
                break;
            case R.id.tv_finish:
                String input = etName.getText().toString();
                // An empty name stops here with a toast, and no request is sent.
                if (StringUtils.isEmpty(input)) {
                    ToastUtils.show("请输入昵称");
                    return;
                }
                submitNickname(input);
                break;
            case R.id.tv_menu:
                finish();
                break;
        }
    }

    /**
     * Tries a picker aimed at external image content first. If no activity handles ACTION_PICK, it
     * falls back to an ACTION_GET_CONTENT intent for image/*. If that also has no handler, a toast
     * says the album cannot be opened. Both launches use request code 0x10.
     */
    void openGallery() {
        try {
            Intent i = new Intent(Intent.ACTION_PICK, null);
            i.setData(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, 0x10);
        } catch (ActivityNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
            try {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT, null).setType("image/*"), 0x10);
            } catch (ActivityNotFoundException e2) {
                ThrowableExtension.printStackTrace(e2);
                ToastUtils.show("无法打开相册");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this call the dispatcher never receives the grant results.
        FinishInfoStoragePermissions.onStoragePermissionResult(this, requestCode, grantResults);
    }

    public void showFilePermissionDenied() {
        ToastUtils.show(getString(R.string.permission_denied_file));
    }

    public void showPermissionNeverAskAgain() {
        ToastUtils.show(getString(R.string.permission_never_ask_again));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 16 is the 0x10 used when launching the picker. A cancelled pick or a result without a
        // URI returns early, so FileUtils.getPath only ever gets a non-null URI.
        if (requestCode == 16) {
            if (data == null || data.getData() == null) {
                return;
            }
            String path = FileUtils.getPath(context, data.getData());
            handleImagePath(path);
        }

    }

    // The picked image is not used yet.
    private void handleImagePath(String path) {
    }


    /**
     * Shows a loading indicator, then sends the saved region and the nickname to the update
     * endpoint, and both callbacks dismiss it first. On success, the nickname from the response,
     * not the typed text, is stored in the session user and under AppConstants.userNameKey before
     * the screen closes. On failure, the server message is shown and the screen stays open so the
     * name can be sent again.
     */
    private void submitNickname(String nickname) {
        showLoading("正在加载");
        ApiClient.INSTANCE.getApi().updateNickname(UserSession.getInstance().getSavedRegion(), nickname)
                .compose(ApiClient.INSTANCE.getTransformer())
                .subscribe(new BaseObserver<UserModel>() {
                    @Override
                    public void onSuccess(UserModel response) {
                        dismissLoading();
                        UserSession.getInstance().getUser().nickname = response.nickname;
                        PrefsManager.getInstance().putString(AppConstants.userNameKey, response.nickname);
                        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginMsgEvent());
                        ToastUtils.show("设置成功");
                        FinishInfoActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        dismissLoading();
                        ToastUtils.show(message);
                    }
                });
    }
}
