/*
 * Binds the three switch fields of NotificationSettingActivity from its layout and clears them
 * again on unbind. No listeners are registered here; the activity attaches its own in onCreate.
 */
package com.symerex.bayinteacher.module.user.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.symerex.bayinteacher.R;

public class NotificationSettingActivity_ViewBinding implements Unbinder {
  private NotificationSettingActivity target;

  @UiThread
  public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not a SwitchButton, stops binding with an exception that
    // names the field.
    target.sbSys = Utils.findRequiredViewAsType(source, R.id.sb_sys, "field 'sbSys'", SwitchButton.class);
    target.sbDeal = Utils.findRequiredViewAsType(source, R.id.sb_deal, "field 'sbDeal'", SwitchButton.class);
    target.sbScholl = Utils.findRequiredViewAsType(source, R.id.sb_scholl, "field 'sbScholl'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbSys = null;
    target.sbDeal = null;
    target.sbScholl = null;
  }
}
