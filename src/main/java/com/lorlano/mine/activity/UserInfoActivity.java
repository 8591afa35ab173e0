/*
 * Shows and edits the signed-in user's profile as a list of rows: avatar, nickname, sex, birthday
 * and address, built from the last UserInfo fetched through UserApi. Each resume requests the
 * settings with this activity as the callback, and a successful reply replaces userInfo, clears
 * tabs and rebuilds the rows. Tapping a row stores its index in selectedPosition and opens the
 * matching dialog, photo chooser or nickname screen. Values picked in those dialogs are saved
 * through updateUserInfo, which writes the new text back into that row on success. Avatar photos
 * are uploaded directly and the settings are then fetched again, while nickname changes come back
 * as a setnick event.
 */
package com.lorlano.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.dialogmodel.ChoosePhotoDialog;
import com.base.dialogmodel.CityPicker.CityPickerDialog;
import com.base.dialogmodel.SexPicker.SexPickerDialog;
import com.base.dialogmodel.TimePicker.dialog.OnTimeSelectedListener;
import com.base.dialogmodel.TimePicker.dialog.TimePickerDialog;
import com.base.dialogmodel.TimePicker.TimePickerHelper;
import com.base.loginmodel.util.EventMessage;
import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.mine.adapter.UserInfoAdapter;
import com.lorlano.mine.api.UserApi;
import com.lorlano.mine.bean.UserInfo;
import com.lorlano.mine.bean.UserInfoTabBean;
import com.lorlano.recycler.OnItemClickListener;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.utilmodule.SharedPrefsUtil;
import com.utilmodule.ToastUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UserInfoActivity extends BaseActivity implements GalleryFinal.OnHanlderResultCallback, HttpResponseCallback {

    @BindView(R.id.user_info_recyclerview)
    RecyclerView recyclerview;
    private UserInfoAdapter adapter;
    /**
     * Row models in display order; each index matches the adapter position used by the click
     * switch and by selectedPosition.
     */
    private ArrayList<UserInfoTabBean> tabs = new ArrayList<UserInfoTabBean>();
    @BindView(R.id.user_info_authent)
    TextView userInfoAuthent;
    /**
     * Indexed by the value the sex picker reports, so 0 shows 男 and 1 shows 女, which matches how
     * initTabs reads a user_sex of 0.
     */
    private static final String[] SEX_NAMES = new String[]{"男", "女"};

    /**
     * Null until the first successful settings fetch, and initTabs shows empty rows until then.
     */
    private UserInfo userInfo;

    /**
     * Request codes passed to GalleryFinal; onHanlderSuccess handles both codes the same way.
     */
    public final int REQUEST_CODE_GALLERY = 999;
    public final int REQUEST_CODE_CAMERA = 998;
    /**
     * Row last tapped; it is read when the save reply arrives, not when the request is sent.
     */
    private int selectedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_activity_layout);
        // Binding has to happen before recyclerview is used below, otherwise the field is still
        // null.
        ButterKnife.bind(this);
        setActionBarTitle(getResources().getString(R.string.my_user_info));
        onKeyBack();
        adapter = new UserInfoAdapter(this);
        setRecycleViewLinearLayoutManager(recyclerview, 0);
        recyclerview.setAdapter(adapter);
        // Builds empty rows for now; the real values arrive when the fetch started in onResume
        // succeeds.
        initTabs();
    }


    /**
     * Appends five rows built from userInfo and attaches the click handler, and every value falls
     * back to an empty string when userInfo is null. Because rows are only appended, callers must
     * clear tabs first or the rows are duplicated.
     */
    public void initTabs() {
        UserInfoTabBean avatarTab = new UserInfoTabBean();
        avatarTab.setTitle(getResources().getString(R.string.my_user_avatar));
        avatarTab.setUrl(userInfo == null ? "" : userInfo.getUser_headimg());

        UserInfoTabBean nicknameTab = new UserInfoTabBean();
        nicknameTab.setTitle(getResources().getString(R.string.nickname));
        nicknameTab.setContent(userInfo == null ? "" : userInfo.getUser_name());

        UserInfoTabBean sexTab = new UserInfoTabBean();
        sexTab.setTitle(getResources().getString(R.string.my_user_sex));
        // A user_sex of -1 means unset and shows as blank, 0 shows 男, and any other value shows 女.
        sexTab.setContent(userInfo == null ? "" : (userInfo.getUser_sex().equals("-1") ? "" : (userInfo.getUser_sex().equals("0") ? "男" : "女")));

        UserInfoTabBean birthdayTab = new UserInfoTabBean();
        birthdayTab.setTitle(getResources().getString(R.string.my_user_birthday));
        // For birthday and address a stored value of "0" shows as blank; any other value is shown
        // exactly as received.
        birthdayTab.setContent(userInfo == null ? "" : (userInfo.getUser_birthday().equals("0") ? "" : userInfo.getUser_birthday()));

        UserInfoTabBean addressTab = new UserInfoTabBean();
        addressTab.setTitle(getResources().getString(R.string.my_user_address));
        addressTab.setContent(userInfo == null ? "" : (userInfo.getAddress().equals("0") ? "" : userInfo.getAddress()));

        UserInfoTabBean passwordTab = new UserInfoTabBean();
        passwordTab.setTitle(getResources().getString(R.string.my_user_change_password));

        tabs.add(avatarTab);
        tabs.add(nicknameTab);
        tabs.add(sexTab);
        tabs.add(birthdayTab);
        tabs.add(addressTab);


        adapter.setData(tabs);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stored before any dialog opens so that the save callback knows which row to
                // update.
                selectedPosition = position;
                switch (position) {
                    case 0:
                        new ChoosePhotoDialog(mActivity, new ChoosePhotoDialog.OnPhotoChoiceListener() {
                            @Override
                            public void onChoice(int choice) {
                                // Choice 0 opens the single-pick gallery and any other choice
                                // opens the camera; the result comes back to onHanlderSuccess or
                                // onHanlderFailure on this activity.
                                if (choice == 0) {
                                    GalleryFinal.openGallerySingle(REQUEST_CODE_GALLERY, UserInfoActivity.this);
                                } else {
                                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, UserInfoActivity.this);
                                }
                            }
                        }).show();
                        break;
                    case 1:
                        Intent intent = new Intent(mActivity, SetUserNickActivity.class);
                        // The nickname screen receives the current name, and its result returns as
                        // a setnick event rather than through this list.
                        intent.putExtra("nickname", userInfo == null ? "" : userInfo.getUser_name());
                        startActivity(intent);
                        break;
                    case 2:
                        new SexPickerDialog(mActivity, SEX_NAMES, new SexPickerDialog.OnSexSelectedListener() {
                            @Override
                            public void onSexSelected(int value) {
                                HashMap<String, Object> param = new HashMap<String, Object>();
                                // The picker's index itself is sent as user_sex, so picking 1
                                // saves 1 and shows 女.
                                param.put("user_sex", value);
                                updateUserInfo(param, SEX_NAMES[value]);
                            }
                        });
                        break;
                    case 3:
                        // Starts the picker at today's date.
                        showBirthdayPicker(TimePickerHelper.parseDate(TimePickerHelper.getCurrentDate()));
                        break;
                    case 4:
                        CityPickerDialog mCityPickerDialog = new CityPickerDialog(mActivity);
                        // Preselects the province, city and district stored in shared preferences.
                        mCityPickerDialog.setDefaultAddress(SharedPrefsUtil.getString(mActivity, "app_location_provice"), SharedPrefsUtil.getString(mActivity, "app_location_city"),
                                SharedPrefsUtil.getString(mActivity, "app_location_district"));
                        mCityPickerDialog.showAtLocation(userInfoAuthent, Gravity.BOTTOM, 0, 0);
                        mCityPickerDialog.setOnAddressSelectedListener(new CityPickerDialog.OnAddressSelectedListener() {
                            @Override
                            public void onAddressSelected(String province, String city, String area) {
                                // The parts are joined with dashes, so province P, city C and area
                                // A are saved and displayed as P-C-A.
                                String content = province + "-" + city + "-" + area;
                                HashMap<String, Object> param = new HashMap<String, Object>();
                                param.put("address", content);
                                updateUserInfo(param, content);
                            }
                        });
                        break;
                    case 5:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.user_info_authent)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_info_authent:
                startActivity(new Intent(mActivity, AuthenticationActivity.class));
                break;
        }
    }

    /**
     * Saves the given fields. Only on success does it set content as the text of the row at
     * selectedPosition and redraw that row, and a String response is then shown as a toast. On
     * error the row is left unchanged and the message is shown instead.
     */
    public void updateUserInfo(HashMap<String, Object> param, final String content) {
        UserApi.saveUserSetting(param, new HttpResponseCallback() {
            @Override
            public void onSuccess(boolean success, PageModel pageModel, Object response) {
                adapter.getData().get(selectedPosition).setContent(content);
                adapter.refreshItem(selectedPosition);
                if (response instanceof String) {
                    ToastUtil.show(mActivity, (String) response);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(mActivity, message);
            }
        });
    }


    //监听各个事件类型
    @Override
    public void onEventMainThread(EventMessage event) {
        // Only setnick events are handled; they are skipped while the adapter is still null, and
        // otherwise row 1 (nickname) gets the payload text.
        if (event.getType().equals("setnick") && adapter != null) {
            adapter.getData().get(1).setContent((String) event.getPayload());
            adapter.refreshItem(1);
        }
    }

    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> photoList) {
        // Only the first photo is used, and the avatar row shows the local file at once, before
        // the upload finishes.
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
            case REQUEST_CODE_CAMERA:
                PhotoInfo photoInfo = photoList.get(0);
                adapter.getData().get(0).setUrl(photoInfo.getPhotoPath());
                adapter.notifyDataChanged();
                RequestModel model = new RequestModel();
                model.setCtl("mfile");
                model.setAct("upload_avatar");
                HashMap<String, File> fileParam = new HashMap<>();
                File file = new File(photoInfo.getPhotoPath());
                fileParam.put("file", file);
                HashMap<String, String> param = new HashMap<String, String>();
                // requestData carries the encoded JSON of the model's data and is sent next to the
                // image, which goes under the field name file.
                param.put("requestData", RequestEncoder.encode(JSON.toJSONString(model.getmData()).getBytes()));
                MyOkHttp.getInstance().upload(this, model.composeUrl(), true, param, fileParam, new JsonResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        ToastUtil.show(mActivity, errorMsg);
                        // Both outcomes fetch the settings again, so once that fetch succeeds the
                        // avatar row is rebuilt from the server's value instead of the local
                        // preview.
                        UserApi.getUserSetting(UserInfoActivity.this);
                    }

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // A status other than "1" means the server did not accept the upload, and
                        // its info text is shown.
                        if (!response.getString("status").equals("1")) {
                            ToastUtil.show(mActivity, response.getString("info"));
                        }
                        UserApi.getUserSetting(UserInfoActivity.this);
                    }
                });
                break;
        }
    }

    private void showBirthdayPicker(List<Integer> current) {
        TimePickerDialog picker = new TimePickerDialog(this);
        picker.setOnTimeSelectedListener(new OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int[] selectedTimes) {
                // Zero-pads the month and day, so {1990, 3, 7} becomes 1990-03-07.
                String birthday = selectedTimes[0] + "-" + (selectedTimes[1] > 9 ? selectedTimes[1] : "0" + selectedTimes[1])
                        + "-" + (selectedTimes[2] > 9 ? selectedTimes[2] : "0" + selectedTimes[2]);
                Date date = new Date();
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // If parsing fails, date keeps the current time from new Date(), and that time
                    // is what gets saved.
                    date = df.parse(birthday);
                    System.out.println(date.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HashMap<String, Object> param = new HashMap<String, Object>();
                // Sent as whole seconds since the epoch, while the row shows the yyyy-MM-dd text.
                param.put("user_birthday", date.getTime() / 1000);
                updateUserInfo(param, birthday);
            }

            @Override
            public void onCancel() {

            }
        }).setYearIndex(current.get(0) - 1).setMonthIndex(current.get(1) - 1).setDayIndex(current.get(2) - 1);
        // The wheel indexes were set above to the parsed year, month and day minus one. Here the
        // year range and today's month and day are applied before build creates the dialog and it
        // is shown.
        picker.setYearRange(TimePickerHelper.getYearRange());
        picker.setSelectedMonth(TimePickerHelper.parseDate(TimePickerHelper.getCurrentDate()).get(1));
        picker.setSelectedDay(TimePickerHelper.parseDate(TimePickerHelper.getCurrentDate()).get(2));
        picker.build().show();
    }


    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
        // Any picker failure shows the same fixed message, and errorMsg itself is not displayed.
        ToastUtil.show(mActivity, "上传失败");
    }

    @Override
    public void onSuccess(boolean success, PageModel pageModel, Object response) {
        // On success, response is a UserInfo, and tabs are cleared first so that initTabs does not
        // append a second set of rows. Otherwise response is shown as a String message.
        if (success) {
            tabs.clear();
            userInfo = (UserInfo) response;
            initTabs();
        } else {
            ToastUtil.show(mActivity, (String) response);
        }
    }

    @Override
    public void onError(String message) {
        ToastUtil.show(mActivity, message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so edits made on other screens appear on return, and this
        // activity receives the reply in onSuccess or onError.
        UserApi.getUserSetting(this);
    }
}
