/*
 * Bottom popup menu with take-photo, pick-from-album and cancel buttons. Each of the first two
 * dismisses the popup and then calls the matching PhotoMenuListener method; cancel only dismisses.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.BottomPopupWindow;
import com.symerex.bayinteacher.common.utils.PermissionHelper;

public class PhotoMenuDialog extends BottomPopupWindow<Void> {

    PermissionHelper helper = new PermissionHelper();
    Context context2;
    PhotoMenuListener listener;

    public PhotoMenuDialog(Context context, PhotoMenuListener listener) {
        // The popup takes no data, so null is passed as its Void argument and reaches createView
        // unused.
        super(context, null);
        this.context2 = context;
        this.listener = listener;
    }

    @Override
    protected View createView(Void ignored) {

        View root = View.inflate(context, R.layout.menu_bottom,null);

        TextView menu1 = root.findViewById(R.id.menuBtn1);
        TextView menu2 = root.findViewById(R.id.menuBtn2);

        menu1.setText("拍照");
        menu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before the listener runs, so whatever the listener opens is not
                // covered by the menu.
                dismiss();
                listener.onTakePhoto();
            }
        });

        menu2.setText("从相册选取");
        menu2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                listener.onPickFromAlbum();
            }
        });

        root.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return root;
    }

    /**
     * The listener must be non-null, since both menu buttons call it without a check.
     */
    public interface PhotoMenuListener {

        void onTakePhoto();

        void onPickFromAlbum();
    }
}
