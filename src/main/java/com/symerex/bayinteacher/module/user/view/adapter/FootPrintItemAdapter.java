/*
 * Binds one day's browse records to rows built from the delivery-item layout. Each row shows the
 * record's cover, title, tag and address, and a tap opens a detail screen chosen by the record's
 * type. The list is stored as passed, so the owner must notify the adapter after changing it.
 */
package com.symerex.bayinteacher.module.user.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.model.AllBrowseRecordModel;
import com.symerex.bayinteacher.common.navigation.Navigator;
import com.symerex.bayinteacher.common.views.ImageLoader;

import java.util.List;

/**
 * The records of one day in the footprint list. A "mechanism" record was saved by
 * DetailSchoolActivity and opens it again; a "school" record was saved by SchoolDetailsActivity
 * and opens that screen.
 */
public class FootPrintItemAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AllBrowseRecordModel> records;

    public FootPrintItemAdapter(Context context, List<AllBrowseRecordModel> records) {
        this.context = context;
        this.records = records;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Footprints reuse the delivery-item layout; onBindViewHolder hides its delete icon and
        // time text.
        View v = LayoutInflater.from(context).inflate(R.layout.index_delivery_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AllBrowseRecordModel model = records.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        ImageLoader.load(model.image, viewHolder.ivCover);
        // The agency badge shows only when is_hos is exactly "1". Null or any other value hides
        // it.
        viewHolder.ivAgency.setVisibility("1".equals(model.is_hos) ? View.VISIBLE : View.GONE);
        viewHolder.ivDelete.setVisibility(View.GONE);
        viewHolder.tvTime.setVisibility(View.GONE);
        viewHolder.tvTitle.setText(model.title);
        viewHolder.tvType.setText(model.tag);
        viewHolder.tvAddress.setText(model.address);
        // The listener is set again on every bind, so a recycled row opens the record it now
        // shows.
        viewHolder.itemView.setOnClickListener(v -> {
            // Only a type of exactly "school" opens SchoolDetailsActivity. Every other type, null
            // included, opens DetailSchoolActivity, and both screens get recore_id.
            if ("school".equals(model.type)) {
                Navigator.launchSchoolDetails(context, model.recore_id);
            } else {
                Navigator.launchDetailSchool(context, model.recore_id);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and does not throw.
        return records == null ? 0 : records.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover, ivAgency, ivDelete;
        TextView tvTitle, tvType, tvAddress, tvTime;

        ItemViewHolder(View view) {
            super(view);
            ivCover = view.findViewById(R.id.iv_cover_big);
            ivAgency = view.findViewById(R.id.iv_agency);
            ivDelete = view.findViewById(R.id.iv_delete);
            tvTitle = view.findViewById(R.id.tv_title);
            tvType = view.findViewById(R.id.tv_type);
            tvAddress = view.findViewById(R.id.tv_address);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
