/*
 * Serializable holder that pairs a string szm with a list of City objects; InitRequest parses the
 * server's citylist into these and merges each arr into one city list.
 */
package com.lorlano.city.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CityList implements Serializable {

    private static final long serialVersionUID = 5898838925322390537L;
    private String szm;
    private ArrayList<City> arr;

    public String getSzm() {
        return szm;
    }

    public void setSzm(String szm) {
        this.szm = szm;
    }

    public ArrayList<City> getArr() {
        return arr;
    }

    public void setArr(ArrayList<City> arr) {
        this.arr = arr;
    }
}
