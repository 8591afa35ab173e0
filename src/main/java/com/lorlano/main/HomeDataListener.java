/*
 * Callback through which HomeRequest hands the parsed home-page adverts and lost-property list to
 * its caller.
 */
package com.lorlano.main;

import com.lorlano.main.bean.Advertis;
import com.lorlano.main.bean.LostProperty;

import java.util.ArrayList;

public interface HomeDataListener {
    void onAdvertisLoaded(ArrayList<Advertis> advertises);

    void onLostPropertyLoaded(ArrayList<LostProperty> lostProperties);
}
