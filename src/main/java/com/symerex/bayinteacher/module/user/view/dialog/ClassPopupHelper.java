/*
 * Shows a dropdown list of classes under a TextView and reports which one was picked.
 * showClassPopup inflates the popup and fills its ListView through ClassListAdapter. A tap writes
 * the chosen class into the TextView, then sets the select flags on the caller's list, which the
 * adapter reads to mark the checked row. Because the flags live on the caller's list, the next
 * popup built from that same list shows the same check.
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

public class ClassPopupHelper {
  public static PopupWindow showClassPopup(Context context, final TextView target, final List<AuthGradeModel.ClassModel> data,
                                           final OnClassSelectedListener listener){
    // The popup takes the target's current width, so the target must already be laid out; before
    // layout getWidth returns 0.
    int width = target.getWidth();
    int height = target.getHeight();
    int[] location = new int[2];
    target.getLocationOnScreen(location);
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.pop_list, null);
    final BasePopupWindow popupWindow = new BasePopupWindow();
    popupWindow.setContentView(view);
    popupWindow.setWidth(width);
    popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    // Focusable together with outside-touchable lets a touch outside the popup, or the back key,
    // close it.
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);

    LinearLayout content = (LinearLayout) view.findViewById(R.id.ll_content);
    // Tapping the content container outside the list rows closes the popup.
    content.setOnClickListener(v -> popupWindow.dismiss());
    ListView listView = (ListView)view.findViewById(R.id.lv_popup);
    final ClassListAdapter adapter = new ClassListAdapter(context,data);
    listView.setAdapter(adapter);
    popupWindow.showAsDropDown(target);
    // The target is stored as the list's tag and read back on click, so the chosen text goes to
    // the TextView that opened this popup.
    listView.setTag(target);
    listView.setOnItemClickListener((parent, itemView, position, id) -> {
      TextView txtView = (TextView)listView.getTag();
      txtView.setText(data.get(position).classes_name);
      // The tag holds the whole ClassModel, so later code can read the class id from the TextView
      // without the list.
      txtView.setTag(data.get(position));
      // Selection flags change only when a listener is given; without one, the text and tag are
      // still set and the popup closes. Example: with three classes and a tap on position 1,
      // entries 0 and 2 get select false, entry 1 gets true, and the listener receives 1 with that
      // entry's classes_name and class_id.
      if (listener != null) {
        for (AuthGradeModel.ClassModel model : data) {
          model.select = false;
        }
        data.get(position).select = true;
        adapter.notifyDataSetChanged();
        listener.onClassSelected(position, data.get(position).classes_name, data.get(position).class_id);

      }
      popupWindow.dismiss();
    });
    return popupWindow;
  }

  /**
   * Reads the caller's list directly, so flag changes show after notifyDataSetChanged.
   */
  public static class ClassListAdapter extends BaseAdapter {
    protected List<AuthGradeModel.ClassModel> classes;
    protected LayoutInflater inflater;
    private Context context;


    public ClassListAdapter(Context context, List<AuthGradeModel.ClassModel> classes) {
      this.context = context;
      this.classes = classes;
      this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
      // A null list counts as empty and gives zero rows.
      return classes == null ? 0 : classes.size();
    }

    @Override
    public Object getItem(int position) {
      return classes.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
      ViewHolder holder;
      // A null convertView means a new row: inflate it and cache its two child views in a
      // ViewHolder tag; a recycled row reuses that holder.
      if (view == null) {
        holder = new ViewHolder();
        view = inflater.inflate(R.layout.item_pop_list, null);
        holder.nameText = (TextView) view.findViewById(R.id.item);
        holder.checkIcon = (ImageView) view.findViewById(R.id.iv_choose);
        view.setTag(holder);
      } else {
        holder = (ViewHolder) view.getTag();
      }

      holder.nameText.setText(classes.get(position).classes_name);

      // Both branches set the color and the icon visibility, because a recycled row keeps whatever
      // the previous item left.
      if (classes.get(position).select) {
        holder.nameText.setTextColor(context.getResources().getColor(R.color.colorTheme));
        holder.checkIcon.setVisibility(View.VISIBLE);
      } else {
        holder.nameText.setTextColor(context.getResources().getColor(R.color.black67));
        holder.checkIcon.setVisibility(View.GONE);

      }
      return view;
    }

    class ViewHolder {
      TextView nameText;
      ImageView checkIcon;
    }

  }

  public interface OnClassSelectedListener {
    void onClassSelected(int position, String className, int classId);
  }
}
