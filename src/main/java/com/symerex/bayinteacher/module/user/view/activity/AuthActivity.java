/*
 * Shows the user's two authentications: organisation and school. The list comes from
 * getAuthList for the saved region and is reloaded on every resume, so a code submitted on
 * SchoolCommitActivity shows on return. An entry that exists shows its name, code, status and time;
 * a missing one shows the uncertified row. Tapping a row opens SchoolCommitActivity: type 0
 * submits an organisation code, type 1 checks a school code.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.user.model.AuthModel;

/**
 * 我的认证
 */
public class AuthActivity extends BaseActivity {
    /**
     * The success callback shows this and hides rl_loading. A failure hides rl_loading only and
     * leaves this as it was.
     */
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.tv_org_status)
    TextView tvOrgStatus;
    @BindView(R.id.tv_org_name)
    TextView tvOrgName;
    @BindView(R.id.tv_org_date)
    TextView tvOrgDate;
    @BindView(R.id.tv_school_status)
    TextView tvSchoolStatus;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.tv_school_date)
    TextView tvSchoolDate;
    @BindView(R.id.tv_school_no)
    TextView tv_school_no;
    @BindView(R.id.tv_org_no)
    TextView tv_org_no;
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    /**
     * Each authentication has two rows, uncertified and certified. After a successful load,
     * exactly one row of each pair is visible.
     */
    @BindView(R.id.ll_org_uncertified)
    LinearLayout llOrgUncertified;
    @BindView(R.id.rl_org_certified)
    RelativeLayout rlOrgCertified;
    @BindView(R.id.ll_school_uncertified)
    LinearLayout llSchoolUncertified;
    @BindView(R.id.rl_school_certified)
    RelativeLayout rlSchoolCertified;

    /**
     * ButterKnife.bind has to follow setContentView so that the bound views exist. Loading is left
     * to onResume, which also runs after onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        ButterKnife.bind(this);
        initTitleBar("我的认证");
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadAuthList();
    }

    private void loadAuthList() {
        // The list is requested for the region saved in UserSession.
        ApiClient.INSTANCE.getApiService().getAuthList(UserSession.getInstance().getSavedRegion())
                .compose(ApiClient.INSTANCE.applySchedulers())
                .subscribe(new BaseObserver<AuthModel>() {
                    @Override
                    public void onSuccess(AuthModel model) {
                        rl_loading.setVisibility(View.GONE);
                        ll_content.setVisibility(View.VISIBLE);
                        // Only the first organization in the list is shown. A null model, a null
                        // list or an empty list all lead to the uncertified row.
                        showOrganization(model == null || model.organization == null || model.organization.isEmpty()
                                ? null : model.organization.get(0));
                        // The school is a single entry rather than a list. A null model or a null
                        // school also shows the uncertified row.
                        showSchool(model == null ? null : model.school);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        rl_loading.setVisibility(View.GONE);
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * Switches the pair of rows and fills the certified one. Name, code, status (stauts_info) and
     * time are shown exactly as received.
     */
    private void showOrganization(AuthModel.Organization org) {
        if (org == null) {
            llOrgUncertified.setVisibility(View.VISIBLE);
            rlOrgCertified.setVisibility(View.GONE);
            return;
        }
        llOrgUncertified.setVisibility(View.GONE);
        rlOrgCertified.setVisibility(View.VISIBLE);
        tvOrgName.setText(org.merchants_name);
        tv_org_no.setText(org.code);
        tvOrgStatus.setText(org.stauts_info);
        tvOrgDate.setText(org.time);
    }

    /**
     * Follows the same steps as showOrganization, using the school's fields and the school's pair
     * of rows.
     */
    private void showSchool(AuthModel.School school) {
        if (school == null) {
            llSchoolUncertified.setVisibility(View.VISIBLE);
            rlSchoolCertified.setVisibility(View.GONE);
            return;
        }
        llSchoolUncertified.setVisibility(View.GONE);
        rlSchoolCertified.setVisibility(View.VISIBLE);
        tvSchoolName.setText(school.merchants_name);
        tv_school_no.setText(school.code);
        tvSchoolStatus.setText(school.stauts_info);
        tvSchoolDate.setText(school.time);
    }

    /**
     * The number passed to SchoolCommitActivity selects its mode. A tap opens it whether or not
     * the entry is already certified.
     */
    @OnClick({R.id.ll_org, R.id.ll_school})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_org:
                Navigator.launchSchoolCommit(context, 0);
                break;
            case R.id.ll_school:
                Navigator.launchSchoolCommit(context, 1);
                break;
        }
    }
}
