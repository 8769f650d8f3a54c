/*
 * Stand-in for com.amap.api.location (served, but it answers only from its maker's servers and a
 * device): reports the position given by the system properties bayin.lat and bayin.lng (default:
 * Tiananmen, Beijing), with province, city, district and address of the nearest place of the place
 * list when one lies within 3 km (empty otherwise). After startLocation the first report comes on
 * the main thread, then one every 2 s unless the option asks for a single fix, until stopLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.List;

public class AMapLocationClient {

    private static final long INTERVAL_MS = 2000;
    private static final double NEAR_METRES = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.isOnceLocation()) {
                started = false;
            } else {
                handler.postDelayed(this, INTERVAL_MS);
            }
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation currentLocation() {
        double latitude = Double.parseDouble(System.getProperty("bayin.lat", String.valueOf(Places.DEFAULT_LATITUDE)));
        double longitude = Double.parseDouble(System.getProperty("bayin.lng", String.valueOf(Places.DEFAULT_LONGITUDE)));
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(30);
        location.setTime(System.currentTimeMillis());
        List<Places.Place> near = Places.near(latitude, longitude, NEAR_METRES);
        if (!near.isEmpty()) {
            Places.Place place = near.get(0);
            location.setAddressParts(place.province, place.city, place.district,
                    place.city + place.district + place.address + "靠近" + place.name);
        }
        return location;
    }
}
