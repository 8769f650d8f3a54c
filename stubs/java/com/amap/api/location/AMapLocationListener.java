/*
 * Stand-in for com.amap.api.location (served, but it answers only from its maker's servers and a
 * device): hears each position the client reports.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
