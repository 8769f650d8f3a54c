/*
 * Lets the user change their nickname in a dialog. onCreateView sets up a full-width, transparent
 * window and pre-fills the field with the current nickname. The confirm button checks the text and
 * passes it to updateName. On success, updateName updates the in-memory session and the saved
 * preference, posts an EventBus event, then closes the dialog. The cancel button only dismisses.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.model.UserModel;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.PrefsManager;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.user.model.ModifyInfoEvent;

public class ModifyNameDialog extends DialogFragment {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_name_cancle)
    ImageView ivNameCancle;
    @BindView(R.id.iv_name_sure)
    ImageView ivNameSure;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {


        // The dialog's window exists here because DialogFragment creates its Dialog before asking
        // for the view.
        Window window = getDialog().getWindow();
        // The window's content view is passed only for layout params; false leaves attaching the
        // view to the DialogFragment.
        View view = inflater.inflate(R.layout.dialog_modify_name, (ViewGroup) window.findViewById(android.R.id.content), false);

        // A transparent background lets the layout's own shapes show instead of the default dialog
        // frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        unbinder = ButterKnife.bind(this,view);
        etName.setText(UserSession.getInstance().getNickname());
        // Places the cursor after the pre-filled nickname.
        etName.setSelection(etName.getText().length());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the view fields are null after
        // this.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_name_cancle, R.id.iv_name_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_name_cancle:
                dismiss();
                break;
            case R.id.iv_name_sure:
                String charSequence = etName.getText().toString();
                // Two checks stop the request: empty text, and text equal to the current nickname.
                // Each shows a toast and keeps the dialog open.
                if (StringUtils.isEmpty(charSequence)) {
                    ToastUtils.show("请输入用户名");
                    return;
                } else if (charSequence.equals(UserSession.getInstance().getNickname())) {
                    ToastUtils.show("请输入新用户名");
                    return;
                }
                updateName(charSequence);

                break;
        }
    }

    private void updateName(String charSequence) {
        // The request carries the saved region together with the new name.
        ApiClient.INSTANCE.getApiService().updateNickname(UserSession.getInstance().getSavedRegion(), charSequence)
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<UserModel>() {
                    @Override
                    public void onSuccess(UserModel model) {
                        // The name the server returns, not the typed text, goes into the session
                        // and the saved preference.
                        UserSession.getInstance().getUser().nickname = model.nickname;
                        PrefsManager.getInstance().putString(AppConstants.userNameKey, model.nickname);
                        // Other screens learn of the change through this event instead of a direct
                        // call.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new ModifyInfoEvent());
                        ToastUtils.show("修改成功");
                        ModifyNameDialog.this.dismiss();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // On failure the server's message is shown and the dialog stays open for
                        // another try.
                        ToastUtils.show(message);
                    }
                });
    }

}
