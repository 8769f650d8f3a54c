/*
 * Shows a row of category labels taken from LearnSoundModel.Cat and keeps at most one of them
 * marked through each Cat's isFlag. onCreateViewHolder and onBindViewHolder hand their work to
 * createLabelViewHolder and bindLabel. A tap clears every flag, flags the tapped label, reports
 * its id to the OnTagClickListener and then redraws all rows, so the colors follow the new flag.
 * The constructor keeps the caller's list itself, so flag changes show in that list too.
 */
package com.symerex.bayinteacher.module.learnsound.view.adapter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.module.learnsound.model.LearnSoundModel;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter {

    Context context;
    List<LearnSoundModel.Cat> labels;

    /**
     * Receives the tapped row view and the id of its Cat. Set it with setListener before any tap,
     * because the click handler calls it directly.
     */
    public interface OnTagClickListener {
        void onTagClick(View v, String tagId);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because createLabelViewHolder is the only place rows are created.
        bindLabel((LabelViewHolder) viewHolder, i);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createLabelViewHolder(viewGroup, i);
    }

    public LabelAdapter(Context context, List<LearnSoundModel.Cat> labels) {
        this.context = context;
        this.labels = labels;
    }

    @NonNull
    public LabelViewHolder createLabelViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The viewType argument is ignored, since every row uses the same label layout.
        View view = LayoutInflater.from(context).inflate(R.layout.learn_sound_label_item, null);
        return new LabelViewHolder(view);
    }

    /**
     * Resets isFlag on every label so that only the next label flagged stays selected. A null or
     * empty list leaves nothing to reset.
     */
    public void clearFlags() {
        if (labels != null && labels.size() > 0) {
            for (LearnSoundModel.Cat cat : labels) {
                cat.isFlag = false;
            }
        }
    }

    public void bindLabel(@NonNull LabelViewHolder viewHolder, int i) {
        try {
            viewHolder.tvLabel.setText(labels.get(i).title);
            // The handler captures i at bind time. notifyDataSetChanged rebinds every row, which
            // registers fresh handlers and reapplies the colors from the new flags.
            viewHolder.rootView.setOnClickListener(view -> {
                clearFlags();
                labels.get(i).isFlag = true;
                listener.onTagClick(view, labels.get(i).id);
                notifyDataSetChanged();
            });
            // A flagged label gets the highlight text color and the stroked background. Every
            // other label gets the muted color and the ellipse background.
            if (labels.get(i).isFlag) {
                viewHolder.tvLabel.setTextColor(context.getResources().getColor(R.color.c_FFBF55));
                viewHolder.tvLabel.setBackgroundResource(R.drawable.stroke_school_sel);
            } else {
                viewHolder.tvLabel.setTextColor(context.getResources().getColor(R.color.c_8C1d243e));
                viewHolder.tvLabel.setBackgroundResource(R.drawable.elipse_09707692_r40);
            }
        } catch (Exception e) {
            // A failure such as an index outside the list is printed, and the row keeps whatever
            // was set before it.
            ThrowableExtension.printStackTrace(e);
        }
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView tvLabel;

        public LabelViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            tvLabel = itemView.findViewById(R.id.tv_tag);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the list size directly, so labels must be non-null.
        return labels.size();
    }

    private OnTagClickListener listener;

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
