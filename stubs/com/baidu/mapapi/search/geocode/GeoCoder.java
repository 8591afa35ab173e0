/*
 * Stand-in for the Baidu search SDK's GeoCoder: reverse geocoding gives the region (province, city, district) of
 * the stand-in POI table's place nearest the position, answering on the main thread.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiTable;

import java.util.List;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Releases it: an answer not yet delivered is dropped. */
    public void destroy() {
        listener = null;
    }

    /** Starts the lookup; false without a position. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.mLocation == null) {
            return false;
        }
        List<PoiTable.Place> nearest = PoiTable.nearest(option.mLocation, 1);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (!nearest.isEmpty()) {
            PoiTable.Place place = nearest.get(0);
            result.detail = new ReverseGeoCodeResult.AddressComponent(place.province, place.city, place.district);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }
}
