/*
 * Plain serializable holder for a city or a chosen place. It has seven string fields, each with a
 * plain getter and setter and no checks, so any field may be null.
 */
package com.lorlano.city.bean;

import java.io.Serializable;

/** A city, with its region names and position. */
public class City implements Serializable {

    /**
     * Because the class is Serializable, a whole City can travel in an Intent extra or a Bundle.
     */
    private String id;
    private String name;
    private String py;
    private String provincesName;
    private String districtsName;
    /**
     * Latitude and longitude are kept as the strings received; nothing here parses them or checks
     * their range.
     */
    private String latitude;
    private String longitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getProvincesName() {
        return provincesName;
    }

    public void setProvincesName(String provincesName) {
        this.provincesName = provincesName;
    }

    public String getDistrictsName() {
        return districtsName;
    }

    public void setDistrictsName(String districtsName) {
        this.districtsName = districtsName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
