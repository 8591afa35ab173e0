package com.lorlano.utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.tsy.sdk.myokhttp.OkHttpApplication;

/** One location fix: start() asks Baidu location for the position and hands the first fix to onLocated. */
public abstract class LocationCallback {

    public abstract void onLocated(BDLocation location);

    public void start() {
        final LocationClient client = new LocationClient(OkHttpApplication.getContext());
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                client.stop();
                onLocated(location);
            }
        });
        client.start();
    }
}
