/*
 * Binds each question to a school_question_rv_item card showing its title and participant count.
 * The click listener is set on every bind with that position's item, so a recycled card opens the
 * question it currently shows. The list passed in is kept as it is.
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
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.module.community.model.QuestionListModel;

import java.util.List;

/**
 * Horizontal strip of questions (the user's open questions, or the school's hot questions): a card
 * with the title and the number of people discussing; a tap opens the question detail.
 */
public class SchoolQuestionRvAdapter extends RecyclerView.Adapter<SchoolQuestionRvAdapter.ViewHolder> {
    Context context;
    List<QuestionListModel> list;

    public SchoolQuestionRvAdapter(Context context, List<QuestionListModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.school_question_rv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click lambda below can capture this position's item.
        final QuestionListModel item = list.get(position);
        holder.tvTitle.setText(item.title);
        // E.g. participants 12 shows "12人正在讨论".
        holder.tvNum.setText(item.participants + "人正在讨论");
        holder.itemView.setOnClickListener(v -> Navigator.launchQuestionDetail(context, item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero cards.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvNum;

        /**
         * The views are looked up once per created card, not on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
