/*
 * Stand-in for the Baidu search SDK's PoiSearch: searches the places of a city in the stand-in POI table by
 * keyword (in the name or street) and answers on the main thread, as the SDK does.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.PoiTable;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Releases it: an answer not yet delivered is dropped. */
    public void destroy() {
        listener = null;
    }

    /** Starts the search; false when the option lacks a city or keyword. */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || empty(option.mCity) || empty(option.mKeyword)) {
            return false;
        }
        final List<PoiInfo> found = new ArrayList<>();
        for (PoiTable.Place place : PoiTable.all()) {
            if (cityName(place.city).equals(cityName(option.mCity))
                    && (place.name.contains(option.mKeyword) || place.address.contains(option.mKeyword))) {
                found.add(place);
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(new PoiResult(found.isEmpty() ? null : found));
                }
            }
        });
        return true;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** "长沙" and "长沙市" name the same city. */
    private static String cityName(String city) {
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
