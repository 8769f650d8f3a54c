/*
 * Lets the user enter a low and a high price in a dialog and hands both back to a listener.
 * setPrices must be called before the view is created, since onCreateView copies the two values
 * into the fields. The reset button empties both fields and keeps the dialog open. The confirm
 * button dismisses it and passes the trimmed texts, possibly empty, to the listener if one is set.
 */
package com.symerex.bayinteacher.module.school.view.dialog;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.symerex.bayinteacher.R;

public class PriceDialog extends DialogFragment {
    @BindView(R.id.et_low)
    EditText etLow;
    @BindView(R.id.et_high)
    EditText etHigh;
    Unbinder unbinder;

    String priceLow;
    String priceHigh;

    public void setPrices(String priceLow, String priceHigh) {
        this.priceLow = priceLow;
        this.priceHigh = priceHigh;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // The content view only supplies layout params; attachToRoot is false, so the inflated
        // view is returned rather than added there.
        View view = inflater.inflate(R.layout.dialog_scholl_price, (ViewGroup) window.findViewById(android.R.id.content), false);
        // With a transparent window background, only the inflated layout's own background shows,
        // stretched to the screen width and to its content height.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        unbinder = ButterKnife.bind(this, view);
        etLow.setText(priceLow);
        etHigh.setText(priceHigh);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, clearing the field references
        // and the reset and confirm listeners.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_reset, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                etLow.setText("");
                etHigh.setText("");
                break;
            case R.id.tv_ok:
                this.dismiss();
                if (listener != null) {
                    listener.onConfirm(etLow.getText().toString().trim(), etHigh.getText().toString().trim());
                }
                break;
        }
    }

    PriceSelectListener listener;

    public void setListener(PriceSelectListener listener) {
        this.listener = listener;
    }

    public interface PriceSelectListener {

        void onConfirm(String priceLow, String priceHigh);
    }
}
