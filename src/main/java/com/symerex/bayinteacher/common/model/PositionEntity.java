/*
 * Location record with coordinates, address parts and a selection flag. Most text fields start at
 * a fixed placeholder or an empty string, so after the no-argument constructor only street and
 * formatAddress are null.
 */
package com.symerex.bayinteacher.common.model;

public class PositionEntity {
    public double latitue = 0;
    public double longitude = 0;
    public String address = "无";
    public String snip = "无";
    public String city = "无";
    public String headAdd = "无";
    public String district = "";
    public String province = "";
    public String districtCode = "";
    public String districtID = "";
    public String street;
    public boolean select;
    public String formatAddress;

    public PositionEntity() {
    }


    /**
     * Only coordinates, address, city and snip are set here. headAdd keeps its placeholder and the
     * district and province fields stay empty.
     */
    public PositionEntity(double latitue, double longitude, String address, String city, String snip) {
        this.latitue = latitue;
        this.longitude = longitude;
        this.address = address;
        this.city = city;
        this.snip = snip;
    }
}
