/*
 * Stand-in for com.amap.api.location (served, but it answers only from its maker's servers and a
 * device): the straight-line distance between two points.
 */
package com.amap.api.location;

import com.amap.api.services.core.Places;

public class CoordinateConverter {

    /**
     * Distance in metres.
     */
    public static float calculateLineDistance(DPoint start, DPoint end) {
        return Places.distance(start.getLatitude(), start.getLongitude(), end.getLatitude(), end.getLongitude());
    }
}
