/*
 * Collects a grade, a class and a name and submits them as school information. The school code and
 * an AuthSchoolModel come from the fragment arguments. The grade popup fills gradeId and
 * gradeIndex and resets the class, and the class popup lists the classes of the grade at
 * gradeIndex. Submit checks the three inputs before calling submitSchoolInfo with the saved
 * region. On success it posts AuthSuccessEvent on the default EventBus and dismisses itself; on
 * failure it shows the server's error text.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.user.model.AuthSchoolModel;
import com.symerex.bayinteacher.module.user.model.AuthSuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class AuthSchoolDialog extends DialogFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_grade)
    TextView tvGrade;
    @BindView(R.id.tv_class)
    TextView tvClass;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * The school code from the "code" argument, passed unchanged to submitSchoolInfo.
     */
    String code;
    AuthSchoolModel model;
    /**
     * A value of 0 means nothing has been chosen, and submit rejects 0. A grade or class whose id
     * is 0 can therefore never be submitted.
     */
    int gradeId;
    int classId;
    /**
     * Position of the chosen grade in model.grade_class. It starts at 0, so opening the class
     * popup before picking a grade lists the classes of the first grade.
     */
    int gradeIndex;
    PopupWindow gradePopup, classPopup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_auth_school, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        unbinder = ButterKnife.bind(this, view);
        // The caller must put "code" and "model" into the arguments. The "model" value is cast, so
        // it must be an AuthSchoolModel.
        code = getArguments().getString("code");
        model = (AuthSchoolModel) getArguments().get("model");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views through the unbinder kept in onCreateView once the view is
        // destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_grade, R.id.tv_class, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_grade:
                gradePopup = GradePopupUtils.showGradePopup(getActivity(), tvGrade, model.grade_class, new GradePopupUtils.OnGradeSelectedListener() {
                    @Override
                    public void onGradeSelected(int position, String name, int id) {
                        tvGrade.setText(name);
                        gradeId = id;
                        gradeIndex = position;
                        // A new grade clears the class, because the old class id belongs to the
                        // previous grade's list.
                        classId = 0;
                        tvClass.setText("");
                    }
                });
                gradePopup.showAsDropDown(tvGrade);
                break;
            case R.id.tv_class:
                // The class list is taken from the grade at gradeIndex, which the grade popup last
                // set.
                classPopup = ClassPopupHelper.showClassPopup(getActivity(), tvClass, model.grade_class.get(gradeIndex).list, new ClassPopupHelper.OnClassSelectedListener() {
                    @Override
                    public void onClassSelected(int position, String name, int id) {
                        tvClass.setText(name);
                        classId = id;
                    }
                });
                classPopup.showAsDropDown(tvClass);
                break;
            case R.id.tv_submit:
                // Trimming makes a name of only spaces count as empty.
                String userName = etName.getText().toString().trim();
                // The checks run in the order grade, class, name, and only the first missing one
                // is reported.
                if (gradeId == 0) {
                    ToastUtils.show("请选择年级");
                    return;
                }
                if (classId == 0) {
                    ToastUtils.show("请选择班级");
                    return;
                }
                if (StringUtils.isEmpty(userName)) {
                    ToastUtils.show("请输入姓名");
                    return;
                }

                // Sends the region saved in UserSession, the school code, both ids and the name in
                // one request.
                ApiClient.INSTANCE.getService().submitSchoolInfo(UserSession.getInstance().getSavedRegion(), code, gradeId, classId, userName, 1)
                        .compose(ApiClient.INSTANCE.applySchedulers()).subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Subscribers to AuthSuccessEvent learn of the success before the dialog
                        // closes. On failure the dialog stays open so the user can try again.
                        EventBus.getDefault().post(new AuthSuccessEvent());
                        AuthSchoolDialog.this.dismiss();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorDesc) {
                        ToastUtils.show(errorDesc);
                    }
                });
        }
    }
}
