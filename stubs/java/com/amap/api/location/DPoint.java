/*
 * Stand-in for com.amap.api.location (served, but it answers only from its maker's servers and a
 * device): a coordinate.
 */
package com.amap.api.location;

public class DPoint {

    private final double latitude;
    private final double longitude;

    public DPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
