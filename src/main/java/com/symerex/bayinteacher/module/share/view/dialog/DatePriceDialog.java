/*
 * Collects a filter of two dates and a low and high price in a full-width dialog. Preset values
 * are copied into the views when the view is built. Each date field opens a DatePickerFragment,
 * and a pick is accepted only if it falls between today and 30 days ahead. Reset empties all four
 * fields. OK dismisses the dialog and hands the trimmed text of all four fields to the
 * OnPriceFilterListener. Once the view exists, the current values live only in the views; the
 * String fields just carry the defaults.
 */
package com.symerex.bayinteacher.module.share.view.dialog;

import android.graphics.Color;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.ToastUtils;

import java.util.Calendar;

public class DatePriceDialog extends DialogFragment {

    Unbinder unbinder;
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.et_low)
    EditText etLow;
    @BindView(R.id.et_high)
    EditText etHigh;

    String date1;
    String date2;
    String priceLow;
    String priceHigh;

    OnPriceFilterListener listener;

    /**
     * Takes effect only if called before the view is created, because these values are read once
     * in onCreateView. A null value leaves its view empty.
     */
    public void setDefaultValues(String date1, String date2, String priceLow, String priceHigh) {
        this.date1 = date1;
        this.date2 = date2;
        this.priceLow = priceLow;
        this.priceHigh = priceHigh;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The window gets a transparent background and full width, so the inflated layout rather
        // than the default dialog frame sets the look. Inflating with attachToRoot false gives the
        // root layout params without attaching it.
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_date_price, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Binding fills tvDate1 through etHigh, so it must come before the setText calls below.
        unbinder = ButterKnife.bind(this, view);

        tvDate1.setText(date1);
        tvDate2.setText(date2);
        etLow.setText(priceLow);
        etHigh.setText(priceHigh);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_date1, R.id.tv_date2, R.id.tv_reset, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date1:
                DatePickerFragment datePickerFragment1 = new DatePickerFragment();
                datePickerFragment1.show(getActivity().getSupportFragmentManager(), "DatePicker");
                datePickerFragment1.setOnDateChosenListener(new DatePickerFragment.OnDateChosenListener() {
                    @Override
                    public void onDateChosen(int year, int month, int dayOfMonth) {
                        // c2 keeps the current instant. c1 is moved to the picked date but keeps
                        // the current time of day, so dividing the difference by one day's
                        // milliseconds counts days from today. Picking today gives 0, tomorrow
                        // gives 1 and yesterday gives -1.
                        Calendar c1 = Calendar.getInstance();
                        Calendar c2 = (Calendar) c1.clone();
                        c1.set(year, month, dayOfMonth);

                        long diff = (c1.getTimeInMillis() - c2.getTimeInMillis()) / (24 * 60 * 60 * 1000);
                        // Only today through 30 days ahead is accepted, e.g. diff 30 passes and 31
                        // is rejected. Outside that range a toast is shown and the field keeps its
                        // old text.
                        if (diff < 0 || diff > 30) {//只支持30天内查询
                            ToastUtils.show("只支持30天内查询");
                        }else {
                            // The zero-based month has 1 added, and month and day are zero-padded.
                            // For example, month 2 and day 5 give year-03-05.
                            String date = year + "-" + ((month + 1)<10 ? ("0" + (month + 1)) : (month + 1)) + "-" + (dayOfMonth<10 ? "0" +dayOfMonth : dayOfMonth);
                            tvDate1.setText(date);
                        }
                    }
                });
                break;

            case R.id.tv_date2:
                DatePickerFragment datePickerFragment2 = new DatePickerFragment();
                // This picker is shown through getFragmentManager(), while the first date's picker
                // uses the activity's support fragment manager. The pick itself is handled the
                // same way as for the first date.
                datePickerFragment2.show(getFragmentManager(), "DatePicker");
                datePickerFragment2.setOnDateChosenListener(new DatePickerFragment.OnDateChosenListener() {
                    @Override
                    public void onDateChosen(int year, int month, int dayOfMonth) {
                        Calendar c1 = Calendar.getInstance();
                        Calendar c2 = (Calendar) c1.clone();
                        c1.set(year, month, dayOfMonth);

                        long diff = (c1.getTimeInMillis() - c2.getTimeInMillis()) / (24 * 60 * 60 * 1000);
                        if (diff < 0 || diff > 30) {//只支持30天内查询
                            ToastUtils.show("只支持30天内查询");
                        }else {
                            String date = year + "-" + ((month + 1)<10 ? ("0" + (month + 1)) : (month + 1)) + "-" + (dayOfMonth<10 ? "0" +dayOfMonth : dayOfMonth);
                            tvDate2.setText(date);
                        }
                    }
                });
                break;

            case R.id.tv_reset:
                // Reset only clears the views. The listener is not called and the dialog stays
                // open.
                tvDate1.setText("");
                tvDate2.setText("");
                etLow.setText("");
                etHigh.setText("");
                break;

            case R.id.tv_ok:
                // The values passed on are the trimmed view text, so an empty field arrives as an
                // empty string, not null. Without a listener, OK only closes the dialog.
                dismiss();
                if (listener != null){
                    listener.onFilterConfirmed(tvDate1.getText().toString().trim(), tvDate2.getText().toString().trim(), etLow.getText().toString().trim(), etHigh.getText().toString().trim());
                }
                break;
        }
    }

    public void setOnFilterListener(OnPriceFilterListener listener) {
        this.listener = listener;
    }

    /**
     * Date strings come as displayed: the padded year-month-day form when picked, or whatever
     * default was set. The price text is passed unparsed.
     */
    public interface OnPriceFilterListener {
        void onFilterConfirmed(String date1, String date2, String priceLow, String priceHigh);
    }
}
