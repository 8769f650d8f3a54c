/*
 * Shows three fixed rows of filter tags, each a TagFlowLayout over the same tags list. The third
 * row allows one selected tag, and the others have their maximum set to -1. Each row reports its
 * selection through ScreenSelectListener as the row index plus the set of selected tag positions.
 * The adapter also keeps the most recently bound holder, which clearSelection uses before asking
 * every row to rebind.
 */
package com.symerex.bayinteacher.module.musical.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.flowlayout.FlowLayout;
import com.symerex.bayinteacher.common.views.flowlayout.TagAdapter;
import com.symerex.bayinteacher.common.views.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class ScreenCommodityAdapter extends RecyclerView.Adapter {
    private Context context;
    private ScreenSelectListener listener;
    /**
     * Overwritten by every onBindViewHolder, so it refers to the last row bound. clearSelection
     * needs at least one bind to have happened.
     */
    private ScreenCommodityViewHolder holder;
    private List<String> tags;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Taken from the parent here so it is set before any bind or tag view needs it.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_screen_commodity, null);
        return new ScreenCommodityViewHolder(view);
    }

    /**
     * Clears the selection of the last bound row's layout only. notifyDataSetChanged then rebinds
     * all three rows, which gives each a new TagAdapter.
     */
    public void clearSelection() {
        holder.tagLayout.clearSelection();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        holder = (ScreenCommodityViewHolder) viewHolder;
        // the third row allows a single choice only
        if (position == 2) {
            holder.tagLayout.setMaxSelectCount(1);
        } else {
            holder.tagLayout.setMaxSelectCount(-1);
        }
        // All three rows show the same tags; only the selection limit and the reported row index
        // differ.
        holder.tagLayout.setAdapter(new TagAdapter<String>(tags) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = View.inflate(context, R.layout.screen_commodity_item, null);
                ((TextView) view.findViewById(R.id.tv_content)).setText(tags.get(position));
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView textView = view.findViewById(R.id.tv_content);
                view.findViewById(R.id.fl_content).setBackground(context.getResources().getDrawable(R.drawable.stroke_screen_sel));
                textView.setTextColor(context.getResources().getColor(R.color.c_E17055));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                view.findViewById(R.id.fl_content).setBackground(context.getResources().getDrawable(R.drawable.stroke_screen_nor));
                ((TextView) view.findViewById(R.id.tv_content)).setTextColor(context.getResources().getColor(R.color.black60));
            }
        }, 3, 3, 3, 15);
        // Example: picking tags 0 and 2 in the first row calls onSelectionChanged(0, {0, 2}). The
        // row index is the position captured at bind time.
        holder.tagLayout.setOnSelectListener(new TagFlowLayout.TagSelectListener() {
            @Override
            public void onSelected(Set<Integer> set) {
                // Logs every selection change at error level under the tag "dev".
                Log.e("dev", position + "-------------" + set.toString());
                listener.onSelectionChanged(position, set);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at three, whatever tags holds.
        return 3;
    }

    class ScreenCommodityViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        TagFlowLayout tagLayout;

        public ScreenCommodityViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(R.id.tv_title);
            tagLayout = itemView.findViewById(R.id.fl_content);
        }
    }

    /**
     * which is the row index 0 to 2; checkedIds holds positions in tags, not ids.
     */
    public interface ScreenSelectListener {
        void onSelectionChanged(int which, Set<Integer> checkedIds);
    }
}
