/*
 * Connects SchoolOrderCommitActivity's annotated fields to views found under a source view, and
 * sends clicks on nine views to the activity's onClicks. The constructor looks up each view by id,
 * checks its type and assigns it to the target. Every view with a click listener is also kept in a
 * private field, so that unbind can detach it later. unbind clears the target's view fields and
 * all nine listeners, and it can succeed only once; a second call throws IllegalStateException.
 */
package com.symerex.bayinteacher.module.shop.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.ZpPhoneEditText;

/**
 * Holds the target activity from construction until unbind. A null target marks the bindings as
 * cleared.
 */
public class SchoolOrderCommitActivity_ViewBinding implements Unbinder {
  private SchoolOrderCommitActivity target;

  /**
   * These nine view references exist only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View viewNumReduce;

  private View viewNumAdd;

  private View viewCommit;

  private View viewTypeTwo;

  private View viewBoy;

  private View viewGirl;

  private View viewFoundation;

  private View viewNoFoundation;

  private View viewTypeOne;

  /**
   * Must run on the main thread after the layout holding every listed id is in place. A missing id
   * or a wrong view type makes the lookup throw, and the description string names the member in
   * that error.
   */
  @UiThread
  public SchoolOrderCommitActivity_ViewBinding(final SchoolOrderCommitActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view between the lookup, the field assignment and the listener
    // setup.
    View view;
    target.ivCoverBig = Utils.findRequiredViewAsType(source, R.id.iv_cover_big, "field 'ivCoverBig'", RoundedImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.rlCoverBig = Utils.findRequiredViewAsType(source, R.id.rl_cover_big, "field 'rlCoverBig'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
    // Clickable views are looked up once and then cast. The same object goes into the activity
    // field, the private reference and the listener, so unbind later detaches exactly the listener
    // set here.
    view = Utils.findRequiredView(source, R.id.iv_num_reduce, "field 'ivNumReduce' and method 'onClicks'");
    target.ivNumReduce = Utils.castView(view, R.id.iv_num_reduce, "field 'ivNumReduce'", ImageView.class);
    viewNumReduce = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks, across all such listeners,
    // until its reset is posted to the main thread, so a rapid double tap reaches onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_num_add, "field 'ivNumAdd' and method 'onClicks'");
    target.ivNumAdd = Utils.castView(view, R.id.iv_num_add, "field 'ivNumAdd'", ImageView.class);
    viewNumAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.llSalePrice = Utils.findRequiredViewAsType(source, R.id.ll_sale_price, "field 'llSalePrice'", LinearLayout.class);
    target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
    target.tvMoneyAll = Utils.findRequiredViewAsType(source, R.id.tv_money_all, "field 'tvMoneyAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClicks'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewCommit = view;
    // The commit button is debounced the same way, which keeps a quick double tap from reaching
    // the buy request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.tvTeacherTime = Utils.findRequiredViewAsType(source, R.id.tv_teacher_time, "field 'tvTeacherTime'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivShopOne = Utils.findRequiredViewAsType(source, R.id.iv_shop_one, "field 'ivShopOne'", ImageView.class);
    target.ivShopTwo = Utils.findRequiredViewAsType(source, R.id.iv_shop_two, "field 'ivShopTwo'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_type_two, "field 'llTypeTwo' and method 'onClicks'");
    target.llTypeTwo = Utils.castView(view, R.id.ll_type_two, "field 'llTypeTwo'", LinearLayout.class);
    viewTypeTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_boy, "field 'llBoy' and method 'onClicks'");
    target.llBoy = Utils.castView(view, R.id.ll_boy, "", LinearLayout.class);
    viewBoy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_girl, "field 'llGirl' and method 'onClicks'");
    target.llGirl = Utils.castView(view, R.id.ll_girl, "field 'llGirl'", LinearLayout.class);
    viewGirl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_foundation, "field 'llFoundation' and method 'onClicks'");
    target.llFoundation = Utils.castView(view, R.id.ll_foundation, "field 'llFoundation'", LinearLayout.class);
    viewFoundation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_noFoundation, "field 'llNoFoundation' and method 'onClicks'");
    target.llNoFoundation = Utils.castView(view, R.id.ll_noFoundation, "field 'llNoFoundation'", LinearLayout.class);
    viewNoFoundation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ZpPhoneEditText.class);
    target.etOther = Utils.findRequiredViewAsType(source, R.id.et_other, "field 'etOther'", EditText.class);
    target.ivBoy = Utils.findRequiredViewAsType(source, R.id.iv_boy, "", ImageView.class);
    target.ivGirl = Utils.findRequiredViewAsType(source, R.id.iv_girl, "field 'ivGirl'", ImageView.class);
    target.ivFoundation = Utils.findRequiredViewAsType(source, R.id.iv_foundation, "field 'ivFoundation'", ImageView.class);
    target.ivNoFoundation = Utils.findRequiredViewAsType(source, R.id.iv_noFoundation, "field 'ivNoFoundation'", ImageView.class);
    // The ll_type_one view has no field in the activity and is bound only to onClicks, so this
    // reference is the only handle on it.
    view = Utils.findRequiredView(source, R.id.ll_type_one, "method 'onClicks'");
    viewTypeOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    SchoolOrderCommitActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later call fails at the guard even if code below throws.
    this.target = null;

    // After this, any activity method that touches a bound field, such as a late
    // onOrderPreviewLoaded, would throw NullPointerException.
    target.ivCoverBig = null;
    target.ivType = null;
    target.rlCoverBig = null;
    target.tvTitle = null;
    target.llTime = null;
    target.tvSchoolName = null;
    target.ivNumReduce = null;
    target.tvNum = null;
    target.ivNumAdd = null;
    target.llSalePrice = null;
    target.tvBottomPrice = null;
    target.tvMoneyAll = null;
    target.tvCommit = null;
    target.tvTeacherTime = null;
    target.tvTeacherName = null;
    target.tvAddress = null;
    target.ivShopOne = null;
    target.ivShopTwo = null;
    target.llContent = null;
    target.llTypeTwo = null;
    target.llBottom = null;
    target.etName = null;
    target.llBoy = null;
    target.llGirl = null;
    target.etAge = null;
    target.llFoundation = null;
    target.llNoFoundation = null;
    target.etPhone = null;
    target.etOther = null;
    target.ivBoy = null;
    target.ivGirl = null;
    target.ivFoundation = null;
    target.ivNoFoundation = null;

    // Removing the listeners breaks the path from each view back to the activity through the
    // anonymous listener classes.
    viewNumReduce.setOnClickListener(null);
    viewNumReduce = null;
    viewNumAdd.setOnClickListener(null);
    viewNumAdd = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewTypeTwo.setOnClickListener(null);
    viewTypeTwo = null;
    viewBoy.setOnClickListener(null);
    viewBoy = null;
    viewGirl.setOnClickListener(null);
    viewGirl = null;
    viewFoundation.setOnClickListener(null);
    viewFoundation = null;
    viewNoFoundation.setOnClickListener(null);
    viewNoFoundation = null;
    viewTypeOne.setOnClickListener(null);
    viewTypeOne = null;
  }
}
