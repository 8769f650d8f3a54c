/*
 * Fragment that lists point-of-interest results with a loading view and a no-result view, and
 * supports selecting one entry. onCreateView binds the views and creates the adapter, so showPois
 * and showLoading only work after it has run. showPois replaces the contents of poiList, which the
 * adapter reads directly. A tap marks one entry as the only selected item, redraws the list and
 * passes that entry to the select listener. Each row shows the address, the snippet and the
 * straight-line distance from the session's stored position.
 */
package com.symerex.bayinteacher.common.location;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.symerex.bayinteacher.R;
import com.symerex.bayinteacher.common.base.BaseLazyFragment;
import com.symerex.bayinteacher.common.model.PositionEntity;
import com.symerex.bayinteacher.common.navigation.UserSession;
import com.symerex.bayinteacher.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentPoiSearch extends BaseLazyFragment {

    /**
     * Owned by the fragment and shared with the adapter, which reads it on every bind. It is only
     * mutated in place, so the adapter never needs a new list.
     */
    private List<PositionEntity> poiList = new ArrayList<>();
    private OnPoiSelectListener selectListener;
    private TextView noResultView;
    private RecyclerView recyclerView;
    LinearLayout loadingView;
    Context context;
    PoiAdapter adapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_search_city, container, false);
        // Kept because bindHolder needs it to resolve text colours.
        context = getActivity();
        bindViews(view);
        setupRecycler();

        return view;
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PoiAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void bindViews(View view) {
        noResultView = (TextView) view.findViewById(R.id.tv_no_result);
        recyclerView = (RecyclerView) view.findViewById(R.id.recy);
        loadingView = (LinearLayout) view.findViewById(R.id.ll_loadview);
        // The loading view is visible from the start, so a loading state shows before any results
        // arrive.
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showPois(List<PositionEntity> pois) {
        poiList.clear();
        // With no results, only the no-result view is shown. The loading view and the list keep
        // their current visibility, so a spinner started by showLoading stays on screen alongside
        // the message.
        if (pois.size() == 0) {
            noResultView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            noResultView.setVisibility(View.INVISIBLE);
            poiList.addAll(pois);
            adapter.notifyDataSetChanged();
            // Only a non-empty result swaps the loading view for the list.
            loadingView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    public void setSelectListener(OnPoiSelectListener listener) {
        this.selectListener = listener;
    }

    public interface OnPoiSelectListener {
        void onPoiSelected(PositionEntity poi);
    }

    public class PoiAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((PoiViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public PoiViewHolder createHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(getActivity(), R.layout.item_poi, null);
            PoiViewHolder holder = new PoiViewHolder(view);
            return holder;
        }

        /**
         * position is captured as final for the click handler. A later list replacement rebinds
         * the rows, so the captured index stays matched to the row.
         */
        public void bindHolder(PoiViewHolder holder, final int position) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Clears every other flag first, so at most one entry is selected. The full
                    // refresh then recolours the old and new rows.
                    for (PositionEntity entity : poiList) {
                        entity.select = false;
                    }
                    poiList.get(position).select = true;
                    PoiAdapter.this.notifyDataSetChanged();
                    selectListener.onPoiSelected(poiList.get(position));
                }
            });

            holder.addressView.setText(poiList.get(position).address);
            holder.snipView.setText(poiList.get(position).snip);

            // Selected rows use the theme colour and all other rows use gray. Both branches set a
            // colour because recycled holders keep their previous one.
            if (poiList.get(position).select) {
                holder.addressView.setTextColor(context.getResources().getColor(R.color.colorTheme));
            } else {
                holder.addressView.setTextColor(context.getResources().getColor(R.color.textGray));
            }
            // Measured from UserSession's position. If none has been stored, that is latitude and
            // longitude 0, giving very large distances.
            float distanceMetres = CoordinateConverter.calculateLineDistance(new DPoint(UserSession.getInstance().getPosition()
                    .latitue, UserSession.getInstance().getPosition()
                    .longitude), new DPoint(poiList.get(position)
                    .latitue, poiList.get(position)
                    .longitude));
            // The metre value is divided by 1000 before formatting. For example, 1500 m becomes
            // 1.5 and is shown with a km suffix.
            holder.distanceView.setText(StringUtils.formatTwoDecimals(distanceMetres / 1000) + "km");
        }

        @Override
        public int getItemCount() {
            return poiList.size();
        }

        public class PoiViewHolder extends RecyclerView.ViewHolder {

            public TextView addressView;
            public TextView snipView;
            public LinearLayout rootView;
            public TextView distanceView;

            public PoiViewHolder(View itemView) {
                super(itemView);
                addressView = (TextView) itemView.findViewById(R.id.tv_address);
                snipView = (TextView) itemView.findViewById(R.id.tv_snip);
                rootView = (LinearLayout) itemView.findViewById(R.id.ll_root);
                distanceView = (TextView) itemView.findViewById(R.id.tv_distance);
            }
        }
    }

}
