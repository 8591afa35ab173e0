/*
 * Stand-in for the Baidu search SDK's PoiDetailResult: one place's position and address (the stand-in search
 * never sends details).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiDetailResult {

    private LatLng location;
    private String address;

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }
}
