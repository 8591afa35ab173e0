/*
 * Starts the place search for the located city and turns the place it returns into a bus event.
 * onCreate reads the saved located city, falls back to a fixed city name when that value is empty,
 * shows the city, and makes the keyword field open the search with the city as extra "city".
 * onActivityResult acts only on this screen's request code with result code 1000 and a non-null
 * intent. It copies the returned region names and coordinates into a City, posts that with the
 * place name, and finishes.
 */
package com.lorlano.city.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.base.loginmodel.util.EventMessage;
import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.city.bean.City;
import com.utilmodule.SharedPrefsUtil;
import com.ypy.eventbus.EventBus;

/**
 * Choosing a place by keyword: the place search (RetrievalAtivity) in the located city; the chosen place goes out
 * as "service_address" (its region and position as a City, its name as the message) and the screen closes.
 */
public class ServiceAddressActivity extends BaseActivity {

    /**
     * Request code that lets onActivityResult recognise the answer from the search this screen
     * started.
     */
    private static final int RETRIEVAL = 1;

    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_address_activity_layout);
        setActionBarTitle(getString(R.string.service_address_title));
        onKeyBack();
        city = SharedPrefsUtil.getString(mActivity, "app_location_city");
        // An empty saved value means no city has been located yet, so the search runs in the
        // default city instead.
        if (city.equals("")) {
            city = "长沙市";
        }
        ((TextView) findViewById(R.id.service_address_city)).setText(city);
        findViewById(R.id.service_address_keyword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, RetrievalAtivity.class);
                intent.putExtra("city", city);
                startActivityForResult(intent, RETRIEVAL);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, any other result code (a cancelled search, for example) or a
        // missing intent leaves the screen open and posts nothing.
        if (requestCode == RETRIEVAL && resultCode == 1000 && data != null) {
            City place = new City();
            place.setProvincesName(data.getStringExtra("province"));
            place.setName(data.getStringExtra("city"));
            place.setDistrictsName(data.getStringExtra("area"));
            place.setLatitude(data.getStringExtra("latitude"));
            place.setLongitude(data.getStringExtra("longitude"));
            EventMessage message = new EventMessage("service_address");
            message.setPayload(place);
            // The place name travels as the message rather than in the City, whose name holds the
            // city from extra "city".
            message.setMessage(data.getStringExtra("newress"));
            EventBus.getDefault().post(message);
            // The screen closes only after a place has been posted.
            finish();
        }
    }
}
