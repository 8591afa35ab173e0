/*
 * Collects and submits a post about a lost or found item, or re-edits an existing one. onCreate
 * reads the buy type and an optional earlier post from the intent, seeds province, city, district
 * and coordinates from saved location, and builds the photo grid. Chosen photos come back through
 * the GalleryFinal callback into uploadPhotos, which uploads them and appends the returned image
 * ids to uploadedImageIds in step with the grid. The submit button runs submitRelease, which reads
 * the shared location, category, coupon and id fields into one parameter map. The server answer
 * returns through onSuccess or onError, and address changes also arrive as EventBus messages.
 */
package com.lorlano.release.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.base.dialogmodel.ChoosePhotoDialog;
import com.base.dialogmodel.CityPicker.CityPickerDialog;
import com.base.dialogmodel.SexPicker.SexPickerDialog;
import com.base.dialogmodel.TimePicker.TimePickerHelper;
import com.base.dialogmodel.TimePicker.dialog.OnTimeSelectedListener;
import com.base.dialogmodel.TimePicker.dialog.TimePickerDialog;
import com.base.loginmodel.util.EventMessage;
import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.city.activity.SelectAddressActivity;
import com.lorlano.city.bean.City;
import com.lorlano.classify.bean.Classify;
import com.lorlano.main.bean.LostProperty;
import com.lorlano.mine.api.IssuedApi;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.release.UploadImageAdapter;
import com.lorlano.release.bean.Release;
import com.lorlano.release.request.OrderHelper;
import com.lorlano.release.request.ReleaseIssuer;
import com.lorlano.utils.CommonUtils;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.bean.UploadFileBean;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.utilmodule.ImageUtils;
import com.utilmodule.InputMethodUtils;
import com.utilmodule.SafeClickListener;
import com.utilmodule.SharedPrefsUtil;
import com.utilmodule.ToastUtil;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 发布详情
 */
public class ReleaseInfoActivity extends BaseActivity implements GalleryFinal.OnHanlderResultCallback, UploadImageAdapter.OnImageDeleteListener, HttpResponseCallback {
    /**
     * Shows the chosen date; submitRelease sends its text unchanged as begin_time, and
     * fillFromLostProperty fills it from the earlier post.
     */
    @BindView(R.id.release_info_activity_lost_times)
    TextView tv_lostTimes;
    @BindView(R.id.search_activity_detailed_edit_address)
    EditText searchActivityDetailedEditAddress;
    @BindView(R.id.relase_info_activity_content)
    EditText relaseInfoActivityContent;
    @BindView(R.id.relase_info_button)
    Button relaseInfoButton;
    @BindView(R.id.release_info_upload)
    RecyclerView recyclerView;
    @BindView(R.id.relase_info_activity_city)
    TextView relaseInfoActivityCity;
    @BindView(R.id.relase_info_activity_province)
    TextView relaseInfoActivityProvince;
    @BindView(R.id.relase_info_activity_area)
    TextView relaseInfoActivityArea;
    @BindView(R.id.relase_info_activity_money)
    TextView relaseInfoActivityMoney;
    @BindView(R.id.search_activity_detailed_address)
    TextView searchActivityDetailedAddress;
    @BindView(R.id.relase_info_activity_money_layout)
    RelativeLayout moneyLayout;
    @BindView(R.id.release_info_activity_price)
    EditText releaseInfoActivityPrice;
    @BindView(R.id.release_info_activity_goods_type)
    TextView releaseInfoActivityGoodsType;
    @BindView(R.id.release_info_activity_price_layout)
    RelativeLayout releaseInfoActivityPriceLayout;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.release_info_activity_lost_time_text)
    TextView timeText;

    /**
     * Request codes handed to GalleryFinal. onHanlderSuccess switches on them, and both codes lead
     * to the same upload.
     */
    public final int photoRequestCode = 999;    // 相册
    public final int cameraRequestCode = 998;   // 拍照
    private UploadImageAdapter photoAdapter;
    private Dialog timePickerDialog;
    /**
     * Read from the intent and defaulting to 0. With 0 the screen shows a loss time and the reward
     * row; any other value shows a pickup time and hides that row. It is also sent as buy_type and
     * passed on to payment or order creation.
     */
    private int buyType;

    /**
     * Province, city and district names start from saved location and may be replaced by the
     * earlier post, the city picker or a service_address event. At submit they are turned into ids
     * through CommonUtils.getIdByName.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Coordinates as strings, sent as f_latitude and f_longitude. The city picker leaves them
     * unchanged; only the earlier post or a service_address event replaces them.
     */
    private String latitude;
    private String longitude;
    private String goodsTypeName;
    /**
     * Category id, set from the earlier post or from the goods type picker, and sent as cate_id.
     */
    private String cateId;
    /**
     * Filled in the same index order as classifies, so the index returned by the picker selects
     * the matching Classify. Both stay null when no cached category list exists.
     */
    private String[] goodsTypeNames;
    private ArrayList<Classify> classifies;
    private LostProperty lostProperty;
    /**
     * Server ids of the images shown in the grid, in the order they were added. onImageDelete
     * removes entries by position, so this order has to match the order of the images.
     */
    private ArrayList<String> uploadedImageIds = new ArrayList<>();   // 已上传的图片id集合
    /**
     * Comma-joined form of uploadedImageIds, rebuilt on every submit.
     */
    private String imageIdsJoined = "";                               // 用逗号分割的图片id
    /**
     * Set only by the coupon screen result in onActivityResult. They stay null if no coupon is
     * picked, and are put into the submit map either way.
     */
    private String ecvMoney,ecvTotalLimit;                                     //ecv优惠券金额
    /**
     * The gallery limit is maxPhotoCount + 1 - grid size, because the grid also holds the
     * "default" add tile. For example, a grid with the tile and two photos has size 3, so 7 + 1 -
     * 3 = 5 more photos may be picked.
     */
    private int maxPhotoCount = 7;                                    // 最多上传七张照片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.release_info_activity_layout);
        ButterKnife.bind(this);
        setActionBarTitle(getString(R.string.info_title));
        onKeyBack();
        buyType = getIntent().getIntExtra("buy_type", 0);
        // A null value means a new post. A non-null value switches the screen to re-edit mode and
        // makes submitRelease call the edit API instead.
        lostProperty = (LostProperty) getIntent().getSerializableExtra("lostproperty_data");

        province = SharedPrefsUtil.getString(mActivity, "app_location_provice");
        city = SharedPrefsUtil.getString(mActivity, "app_location_city");
        district = SharedPrefsUtil.getString(mActivity, "app_location_district");
        latitude = SharedPrefsUtil.getString(mActivity, "app_location_latitude");
        longitude = SharedPrefsUtil.getString(mActivity, "app_location_longitude");
        // The saved location appears only as hint text, yet the same values are submitted if the
        // user never picks another place.
        relaseInfoActivityProvince.setHint(province);
        relaseInfoActivityCity.setHint(city);
        relaseInfoActivityArea.setHint(district);

        if (buyType == 0) {
            timeText.setText("丢失时间");
            moneyLayout.setVisibility(View.VISIBLE);
        } else {
            timeText.setText("拾到时间");
            moneyLayout.setVisibility(View.GONE);
        }

        // Must run before fillFromLostProperty, which adds the earlier images to photoAdapter.
        initPhotoGrid();

        relaseInfoButton.setOnClickListener(new SafeClickListener(new SafeClickListener.ClickCallback() {
            @Override
            public void onClick(View v) {
                // The button's only job is to start the submit; the result comes back through the
                // HttpResponseCallback methods.
                submitRelease();
            }
        }));

        if (SharedPrefsUtil.getObject(mActivity, "classify_data_list") != null) {
            // Reads the category list cached under classify_data_list and copies each name out for
            // the picker dialog.
            classifies = (ArrayList<Classify>) SharedPrefsUtil.getObject(mActivity, "classify_data_list");
            goodsTypeNames = new String[classifies.size()];
            for (int i = 0; i < classifies.size(); i++) {
                goodsTypeNames[i] = classifies.get(i).getName();
            }
        }

        // Runs after the saved-location hints are set, so an earlier post's location overrides
        // them.
        fillFromLostProperty();

        releaseInfoActivityPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two decimal places. For "12.345" the dot sits at index 2 and the
                // length is 6, so 6 - 1 - 2 = 3 > 2, and the text is cut to subSequence(0, 5),
                // which is "12.34". Calling setText fires this watcher again, but the shortened
                // text passes every check.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        releaseInfoActivityPrice.setText(s);
                        releaseInfoActivityPrice.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so this matches only a lone ".". That
                // text becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    releaseInfoActivityPrice.setText(s);
                    releaseInfoActivityPrice.setSelection(2);
                }
                // A leading zero may only be followed by a dot. For example, "07" is reset to "0",
                // while "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        releaseInfoActivityPrice.setText(s.subSequence(0, 1));
                        releaseInfoActivityPrice.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 重新发布的时候填充旧的信息
     */
    public void fillFromLostProperty() {
        // Does nothing for a new post. In re-edit mode it copies the date, category, location,
        // address, description and coordinates from the earlier post.
        if (lostProperty != null) {
            tv_lostTimes.setText(lostProperty.getBegin_time());
            cateId = lostProperty.getCate_id();
            // Only the id is stored on the post, so the display name is looked up from it.
            goodsTypeName = CommonUtils.getClassifyName(cateId);
            releaseInfoActivityGoodsType.setText(goodsTypeName);
            province = lostProperty.getProvince_str();
            city = lostProperty.getCity_str();
            district = lostProperty.getCounty_str();
            relaseInfoActivityProvince.setHint(province);
            relaseInfoActivityCity.setHint(city);
            relaseInfoActivityArea.setHint(district);
            searchActivityDetailedEditAddress.setText(lostProperty.getAddress());
            relaseInfoActivityContent.setText(lostProperty.getName());
            latitude = lostProperty.getYpoint();
            longitude = lostProperty.getXpoint();

            ArrayList<LostProperty.LostImage> images = lostProperty.getImages();
            if (images != null && images.size() > 0) {
                // Each old image adds its id and its URL together, so ids and grid entries stay in
                // the same order.
                for (LostProperty.LostImage image : images) {
                    uploadedImageIds.add(image.getId());
                    photoAdapter.addItem(image.getImage());
                }
            }
            // Re-edit mode hides the reward row, the price row and the divider.
            moneyLayout.setVisibility(View.GONE);
            releaseInfoActivityPriceLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化图片列表
     */
    public void initPhotoGrid() {
        // The activity is passed both as the context and as the delete listener.
        photoAdapter = new UploadImageAdapter(this, this);
        //设置布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(photoAdapter);
        // The "default" entry is a sentinel for the add tile. Only clicks on it open the photo
        // source dialog; clicks on real photos do nothing here.
        photoAdapter.addItem("default");
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                InputMethodUtils.hideSoftInput(mActivity);
                if (photoAdapter.getData().get(position).equals("default")) {
                    new ChoosePhotoDialog(mActivity, new ChoosePhotoDialog.OnPhotoChoiceListener() {
                        @Override
                        public void onChoice(int choice) {
                            // Choice 0 opens the multi-select gallery with the remaining quota;
                            // any other choice opens the camera.
                            if (choice == 0) {
                                GalleryFinal.openGalleryMuti(photoRequestCode, maxPhotoCount + 1 - photoAdapter.getData().size(), ReleaseInfoActivity.this);
                            } else {
                                GalleryFinal.openCamera(cameraRequestCode, ReleaseInfoActivity.this);
                            }
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * 显示时间选择器
     */
    private void showTimePicker(List<Integer> timing) {

        // timing holds year, month and day as parsed from the current date. Each value minus one
        // is passed as the wheel index.
        TimePickerDialog picker = new TimePickerDialog(this);
        picker.setOnTimeSelectedListener(new OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int[] time) {
                // Writes year-month-day and pads single-digit parts, so month 3 becomes "03" while
                // 12 stays "12". The color change marks the field as filled in.
                tv_lostTimes.setText(time[0] + "-" + (time[1] > 9 ? time[1] : "0" + time[1]) + "-" + (time[2] > 9 ? time[2] : "0" + time[2]));
                tv_lostTimes.setTextColor(mActivity.getResources().getColor(R.color.app_content_color));
            }

            @Override
            public void onCancel() {
            }
        });

        picker.setYearIndex(timing.get(0) - 1);
        picker.setMonthIndex(timing.get(1) - 1);
        picker.setDayIndex(timing.get(2) - 1);
        picker.setYearRange(TimePickerHelper.getYearRange());
        // The selected month and day are parsed again from the current date rather than taken from
        // timing.
        picker.setSelectedMonth(TimePickerHelper.parseDate(TimePickerHelper.getCurrentDate()).get(1));
        picker.setSelectedDay(TimePickerHelper.parseDate(TimePickerHelper.getCurrentDate()).get(2));
        timePickerDialog = picker.build();
        timePickerDialog.show();
    }

    @OnClick({R.id.relase_info_activity_city, R.id.relase_info_activity_area, R.id.search_activity_detailed_address,
            R.id.release_info_upload, R.id.relase_info_activity_money_layout, R.id.release_info_activity_lost_times_layout,
            R.id.release_info_activity_position_layout, R.id.release_info_activity_goods_type_layout})
    public void onViewClicked(View view) {
        // The keyboard is hidden before any picker or screen opens, for every handled view.
        InputMethodUtils.hideSoftInput(this);
        switch (view.getId()) {
            case R.id.release_info_activity_lost_times_layout:
                showTimePicker(TimePickerHelper.parseDate(TimePickerHelper.getCurrentDate()));
                break;

            case R.id.release_info_activity_goods_type_layout:
                // The picker receives the category names; the selected index is mapped back
                // through classifies to get the id.
                new SexPickerDialog(mActivity, goodsTypeNames, new SexPickerDialog.OnSexSelectedListener() {
                    @Override
                    public void onSexSelected(int type) {
                        cateId = classifies.get(type).getId();
                        goodsTypeName = goodsTypeNames[type];
                        releaseInfoActivityGoodsType.setText(goodsTypeName);
                        releaseInfoActivityGoodsType.setTextColor(mActivity.getResources().getColor(R.color.app_content_color));
                    }
                });
                break;

            case R.id.relase_info_activity_area:
            case R.id.relase_info_activity_city:
            case R.id.release_info_activity_position_layout:
                // The picker's default is always the saved location, not the values currently on
                // screen. A selection replaces only the three names, not the coordinates.
                CityPickerDialog dialog = new CityPickerDialog(mActivity);
                dialog.setDefaultAddress(SharedPrefsUtil.getString(mActivity, "app_location_provice"),
                        SharedPrefsUtil.getString(mActivity, "app_location_city"),
                        SharedPrefsUtil.getString(mActivity, "app_location_district"));
                dialog.showAtLocation(relaseInfoActivityCity, Gravity.BOTTOM, 0, 0);
                dialog.setOnAddressSelectedListener(new CityPickerDialog.OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(String province1, String city1, String district1) {
                        province = province1;
                        city = city1;
                        district = district1;
                        relaseInfoActivityProvince.setText(province);
                        relaseInfoActivityCity.setText(city);
                        relaseInfoActivityArea.setText(district);
                        relaseInfoActivityProvince.setTextColor(mActivity.getResources().getColor(R.color.app_content_color));
                        relaseInfoActivityCity.setTextColor(mActivity.getResources().getColor(R.color.app_content_color));
                        relaseInfoActivityArea.setTextColor(mActivity.getResources().getColor(R.color.app_content_color));
                    }
                });
                break;

            case R.id.search_activity_detailed_address:
                // Started without a request code, so onActivityResult gets nothing back from this
                // screen.
                Intent intent = new Intent(mActivity, SelectAddressActivity.class);
                intent.putExtra("isShowCityView", true);
                startActivity(intent);
                break;

            case R.id.relase_info_activity_money_layout:
                // Request code 198 is matched in onActivityResult, together with result code 199,
                // to read the coupon values.
                startActivityForResult(new Intent(mActivity, MoneyPackageActivity.class), 198);
                break;
        }
    }

    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        switch (requestCode) {
            case photoRequestCode:
                uploadPhotos(resultList);
                break;

            case cameraRequestCode:
                uploadPhotos(resultList);
                break;
        }
    }

    public void uploadPhotos(List<PhotoInfo> resultList) {
        // 构建请求数据
        RequestModel params = new RequestModel();
        params.setCtl("mfile");
        params.setAct("upload_goodspic");
        HashMap<String, File> map = new HashMap<>();

        for (int i = 0; i < resultList.size(); i++) {
            try {
                // Each photo is decoded and compressed into a new temp file in the cache
                // directory.
                Bitmap bitmap = ImageUtils.decodeBitmap(resultList.get(i).getPhotoPath());
                File file = File.createTempFile("upload", ".jpg", getCacheDir()); // 压缩到副本，不改用户的原图
                ImageUtils.compressToFile(file, bitmap, 200);
                // Keys follow the list index, so a photo that fails leaves a gap in the file0,
                // file1 sequence.
                map.put("file" + i, file);
            } catch (Exception e) {
                // A failing photo only shows a toast and is left out; the remaining photos are
                // still uploaded.
                ToastUtil.show(mActivity, "上传失败");
            }
        }

        HashMap<String, String> mapParam = new HashMap<>();
        mapParam.put("requestData", RequestEncoder.encode(JSON.toJSONString(params.getmData()).getBytes()));
        MyOkHttp.getInstance().upload(mActivity, params.composeUrl(), false, mapParam, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                // Status "1" means success. Each entry of the imgs array gives a URL for the grid
                // and an id for uploadedImageIds, appended in the same order. Any other status
                // shows the server's info text.
                if (response.getString("status").equals("1")) {
                    ArrayList<UploadFileBean> uploadFileBeen = (ArrayList<UploadFileBean>) JSONArray.
                            parseArray(response.get("imgs").toString(), UploadFileBean.class);
                    ArrayList<String> images = new ArrayList<>();
                    for (UploadFileBean bean : uploadFileBeen) {
                        images.add(bean.getUrl());
                        uploadedImageIds.add(bean.getId());
                    }
                    photoAdapter.addData(images);
                } else {
                    ToastUtil.show(mActivity, response.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.show(mActivity, error_msg);
            }
        });
    }

    public void submitRelease() {
        String address = searchActivityDetailedEditAddress.getText().toString();
        // Adds the typed address to the saved frequently-used list unless it is already there. An
        // empty address is stored too.
        ArrayList<String> addresses = (ArrayList<String>) SharedPrefsUtil.getObject(mActivity, "app_frequently_location");
        if (addresses == null) {
            addresses = new ArrayList<>();
        }
        if (!addresses.contains(address)) {
            addresses.add(address);
        }
        SharedPrefsUtil.put(mActivity, "app_frequently_location", addresses);

        HashMap<String, Object> map = new HashMap<>();
        map.put("buy_type", buyType);
        // The names are converted to ids here, so a name that does not match changes only what
        // CommonUtils returns.
        map.put("province", CommonUtils.getIdByName(this, province));
        map.put("city", CommonUtils.getIdByName(this, city));
        map.put("county", CommonUtils.getIdByName(this, district));
        map.put("address", address);
        map.put("name", relaseInfoActivityContent.getText().toString());
        map.put("begin_time", tv_lostTimes.getText().toString());
        // Strips the fullwidth currency sign U+FFE5 from the price text before sending it.
        map.put("return_money", releaseInfoActivityPrice.getText().toString().replace("\uffe5",""));
        map.put("cate_id", cateId);
        map.put("f_longitude", longitude);
        map.put("f_latitude", latitude);
        map.put("ecv_money",ecvMoney);
        map.put("ecv_total_limit",ecvTotalLimit);
        // 每次提交重新拼接，避免重复提交时累加
        imageIdsJoined = "";
        // For ids ["11", "12"] the loop builds "11,12," and the trailing comma is then cut, giving
        // "11,12".
        if (uploadedImageIds != null) {
            Iterator iterator = uploadedImageIds.iterator();
            while (iterator.hasNext()) {
                imageIdsJoined += iterator.next() + ",";
            }
            if (imageIdsJoined.endsWith(",")) {
                imageIdsJoined = imageIdsJoined.substring(0, imageIdsJoined.length() - 1);
            }
        }

        // img is sent only when at least one image id exists.
        if (imageIdsJoined != null && !imageIdsJoined.equals("")) {
            map.put("img", imageIdsJoined);
        }

        // 重新编辑调用重新发布接口
        if (lostProperty == null) {
            // A new post goes through ReleaseIssuer. An edit also sends the earlier post's id
            // through IssuedApi. Both report back to this activity.
            ReleaseIssuer.issueRelease(map, this);
        } else {
            map.put("id", lostProperty.getId());
            IssuedApi.editIssued(map, this);
        }
    }

    @Override
    public void onHanlderFailure(int requestCode, String message) {
        // Called when the gallery or camera fails, before any upload starts.
        ToastUtil.show(mActivity, "上传失败");
    }

    @Override
    public void onSuccess(boolean isRefresh, PageModel page, Object object) {
        // Acts only when isRefresh is true. After that the screen closes and release_success is
        // posted, even when release is null.
        if (isRefresh) {
            Release release = (Release) object;
            if (release != null) {
                // A show_payment value of 1 opens the payment screen. Any other value places the
                // order directly, with payment "1" and account_money 0.
                if (release.getShow_payment() == 1) {
                    Intent intent = new Intent(mActivity, ReleasePayActivity.class);
                    intent.putExtra("release_info", release);
                    intent.putExtra("buy_type", buyType);
                    startActivity(intent);
                } else {
                    ToastUtil.show(mActivity, "发布成功!");
                    HashMap<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("deal_id", release.getGoods_info().getDeal_id());
                    paramsMap.put("payment", "1");
                    paramsMap.put("account_money", 0);
                    paramsMap.put("type", buyType);
                    paramsMap.put("showpayment", release.getShow_payment());
                    OrderHelper.makeOrder(mActivity, paramsMap);

                }

            }
            finish();
            EventBus.getDefault().post(new EventMessage("release_success"));
        }
    }

    @Override
    public void onError(String error_msg) {
        ToastUtil.show(mActivity, error_msg);
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        // get_release_address carries a plain string and only replaces the address text, with the
        // cursor at its end.
        if (eventMessage.getType().equals("get_release_address")) {
            String address = (String) eventMessage.getPayload();
            searchActivityDetailedEditAddress.setText(address);
            searchActivityDetailedEditAddress.setSelection(address.length());
        } else if (eventMessage.getType().equals("service_address")) {
            // service_address carries a City as payload and the address text as message, and
            // replaces all five location fields.
            City pickedCity = (City) eventMessage.getPayload();
            searchActivityDetailedEditAddress.setText(eventMessage.getMessage());
            searchActivityDetailedEditAddress.setSelection(eventMessage.getMessage().length());
            province = pickedCity.getProvincesName();
            city = pickedCity.getName();
            district = pickedCity.getDistrictsName();
            latitude = pickedCity.getLatitude();
            longitude = pickedCity.getLongitude();
            relaseInfoActivityProvince.setText(province);
            relaseInfoActivityCity.setText(city);
            relaseInfoActivityArea.setText(district);
            relaseInfoActivityProvince.setTextColor(mActivity.getResources().getColor(R.color.app_content_color));
            relaseInfoActivityCity.setTextColor(mActivity.getResources().getColor(R.color.app_content_color));
            relaseInfoActivityArea.setTextColor(mActivity.getResources().getColor(R.color.app_content_color));
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Takes the coupon amount and limit only when the coupon screen returns result 199 with
        // data.
        if (requestCode == 198 && resultCode == 199 && data != null) {
            ecvMoney = data.getStringExtra("ecv_money");
            ecvTotalLimit = data.getStringExtra("ecv_total_limit");
            relaseInfoActivityMoney.setText(ecvMoney);
            relaseInfoActivityMoney.setFocusable(true);
            relaseInfoActivityMoney.requestFocus();

            // Hides the soft keyboard 300 ms after the money field takes focus.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodUtils.hideSoftInput(mActivity);
                }
            }, 300);
        }
    }

    @Override
    public void onImageDelete(int position) {
        // Removes the id at the position the adapter reports, relying on ids and images being in
        // the same order.
        uploadedImageIds.remove(position);
    }
}
