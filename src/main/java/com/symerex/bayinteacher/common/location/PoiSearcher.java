/*
 * Runs keyword POI searches in a city and converts the results to PositionEntity lists for one
 * listener. search() builds a paged query, keeps it in a field and starts an asynchronous search.
 * onPoiSearched delivers results only when they belong to that most recent query. setListener must
 * be called beforehand, since the listener is called unchecked.
 */
package com.symerex.bayinteacher.common.location;

import android.content.Context;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.symerex.bayinteacher.common.model.PositionEntity;

import java.util.ArrayList;
import java.util.List;

public class PoiSearcher implements PoiSearch.OnPoiSearchListener {
    Context context;
    private OnPoisFoundListener listener;
    /**
     * Latest query issued. It is used to drop responses from earlier searches that finish after a
     * newer one has started.
     */
    PoiSearch.Query query;

    public PoiSearcher(Context context) {
        this.context = context;
    }


    public void search(String keyword, String city, int pageSize, int pageNum ) {
        query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(pageSize);
        query.setPageNum(pageNum);
        PoiSearch poiSearch = new PoiSearch(context, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();

    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        if (code == 1000) {
            if (result != null && result.getQuery().equals(query)) {
                List<PoiItem> poiItems = result.getPois();

                // An empty or null page gives no callback, so callers cannot tell "no results"
                // apart from a pending or failed search.
                if (poiItems != null && poiItems.size() > 0) {
                    List<PositionEntity> entities = new ArrayList<>();
                    for (PoiItem item : poiItems) {
                        // The snippet passed in is the area name joined directly to the POI
                        // snippet. The area name alone is also kept in headAdd.
                        PositionEntity entity = new PositionEntity(item.getLatLonPoint().getLatitude(),
                                item.getLatLonPoint().getLongitude(),
                                item.getTitle(),
                                item.getCityName(),
                                item.getAdName() + item.getSnippet());
                        entity.headAdd = item.getAdName();
                        entities.add(entity);
                    }
                    listener.onPoisFound(entities);
                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    public void setListener(OnPoisFoundListener listener) {
        this.listener = listener;
    }

    public interface OnPoisFoundListener {
        public void onPoisFound(List<PositionEntity> entities);
    }
}
