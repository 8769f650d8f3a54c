/*
 * Stand-in for com.amap.api.services (served, but it answers only from its maker's servers): the
 * address of a point, taken from the nearest place, and the places around it.
 */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.List;

public class RegeocodeAddress {

    private final String city;
    private final String district;
    private final String township;
    private final List<PoiItem> pois;

    RegeocodeAddress(String city, String district, String township, List<PoiItem> pois) {
        this.city = city;
        this.district = district;
        this.township = township;
        this.pois = pois;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
