/*
 * Lets the user search places by keyword within a city passed in the launching intent, pick one of
 * the results, and return it. Every text change starts a Baidu POI city search, and each result
 * replaces the list's adapter and click handler. Tapping a hit records its name and coordinates
 * and starts a reverse geocode whose callback fills province, city and district asynchronously.
 * The close button returns these values with result code 1000, while back returns RESULT_OK with
 * no extras.
 */
package com.lorlano.city.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.city.adapter.PoiResultAdapter;
import com.utilmodule.ToastUtil;

import java.util.List;

public class RetrievalAtivity extends BaseActivity {

    // 省份 城市 区域
    private String province;
    /**
     * Starts as the intent's "city" extra and scopes every search. A reverse geocode overwrites
     * it, so later searches use the picked place's city.
     */
    private String city;
    private String district;
    /**
     * Coordinates are kept as strings built by concatenating the doubles, e.g. 39.9 becomes
     * "39.9".
     */
    private String latitude;
    private String longitude;
    private EditText searchInput;
    private PoiResultAdapter poiAdapter;
    private ListView resultList;
    private List<PoiInfo> poiList;
    private TextView noPoiText;
    private TextView closeButton;
    /**
     * Stays null until a result row is tapped; the close button uses this to tell whether anything
     * was picked.
     */
    private String selectedName;
    /** The latest search and reverse geocode; each new one releases the one before, and onDestroy the last. */
    private PoiSearch mapPoiSearch;
    private GeoCoder mapGeoCoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieval);

        searchInput = findViewById(R.id.et_searchstr);
        noPoiText = findViewById(R.id.NoPOI);
        closeButton = findViewById(R.id.retrieval_colse);

        Intent data = getIntent();
        // Without a "city" extra, city stays null and is passed to the search as is.
        if(data != null){
            city = data.getStringExtra("city");
        }

        resultList = findViewById(R.id.lv_poiretrieval);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action only shows a reminder toast. Returning false lets the default
                // action handling continue; it does not start a search.
                ToastUtil.show(RetrievalAtivity.this,"请检查输入的地址");
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each change creates its own PoiSearch, releasing the one before so that an older
                // search's answer cannot replace this one's, and searches the full current text within
                // the current value of city.
                if(mapPoiSearch != null){
                    mapPoiSearch.destroy();
                }
                mapPoiSearch = PoiSearch.newInstance();
                try {
                    mapPoiSearch.searchInCity(new PoiCitySearchOption()
                            .city(city)
                            .keyword(searchInput.getText().toString()));

                    mapPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
                        @Override
                        public void onGetPoiResult(PoiResult poiResult) {
                            // 获得POI结果信息
                            poiList = poiResult.getAllPoi();
                            // A null result hides the list and shows the no-result text; a
                            // non-null empty list shows an empty list instead.
                            if(poiList == null){
                                resultList.setVisibility(View.GONE);
                                noPoiText.setVisibility(View.VISIBLE);
                            }else{
                                noPoiText.setVisibility(View.GONE);
                                resultList.setVisibility(View.VISIBLE);
                                // A new adapter per result resets the selection to -1, so a
                                // previous pick is no longer marked, though selectedName and the
                                // coordinates keep their old values.
                                poiAdapter = new PoiResultAdapter(RetrievalAtivity.this, poiList);
                                resultList.setAdapter(poiAdapter);
                                resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                        // The index is set here and notifyDataSetChanged runs
                                        // after the geocode request, so only the tapped row shows
                                        // its icon.
                                        poiAdapter.setSelectedIndex(position);
                                        PoiInfo actPoi = (PoiInfo) poiAdapter.getItem(position);
                                        selectedName = actPoi.name;
                                        LatLng location = actPoi.location;
                                        latitude = location.latitude + "";
                                        longitude = location.longitude + "";
                                        //获得省 市 区
                                        if(mapGeoCoder != null){
                                            mapGeoCoder.destroy();
                                        }
                                        mapGeoCoder = GeoCoder.newInstance();
                                        // The reverse geocode is asynchronous. If close is tapped
                                        // before its callback runs, or the geocode finds no region,
                                        // province, city and district still hold their earlier
                                        // values, which may be null.
                                        mapGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
                                        mapGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                                            @Override
                                            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                                            }

                                            @Override
                                            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                                                if(reverseGeoCodeResult.getAddressDetail() == null){
                                                    return;
                                                }
                                                province = reverseGeoCodeResult.getAddressDetail().province;
                                                // Overwrites the search city as well as the value
                                                // that is returned.
                                                city = reverseGeoCodeResult.getAddressDetail().city;
                                                district = reverseGeoCodeResult.getAddressDetail().district;
                                            }
                                        });
                                        poiAdapter.notifyDataSetChanged();
                                    }
                                });
                            }

                        }

                        @Override
                        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                            // 获得POI检索详细信息
                            poiDetailResult.getLocation();
                            poiDetailResult.getAddress();

                        }

                        @Override
                        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

                        }
                    });
                }catch (Exception e){
                    // Any exception thrown while starting the search shows a network-check toast.
                    // Failures reported later through the callbacks are not caught here.
                    ToastUtil.show(RetrievalAtivity.this,"定位异常，请检查网络");
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning requires a tapped row; otherwise only a toast is shown and the
                // activity stays open.
                if(selectedName == null){
                    ToastUtil.show(mActivity,"你还没有选中地址哦");
                }else{
                    Intent data = new Intent();
                    // The chosen name goes under "newress" and the district under "area". Result
                    // code 1000 distinguishes this return from the back path.
                    data.putExtra("newress",selectedName);
                    data.putExtra("area",district);
                    data.putExtra("province", province);
                    data.putExtra("city", city);
                    data.putExtra("latitude",latitude);
                    data.putExtra("longitude",longitude);
                    data.setClass(RetrievalAtivity.this, ServiceAddressActivity.class);
                    setResult(1000, data);
                    finish();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back sends RESULT_OK with an empty intent, so the caller receives no address extras.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        if(mapPoiSearch != null){
            mapPoiSearch.destroy();
        }
        if(mapGeoCoder != null){
            mapGeoCoder.destroy();
        }
        super.onDestroy();
    }

}
