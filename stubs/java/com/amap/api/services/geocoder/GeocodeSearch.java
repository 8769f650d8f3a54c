/*
 * Stand-in for com.amap.api.services (served, but it answers only from its maker's servers):
 * reverse geocoding from the place list. The address (city, district, township) is the nearest
 * place's when one lies within 3 km; the POIs are the places within 3 km, nearest first (the list
 * is sparse, so the query's own radius would mostly find none). The answer (code 1000) comes on
 * the main thread.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    public static final String AMAP = "autonavi";

    private static final double NEAR_METRES = 3000;
    private static final int SUCCESS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        List<Places.Place> near = Places.near(point.getLatitude(), point.getLongitude(), NEAR_METRES);
        List<PoiItem> pois = new ArrayList<>();
        for (Places.Place place : near) {
            pois.add(place.toPoiItem());
        }
        Places.Place nearest = near.isEmpty() ? null : near.get(0);
        final RegeocodeResult result = new RegeocodeResult(query, new RegeocodeAddress(
                nearest == null ? "" : nearest.city,
                nearest == null ? "" : nearest.district,
                nearest == null ? "" : nearest.township, pois));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, SUCCESS);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
