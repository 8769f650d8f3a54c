/*
 * Stand-in for com.amap.api.services (served, but it answers only from its maker's servers): one
 * place of the place list: title = name, snippet = street address, ad name = district.
 */
package com.amap.api.services.core;

public class PoiItem {

    private final String title;
    private final String snippet;
    private final String cityName;
    private final String adName;
    private final LatLonPoint point;

    public PoiItem(String title, String snippet, String cityName, String adName, LatLonPoint point) {
        this.title = title;
        this.snippet = snippet;
        this.cityName = cityName;
        this.adName = adName;
        this.point = point;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAdName() {
        return adName;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
