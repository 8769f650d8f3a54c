/*
 * Connects UserActivity's name text and avatar image to their layout views, and gives the three
 * rows (name, head, auth) debouncing click listeners that all call onViewClicked. The constructor
 * takes the activity and the root view to search. unbind reverses both steps.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.symerex.bayinteacher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  /**
   * The row views are kept so unbind can remove their listeners later.
   */
  private View viewName;

  private View viewHead;

  private View viewAuth;

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the ID is missing from the layout or the view has another type;
    // the quoted text names the field in that error.
    target.tvNameLittle = Utils.findRequiredViewAsType(source, R.id.tv_name_little, "field 'tvNameLittle'", TextView.class);
    target.ivHeadLittle = Utils.findRequiredViewAsType(source, R.id.iv_head_little, "field 'ivHeadLittle'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'onViewClicked'");
    viewHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth, "method 'onViewClicked'");
    viewAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNameLittle = null;
    target.ivHeadLittle = null;

    viewName.setOnClickListener(null);
    viewName = null;
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewAuth.setOnClickListener(null);
    viewAuth = null;
  }
}
