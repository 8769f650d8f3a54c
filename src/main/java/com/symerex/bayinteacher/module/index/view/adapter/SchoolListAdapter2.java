/*
 * Shows SchoolListModel entries as index_school_item rows with a banner image, title and tags, and
 * opens the school's detail screen when a row is tapped. It keeps the context and list given to
 * the constructor. onCreateViewHolder inflates a row and finds its views once in SchoolViewHolder,
 * and onBindViewHolder fills those views from the entry at the given position.
 */
package com.symerex.bayinteacher.module.index.view.adapter;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;

import java.util.List;

public class SchoolListAdapter2 extends RecyclerView.Adapter {
    Context context;
    List<SchoolListModel> schools;

    public SchoolListAdapter2(Context context, List<SchoolListModel> schools) {
        this.context = context;
        this.schools = schools;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.index_school_item, null);
        return new SchoolViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is printed through ThrowableExtension and not rethrown. A
        // failing entry therefore leaves the row with whatever was set before the failure, which
        // can include content from the entry the recycled row showed earlier.
        try {
            SchoolViewHolder viewHolder = (SchoolViewHolder) holder;
            final SchoolListModel model = schools.get(position);
            // banner_img_change is optional. When it is null no image is loaded and the image view
            // is cleared.
            if (model.banner_img_change != null) {
                ImageLoader.display(model.banner_img_change.image, viewHolder.image);
            } else {
                viewHolder.image.setImageDrawable(null);
            }
            viewHolder.title.setText(model.title);
            // The price block is hidden on every bind, whatever the entry holds.
            viewHolder.priceLayout.setVisibility(View.GONE);
            viewHolder.type.setText(model.institutiontags);
            // The listener captures this bind's model, so a recycled row opens the school it
            // currently shows.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Navigator.launchDetailSchool(context, model.id);
                }
            });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the size of the same list object passed to the constructor, so later changes to
        // that list are reflected here.
        return schools.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holds the row's views, found by id once per holder so that later binds do not search the
     * view tree again.
     */
    class SchoolViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView image;
        TextView title;
        TextView type;
        TextView money;
        TextView label;
        View rootView;
        LinearLayout priceLayout;
        TextView realPrice;

        public SchoolViewHolder(View view) {
            super(view);
            rootView = view;
            image = (RoundedImageView) view.findViewById(R.id.iv_image);
            title = (TextView) view.findViewById(R.id.tv_title);
            type = (TextView) view.findViewById(R.id.tv_type);
            money = (TextView) view.findViewById(R.id.tv_money);
            label = (TextView) view.findViewById(R.id.tv_1);
            priceLayout = (LinearLayout) view.findViewById(R.id.ll_moeny);
            realPrice = (TextView) view.findViewById(R.id.tv_real_price);
        }
    }
}
