/*
 * Bottom-anchored dialog that lists coupons through CouponAdapter and reports the user's choice or
 * cancellation to a DiscountDialogListener. Picking a row lets the adapter mark it; the dialog
 * then dismisses and forwards the coupon id and position. The close button instead clears every
 * selection flag before reporting cancel. The coupon list goes to the adapter by reference, so
 * these flag changes show in the caller's models.
 */
package com.symerex.bayinteacher.module.shop.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.module.shop.model.DiscountModel;
import com.symerex.bayinteacher.module.shop.view.adapter.CouponAdapter;

import java.util.List;

public class DiascoutDialog extends Dialog {
    Context context;
    private DiscountDialogListener listener;
    private List<DiscountModel.CouponList.Model> coupons;

    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.listview)
    ListView listview;
    private CouponAdapter couponAdapter;

    public DiascoutDialog(@NonNull Context context, List<DiscountModel.CouponList.Model> coupons) {
        super(context, R.style.ButtomDialog);
        this.context = context;
        this.coupons = coupons;
        // Runs in the constructor, so the list and its adapter exist before setDialogListener or
        // show is called.
        setupViews();
    }

    private void setupViews() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.diascout_dialog, null);
        ButterKnife.bind(this, layout);
        setContentView(layout);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.BOTTOM);
        setupList();
    }

    @Override
    public void show() {
        super.show();
    }


    private void setupList() {
        // The null check keeps one adapter per dialog if this runs again.
        if (couponAdapter == null) {
            couponAdapter = new CouponAdapter(context, coupons);
        }
        couponAdapter.setOnCouponClickListener(new CouponAdapter.CouponClickListener() {
            @Override
            public void onCouponSelected(String id, int position) {
                dismiss();
                listener.onCouponSelected(id, position);
            }
        });
        listview.setAdapter(couponAdapter);
    }


    public interface DiscountDialogListener {
        void onCouponSelected(String cid, int position);

        void onCancel();
    }

    /**
     * Must be called before the user taps a row or the close button, because both paths call the
     * listener directly.
     */
    public void setDialogListener(DiscountDialogListener listener) {
        this.listener = listener;
    }


    @OnClick(R.id.tv_close)
    public void onViewClicked() {
        dismiss();
        // Resets the flags without a redraw; because the dialog is already dismissed, the cleared
        // state shows the next time the list draws.
        couponAdapter.clearSelection();
        listener.onCancel();
    }
}
