/*
 * Wraps reverse geocoding. It turns a coordinate into a PositionEntity with township and
 * nearby-place text, delivered through LocationCallback.onAddressResolved. The constructor creates
 * the search object and registers this instance as its listener. reverseGeocode sends an
 * asynchronous query, and onRegeocodeSearched builds the entity when the result returns.
 * setCallback must be set before the result arrives, or the result is dropped.
 */
package com.symerex.bayinteacher.common.location;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.symerex.bayinteacher.common.model.PositionEntity;

public class GeocodeHelper implements GeocodeSearch.OnGeocodeSearchListener {

    private LocationCallback callback;
    private GeocodeSearch geocodeSearch;

    public GeocodeHelper(Context context) {
        geocodeSearch = new GeocodeSearch(context);
        bindListener();

    }

    private void bindListener() {
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    public void reverseGeocode(double latitude, double longitude) {
        // The query uses the library's radius argument of 50 and the autonavi coordinate type. The
        // answer comes back later on onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 50, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // Only result code 1000 with a non-null address and a callback produces output. Every
        // other case returns silently, so callers get no failure notice.
        if (code == 1000) {
            if (result != null && result.getRegeocodeAddress() != null && callback != null) {
                // The address is the township name followed by the title of the first nearby POI, if any.
                boolean hasPoi = !result.getRegeocodeAddress().getPois().isEmpty();
                // For example, a township "A" and a first POI titled "B" give "AB". With no POIs,
                // the address is just the township and the snippet is empty.
                String address = result.getRegeocodeAddress().getTownship() +
                        (hasPoi ? result.getRegeocodeAddress().getPois().get(0).getTitle() : "");
                String city = result.getRegeocodeAddress().getCity();
                String snip = hasPoi ? result.getRegeocodeAddress().getPois().get(0).getSnippet() : "";
                String district = result.getRegeocodeAddress().getDistrict();
                PositionEntity entity = new PositionEntity();
                entity.address = address;
                entity.city = city;
                entity.snip = snip;
                // Coordinates come from the query point, not from the returned address, so the
                // entity keeps exactly the coordinate that was asked about.
                entity.longitude = result.getRegeocodeQuery().getPoint().getLongitude();
                entity.latitue = result.getRegeocodeQuery().getPoint().getLatitude();
                entity.snip = snip;
                entity.district = district;
                callback.onAddressResolved(entity);
            }
        }
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }
}
