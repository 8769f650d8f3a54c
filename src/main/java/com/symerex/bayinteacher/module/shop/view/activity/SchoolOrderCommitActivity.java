/*
 * Shows a preview of a school course order, collects the student's details and submits the order
 * before handing off to the pay screen. onCreate binds the views, registers with EventBus, reads
 * the intent extras and fills the form from saved preferences. onResume asks CartPresenter for the
 * preview on every resume, and onOrderPreviewLoaded keeps the first goods item in selectedGoods,
 * fills the views and applies the purchase mode. Clicks do nothing until selectedGoods is set.
 * Commit checks the name and age, saves the student, calls buyOrderWithType and on success opens
 * the pay screen; pay events close this screen, and onDestroy unregisters from EventBus.
 */
package com.symerex.bayinteacher.module.shop.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.base.BaseActivity;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.AppConstants;
import com.symerex.bayinteacher.common.utils.LengthInputFilter;
import com.symerex.bayinteacher.common.utils.PrefsManager;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.common.utils.ZpPhoneEditText;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.school.model.OrderModel;
import com.symerex.bayinteacher.module.school.model.SchoolOrderModel;
import com.symerex.bayinteacher.module.shop.model.PayEvent;
import com.symerex.bayinteacher.module.shop.model.PayResultEvent;
import com.symerex.bayinteacher.module.shop.model.StudentInformationModel;
import com.symerex.bayinteacher.module.shop.presenter.CartPresenter;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as CartPresenter's OrderPreviewCallback, so preview results arrive in onOrderPreviewLoaded
 * and onOrderPreviewFailed.
 */
public class SchoolOrderCommitActivity extends BaseActivity implements CartPresenter.OrderPreviewCallback {
    @BindView(R.id.iv_cover_big)
    RoundedImageView ivCoverBig;
    @BindView(R.id.iv_type)
    ImageView ivType;
    @BindView(R.id.rl_cover_big)
    RelativeLayout rlCoverBig;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_school_name)
    TextView tvSchoolName;
    @BindView(R.id.iv_num_reduce)
    ImageView ivNumReduce;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_num_add)
    ImageView ivNumAdd;
    @BindView(R.id.ll_sale_price)
    LinearLayout llSalePrice;
    @BindView(R.id.tv_bottom_price)
    TextView tvBottomPrice;
    @BindView(R.id.tv_money_all)
    TextView tvMoneyAll;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_teacher_time)
    TextView tvTeacherTime;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_shop_one)
    ImageView ivShopOne;
    @BindView(R.id.iv_shop_two)
    ImageView ivShopTwo;
    @BindView(R.id.ll_content)
    ScrollView llContent;
    @BindView(R.id.ll_type_two)
    LinearLayout llTypeTwo;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_boy)
    LinearLayout llBoy;
    @BindView(R.id.ll_girl)
    LinearLayout llGirl;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.ll_foundation)
    LinearLayout llFoundation;
    @BindView(R.id.ll_noFoundation)
    LinearLayout llNoFoundation;
    @BindView(R.id.et_phone)
    ZpPhoneEditText etPhone;
    @BindView(R.id.et_other)
    EditText etOther;
    @BindView(R.id.iv_boy)
    ImageView ivBoy;
    @BindView(R.id.iv_girl)
    ImageView ivGirl;
    @BindView(R.id.iv_foundation)
    ImageView ivFoundation;
    @BindView(R.id.iv_noFoundation)
    ImageView ivNoFoundation;
    /**
     * Created in onCreate with this activity as its callback, and used by onResume to load the
     * preview.
     */
    private CartPresenter presenter;
    /**
     * Stays null until the first preview loads. updateShopType and updateQuantityView read it
     * without a check, so they must only run after onOrderPreviewLoaded, which is why onClicks
     * returns early while it is null.
     */
    private SchoolOrderModel.Model selectedGoods;
    String goodsId;
    /**
     * Starts at 1 and is kept within 1..maxQuantity by the add and reduce handlers; it is sent as
     * a string to both the preview and the buy request.
     */
    int quantity = 1;
    /**
     * Holds 2 only until a preview loads, then it is replaced by the goods' totalclass value.
     */
    int maxQuantity = 2;
    /**
     * Recomputed in updateQuantityView as quantity times the single price.
     */
    double totalPrice;
    String shopType = "";
    /**
     * Holds "1" or "2" and changes only through updateGender; it is sent in
     * StudentInformationModel.
     */
    String gender = "1";
    /**
     * Holds "1" or "2" and changes only through updateFoundation; it is sent in
     * StudentInformationModel.
     */
    String foundationType = "1";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window to keep the focused field visible when the soft keyboard
        // opens, rather than resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.school_order_commit_act);
        // Must run before restoreSavedInfo, which writes into the bound views.
        ButterKnife.bind(this);
        initTitleBar("");
        // Receives PayEvent and PayResultEvent; onDestroy must unregister to match.
        EventBus.getDefault().register(this);
        goodsId = getIntent().getStringExtra("");
        shopType = getIntent().getStringExtra("shopType");
        presenter = new CartPresenter(this);
        restoreSavedInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the preview reloads after returning from
        // another screen. onOrderPreviewLoaded then re-applies the purchase mode, which can reset
        // quantity.
        presenter.loadOrderPreview(goodsId, String.valueOf(quantity),shopType);
    }

    private void restoreSavedInfo() {
        // The note field gets a LengthInputFilter built with 100.
        InputFilter[] filters = {new LengthInputFilter(100)};
        etOther.setFilters(filters);
        if (StringUtils.isNotEmpty(PrefsManager.getInstance().getString2(AppConstants.titleKey, ""))) {
            etName.setText(PrefsManager.getInstance().getString2(AppConstants.titleKey, ""));
        }
        // Moves the cursor to the end of the restored name. When nothing is saved, the field stays
        // unset and the selection is 0, which is valid for an empty field.
        etName.setSelection(PrefsManager.getInstance().getString2(AppConstants.titleKey, "").length());
        // The default "1" selects the first option when nothing is saved. updateGender ignores any
        // value other than "1" or "2", leaving the field's initial value.
        if (StringUtils.isNotEmpty(PrefsManager.getInstance().getString2(AppConstants.sexIdKey, "1"))) {
            updateGender(PrefsManager.getInstance().getString2(AppConstants.sexIdKey, "1"));
        }
        if (StringUtils.isNotEmpty(PrefsManager.getInstance().getString2(AppConstants.ageNumKey, ""))) {
            etAge.setText(PrefsManager.getInstance().getString2(AppConstants.ageNumKey, ""));
        }
        if (StringUtils.isNotEmpty(PrefsManager.getInstance().getString2(AppConstants.basicStudyIdKey, "1"))) {
            updateFoundation(PrefsManager.getInstance().getString2(AppConstants.basicStudyIdKey, "1"));
        }
        // A phone number saved in preferences wins; otherwise the session's telephone is used, and
        // if both are empty the field is left unset.
        if (StringUtils.isNotEmpty(PrefsManager.getInstance().getString2(AppConstants.telephoneKey, ""))) {
            etPhone.setText(PrefsManager.getInstance().getString2(AppConstants.telephoneKey, ""));
        } else if (StringUtils.isNotEmpty(UserSession.getInstance().getTelephone())) {
            etPhone.setText(UserSession.getInstance().getTelephone());
        }
        if (StringUtils.isNotEmpty(PrefsManager.getInstance().getString2(AppConstants.noteTextKey, ""))) {
            etOther.setText(PrefsManager.getInstance().getString2(AppConstants.noteTextKey, ""));
        }else {
            etOther.setHint("");
        }
    }

    /**
     * When the argument equals "1", it enables the quantity steppers and recomputes the total from
     * the single price via updateQuantityView. Otherwise it forces quantity to 1, disables and
     * greys the steppers, and shows the package price. Both branches overwrite this.shopType.
     */
    private void updateShopType(String shopType) {
        if (shopType.equals("1")) {
            this.shopType = "";
            ivShopOne.setEnabled(false);
            ivShopTwo.setEnabled(true);
            ivNumReduce.setEnabled(true);
            ivNumAdd.setEnabled(true);
            tvNum.setTextColor(getResources().getColor(R.color.black80));
            ivShopOne.setImageResource(R.mipmap.btn_course_type_sel);
            ivShopTwo.setImageResource(R.mipmap.btn_course_type_nor);
            updateQuantityView();
        } else {
            // Resetting here makes the buy request and the pay screen receive quantity 1 in this
            // mode.
            quantity = 1;
            this.shopType = "";
            ivShopOne.setEnabled(true);
            ivShopTwo.setEnabled(false);
            tvNum.setText(String.valueOf(quantity));
            tvNum.setTextColor(getResources().getColor(R.color.black40));
            ivShopOne.setImageResource(R.mipmap.btn_course_type_nor);
            ivShopTwo.setImageResource(R.mipmap.btn_course_type_sel);
            ivNumReduce.setEnabled(false);
            ivNumAdd.setEnabled(false);
            ivNumReduce.setImageResource(R.mipmap.musical_store_button_subtract_nor);
            ivNumAdd.setImageResource(R.mipmap.musical_store_button_plus_nor);
            // Shown as the server's string, not multiplied by quantity.
            tvMoneyAll.setText(selectedGoods.taoke_price);
        }
    }

    /**
     * Mirrors the choice into the field and swaps the selected and unselected images. The chosen
     * indicator is disabled and the other enabled. Any other value changes nothing.
     */
    private void updateGender(String gender) {
        switch (gender) {
            case "1":
                this.gender = "1";
                ivBoy.setEnabled(false);
                ivGirl.setEnabled(true);
                ivBoy.setImageResource(R.mipmap.btn_course_type_sel);
                ivGirl.setImageResource(R.mipmap.btn_course_type_nor);
                break;
            case "2":
                this.gender = "2";
                ivBoy.setEnabled(true);
                ivGirl.setEnabled(false);
                ivBoy.setImageResource(R.mipmap.btn_course_type_nor);
                ivGirl.setImageResource(R.mipmap.btn_course_type_sel);
                break;
        }
    }

    /**
     * Same pattern as updateGender, for the foundationType field and its two indicators.
     */
    private void updateFoundation(String foundation) {
        switch (foundation) {
            case "1":
                foundationType = "1";
                ivFoundation.setEnabled(false);
                ivNoFoundation.setEnabled(true);
                ivFoundation.setImageResource(R.mipmap.btn_course_type_sel);
                ivNoFoundation.setImageResource(R.mipmap.btn_course_type_nor);
                break;
            case "2":
                foundationType = "2";
                ivFoundation.setEnabled(true);
                ivNoFoundation.setEnabled(false);
                ivFoundation.setImageResource(R.mipmap.btn_course_type_nor);
                ivNoFoundation.setImageResource(R.mipmap.btn_course_type_sel);
                break;
        }
    }

    /**
     * The single handler for every bound click, including the stepper images and the commit
     * button.
     */
    @OnClick({R.id.ll_foundation, R.id.ll_noFoundation, R.id.ll_boy, R.id.ll_girl, R.id.tv_commit, R.id.ll_type_two, R.id.ll_type_one, R.id.iv_num_add, R.id.iv_num_reduce})
    public void onClicks(final View view) {
        // ignore clicks until the order preview has loaded
        if (selectedGoods == null)
            return;
        switch (view.getId()) {
            case R.id.ll_type_two:
                shopType = "";
                updateShopType(shopType);
                break;
            case R.id.ll_type_one:
                shopType = "";
                updateShopType(shopType);
                break;
            case R.id.ll_boy:
                updateGender("1");
                break;
            case R.id.ll_girl:
                updateGender("2");
                break;
            case R.id.ll_foundation:
                updateFoundation("1");
                break;
            case R.id.ll_noFoundation:
                updateFoundation("2");
                break;
            case R.id.tv_commit:
                // Name and then age must be non-blank after trimming; each failure shows a toast
                // and returns before any request is made.
                if (StringUtils.isEmpty(etName.getText().toString().trim())) {
                    ToastUtils.show("\u8bf7\u8f93\u5165\u5b66\u751f\u59d3\u540d");
                    return;
                }
                if (StringUtils.isEmpty(etAge.getText().toString().trim())) {
                    ToastUtils.show("\u8bf7\u8f93\u5165\u5b66\u751f\u5e74\u9f84");
                    return;
                }
                // A blank phone field falls back to the session telephone; otherwise
                // getNoSpaceText of the field is used.
                String phone = StringUtils.isEmpty(etPhone.getText().toString().trim()) ? UserSession.getInstance().getTelephone() : etPhone.getNoSpaceText();
                final StudentInformationModel student = new StudentInformationModel(etName.getText().toString().trim(), etAge.getText().toString().trim(), gender, foundationType, phone, etOther.getText().toString().trim());
                // Saved before the request, so the entered details persist even if the order call
                // fails.
                UserSession.getInstance().saveStudentInfo(student);
                // The returned OrderModel is not read. On success the pay screen gets the same
                // goods id, quantity and shopType plus the student. This screen stays open until a
                // pay event finishes it.
                ApiClient.INSTANCE.getService().buyOrderWithType(selectedGoods.id, String.valueOf(quantity),shopType)
                        .compose(ApiClient.INSTANCE.applySchedulers())
                        .subscribe(new BaseObserver<OrderModel>() {
                            @Override
                            public void onSuccess(OrderModel model) {
                                Navigator.launchSchoolPayWithInfo(SchoolOrderCommitActivity.this, selectedGoods.id, String.valueOf(quantity),shopType, student);
                            }

                            @Override
                            public void onFailure(String subCode, String message) {
                                // On failure the server message is shown and the form is kept for
                                // another try.
                                ToastUtils.show(message);
                            }
                        });
                break;
            case R.id.iv_num_add:
                // Bounded by maxQuantity. For example, with maxQuantity 3, taps take quantity from
                // 1 to 2 to 3, and further taps are ignored.
                if (quantity >= maxQuantity) {
                    return;
                }
                quantity++;
                updateQuantityView();
                break;
            case R.id.iv_num_reduce:
                // Stops at 1, so quantity never reaches 0.
                if (quantity <= 1) {
                    return;
                }
                quantity--;
                updateQuantityView();
                break;
        }
    }

    /**
     * Delivered on the main thread; the screen closes only when errCode is 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PayEvent(PayEvent event) {
        if (event.errCode == 0)
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate so the bus drops its reference to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the screen for any PayResultEvent, whatever it carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(final PayResultEvent event) {
        finish();
    }

    /**
     * The minus image is shown as inactive at 1, and the plus image as inactive at maxQuantity.
     * Double.parseDouble throws on a non-numeric single_price. With single_price "25.5" and
     * quantity 2, the total is 51.0, shown as "51.00". "#.00" drops the leading zero, so 0.5 shows
     * as ".50" and 0 as ".00".
     */
    private void updateQuantityView() {
        if (quantity <= 1) {
            ivNumReduce.setImageResource(R.mipmap.musical_store_button_subtract_nor);
        } else {
            ivNumReduce.setImageResource(R.mipmap.musical_store_button_subtract_sel);
        }
        if (quantity >= maxQuantity) {
            ivNumAdd.setImageResource(R.mipmap.musical_store_button_plus_nor);
        } else {
            ivNumAdd.setImageResource(R.mipmap.musical_store_button_plus_sel);
        }
        tvNum.setText(String.valueOf(quantity));
        totalPrice = quantity * Double.parseDouble(selectedGoods.single_price);
        tvMoneyAll.setText(new DecimalFormat("#.00").format(totalPrice));
    }

    /**
     * Only the first entry of goods_list is used; get(0) throws if the list is empty.
     */
    @Override
    public void onOrderPreviewLoaded(SchoolOrderModel model) {
        llContent.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        selectedGoods = model.goods_list.get(0);
        ImageLoader.load(selectedGoods.banner_img_change.image, ivCoverBig);
        // When givelessontype_id is "1", the teacher fields are not filled from the goods item;
        // otherwise they show teacher and detailtime.
        if (selectedGoods.givelessontype_id.equals("1")) {
            tvTeacherName.setText("");
            tvTeacherTime.setText("");
        } else {
            tvTeacherName.setText(selectedGoods.teacher);
            tvTeacherTime.setText(selectedGoods.detailtime);
        }
        // A plain string comparison: only the exact text "0.00" hides the sale-price row, so "0"
        // or "0.0" would still show it.
        if (!model.goods_list.get(0).single_price.equals("0.00")) {
            llSalePrice.setVisibility(View.VISIBLE);
        } else {
            llSalePrice.setVisibility(View.GONE);
        }
        // The package row is hidden by the same exact-string rule, applied to taoke_price.
        if (!model.goods_list.get(0).taoke_price.equals("0.00")) {
            llTypeTwo.setVisibility(View.VISIBLE);
        } else {
            llTypeTwo.setVisibility(View.GONE);
        }
        // Integer.parseInt throws if totalclass is not a whole number.
        maxQuantity = Integer.parseInt(selectedGoods.totalclass);
        tvTitle.setText(selectedGoods.title);
        tvSchoolName.setText(selectedGoods.institution);
        tvAddress.setText(selectedGoods.institution_address.trim());
        // The text and the total below are replaced right away by updateShopType, which rewrites
        // tvNum and tvMoneyAll in either branch.
        tvNum.setText(selectedGoods.total_num);
        ViewUtils.setDinBold(tvMoneyAll);
        tvMoneyAll.setText(model.order_total_price);
        // Re-applies the current mode to the freshly loaded goods. It is safe only here, after
        // selectedGoods is set.
        updateShopType(shopType);
    }

    /**
     * Calls equals on subCode, so a null subCode throws. A code matching neither comparison leaves
     * the screen open with no message.
     */
    @Override
    public void onOrderPreviewFailed(String subCode, String message) {
        if (subCode.equals("")) {
            ToastUtils.show("");
            llContent.setVisibility(View.VISIBLE);
            // The Handler is created on the main thread, so finish runs there 1000 ms later, after
            // the toast has had a moment to show.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        } else if (subCode.equals("")) {
            finish();
        }
    }
}
