/*
 * Stand-in for com.amap.api.services (served, but it answers only from its maker's servers):
 * keyword search in the place list. A place of the query's city (any city when none is given)
 * matches when the keyword holds its name or township, or its name, address or city holds the
 * keyword. The hits are ordered by distance from the first place the keyword names (list order
 * when it names none) and cut into pages (page number 0 = first page). The answer (code 1000,
 * possibly with no POIs) comes on the main thread.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private static final int SUCCESS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        String keyword = query.keyword == null ? "" : query.keyword.trim();
        String city = query.city == null ? "" : query.city.trim();
        List<Places.Place> hits = new ArrayList<>();
        Places.Place named = null;
        for (Places.Place place : Places.all()) {
            boolean inCity = city.isEmpty() || place.city.contains(city) || city.contains(place.city);
            boolean names = !keyword.isEmpty() && (keyword.contains(place.name) || place.name.contains(keyword));
            boolean matches = keyword.isEmpty() || names || keyword.contains(place.township)
                    || place.address.contains(keyword) || place.city.contains(keyword);
            if (inCity && matches) {
                hits.add(place);
                if (names && named == null) {
                    named = place;
                }
            }
        }
        if (named != null) {
            Places.sortByDistance(hits, named.latitude, named.longitude);
        }
        int from = Math.min(hits.size(), Math.max(0, query.pageNum) * query.pageSize);
        int to = Math.min(hits.size(), from + query.pageSize);
        List<PoiItem> page = new ArrayList<>();
        for (Places.Place place : hits.subList(from, to)) {
            page.add(place.toPoiItem());
        }
        final PoiResult result = new PoiResult(query, page);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, SUCCESS);
                }
            }
        });
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
