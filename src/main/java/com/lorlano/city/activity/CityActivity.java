/*
 * Activity that only runs the base activity's creation step and sets no layout.
 */
package com.lorlano.city.activity;

import android.os.Bundle;

import com.lorlano.base.BaseActivity;

public class CityActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
