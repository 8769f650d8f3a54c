/*
 * Fills rank_class_dialog_item rows for the members of one class given to the constructor. Each
 * row shows the member's place, avatar, name and experience straight from the ClassAct fields, in
 * the list's own order. A null list shows no rows.
 */
package com.symerex.bayinteacher.module.community.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.community.model.RankClassModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Members of one class in the ranking dialog: place, avatar, name and experience points.
 */
public class RankClassDialogRvAdapter extends RecyclerView.Adapter<RankClassDialogRvAdapter.ViewHolder> {
    List<RankClassModel.ClassAct> list;

    public RankClassDialogRvAdapter(List<RankClassModel.ClassAct> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating from the parent's context means the adapter needs no Context of its own.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rank_class_dialog_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RankClassModel.ClassAct item = list.get(position);
        // The place comes from user_paiming as given, not from the row position.
        holder.tvNo.setText(item.user_paiming);
        ImageLoader.loadAvatar(item.touxiang, holder.ivAvatar);
        holder.tvName.setText(item.name);
        holder.tvExperience.setText(item.experience);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up its four views once when a row is created, so binding only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNo;
        CircleImageView ivAvatar;
        TextView tvName;
        TextView tvExperience;

        ViewHolder(View itemView) {
            super(itemView);
            tvNo = itemView.findViewById(R.id.tv_no);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvName = itemView.findViewById(R.id.tv_name);
            tvExperience = itemView.findViewById(R.id.tv_experience);
        }
    }
}
