/*
 * Shows a list of IndexCmsModel entries as index_hot_item rows, each with a cover image, title,
 * description, and click and like counts, and opens an entry's detail screen when its row is
 * tapped. onCreateViewHolder inflates a row and wraps it in a ViewHolder, and onBindViewHolder
 * copies one model into it. getItemCount reports the list size. All three read the context and
 * cmsList fields, so these must be set before the RecyclerView asks for rows.
 */
package com.symerex.bayinteacher.module.index.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.index.model.IndexCmsModel;

import java.util.List;

public class IndexHotAdapter extends RecyclerView.Adapter {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the
        // RecyclerView while leaving the attaching to it.
        View view= LayoutInflater.from(context).inflate(R.layout.index_hot_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        // model is final so the click listener can capture it. Each bind replaces the listener, so
        // a recycled row opens the entry it currently shows rather than an earlier one.
        final IndexCmsModel model=cmsList.get(position);
        ImageLoader.display(model.cover_image,viewHolder.ivImage);
        viewHolder.tvTitle.setText(model.title);
        viewHolder.tvName.setText(model.description);
        viewHolder.tvViews.setText(model.click_count);
        viewHolder.tvLikes.setText(model.like_count);
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.launchCmsDetail(context,model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cmsList.size();
    }

    Context context;
    List<IndexCmsModel>cmsList;

    class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_views)
        TextView tvViews;
        @BindView(R.id.tv_likes)
        TextView tvLikes;
        public ViewHolder(View itemView) {
            super(itemView);
            rootView=itemView;
            ButterKnife.bind(this,itemView);
        }
    }
}
