/*
 * Shows class ranking rows from a list of WeekRank entries. The place is the row position plus
 * one, and the class label joins grade and class names. The points come from activity_total. A tap
 * opens a RankClassDialog titled with the same label and given that entry's activity_list.
 */
package com.symerex.bayinteacher.module.community.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.module.community.model.RankClassModel;
import com.symerex.bayinteacher.module.community.view.dialog.RankClassDialog;

import java.util.List;

/**
 * 班级排行adapter: place, class and activity points of each class; a tap opens the class's member
 * ranking in a RankClassDialog.
 */
public class RankRvAdapter extends RecyclerView.Adapter<RankRvAdapter.ViewHolder> {
    Context context;
    List<RankClassModel.WeekRank> list;

    public RankRvAdapter(Context context, List<RankClassModel.WeekRank> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.rank_rv_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final RankClassModel.WeekRank item = list.get(position);
        // The place follows list order, e.g. the first entry shows 1, so the list's order is the
        // order shown as the ranking.
        holder.tvNo.setText(String.valueOf(position + 1));
        // The names are joined with no separator, e.g. "三年级" and "2班" give "三年级2班".
        holder.tvClass.setText(item.grade_name + item.classes_name);
        holder.tvAct.setText(item.activity_total);
        // item is captured at each bind, so a recycled row's tap opens the entry last bound to it.
        holder.itemView.setOnClickListener(v ->
                new RankClassDialog(context, item.grade_name + item.classes_name, item.activity_list).show());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNo;
        TextView tvClass;
        TextView tvAct;

        ViewHolder(View itemView) {
            super(itemView);
            tvNo = itemView.findViewById(R.id.tv_no);
            tvClass = itemView.findViewById(R.id.tv_class);
            tvAct = itemView.findViewById(R.id.tv_act);
        }
    }
}
