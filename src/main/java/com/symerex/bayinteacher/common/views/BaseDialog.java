package com.symerex.bayinteacher.common.views;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

/**
 * Confirmation dialog with a title, a message, a cancel and a confirm button. Either button closes
 * the dialog and tells the listener which one was pressed.
 */
public class BaseDialog extends DialogFragment {

    public interface ButtonListener {
        void onConfirm();

        void onCancel();
    }

    private String title;
    private String message;
    private String cancelText;
    private String confirmText;
    private ButtonListener listener;

    public BaseDialog() {
    }

    public BaseDialog(String title, String message, String cancelText, String confirmText, ButtonListener listener) {
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The texts and listener come from the screen that opened the dialog and are not saved, so a
        // dialog the system rebuilds closes instead of showing buttons that do nothing.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.setMessage(message);
        builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? "取消" : cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        builder.setPositiveButton(TextUtils.isEmpty(confirmText) ? "确认" : confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        return builder.create();
    }
}
