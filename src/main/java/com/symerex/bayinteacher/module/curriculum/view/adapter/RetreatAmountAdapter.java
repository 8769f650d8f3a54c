/*
 * Shows amount choices as tappable labels and keeps one of them chosen, using the isClick flag on
 * each item of the caller's list. A tap clears all flags, marks the tapped item and redraws. It
 * then reports a 1-based index, together with that item's money text, to the listener.
 */
package com.symerex.bayinteacher.module.curriculum.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.module.user.model.MonryListModel;

import java.util.List;

public class RetreatAmountAdapter extends BaseAdapter {
    private OnAmountSelectedListener listener;
    private List<MonryListModel> items;
    private Context context;
    protected LayoutInflater inflater;

    public RetreatAmountAdapter(Context context, List<MonryListModel> items) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }
    /**
     * 清除所有选中显示状态
     */
    public void clearSelection() {
        // Resets the flags on the caller's items in place; notifyDataSetChanged must follow for
        // the views to change.
        for (MonryListModel item : items) {
            item.isClick = false;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RetreatAmountHolder holder = null;
        // New rows inflate item_apply_retreat and keep the label in a holder on the tag; recycled
        // rows read it back.
        if (convertView == null) {
            holder = new RetreatAmountHolder();
            convertView = inflater.inflate(R.layout.item_apply_retreat, null);
            holder.label = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (RetreatAmountHolder) convertView.getTag();
        }
        MonryListModel item = items.get(position);
        // 根据属性添加相应样式
        if (item.isClick) {
            holder.label.setBackground(context.getResources().getDrawable(R.drawable.stroke_screen_sel));
            holder.label.setTextColor(context.getResources().getColor(R.color.c_E17055));
        }else{
            holder.label.setBackground(context.getResources().getDrawable(R.drawable.stroke_screen_nor));
            holder.label.setTextColor(context.getResources().getColor(R.color.black60));
        }
        holder.label.setText(item.money);
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are cleared, the tapped one is marked and the list is redrawn before
                // the listener is told. The listener gets position+1, so tapping the third label
                // reports 3 along with that label's money. It must be set before the first tap.
                clearSelection();
                items.get(position).isClick = true;
                notifyDataSetChanged();
                listener.onAmountSelected(position+1,items.get(position).money);
            }
        });
        return convertView;
    }

    public void setOnAmountSelectedListener(OnAmountSelectedListener l) {
        this.listener = l;
    }

    /**
     * 标签选择监听
     */
    public interface OnAmountSelectedListener {

        /**
         * 选中
         *
         * @param index 从 1 开始的序号
         * @param money 选中的金额
         */
        void onAmountSelected(int index, String money);
    }

    class RetreatAmountHolder {
        public TextView label;
    }
}
