/*
 * Builds a list of categories for a recommendation picker. Each row shows a category name and a
 * TagFlowLayout of that category's child subcategories. On every bind the row gets a fresh
 * TagAdapter over the child list; that adapter draws each tag and restyles it on select and
 * unselect. Tapping a tag looks up the tapped child's id and passes it to the
 * OnRecommendTagClickListener. setListener must therefore be called before any tag can be tapped.
 */
package com.symerex.bayinteacher.module.musical.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.views.flowlayout.FlowLayout;
import com.symerex.bayinteacher.common.views.flowlayout.TagAdapter;
import com.symerex.bayinteacher.common.views.flowlayout.TagFlowLayout;
import com.symerex.bayinteacher.module.musical.goods.CategoryModel;

import java.util.List;

public class RecommendScreenAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CategoryModel.CategoryItem> recommends;
    /**
     * Receives tag taps. It is called directly with no null check, so it has to be set through
     * setListener first.
     */
    private OnRecommendTagClickListener listener;

    public RecommendScreenAdapter(Context context, List<CategoryModel.CategoryItem> recommends) {
        this.context = context;
        this.recommends = recommends;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recommend_select, null);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        RecommendViewHolder holder = (RecommendViewHolder) viewHolder;
        holder.titleView.setText(recommends.get(position).name);
        // Inside this anonymous adapter, the parameter named position means the tag's index in the
        // child list, and it shadows the row position of onBindViewHolder.
        holder.tagLayout.setAdapter(new TagAdapter<CategoryModel.CategoryItem.SubCategoryItem>(recommends.get(position).child) {

            @Override
            public View getView(FlowLayout parent, int position, CategoryModel.CategoryItem.SubCategoryItem item) {
                // A new view is inflated for each tag, so no tag view is shared between rows.
                View view = View.inflate(context, R.layout.musical_select_item, null);
                ((TextView) view.findViewById(R.id.tv_content)).setText(item.name);
                // The hot icon is shown only when is_hot is exactly "1". is_hot must be non-null
                // because equals is called on it.
                if (item.is_hot.equals("1")) {
                    view.findViewById(R.id.iv_hot).setVisibility(View.VISIBLE);
                }
                return view;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                TextView textView = view.findViewById(R.id.tv_content);
                // A selected tag gets the recommend-selected stroke and accent text color;
                // unSelected puts back the plain stroke and black60 text.
                view.findViewById(R.id.fl_content).setBackground(context.getResources().getDrawable(R.drawable.stroke_recommend_sel));
                textView.setTextColor(context.getResources().getColor(R.color.c_F5A623));
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                view.findViewById(R.id.fl_content).setBackground(context.getResources().getDrawable(R.drawable.stroke_screen_nor));
                ((TextView) view.findViewById(R.id.tv_content)).setTextColor(context.getResources().getColor(R.color.black60));
            }
        }, 3, 3, 5, 15);
        // position1 is the tapped tag's index, while position is the row captured from
        // onBindViewHolder. Together they pick the child whose id is reported, e.g. row 1, tag 2
        // reports recommends.get(1).child.get(2).id.
        holder.tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position1, FlowLayout parent) {
                listener.onTagClick(view, recommends.get(position).child.get(position1).id);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return recommends.size();
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        TagFlowLayout tagLayout;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = itemView.findViewById(R.id.tv_title);
            tagLayout = itemView.findViewById(R.id.fl_content);
        }
    }

    /**
     * Replaces any earlier listener; only one receives taps.
     */
    public void setListener(OnRecommendTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * id is the id of the tapped subcategory; view is the tapped tag view.
     */
    public interface OnRecommendTagClickListener {
        void onTagClick(View view, String id);
    }
}
