/*
 * Gets a device location through the AMap location client and also serves as a map LocationSource.
 * The constructor starts locating at once, and create() stores the new helper in the static
 * instance field. The first error-free fix is forwarded to the map listener and to the callback,
 * then the client is stopped and destroyed, and instance is cleared. activate() builds a new
 * client only when none exists, for example after such a fix has torn the old one down.
 */
package com.symerex.bayinteacher.common.location;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.symerex.bayinteacher.common.model.PositionEntity;

public class LocationHelper implements AMapLocationListener, LocationSource {

    /**
     * Each create() call overwrites this field without stopping an earlier helper's client.
     * stopLocating and deactivate reset it to null.
     */
    public static volatile LocationHelper instance;
    boolean onceLocation = false;

    private AMapLocationClientOption clientOption;
    private AMapLocationClient client;
    private LocationCallback callback;

    private OnLocationChangedListener sourceListener;
    private boolean firstFix = true;
    private Context context;
    int attemptCount = 0;
    int errorCount = 0;

    private LocationHelper(Context context, boolean onceLocation) {
        this.context = context;
        this.onceLocation = onceLocation;
        startLocating();
    }

    /**
     * The callback is set after construction, but the fix arrives asynchronously, so calling
     * setCallback right after create() is expected.
     */
    public static LocationHelper create(Context context, boolean onceLocation) {
        instance = new LocationHelper(context, onceLocation);
        return instance;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    private void startLocating() {
        client = new AMapLocationClient(context);
        clientOption = new AMapLocationClientOption();
        clientOption.setOnceLocation(onceLocation);
        client.setLocationListener(this);
        clientOption.setMockEnable(false);
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        client.setLocationOption(clientOption);
        client.startLocation();
    }

    public void stopLocating() {
        if (client != null) {
            instance = null;
            client.onDestroy();
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        sourceListener = onLocationChangedListener;
        if (client == null) {
            client = new AMapLocationClient(context);
            clientOption = new AMapLocationClientOption();
            clientOption.setOnceLocation(onceLocation);
            client.setLocationListener(this);
            // This client allows mock locations and prefers GPS, while the one from startLocating
            // disallows mock locations.
            clientOption.setMockEnable(true);
            clientOption.setGpsFirst(true);
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            client.setLocationOption(clientOption);
            client.startLocation();
        }
    }

    @Override
    public void deactivate() {
        sourceListener = null;
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
        }
        client = null;
        instance = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 is the only accepted fix. Failed fixes produce no callback and only clear
        // firstFix.
        if (aMapLocation != null
                && aMapLocation.getErrorCode() == 0) {
            if (sourceListener != null) {
                sourceListener.onLocationChanged(aMapLocation);
            }
            PositionEntity entity = new PositionEntity();
            entity.latitue = aMapLocation.getLatitude();
            entity.province = aMapLocation.getProvince();
            entity.longitude = aMapLocation.getLongitude();
            entity.city = aMapLocation.getCity();
            entity.district = aMapLocation.getDistrict();
            // When the fix has no address text, entity.address keeps PositionEntity's default.
            if (!TextUtils.isEmpty(aMapLocation.getAddress()))
                entity.address = aMapLocation.getAddress();
            callback.onLocationFound(entity);
            // Locating ends after the first good fix whether onceLocation is set or not.
            // deactivate also drops the map listener and nulls client.
            client.stopLocation();
            deactivate();
        } else {
            if (firstFix) {
                firstFix = false;
            }
        }
    }
}
