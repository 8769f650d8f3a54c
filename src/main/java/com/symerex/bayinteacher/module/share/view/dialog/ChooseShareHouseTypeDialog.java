/*
 * Bottom-sheet dialog for booking a share house. The user picks a goods type, a date and one or
 * more hourly slots, then the selection is added to a cart. Shared fields carry the state between
 * steps. The selected goods and date decide businessHours and endDate. buildTimeSlots turns those
 * into a 9:00–21:00 slot grid, and the slots the user picks go into selectedHours. refreshTimeTags
 * renders the date chip plus the chosen ranges. The commit button sends the date and hours to the
 * cart API and, on success, hands the enriched goods to the order screen.
 */
package com.symerex.bayinteacher.module.share.view.dialog;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.api.ApiClient;
import com.symerex.bayinteacher.common.api.BaseObserver;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.DateUtils;
import com.symerex.bayinteacher.common.utils.StringUtils;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.common.views.flowlayout.FlowLayout;
import com.symerex.bayinteacher.common.views.flowlayout.TagAdapter;
import com.symerex.bayinteacher.common.views.flowlayout.TagFlowLayout;
import com.symerex.bayinteacher.module.share.model.ChooseTimeModel;
import com.symerex.bayinteacher.module.share.model.ShareHouseGoodsModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChooseShareHouseTypeDialog extends Dialog {


    Context context;
    /**
     * Must hold at least one goods whose first attribute exists, because setup reads
     * goodsList.get(0).attribute.get(0) directly.
     */
    List<ShareHouseGoodsModel> goodsList;

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_nums)
    TextView tvNums;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tag_type)
    TagFlowLayout tagType;
    @BindView(R.id.tag_chose_time)
    TagFlowLayout tagChoseTime;

    @BindView(R.id.tag_time)
    TagFlowLayout tagTime;

    @BindView(R.id.tv_commit)
    TextView tvCommit;

    /**
     * Date of the booking, compared as a string with each valid.date. It starts as today's date
     * and is replaced by picks made in the date picker.
     */
    String selectedDate = "";
    /**
     * Start hours of the slots the user has ticked, rebuilt in grid order (ascending) on every
     * slot tap.
     */
    List<Integer> selectedHours = new ArrayList<>();
    /**
     * Backing list for the chosen-time chips. The first entry is always the date, followed by the
     * formatted hour ranges.
     */
    List<String> timeLabels = new ArrayList<>();

    /**
     * Semicolon-separated opening hours for the selected goods and date, for example "10;11;";
     * empty when no entry matches.
     */
    String businessHours;
    /**
     * Last bookable date of the selected goods. When null, every slot is marked invalid.
     */
    String endDate;
    ShareHouseGoodsModel selectedGoods;

    public ChooseShareHouseTypeDialog(@NonNull Context context, List<ShareHouseGoodsModel> goodsList) {
        super(context, R.style.ButtomDialog);
        this.context = context;
        this.goodsList = goodsList;
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent. Binding happens before setContentView, and
        // everything must be ready before loadBusinessHours touches the bound views.
        View view = ((LayoutInflater) this.context.getSystemService(this.context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.share_house_type_dialog, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        final Window window = getWindow();
        // A transparent background, full width (-1, MATCH_PARENT), content height (-2,
        // WRAP_CONTENT) and bottom gravity make the window sit as a sheet along the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(-1, -2);
        window.setGravity(Gravity.BOTTOM);
        loadBusinessHours();
    }

    @Override
    public void show() {
        super.show();
    }

    private void bindGoodsInfo() {
        ImageLoader.loadImage(selectedGoods.goods_thumb, ivImage);
        tvName.setText(selectedGoods.cat_name);
        // The "space | installation" line appears only when share_qinspace is non-empty; otherwise
        // it is blank.
        tvNums.setText(StringUtils.isEmpty(selectedGoods.share_qinspace) ? "" : selectedGoods.share_qinspace + " | " + selectedGoods.share_qininstallation);
        tvPrice.setText(selectedGoods.shop_price);
    }

    private void loadBusinessHours() {
        // The first goods and its first attribute seed the dialog. This loop takes the first valid
        // entry dated today, and leaves businessHours null if none matches.
        selectedDate = DateUtils.formatDateBoxed(System.currentTimeMillis());
        for (ShareHouseGoodsModel.Valid valid : goodsList.get(0).attribute.get(0).valid) {
            if (valid != null) {
                if (selectedDate.equals(valid.date)) {
                    businessHours = valid.businesshours;
                    break;
                }
            }
        }
        endDate = goodsList.get(0).attribute.get(0).end_date;
        // Marking the first goods selected before the type adapter is built makes its chip draw in
        // the theme colour.
        goodsList.get(0).select = true;
        selectedGoods=goodsList.get(0);
        // Order matters here. selectedGoods has to be set before bindGoodsInfo, and the
        // chosen-time list is reset before the slot grid is built from businessHours and endDate.
        bindGoodsInfo();
        refreshTimeTags(true);
        buildTimeSlots();

        tagType.setAdapter(new TagAdapter<ShareHouseGoodsModel>(goodsList) {
            @Override
            public View getView(FlowLayout parent, int position, final ShareHouseGoodsModel goods) {
                View view = View.inflate(context, R.layout.shop_type_item, null);
                TextView tvType = view.findViewById(R.id.tv_type);
                FrameLayout ffParent = view.findViewById(R.id.ff_parent);
                tvType.setText(goods.cat_name);
                if (goods.select) {
                    tvType.setTextColor(context.getResources().getColor(R.color.colorTheme));
                    tvType.setBackgroundResource(R.drawable.stroke_theme);
                } else {
                    tvType.setTextColor(context.getResources().getColor(R.color.gray));
                    tvType.setBackgroundResource(R.drawable.stroke_gray);
                }
                ffParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type chips behave as a single choice. Every goods is deselected, the
                        // tapped one is selected, and notifyDataChanged redraws the chips.
                        for (ShareHouseGoodsModel bean : goodsList) {
                            bean.select = false;
                        }
                        goods.select = true;
                        notifyDataChanged();
                        for (ShareHouseGoodsModel.Attribute bean : goods.attribute) {
                            // The attribute whose cat_name equals the goods' own supplies the
                            // hours. In this loop, a later valid entry for the same date
                            // overwrites an earlier one. If no attribute matches, businessHours,
                            // endDate and the slot grid keep their previous values.
                            if (goods.cat_name.equals(bean.cat_name)) {
                                businessHours = "";
                                for (ShareHouseGoodsModel.Valid valid : bean.valid) {
                                    if (valid != null) {
                                        if (selectedDate.equals(valid.date)) {
                                            businessHours = valid.businesshours;
                                        }
                                    }
                                }
                                endDate = bean.end_date;
                                buildTimeSlots();
                                break;
                            }
                        }
                        selectedGoods = goods;
                        bindGoodsInfo();
                        // Switching type always clears the chosen hours. The date chip stays and
                        // keeps the current date.
                        refreshTimeTags(true);
                    }
                });
                return view;
            }
        });
    }

    private void refreshTimeTags(boolean clear) {
        timeLabels.clear();
        // The date chip is always added first, so position 0 in the adapter is the date, and only
        // it opens the picker.
        if (!timeLabels.contains(selectedDate)) {
            timeLabels.add(selectedDate);
        }
        // Pass false to keep the user's ticked hours, as after a slot tap. Pass true to drop them,
        // as after a type or date change.
        if (clear) {
            selectedHours.clear();
        }
        if (selectedHours.size() > 0) {
            // Appends the range labels that StringUtils.formatHourRanges builds from the ticked
            // start hours.
            timeLabels.addAll(StringUtils.formatHourRanges(selectedHours));
        }
        tagChoseTime.setAdapter(new TagAdapter<String>(timeLabels) {
            @Override
            public View getView(FlowLayout parent, final int position, String label) {
                View view = View.inflate(context, R.layout.share_type_time_item, null);
                TextView tvType = view.findViewById(R.id.tv_type);
                FrameLayout ffParent = view.findViewById(R.id.ff_parent);
                tvType.setText(label);
                // The date chip gets a grey outline, while range chips have a transparent
                // background and no click action.
                if (position == 0) {
                    tvType.setBackgroundResource(R.drawable.stroke_gray);
                } else {
                    tvType.setBackgroundResource(R.color.trans);
                }
                ffParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (position == 0) {
                            final DatePickerFragment dialog = new DatePickerFragment();
                            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "DatePicker");
                            dialog.setOnDateChosenListener(new DatePickerFragment.OnDateChosenListener() {
                                @Override
                                public void onDateChosen(int year, int month, int ofMonth) {
                                    // calendar keeps the current time of day but takes the picked
                                    // year, month and day. selectedCa is taken a moment later, so
                                    // picking today gives a difference of a few milliseconds below
                                    // zero, which truncates to 0 and is accepted. Picking
                                    // yesterday gives about -1 and is rejected.
                                    Calendar calendar = Calendar.getInstance();
                                    Calendar selectedCa = Calendar.getInstance();
                                    calendar.set(year, month, ofMonth);
                                    // whole days between the picked date and now
                                    long day = (calendar.getTimeInMillis() - selectedCa.getTimeInMillis()) / (24 * 60 * 60 * 1000);
                                    if (day < 0) {
                                        // The toast tells the user to choose a valid time, and
                                        // nothing changes.
                                        ToastUtils.show("请选择有效时间");
                                        return;
                                    }
                                    // month is zero-based, so it is raised by one. Month and day
                                    // are zero-padded, so month index 0 and day 7 become "-01-07",
                                    // matching the dashed format compared with valid.date.
                                    String selected = year + "-"
                                            + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1)) + "-"
                                            + (ofMonth < 10 ? "0" + ofMonth : ofMonth);
                                    // Re-picking the current date leaves the selection and ticked
                                    // hours untouched.
                                    if (selectedDate.equals(selected)) {
                                        return;
                                    }
                                    selectedDate = selected;
                                    // Looks up hours and end date for the new date on the current
                                    // goods, the same way a type change does, then clears the
                                    // ticked hours and rebuilds the slot grid.
                                    for (ShareHouseGoodsModel.Attribute bean : selectedGoods.attribute) {
                                        if (selectedGoods.cat_name.equals(bean.cat_name)) {
                                            businessHours = "";
                                            for (ShareHouseGoodsModel.Valid valid : bean.valid) {
                                                if (valid != null) {
                                                    if (selectedDate.equals(valid.date)) {
                                                        businessHours = valid.businesshours;
                                                    }
                                                }
                                            }
                                            endDate = bean.end_date;
                                            buildTimeSlots();
                                            break;
                                        }
                                    }
                                    refreshTimeTags(true);
                                    buildTimeSlots();

                                }
                            });
                        }
                    }
                });
                return view;
            }
        });

    }

    private void buildTimeSlots() {
        List<Integer> hours = new ArrayList<>();
        // A null businessHours is turned into "" so split does not fail. Empty pieces, such as the
        // one after a trailing ";", are skipped, so "10;11;" yields [10, 11].
        if (StringUtils.isEmpty(businessHours)) {
            businessHours = "";
        }
        String[] hoursStr = businessHours.split(";");
        for (int i = 0; i < hoursStr.length; i++) {
            if (StringUtils.isNotEmpty(hoursStr[i])) {
                hours.add(Integer.parseInt(hoursStr[i]));
            }
        }
        // Dashes are stripped so the dates compare as integers. A null endDate becomes "0", but
        // that branch is never parsed because the null check short-circuits first.
        String nowDateStr = DateUtils.formatDateBoxed(System.currentTimeMillis()).replace("-", "");
        String selectedDateStr = selectedDate.replace("-", "");
        String endDateStr = endDate == null ? "0" : endDate.trim().replace("-", "");

        Calendar calendar = Calendar.getInstance();
        int nowHour = calendar.get(calendar.HOUR_OF_DAY);
        final List<ChooseTimeModel> timeModels = new ArrayList<>();
        // There are thirteen one-hour slots, starting at 9 through 21. If the selected date is
        // after endDate (or there is no endDate), every slot is invalid.
        for (int startHour = 9; startHour < 22; startHour++) {
            ChooseTimeModel time = new ChooseTimeModel();
            time.hour = startHour;
            if (endDate == null || Integer.parseInt(endDateStr) < Integer.parseInt(selectedDateStr)) {
                time.invalid = true;
                timeModels.add(time);
                continue;
            }

            // For a future date, a slot is valid exactly when its hour is listed in businessHours.
            if (Integer.parseInt(nowDateStr) < Integer.parseInt(selectedDateStr)) {
                if (!hours.contains(startHour)) {
                    time.invalid = true;
                } else {
                    time.invalid = false;
                }
            } else {
                // For today (or any earlier date), a slot must also start after the current hour.
                // At 14:30, nowHour is 14, so a listed 14 is invalid and a listed 15 is valid.
                if (hours.contains(startHour)) {
                    if (startHour > nowHour) {
                        time.invalid = false;
                    } else {
                        time.invalid = true;
                    }
                } else {
                    time.invalid = true;
                }
            }
            timeModels.add(time);
        }
        tagTime.setAdapter(new TagAdapter<ChooseTimeModel>(timeModels) {
            @Override
            public View getView(FlowLayout parent, int position, final ChooseTimeModel time) {
                View view = View.inflate(context, R.layout.share_type_time_item, null);
                TextView tvType = view.findViewById(R.id.tv_type);
                FrameLayout ffParent = view.findViewById(R.id.ff_parent);
                tvType.setText(time.hour + ":00");
                // Invalid slots draw grey on a filled background and ignore taps. Valid ones show
                // a theme outline when ticked and a grey outline otherwise.
                if (time.invalid) {
                    tvType.setTextColor(context.getResources().getColor(R.color.gray));
                    tvType.setBackgroundColor(context.getResources().getColor(R.color.c_ebebeb));
                } else if (time.select) {
                    tvType.setTextColor(context.getResources().getColor(R.color.colorTheme));
                    tvType.setBackgroundResource(R.drawable.stroke_theme);
                } else {
                    tvType.setTextColor(context.getResources().getColor(R.color.gray));
                    tvType.setBackgroundResource(R.drawable.stroke_gray);
                }
                ffParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!time.invalid) {
                            // Toggles this slot, then rebuilds selectedHours from every ticked
                            // slot in grid order. Then it refreshes the range chips without
                            // clearing them, and redraws the grid.
                            time.select = !time.select;
                            selectedHours.clear();
                            for (ChooseTimeModel chooseTime : timeModels) {
                                if (chooseTime.select) {
                                    if (!selectedHours.contains(chooseTime.hour)) {
                                        selectedHours.add(chooseTime.hour);
                                    }
                                }
                            }
                            refreshTimeTags(false);
                            notifyDataChanged();

                        }
                    }
                });
                return view;
            }
        });


    }


    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        // With no saved region, the user is sent to login instead of booking. With no ticked
        // hours, the tap does nothing.
        if (StringUtils.isEmpty(UserSession.getInstance().getSavedRegion())) {
            Navigator.launchLoginNewTask(context);
        } else {
            if (selectedHours.size() == 0) {
                return;
            }
            // Joins the hours with ";" and cuts the trailing separator, so [10, 11] becomes
            // "10;11".
            StringBuffer buffer = new StringBuffer();
            for (int hour : selectedHours) {
                buffer.append(hour + ";");
            }
            String hours = buffer.toString();
            hours = StringUtils.isNotEmpty(hours) ? hours.substring(0, hours.length() - 1) : hours;

            // Adds the selected goods to the cart with a fixed "1", its store id, the date and the
            // hour list. The call goes through the shared ApiClient transformer.
            ApiClient.INSTANCE.getApi().createQinfangCart(UserSession.getInstance().getSavedRegion(), selectedGoods.goods_id, "1", selectedGoods.store_id, selectedDate, hours)
                    .compose(ApiClient.INSTANCE.getTransformer())
                    .subscribe(new BaseObserver<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject result) {
                            try {
                                // Reads the cart record id from the first entry of
                                // cart_list.goods_list and the total goods_price. If any key is
                                // missing, the exception is caught below and no navigation
                                // happens.
                                String recId = result.getJSONObject("cart_list").getJSONArray("goods_list").getJSONObject(0).getString("rec_id");
                                String price = result.getJSONObject("cart_list").getJSONObject("total").getString("goods_price");
                                selectedGoods.chooseDate = selectedDate;
                                selectedGoods.totalPrice = price;
                                StringBuffer buffer = new StringBuffer();
                                // The range labels are stored on the goods, joined with ";" and
                                // without a trailing separator.
                                for (String hour : StringUtils.formatHourRanges(selectedHours)) {
                                    buffer.append(hour + ";");
                                }
                                String hours = buffer.toString();
                                hours = StringUtils.isNotEmpty(hours) ? hours.substring(0, hours.length() - 1) : hours;
                                selectedGoods.chooseHours = hours;
                                // Sent as a sticky EventBus event, so a subscriber that registers
                                // later, such as the order screen, still receives the goods with
                                // its date, price and hours.
                                org.greenrobot.eventbus.EventBus.getDefault().postSticky(selectedGoods);
                                Navigator.launchShareHouseOrderCommit(context, recId);
                            } catch (Exception ex) {
                                ThrowableExtension.printStackTrace(ex);
                            }


                        }

                        @Override
                        public void onFailure(String code, String msg) {
                            // The API's failure message is shown as a toast, and the dialog stays
                            // open.
                            ToastUtils.show(msg);
                        }
                    });

        }

    }
}
