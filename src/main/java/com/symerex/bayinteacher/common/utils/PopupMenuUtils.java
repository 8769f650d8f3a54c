/*
 * Builds a focusable drop-down list popup from MenuListModel rows and returns it unshown for the
 * caller to place. The adapter draws each row's value and colours it by its select flag. A tap can
 * move that flag to the tapped row, then closes the popup and reports the position and value. The
 * dismiss callback fires for every close, whether by a tap or an outside touch.
 */
package com.symerex.bayinteacher.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.symerex.bayinteacher.common.model.MenuListModel;

import java.util.List;

/**
 * Drop-down list menu under a view. A tap reports the row's position and text and closes the menu;
 * when keepSelection is set the tapped row becomes the one marked selected.
 */
public class PopupMenuUtils {

    /**
     * Subclasses must handle a selection. onDismiss forwards to onDismiss3 by default, so
     * overriding either one receives the dismiss.
     */
    public abstract static class PopupCallback {

        public abstract void onItemSelected(int position, String text);

        public void onDismiss3() {
        }

        public void onDismiss() {
            onDismiss3();
        }
    }

    public static PopupWindow createPopupMenu(Context context, View anchor, final List<MenuListModel> items,
                                              final boolean keepSelection, final PopupCallback callback) {
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        final PopupListAdapter adapter = new PopupListAdapter(context, items);
        listView.setAdapter(adapter);
        // The width follows the anchor's root view; before layout that width is 0, and both that
        // case and a missing anchor fall back to MATCH_PARENT.
        int width = anchor != null && anchor.getRootView() != null ? anchor.getRootView().getWidth() : 0;
        final PopupWindow popup = new PopupWindow(listView,
                width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0x66000000));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The select flags are changed on the caller's own MenuListModel objects, so the
                // marked row stays marked if the same list is shown again.
                if (keepSelection) {
                    for (MenuListModel item : items) {
                        item.select = false;
                    }
                    // Exactly one row is selected afterwards: the one at position.
                    items.get(position).select = true;
                    adapter.notifyDataSetChanged();
                }
                popup.dismiss();
                if (callback != null) {
                    // The reported text is the row's value field.
                    callback.onItemSelected(position, items.get(position).value);
                }
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        return popup;
    }

    /**
     * One text row per entry; the selected entry is drawn in the accent colour.
     */
    public static class PopupListAdapter extends BaseAdapter {

        private final Context context;
        private final List<MenuListModel> items;

        public PopupListAdapter(Context context, List<MenuListModel> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // A null list shows no rows.
            return items == null ? 0 : items.size();
        }

        @Override
        public MenuListModel getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when it is a TextView. Padding, size, text and colour are
            // set again each time, so a reused row shows the new entry.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            int pad = DensityUtils.dp2px(context, 14);
            tv.setPadding(pad, pad, pad, pad);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            MenuListModel item = items.get(position);
            tv.setText(item.value);
            // Selected rows are orange #FF9F00; other rows are dark grey #333333.
            tv.setTextColor(item.select ? Color.parseColor("#FF9F00") : Color.parseColor("#333333"));
            return tv;
        }
    }
}
