/*
 * Shows a drop-down list of grades under a TextView and writes the chosen grade back into that
 * TextView. showGradePopup inflates the popup layout, fills its ListView through GradeListAdapter
 * over the caller's list, and handles row clicks. A click sets the TextView's text and tag and,
 * when a listener is given, moves the select flag to the clicked model and reports the choice. The
 * select flags live on the caller's AuthGradeModel objects, so a later popup built from the same
 * list highlights the last choice.
 */
package com.symerex.bayinteacher.module.user.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.BasePopupWindow;
import com.symerex.bayinteacher.module.user.model.AuthGradeModel;

import java.util.List;

/**
 * 静态工具类，显示班级列表
 */
public class GradePopupUtils {

    /**
     * Returns the popup already shown, so the caller can dismiss it later; models must be non-null
     * because the click handler indexes it directly.
     */
    public static PopupWindow showGradePopup(Context context, TextView textView,
                                             List<AuthGradeModel> models,
                                             OnGradeSelectedListener listener) {
        int xoff = textView.getWidth();
        int yoff = textView.getHeight();
        int[] location = new int[2];
        textView.getLocationOnScreen(location);

        View view = LayoutInflater.from(context).inflate(R.layout.pop_list, null);
        final BasePopupWindow popupWindow = new BasePopupWindow();
        popupWindow.setContentView(view);
        // The popup is as wide as the anchor TextView and only as tall as its rows.
        popupWindow.setWidth(textView.getWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key close it.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        LinearLayout llContent = view.findViewById(R.id.ll_content);
        // A tap on the content container, outside any list row, also dismisses the popup.
        llContent.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
        ListView listView = view.findViewById(R.id.lv_popup);

        GradeListAdapter adapter = new GradeListAdapter(context, models);
        listView.setAdapter(adapter);
        // The popup opens directly below the TextView, aligned to its left edge.
        popupWindow.showAsDropDown(textView);
        listView.setTag(textView);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // The tag holds the whole selected model, so callers can read the grade from the
            // TextView later.
            textView.setText(models.get(position).grade_name);
            textView.setTag(models.get(position));
            // Without a listener, only the text and tag change and the models' select flags are
            // left as they were.
            if (listener != null) {
                for (AuthGradeModel item : models) {
                    item.select = false;
                }
                // For example, clicking row 2 clears every flag and then sets only
                // models[2].select, so exactly one row is drawn as checked.
                models.get(position).select = true;
                adapter.notifyDataSetChanged();
                listener.onGradeSelected(position, models.get(position).grade_name, models.get(position).grade_id);
            }
            popupWindow.dismiss();
        });
        return popupWindow;
    }

    /**
     * Lists grade names and draws the row whose model has select set in the theme colour with a
     * check icon.
     */
    public static class GradeListAdapter extends BaseAdapter {
        private Context context;
        protected LayoutInflater inflater;

        protected List<AuthGradeModel> grades;

        public GradeListAdapter(Context context, List<AuthGradeModel> gradeList) {
            this.context = context;
            this.grades = gradeList;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // A null list shows as empty rather than failing.
            return grades == null ? 0 : grades.size();
        }

        @Override
        public Object getItem(int position) {
            return grades.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup arg2) {
            GradeItemHolder holder;
            // Each row view is inflated once and reused; its holder is kept in the view's tag to
            // avoid repeated findViewById calls.
            if (view == null) {
                holder = new GradeItemHolder();
                view = inflater.inflate(R.layout.item_pop_list, null);
                holder.nameView = view.findViewById(R.id.item);
                holder.checkIcon = view.findViewById(R.id.iv_choose);
                view.setTag(holder);
            } else {
                holder = (GradeItemHolder) view.getTag();
            }
            holder.nameView.setText(grades.get(position).grade_name);
            // Both branches set colour and icon, because a reused row may still show the previous
            // row's state.
            if (grades.get(position).select) {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.colorTheme));
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.nameView.setTextColor(context.getResources().getColor(R.color.black67));
                holder.checkIcon.setVisibility(View.GONE);
            }

            return view;
        }

        class GradeItemHolder {
            TextView nameView;
            ImageView checkIcon;
        }
    }

    /**
     * Called with the clicked row's position and that model's grade name and id.
     */
    public interface OnGradeSelectedListener {
        void onGradeSelected(int position, String gradeName, int gradeId);
    }
}
