/*
 * Shows nearby schools from a list of SchoolListModel supplied by the caller, one
 * learn_sound_around_item row per school. onBindViewHolder fills the name, the trimmed address and
 * the banner image. A tap opens the detail screen for that row's school id.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.ImageLoader;
import com.symerex.bayinteacher.module.school.model.SchoolListModel;

import java.util.List;

public class SchoolAroundAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The list is held by reference, and getItemCount reads its size directly, so it must be
     * non-null.
     */
    List<SchoolListModel> models;

    public SchoolAroundAdapter(Context context, List<SchoolListModel> models) {
        this.context = context;
        this.models = models;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.learn_sound_around_item, null);
        // The viewType is ignored because there is only one row type.
        return new AroundViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        try {
            AroundViewHolder viewHolder = (AroundViewHolder) holder;
            SchoolListModel model = models.get(i);
            viewHolder.tvName.setText(model.title);
            // A null address shows as an empty string. Otherwise surrounding spaces are trimmed,
            // so "  Main St " becomes "Main St".
            viewHolder.tvAddress.setText(model.address == null ? "" : model.address.trim());
            viewHolder.rootView.setOnClickListener(view -> {
                // The handler captures the bound model, not the position, so a tap always opens
                // the school that row shows.
                Navigator.launchSchoolDetails(context, model.id);
            });
            // banner_img_change is optional; without it the image is cleared.
            if (model.banner_img_change != null) {
                ImageLoader.display(model.banner_img_change.image, viewHolder.ivImage);
            } else {
                viewHolder.ivImage.setImageDrawable(null);
            }
        } catch (Exception e) {
            // A failure such as an index outside the list is printed, and the row keeps the views
            // already set.
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Looks each row view up once, when the holder is created, so binding does not repeat the
     * lookups.
     */
    class AroundViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        RoundedImageView ivImage;
        TextView tvName;
        TextView tvAddress;
        TextView tvDistance;

        public AroundViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ivImage = itemView.findViewById(R.id.iv_image);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvDistance = itemView.findViewById(R.id.tv_distance);
        }
    }
}
