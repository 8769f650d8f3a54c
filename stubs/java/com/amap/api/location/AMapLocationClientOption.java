/*
 * Stand-in for com.amap.api.location (served, but it answers only from its maker's servers and a
 * device): the client's settings. Only "once" changes anything here; the others have nothing to
 * steer without a device.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    private boolean onceLocation;

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    public void setMockEnable(boolean mockEnable) {
    }

    public void setGpsFirst(boolean gpsFirst) {
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
