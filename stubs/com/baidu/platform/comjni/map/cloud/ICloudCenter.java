/*
 * Stand-in for the Baidu map SDK's ICloudCenter: the cloud search client's calls (set the listener; cloud search,
 * detail search and cloud reverse geocoding by request URL, each true when sent).
 */
package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.cloud.CloudListener;

public interface ICloudCenter {

    void a(CloudListener listener);

    boolean a(String url);

    boolean b(String url);

    boolean c(String url);
}
