/*
 * Feeds lesson time slots to a list-style AdapterView, one text cell per slot reading "start~end".
 * A slot whose is_appointment equals "1" is drawn in a muted style, and tapping it only shows a
 * toast. Any other slot can be chosen: the tap clears isClick on every slot, marks the tapped one,
 * redraws the list and passes the slot's id to the registered OnTimeSelectListener. setItems
 * replaces the whole list and refreshes.
 */
package com.symerex.bayinteacher.module.curriculum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.ToastUtils;
import com.symerex.bayinteacher.module.curriculum.model.LessonTime;

import java.util.ArrayList;
import java.util.List;

public class TimeAdapter extends BaseAdapter {

    /**
     * The adapter owns this list. setItems copies entries into it, so adding to or removing from
     * the caller's list later is not seen here.
     */
    private List<LessonTime> items = new ArrayList<>();
    protected LayoutInflater inflater;
    private Context context;

    public TimeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setItems(List<LessonTime> list) {
        items.clear();
        // A null or empty input leaves the list empty, and the refresh below still runs, so the
        // view is cleared.
        if (list != null && list.size() > 0) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TimeViewHolder holder;
        // A cell is inflated only when no recycled view is given; its holder travels in the view's
        // tag so later calls skip findViewById.
        if (view == null) {
            holder = new TimeViewHolder();
            view = inflater.inflate(R.layout.item_time_sub, null);
            holder.timeText = view.findViewById(R.id.tv_time);
            view.setTag(holder);
        } else {
            holder = (TimeViewHolder) view.getTag();
        }
        final LessonTime lessonTime = items.get(i);
        // Three looks are possible: booked (muted), selected, and free. The booked check comes
        // first, so isClick has no effect on a booked slot.
        if (lessonTime.is_appointment.equals("1")) {
            holder.timeText.setBackground(context.getResources().getDrawable(R.drawable.stroke_screen_nor));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.black60));
        } else {
            if (lessonTime.isClick) {
                holder.timeText.setBackground(context.getResources().getDrawable(R.drawable.stroke_time_sel));
                holder.timeText.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                holder.timeText.setBackground(context.getResources().getDrawable(R.drawable.stroke_screen_time_sel));
                holder.timeText.setTextColor(context.getResources().getColor(R.color.textBlue));
            }
        }
        holder.timeText.setText(lessonTime.start_time + "~" + lessonTime.end_time);
        // The listener is set again on every getView call, so a recycled cell always acts on the
        // slot at its current position.
        holder.timeText.setOnClickListener(v -> {
            if (lessonTime.is_appointment.equals("1")) {
                ToastUtils.show("今天老师没在哦 换个时间吧～");
            } else {
                // Clearing every slot keeps a single selection; the list is redrawn before the
                // selected id is reported.
                for (LessonTime item : items) {
                    item.isClick = false;
                }
                lessonTime.isClick = true;
                notifyDataSetChanged();
                listener.onTimeSelected(lessonTime.id);
            }

        });
        return view;
    }

    class TimeViewHolder {
        TextView timeText;
    }

    private OnTimeSelectListener listener;

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTimeSelectListener {
        void onTimeSelected(String id);
    }

}
