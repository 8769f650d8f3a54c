/*
 * Shows a platform date picker opened on today's date and passes the year, month and day the user
 * sets on to an optional listener.
 */
package com.symerex.bayinteacher.module.share.view.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    OnDateChosenListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, with January as 0. The same zero-based month is handed
        // unchanged to onDateChosen.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Without a listener the chosen date is dropped. The listener may be set after show,
        // because this runs only when the user confirms a date.
        if (listener != null){
            listener.onDateChosen(year, month, dayOfMonth);
        }
    }

    public void setOnDateChosenListener(OnDateChosenListener listener) {
        this.listener = listener;
    }

    public interface OnDateChosenListener {
        void onDateChosen(int year, int month, int dayOfMonth);
    }
}
