/*
 * A plain dialog whose cancel, clear and confirm views all route to onViewClicked. Cancel
 * dismisses, clear resets the adapter's selection, and confirm dismisses only when a listener is
 * set.
 */
package com.symerex.bayinteacher.module.musical.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.module.musical.view.adapter.ScreenCommodityAdapter;

public class ScreenCommodityDialog extends Dialog {
    /**
     * Declares no methods, so a set listener only decides whether confirm closes the dialog.
     */
    public interface OnConfirmListener {
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    OnConfirmListener listener;
    private ScreenCommodityAdapter adapter;

    @OnClick({R.id.iv_cancle, R.id.tv_clear, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancle:
                dismiss();
                break;
            case R.id.tv_clear:
                adapter.clearSelection();
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    dismiss();
                }
                break;
        }
    }

    protected ScreenCommodityDialog(Context context) {
        super(context);
    }
}
