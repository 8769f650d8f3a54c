/*
 * Feeds a list of record strings to a list-style view, showing at most the first six, one text row
 * each, and reuses row views through a holder kept in the view's tag.
 */
package com.symerex.bayinteacher.module.school.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;

import java.util.List;

public class RecordAdapter extends BaseAdapter {
    @BindView(R.id.ll_record)
    LinearLayout llRecord;
    List<String> records;
    Context context;

    public RecordAdapter(Context context, List<String> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        // Caps the row count: a null or empty list gives 0, 3 records give 3, and 10 records give
        // 6, so records past the sixth are not shown.
        if (records == null || records.size() <= 0)
            return 0;
        else {
            if (records.size() >= 6)
                return 6;
            else
                return records.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A fresh row is inflated and its holder stored as the tag, while a recycled row brings
        // its holder back from the tag, so views are looked up once per row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.record_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvRecord.setText(records.get(position));

        Log.e("record","1");
        return convertView;
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold the row's views; ButterKnife.bind fills them
     * through RecordAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_record)
        TextView tvRecord;
        @BindView(R.id.ll_record)
        LinearLayout llRecord;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
