/*
 * Wires an AuthActivity's views from a source view hierarchy into its fields and sends clicks on
 * two rows to its onViewClicked, then undoes all of it in unbind. The constructor looks up every
 * required view by id and fails if one is absent or of the wrong type. It also keeps the two
 * clickable views so their listeners can be removed later. Construction must happen once on the UI
 * thread before the activity uses its fields, and unbind may run only once afterward.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

public class AuthActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it and then treats null as the sign of a second call.
   */
  private AuthActivity target;

  /**
   * Kept only so unbind can detach the listener, since the activity has no field for this row.
   */
  private View viewOrg;

  private View viewSchool;

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not the named class, and
    // the quoted text names the field in that error.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tvOrgStatus = Utils.findRequiredViewAsType(source, R.id.tv_org_status, "field 'tvOrgStatus'", TextView.class);
    target.tvOrgName = Utils.findRequiredViewAsType(source, R.id.tv_org_name, "field 'tvOrgName'", TextView.class);
    target.tvOrgDate = Utils.findRequiredViewAsType(source, R.id.tv_org_date, "field 'tvOrgDate'", TextView.class);
    target.tvSchoolStatus = Utils.findRequiredViewAsType(source, R.id.tv_school_status, "field 'tvSchoolStatus'", TextView.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    target.tvSchoolDate = Utils.findRequiredViewAsType(source, R.id.tv_school_date, "field 'tvSchoolDate'", TextView.class);
    target.tv_school_no = Utils.findRequiredViewAsType(source, R.id.tv_school_no, "field 'tv_school_no'", TextView.class);
    target.tv_org_no = Utils.findRequiredViewAsType(source, R.id.tv_org_no, "field 'tv_org_no'", TextView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.llOrgUncertified = Utils.findRequiredViewAsType(source, R.id.ll_org_uncertified, "field 'llOrgUncertified'", LinearLayout.class);
    target.rlOrgCertified = Utils.findRequiredViewAsType(source, R.id.rl_org_certified, "field 'rlOrgCertified'", RelativeLayout.class);
    target.llSchoolUncertified = Utils.findRequiredViewAsType(source, R.id.ll_school_uncertified, "field 'llSchoolUncertified'", LinearLayout.class);
    target.rlSchoolCertified = Utils.findRequiredViewAsType(source, R.id.rl_school_certified, "field 'rlSchoolCertified'", RelativeLayout.class);
    // Both rows share onViewClicked, which has to tell them apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.ll_org, "method 'onViewClicked'");
    viewOrg = view;
    // The debouncing listener drops a click that follows another too closely, so one quick double
    // tap cannot run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_school, "method 'onViewClicked'");
    viewSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    // A second unbind fails here instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.tvOrgStatus = null;
    target.tvOrgName = null;
    target.tvOrgDate = null;
    target.tvSchoolStatus = null;
    target.tvSchoolName = null;
    target.tvSchoolDate = null;
    target.tv_school_no = null;
    target.tv_org_no = null;
    target.rl_loading = null;
    target.llOrgUncertified = null;
    target.rlOrgCertified = null;
    target.llSchoolUncertified = null;
    target.rlSchoolCertified = null;

    // The listeners capture target, so removing them stops these views from keeping the activity
    // reachable after it is gone.
    viewOrg.setOnClickListener(null);
    viewOrg = null;
    viewSchool.setOnClickListener(null);
    viewSchool = null;
  }
}
