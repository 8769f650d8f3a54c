/*
 * Renders records grouped by a time label, each group row holding its own vertical RecyclerView
 * filled by FootPrintItemAdapter from that record's lists. The constructor reverses the given list
 * in place before any binding. As a result the last record shows first, and the caller's list is
 * left reversed too.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.model.RecordAllModel;
import com.symerex.bayinteacher.common.utils.DateUtils;

import java.util.Collections;
import java.util.List;

//足迹
public class FootPrintAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<RecordAllModel> records;

    public FootPrintAdapter(Context context, List<RecordAllModel> records) {
        this.context = context;
        this.records = records;
        Collections.reverse(records);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the parent's layout params while
        // leaving attachment to the RecyclerView.
        View v= LayoutInflater.from(context).inflate(R.layout.foot_print_item,parent,false);
        return new FootPrintViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecordAllModel model=records.get(position);

        FootPrintViewHolder viewHolder=(FootPrintViewHolder)holder;

        // When the label equals the string DateUtils.chineseMonthDay() returns, it is replaced by
        // "今天" (today); other labels show as stored.
        if(model.time.equals(DateUtils.chineseMonthDay()))
        {
            viewHolder.tvTime.setText("今天");
        }else{
            viewHolder.tvTime.setText(model.time);
        }
        // Each bind gives the nested list a new layout manager and a new adapter over the bound
        // record's entries, so a recycled row never keeps the previous group's items.
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        FootPrintItemAdapter adapter=new FootPrintItemAdapter(context,model.lists);
        viewHolder.recyclerView.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    class FootPrintViewHolder extends RecyclerView.ViewHolder{

        public FootPrintViewHolder(View view) {
            super(view);
            tvTime=view.findViewById(R.id.tv_time);
            recyclerView=view.findViewById(R.id.recyclerView);
        }

        private TextView tvTime;
        private RecyclerView recyclerView;
    }
}
