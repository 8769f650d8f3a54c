/*
 * Feeds an AdapterView with one row per logistics entry, showing each entry's context text and its
 * time. getView inflates a row or reuses one, keeps its three child views in a LogisticsViewHolder
 * stored as the row's tag, styles the row by where it sits in the list, then fills in the text.
 * The list and the highlight flag are set once in the constructor and read on every call.
 */
package com.symerex.bayinteacher.module.order.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.utils.ViewUtils;
import com.symerex.bayinteacher.module.order.model.LogisticsModel;

import java.util.List;

/**
 * 物流信息
 */

public class LogisticsAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference, not copied, and getCount and getView read it directly, so it must not be
     * null and later changes appear only after the host refreshes the adapter.
     */
    List<LogisticsModel.Kuaidi> logisticsList;
    /**
     * When true, the first row gets the status1 icon and the c_F5A623 colors instead of the
     * process style, unless that row is also the last one.
     */
    private boolean highlightFirst;

    /**
     * Caches a row's three child views so findViewById runs only when a row is first inflated, not
     * on every reuse.
     */
    class LogisticsViewHolder {
        TextView statusText;
        TextView timeText;
        ImageView iconView;

        public LogisticsViewHolder(View view) {
            statusText = (TextView) view.findViewById(R.id.tv_status);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
        }
    }

    public LogisticsAdapter(Context context, List<LogisticsModel.Kuaidi> list, boolean highlightFirst) {
        this.context = context;
        this.logisticsList = list;
        this.highlightFirst = highlightFirst;
    }

    @Override
    public int getCount() {
        return logisticsList.size();
    }

    @Override
    public Object getItem(int position) {
        return logisticsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogisticsViewHolder logisticsViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_logistics_status_item, null);
            logisticsViewHolder = new LogisticsViewHolder(convertView);
            // The holder is stored as the row's tag, and the else branch below relies on every
            // reused row carrying one.
            convertView.setTag(logisticsViewHolder);
        } else {
            logisticsViewHolder = (LogisticsViewHolder) convertView.getTag();
        }

        ViewUtils.setDinRegular(logisticsViewHolder.timeText);

        // Every branch sets the icon and both colors, so a recycled row never keeps the previous
        // row's styling. The last-row check is made first: with three entries and highlightFirst
        // true, row 0 gets status1, row 1 gets process and row 2 gets status0; with a single
        // entry, row 0 is the last row and gets status0.
        if (position != logisticsList.size() - 1) {
            //高亮第一条
            if (highlightFirst && position == 0) {
                logisticsViewHolder.iconView.setImageResource(R.mipmap.music_store_pic_logistics_status1);
                logisticsViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.c_F5A623));
                logisticsViewHolder.timeText.setTextColor(context.getResources().getColor(R.color.c_F5A623));
            } else {
                logisticsViewHolder.iconView.setImageResource(R.mipmap.music_store_pic_logistics_process);
                logisticsViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.black55));
                logisticsViewHolder.timeText.setTextColor(context.getResources().getColor(R.color.black55));
            }
        } else {
            logisticsViewHolder.iconView.setImageResource(R.mipmap.music_store_pic_logistics_status0);
            logisticsViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.c_F5A623));
            logisticsViewHolder.timeText.setTextColor(context.getResources().getColor(R.color.c_F5A623));
        }

        LogisticsModel.Kuaidi kuaidi = logisticsList.get(position);
        logisticsViewHolder.statusText.setText(kuaidi.context);
        logisticsViewHolder.timeText.setText(kuaidi.time);
        return convertView;
    }
}
