/*
 * Stand-in for com.amap.api.services (served, but it answers only from its maker's servers): the
 * small place list the POI search, the reverse geocoding and the location stand-in look in, a
 * few real-looking places around Tiananmen in Beijing (the default position), GCJ-02 coordinates.
 */
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {

    /**
     * The default position (Tiananmen, Beijing).
     */
    public static final double DEFAULT_LATITUDE = 39.908823;
    public static final double DEFAULT_LONGITUDE = 116.397470;

    private static final double EARTH_RADIUS = 6378137;

    /** name, street address, district, township, latitude, longitude; all in 北京市. */
    private static final String[][] TABLE = {
            {"天安门广场", "东长安街", "东城区", "东华门街道", "39.903182", "116.397755"},
            {"故宫博物院", "景山前街4号", "东城区", "东华门街道", "39.917839", "116.397029"},
            {"王府井步行街", "王府井大街", "东城区", "东华门街道", "39.914100", "116.410900"},
            {"北京饭店", "东长安街33号", "东城区", "东华门街道", "39.909560", "116.409960"},
            {"中国国家博物馆", "东长安街16号", "东城区", "东华门街道", "39.903920", "116.401940"},
            {"劳动人民文化宫", "天安门东侧", "东城区", "东华门街道", "39.909480", "116.401670"},
            {"北京东方广场", "东长安街1号", "东城区", "东华门街道", "39.910150", "116.414760"},
            {"北京协和医院", "帅府园1号", "东城区", "东华门街道", "39.912640", "116.417480"},
            {"中山公园", "中华路4号", "东城区", "东华门街道", "39.909290", "116.392860"},
            {"前门大街", "前门大街", "东城区", "前门街道", "39.895830", "116.398060"},
            {"北京站", "毛家湾胡同甲13号", "东城区", "建国门街道", "39.902970", "116.427100"},
            {"人民大会堂", "西长安街", "西城区", "西长安街街道", "39.903330", "116.392850"},
            {"国家大剧院", "西长安街2号", "西城区", "西长安街街道", "39.903740", "116.389270"},
            {"北京音乐厅", "北新华街1号", "西城区", "西长安街街道", "39.903470", "116.381940"},
            {"西单大悦城", "西单北大街131号", "西城区", "西长安街街道", "39.910500", "116.373400"},
            {"北海公园", "文津街1号", "西城区", "什刹海街道", "39.925680", "116.389300"},
            {"景山公园", "景山西街44号", "西城区", "什刹海街道", "39.925380", "116.396990"},
    };

    private static final List<Place> ALL = new ArrayList<>();

    static {
        for (String[] row : TABLE) {
            ALL.add(new Place(row[0], row[1], "北京市", "北京市", row[2], row[3],
                    Double.parseDouble(row[4]), Double.parseDouble(row[5])));
        }
    }

    private Places() {
    }

    public static List<Place> all() {
        return Collections.unmodifiableList(ALL);
    }

    /**
     * The places within the given distance (metres) of the point, nearest first.
     */
    public static List<Place> near(final double latitude, final double longitude, double metres) {
        List<Place> found = new ArrayList<>();
        for (Place place : ALL) {
            if (distance(latitude, longitude, place.latitude, place.longitude) <= metres) {
                found.add(place);
            }
        }
        sortByDistance(found, latitude, longitude);
        return found;
    }

    public static void sortByDistance(List<Place> places, final double latitude, final double longitude) {
        Collections.sort(places, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(latitude, longitude, a.latitude, a.longitude),
                        distance(latitude, longitude, b.latitude, b.longitude));
            }
        });
    }

    /**
     * Great-circle distance in metres.
     */
    public static float distance(double lat1, double lng1, double lat2, double lng2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double dPhi = phi2 - phi1;
        double dLambda = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        return (float) (2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h))));
    }

    public static final class Place {
        public final String name;
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        public final String township;
        public final double latitude;
        public final double longitude;

        Place(String name, String address, String province, String city, String district, String township,
              double latitude, double longitude) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.township = township;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public PoiItem toPoiItem() {
            return new PoiItem(name, address, city, district, new LatLonPoint(latitude, longitude));
        }
    }
}
