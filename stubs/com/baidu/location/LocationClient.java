/*
 * Stand-in for the Baidu location SDK's LocationClient: start() reports, on the main thread, the position given by
 * the system property baidu.location ("latitude,longitude"; default a point in central Changsha), with the address
 * of the stand-in POI table's nearest place and the places within 10 km (five at most), nearest first.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiTable;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) return;
                BDLocation location = locate();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private static BDLocation locate() {
        String[] setting = System.getProperty("baidu.location", "28.1950,112.9780").split(",");
        LatLng position = new LatLng(Double.parseDouble(setting[0].trim()), Double.parseDouble(setting[1].trim()));
        List<PoiTable.Place> near = PoiTable.nearest(position, 5);
        PoiTable.Place place = near.get(0);
        List<Poi> pois = new ArrayList<>();
        for (PoiTable.Place p : near) {
            if (PoiTable.distance(position, p.location) <= 10000) pois.add(new Poi(p.name));
        }
        Address address = new Address(place.province, place.city, place.district, place.address,
                place.province + place.city + place.district + place.address);
        return new BDLocation(position.latitude, position.longitude, address, pois);
    }
}
