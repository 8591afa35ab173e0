/*
 * Lets the user build a search from a keyword, a goods category, an action type, a
 * province/city/area, a detailed address and two filter checkboxes, then opens
 * SearchResultActivity with these choices as a parameter map. Choices are kept in fields and
 * on-screen labels as the user taps through onViewClicked and its picker dialogs.
 * onEventMainThread updates the address when address events arrive. Past searches are stored as
 * SearchBean entries in a history list, saved in shared preferences, with a "clear_history" string
 * kept as the last item. Tapping a history row repeats that search, and tapping the sentinel
 * empties the list.
 */
package com.lorlano.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.dialogmodel.CityPicker.CityPickerDialog;
import com.base.dialogmodel.SexPicker.SexPickerDialog;
import com.base.loginmodel.util.EventMessage;
import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.city.activity.SelectAddressActivity;
import com.lorlano.city.bean.City;
import com.lorlano.classify.bean.Classify;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.search.adapter.SearchHistoryAdapter;
import com.lorlano.search.bean.SearchBean;
import com.lorlano.utils.CommonUtils;
import com.lorlano.view.SearchView;
import com.utilmodule.InputMethodUtils;
import com.utilmodule.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 筛选
 */
public class SearchActivity extends BaseActivity implements SearchView.SearchListener {
    
    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call.
     */
    @BindView(R.id.search_activity_recyclerView)                    RecyclerView recyclerView;
    @BindView(R.id.search_activity_searchview)                      SearchView searchview;
    @BindView(R.id.search_activity_goods_type)                      TextView searchActivityGoodsType;
    @BindView(R.id.search_activity_detailed_action_type)            TextView searchActivityDetailedActionType;
    @BindView(R.id.search_activity_province)                        TextView searchActivityProvince;
    @BindView(R.id.search_activity_city)                            TextView searchActivityCity;
    @BindView(R.id.search_activity_area)                            TextView searchActivityArea;
    @BindView(R.id.search_activity_address_layout)                  RelativeLayout searchActivityAddressLayout;
    @BindView(R.id.search_activity_select_address)                  TextView searchActivitySelectAddress;
    @BindView(R.id.search_activity_detailed_edit_address)           EditText searchActivityDetailedEditAddress;
    @BindView(R.id.search_activity_certificationed_checkbox)        CheckBox certificationedCheckbox;
    @BindView(R.id.search_activity_large_reward_checkbox)           CheckBox rewardCheckbox;
    
    private SearchHistoryAdapter searchAdapter;
    
    /**
     * Sum of the two checkbox weights: certification adds 1 and reward adds 2, so the value is 0,
     * 1, 2 or 3.
     */
    private int filterType = 0; // 筛选类型  1 - 实名认证  2 - 悬赏
    
    private String actionTypeName;
    /**
     * Holds the picked action type's index as decimal text, for example "1" for the second entry,
     * and stays null until one is picked.
     */
    private String issuedType;//发布类型
    
    /**
     * province, city and area hold names, not ids; onSearch turns them into ids with
     * CommonUtils.getIdByName. cateId comes from the Classify at the picked position.
     */
    private String province, city, area, goodsTypeName, cateId;
    private String[] goodsTypeNames;
    
    /**
     * Options shown by the action type picker; their order decides the issuedType value.
     */
    private String[] actionTypeNames = {"", ""};
    /**
     * Mixed list of SearchBean entries plus the "clear_history" string, which the click handler
     * tells apart by comparing with that string.
     */
    private List<Object> searchHistory = new ArrayList<>();
    
    private boolean rewardChecked = false, certificationChecked = false;
    
    private ArrayList<Classify> classifies;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity_layout);
        ButterKnife.bind(this);
        
        //地址定位
        province = SharedPrefsUtil.getString(mActivity, "app_location_provice");
        // The stored location is only set as hint text on the labels. Until the user picks an
        // address, the labels' text is empty while province, city and area already hold the stored
        // names, and onSearch reads both.
        city = SharedPrefsUtil.getString(mActivity, "app_location_city");
        area = SharedPrefsUtil.getString(mActivity, "app_location_area");
        
        searchActivityProvince.setHint(province);
        searchActivityCity.setHint(city);
        searchActivityArea.setHint(area);
    
    
        // The checkbox look is driven by hand: both start with the unselected drawable, and the
        // click handler swaps drawables as it flips the boolean flags.
        certificationedCheckbox.setButtonDrawable(mActivity.getResources().getDrawable(R.drawable.ic_payment_way));
        rewardCheckbox.setButtonDrawable(mActivity.getResources().getDrawable(R.drawable.ic_payment_way));

        // goodsTypeNames and classifies are built from the same saved list in the same order, so a
        // picker position later indexes both.
        if (SharedPrefsUtil.getObject(mActivity,"classify_data_list")!=null){
            classifies = (ArrayList<Classify>) SharedPrefsUtil.getObject(mActivity,"classify_data_list");
            goodsTypeNames = new String[classifies.size()];
            for (int i = 0; i < classifies.size(); i++) {
                goodsTypeNames[i] = classifies.get(i).getName();
            }
        }
        
    
        // History is read back as whatever list was saved under this key, and a missing entry
        // becomes an empty list.
        searchHistory = (ArrayList<Object>) SharedPrefsUtil.getObject(this, "search_history_datas");
        if (searchHistory == null) searchHistory = new ArrayList<>();
        // Ensures the sentinel row exists; when it is added here it goes to the end, after any
        // saved searches.
        if (!searchHistory.contains("clear_history")) {
            searchHistory.add("clear_history");
        }
        searchview.setSearchViewListener(this);
        setupRecycler();
    }
    
    /** 设置列表 */
    public void setupRecycler() {
        searchAdapter = new SearchHistoryAdapter(mActivity);
        setRecycleViewLinearLayoutManager(recyclerView, 0);
        recyclerView.setAdapter(searchAdapter);
        searchAdapter.setData(searchHistory);
        // Rows are looked up in the adapter's own data by position, so the index matches what is
        // shown.
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // Sentinel row: the history is reset to only the sentinel, shown, and saved, so
                // the cleared state survives a restart.
                if (searchAdapter.getData().get(position).equals("clear_history")) {
                    searchHistory.clear();
                    searchHistory.add("clear_history");
                    searchAdapter.setData(searchHistory);
                    SharedPrefsUtil.put(mActivity, "search_history_datas", searchHistory);
                } else {
                    // Any other row is treated as a SearchBean. Its stored ids rebuild the same
                    // map that onSearch sends, with city_id and city both taken from the saved
                    // city id.
                    SearchBean searchBean = (SearchBean) searchAdapter.getData().get(position);
                    HashMap<String, Object> searchParams = new HashMap<>();
                    searchParams.put("cate_id", searchBean.getCate_id());
                    searchParams.put("keyword", searchBean.getKeyword());
                    searchParams.put("city_id", searchBean.getCityId());
                    searchParams.put("province", searchBean.getProvinceId());
                    searchParams.put("city", searchBean.getCityId());
                    searchParams.put("county", searchBean.getAreaId());
                    searchParams.put("filter_type", searchBean.getFilterType());
                    searchParams.put("issued_type", searchBean.getIssuedType());//发布类型
                    searchParams.put("address", searchBean.getAddress());
                    Intent intent = new Intent(mActivity, SearchResultActivity.class);
                    intent.putExtra("search_params", searchParams);
                    startActivity(intent);
                }
            }
        });
    }
    
    @OnClick({
            R.id.search_activity_back_img,
            R.id.search_activity_goods_type_layout, //商品类型
            R.id.search_activity_detailed_action_layout,//活动类型
            R.id.search_activity_address_layout,
            R.id.search_button,
            R.id.search_activity_select_address,
            R.id.search_activity_certificationed_checkbox,
            R.id.search_activity_large_reward_checkbox
    })
    public void onViewClicked(View view) {
       // The keyboard is dismissed before every handled tap, including taps that open a picker.
       InputMethodUtils.hideSoftInput(mActivity);
        switch (view.getId()) {
            case R.id.search_button:
                onSearch(searchview.getContent());
                break;
            case R.id.search_activity_back_img:
                finish();
                break;
            case R.id.search_activity_goods_type_layout:
                // The picker position indexes classifies and goodsTypeNames in parallel, so both
                // must come from the same saved list.
                new SexPickerDialog(mActivity, goodsTypeNames, new SexPickerDialog.OnSexSelectedListener() {
                    @Override public void onSexSelected(int position) {
                        cateId = classifies.get(position).getId();
                        goodsTypeName = goodsTypeNames[position];
                        searchActivityGoodsType.setText(goodsTypeName);
                        searchActivityGoodsType.setTextColor(mActivity.getResources().getColor(R.color.app_content_color));
                    }
                });
                break;
            case R.id.search_activity_detailed_action_layout:
                new SexPickerDialog(mActivity, actionTypeNames, new SexPickerDialog.OnSexSelectedListener() {
                    @Override public void onSexSelected(int position) {
                        // issuedType is the picked index as text; for example, position 0 gives
                        // "0".
                        issuedType = position + "";
                        actionTypeName = actionTypeNames[position];
                        searchActivityDetailedActionType.setText(actionTypeName);
                        searchActivityDetailedActionType.setTextColor(mActivity.getResources().getColor(R.color.app_content_color));
                    }
                });
                break;
            case R.id.search_activity_address_layout:
                // 地址选择器
                CityPickerDialog cityPickerDialog = new CityPickerDialog(mActivity);
                // The picker opens on the stored location, reading the district under the
                // app_location_district key.
                cityPickerDialog.setDefaultAddress(SharedPrefsUtil.getString(mActivity, "app_location_provice"), SharedPrefsUtil.getString(mActivity, "app_location_city"), SharedPrefsUtil.getString(mActivity, "app_location_district"));
                cityPickerDialog.showAtLocation(searchActivityAddressLayout, Gravity.BOTTOM, 0, 0);
                // A selection overwrites the name fields that onSearch turns into ids, and sets
                // the labels' text and colour.
                cityPickerDialog.setOnAddressSelectedListener(new CityPickerDialog.OnAddressSelectedListener() {
                    @Override public void onAddressSelected(String province, String city, String area) {
                        SearchActivity.this.province = province;
                        SearchActivity.this.city = city;
                        SearchActivity.this.area = area;
                        searchActivityProvince.setText(SearchActivity.this.province);
                        searchActivityCity.setText(SearchActivity.this.city);
                        searchActivityArea.setText(SearchActivity.this.area);
                        searchActivityProvince.setTextColor(mActivity.getResources().getColor(R.color.app_content_color));
                        searchActivityCity.setTextColor(mActivity.getResources().getColor(R.color.app_content_color));
                        searchActivityArea.setTextColor(mActivity.getResources().getColor(R.color.app_content_color));
                    }
                });
                break;
            case R.id.search_activity_select_address:
                // No result is read back here; the address fields change only when
                // onEventMainThread receives an address event.
                Intent intent = new Intent(mActivity, SelectAddressActivity.class);
                intent.putExtra("isShowCityView",true);//选择地址
                startActivity(intent);
                break;
            case R.id.search_activity_certificationed_checkbox:
                // Each checkbox flips its own flag and adds or removes its weight from filterType.
                // For example, certification on gives 1, then reward on gives 3, then
                // certification off leaves 2.
                if (certificationChecked) {
                    certificationChecked = false;
                    filterType --;
                    certificationedCheckbox.setButtonDrawable(mActivity.getResources().getDrawable(R.drawable.ic_payment_way));
                } else {
                    certificationChecked = true;
                    filterType ++;
                    certificationedCheckbox.setButtonDrawable(mActivity.getResources().getDrawable(R.drawable.ic_payment_way_select));
                }
                break;
            case R.id.search_activity_large_reward_checkbox:
                if (rewardChecked) {
                    rewardChecked = false;
                    filterType -=2;
                    rewardCheckbox.setButtonDrawable(mActivity.getResources().getDrawable(R.drawable.ic_payment_way));
                } else {
                    rewardChecked = true;
                    filterType +=2;
                    rewardCheckbox.setButtonDrawable(mActivity.getResources().getDrawable(R.drawable.ic_payment_way_select));
                }
                break;
        }
    }
    
    /** 搜索关联 */
    @Override public void onTextChanged(String content) {
    }
    
    /** 搜索点击 */
    @Override public void onSearch(String content) {
        SearchBean searchBean = new SearchBean();
        // The keyword saved in the bean is never null, but the params map below still gets content
        // as passed.
        if (content == null || content.equals("")) {
            searchBean.setKeyword("");
        } else {
            searchBean.setKeyword(content);
        }
        //类型
        searchBean.setGoodType(searchActivityGoodsType.getText().toString());
        searchBean.setCate_id(cateId);
        searchBean.setActionType(searchActivityDetailedActionType.getText().toString());
        searchBean.setProvince(searchActivityProvince.getText().toString());
        searchBean.setCity(searchActivityCity.getText().toString());
        searchBean.setArea(searchActivityArea.getText().toString());
        searchBean.setIssuedType(issuedType);//发布类型
        searchBean.setFilterType(filterType);
        //省市区ID
        searchBean.setProvinceId(CommonUtils.getIdByName(this, province));
        searchBean.setCityId(CommonUtils.getIdByName(this, city));
        searchBean.setAreaId(CommonUtils.getIdByName(this, area));
        
        searchBean.setAddress(searchActivityDetailedEditAddress.getText().toString());
        
        
        // The list the adapter shows is the one updated and saved, so any earlier clear is carried
        // over.
        searchHistory = searchAdapter.getData();
        // The newest search goes first. With five saved searches plus the sentinel, the insert
        // makes seven items, and removing index 5 drops the oldest search, leaving five searches
        // with the sentinel last.
        if (searchHistory.contains("clear_history")) {
            searchHistory.add(0, searchBean);
            if (searchHistory.size() > 6) {
                searchHistory.remove(5);
            }
        } else {
            // Without a sentinel, the search is appended and the sentinel is added after it.
            searchHistory.add(searchBean);
            searchHistory.add("clear_history");
        }
        
        HashMap<String, Object> searchParams = new HashMap<>();
        searchParams.put("cate_id", cateId);
        searchParams.put("keyword", content);
        // city_id and city carry the same id, matching the map built from a history row.
        searchParams.put("city_id", CommonUtils.getIdByName(this, city));
        searchParams.put("filter_type", filterType);
        searchParams.put("issued_type", issuedType);//发布类型
        //添加省市区
        searchParams.put("province", CommonUtils.getIdByName(this, province));
        searchParams.put("city", CommonUtils.getIdByName(this, city));
        searchParams.put("county", CommonUtils.getIdByName(this, area));
        searchParams.put("address", searchActivityDetailedEditAddress.getText().toString());
        // History is saved before the adapter is refreshed and the result screen is opened.
        SharedPrefsUtil.put(mActivity, "search_history_datas", searchHistory);
        searchAdapter.setData(searchHistory);
        Intent intent = new Intent(mActivity, SearchResultActivity.class);
        intent.putExtra("search_params", searchParams);
        startActivity(intent);
    }
    
    @Override public void onEventMainThread(EventMessage event) {
        // get_release_address carries a plain address string, and the cursor is moved to its end.
        if (event.getType().equals("get_release_address")) {
            String address = (String) event.getPayload();
            searchActivityDetailedEditAddress.setText(address);
            searchActivityDetailedEditAddress.setSelection(address.length());
        }else if (event.getType().equals("service_address")) {
        
            // service_address carries a City payload, with the address text in the message. Its
            // names replace province, city and area, so the next search uses them.
            City cityBean = (City) event.getPayload();
            searchActivityDetailedEditAddress.setText(event.getMessage());
            searchActivityDetailedEditAddress.setSelection(event.getMessage().length());
            province =cityBean.getProvincesName();
            city = cityBean.getName();
            area = cityBean.getDistrictsName();
            searchActivityProvince.setText(province);
            searchActivityCity.setText(city);
            searchActivityArea.setText(area);
            searchActivityProvince.setTextColor(mActivity.getResources().getColor(R.color.app_content_color));
            searchActivityCity.setTextColor(mActivity.getResources().getColor(R.color.app_content_color));
            searchActivityArea.setTextColor(mActivity.getResources().getColor(R.color.app_content_color));
        }
        
    }
    
}
