/*
 * Lets the user rate an order good or bad, write text and attach photos, then submit. Photos
 * picked from the gallery or the camera are uploaded right away. The server's returned ids are
 * appended to the comma-separated imageIds string, and their URLs go to the adapter. Deleting an
 * image removes the id at the position given. The submit button sends the order id, image ids,
 * rating and text through EvaluateApi, and this activity receives the result as its
 * HttpResponseCallback.
 */
package com.lorlano.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.mine.api.EvaluateApi;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.release.UploadImageAdapter;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.engin.RequestEncoder;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.tsy.sdk.myokhttp.bean.UploadFileBean;
import com.tsy.sdk.myokhttp.engin.RequestModel;
import com.utilmodule.InputMethodUtils;
import com.utilmodule.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class EvaluateActivity extends BaseActivity implements GalleryFinal.OnHanlderResultCallback, UploadImageAdapter.OnImageDeleteListener, HttpResponseCallback {

    @BindView(R.id.evaluate_activity_content)
    EditText evaluateActivityContent;
    @BindView(R.id.evaluate_activity_upload_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.goods_assess)
    TextView goodsAssess;
    @BindView(R.id.bad_assess)
    TextView badAssess;
    @BindView(R.id.goods_assess_icon)
    ImageView goodsAssessIcon;
    @BindView(R.id.bad_assess_icon)
    ImageView badAssessIcon;
    /**
     * Both request codes lead to the same upload, because onHanlderSuccess ignores requestCode.
     */
    public final int galleryRequestCode = 999;
    public final int cameraRequestCode = 998;
    private UploadImageAdapter adapter;
    /**
     * Comma-separated server ids of uploaded images, in upload order; null until the first
     * successful upload, and sent as dp_imgs on submit.
     */
    private String imageIds;
    private String orderId;
    /**
     * "1" is set by the good layout and "0" by the bad one; the default matches the good icon that
     * onCreate shows.
     */
    private String assessType = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evaluate_activity_layout);
        ButterKnife.bind(this);
        setActionBarTitle("评价");
        orderId = getIntent().getStringExtra("order_id");
        onKeyBack();
        setupUploadList();

        goodsAssessIcon.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_good_assess_icon));
        badAssessIcon.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_bad_default_assess_icon));
    }

    public void setupUploadList() {
        adapter = new UploadImageAdapter(this, this);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // "default" is the placeholder cell that opens the photo picker
        adapter.addItem("default");
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the placeholder cell reacts to taps; tapping an uploaded image does nothing
                // here.
                String imagePath = adapter.getData().get(position);
                // Hiding the keyboard first keeps it from covering the photo dialog.
                InputMethodUtils.hideSoftInput(mActivity);
                if (imagePath.equals("default")) {
                    new ChoosePhotoDialog(mActivity, new ChoosePhotoDialog.OnPhotoChoiceListener() {
                        @Override
                        public void onChoice(int choice) {
                            if (choice == 0) {
                                // The gallery allows up to 6 selections per pick, and this limit
                                // applies to each call, not to the total already uploaded.
                                GalleryFinal.openGalleryMuti(galleryRequestCode, 6, EvaluateActivity.this);
                            } else {
                                GalleryFinal.openCamera(cameraRequestCode, EvaluateActivity.this);
                            }
                        }
                    }).show();
                }
            }
        });
    }


    @OnClick({R.id.goods_assess_layout, R.id.evaluate_button, R.id.bad_assess_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goods_assess_layout:
                // Choosing a rating sets assessType and swaps both icons and both text colors so
                // that only one option looks active.
                assessType = "1";
                goodsAssessIcon.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_good_assess_icon));
                badAssessIcon.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_bad_default_assess_icon));

                goodsAssess.setTextColor(mActivity.getResources().getColor(R.color.btn_logout_pressed));
                badAssess.setTextColor(mActivity.getResources().getColor(R.color.app_huise_color));
                break;
            case R.id.bad_assess_layout:
                assessType = "0";
                goodsAssessIcon.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_good_default_assess_icon));
                badAssessIcon.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.ic_bad_assess_icon));

                goodsAssess.setTextColor(mActivity.getResources().getColor(R.color.app_huise_color));
                badAssess.setTextColor(mActivity.getResources().getColor(R.color.btn_logout_pressed));
                break;
            case R.id.evaluate_button:
                HashMap<String, Object> params = new HashMap<>();
                params.put("type", "order");
                params.put("data_id", orderId);
                // imageIds may still be null if nothing was uploaded; it goes into the map as is.
                params.put("dp_imgs", imageIds);
                params.put("point", assessType);
                params.put("content", evaluateActivityContent.getText().toString());
                // On success the callback shows any message and finishes the screen; onError only
                // shows a toast and keeps the screen open.
                EvaluateApi.addComment(params, this);
                break;
        }
    }

    /**
     * Builds an upload request whose control and action names are encoded into a requestData form
     * field. Each picked file is sent under the keys file0, file1, and so on. When the status is
     * "1", the returned ids and URLs are merged into the screen's state.
     */
    public void uploadPhotos(List<PhotoInfo> resultList) {
        RequestModel requestModel = new RequestModel();
        requestModel.setCtl("mfile");
        requestModel.setAct("upload_topic");
        HashMap<String, File> files = new HashMap<>();
        for (int i = 0; i < resultList.size(); i++) {
            // Indexed keys stop several files in one batch from overwriting each other in the map.
            files.put("file" + i, new File(resultList.get(i).getPhotoPath()));
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("requestData", RequestEncoder.encode(JSON.toJSONString(requestModel.getmData()).getBytes()));
        MyOkHttp.getInstance().upload(mActivity, requestModel.composeUrl(), false, params, files, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (response.getString("status").equals("1")) {
                    // Existing ids are kept with a trailing comma so new ids extend the list. For
                    // example, imageIds "12" plus returned ids 15 and 16 builds "12,15,16,", and
                    // the trim below gives "12,15,16".
                    StringBuffer buffer = new StringBuffer(TextUtils.isEmpty(imageIds) ? "" : imageIds + ",");
                    ArrayList<UploadFileBean> uploadFiles = (ArrayList<UploadFileBean>) JSONArray.parseArray(response.get("imgs").toString(), UploadFileBean.class);
                    ArrayList<String> urlDatas = new ArrayList<>();
                    for (UploadFileBean uploadFile : uploadFiles) {
                        urlDatas.add(uploadFile.getUrl());
                        buffer.append(uploadFile.getId()).append(",");
                    }
                    imageIds = buffer.toString();
                    // Each appended id adds a trailing comma, so one is removed; an empty imgs
                    // array with no earlier ids leaves an empty string.
                    if (imageIds.endsWith(",")) {
                        imageIds = imageIds.substring(0, imageIds.length() - 1);
                    }
                    adapter.addData(urlDatas);
                } else {
                    // Any status other than "1" shows the server's info text, and imageIds and the
                    // list stay unchanged.
                    ToastUtil.show(mActivity, response.getString("info"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.show(mActivity, error_msg);
            }
        });
    }

    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        uploadPhotos(resultList);
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
        ToastUtil.show(mActivity, "上传失败");
    }

    @Override
    public void onSuccess(boolean success, PageModel page, Object data) {
        // The payload is treated as a message: a null or empty one shows no toast, and the screen
        // closes in either case.
        String msg = (String) data;
        if (msg != null && !msg.equals("")) {
            ToastUtil.show(mActivity, msg);
        }
        finish();
    }

    @Override
    public void onError(String error) {
        ToastUtil.show(mActivity, error);
    }

    @Override
    public void onImageDelete(int position) {
        // Splits the id string, drops the entry at position and joins the rest again; for example,
        // "12,15,16" with position 1 becomes "12,16".
        ArrayList<String> ids = new ArrayList<>(Arrays.asList(imageIds.split(",")));
        ids.remove(position);
        imageIds = TextUtils.join(",", ids);
    }
}
