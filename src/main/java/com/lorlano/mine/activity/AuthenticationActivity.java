/*
 * Lets the user enter a name and an ID number and pick a front photo and a back photo. Tapping
 * either photo area opens a dialog that chooses between gallery and camera. GalleryFinal reports
 * back to onHanlderSuccess with the request code passed to it. That code decides which image view
 * shows the first chosen photo.
 */
package com.lorlano.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.base.dialogmodel.ChoosePhotoDialog;
import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.utils.ImageLoader;
import com.utilmodule.ToastUtil;

import java.util.List;

public class AuthenticationActivity extends BaseActivity implements GalleryFinal.OnHanlderResultCallback {

    @BindView(R.id.authentication_activity_edit_name)
    EditText et_name;
    @BindView(R.id.authentication_activity_edit_identitycard)
    EditText et_identitycard;
    @BindView(R.id.frontage_image)
    ImageView iv_frontageImage;
    @BindView(R.id.opposite_image)
    ImageView iv_oppositeImage;

    /**
     * The two request codes tag each picker call so the shared callback can tell front from back,
     * so they must differ from each other.
     */
    public final int frontageRequestCode = 999;
    public final int oppositeRequestCode = 998;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication_activity_layout);
        ButterKnife.bind(this);
        setActionBarTitle(getResources().getString(R.string.certification));
        onKeyBack();
    }

    @OnClick({R.id.authentication_activity_frontage_image_layout, R.id.authentication_activity_opposite_image_layout, R.id.authentication_activity_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.authentication_activity_frontage_image_layout:
                new ChoosePhotoDialog(mActivity, new ChoosePhotoDialog.OnPhotoChoiceListener() {
                    @Override
                    public void onChoice(int choice) {
                        // Choice 0 opens the gallery; any other value opens the camera.
                        if (choice == 0) {
                            GalleryFinal.openGallerySingle(frontageRequestCode, AuthenticationActivity.this);
                        } else {
                            GalleryFinal.openCamera(frontageRequestCode, AuthenticationActivity.this);
                        }
                    }
                }).show();
                break;
            case R.id.authentication_activity_opposite_image_layout:
                new ChoosePhotoDialog(mActivity, new ChoosePhotoDialog.OnPhotoChoiceListener() {
                    @Override
                    public void onChoice(int choice) {
                        if (choice == 0) {
                            // The back image opens the multi-select gallery with a limit of 9, but
                            // onHanlderSuccess still shows only resultList.get(0).
                            GalleryFinal.openGalleryMuti(oppositeRequestCode, 9, AuthenticationActivity.this);
                        } else {
                            GalleryFinal.openCamera(oppositeRequestCode, AuthenticationActivity.this);
                        }
                    }
                }).show();
                break;
            case R.id.authentication_activity_confirm:
                break;
        }
    }

    @Override
    public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
        switch (requestCode) {
            // Switch case labels need constant expressions, and these final int fields with
            // literal initializers qualify.
            case frontageRequestCode:
                // Only the first photo is used; an empty result list would throw
                // IndexOutOfBoundsException here.
                PhotoInfo frontPhotoInfo = resultList.get(0);
                ImageLoader.loadImage(mActivity, iv_frontageImage, frontPhotoInfo.getPhotoPath());
                break;
            case oppositeRequestCode:
                PhotoInfo oppositePhotoInfo = resultList.get(0);
                ImageLoader.loadImage(mActivity, iv_oppositeImage, oppositePhotoInfo.getPhotoPath());
                break;
        }
    }

    @Override
    public void onHanlderFailure(int requestCode, String errorMsg) {
        // Any picker failure, for either request code, shows the same fixed toast and leaves both
        // images unchanged.
        ToastUtil.show(mActivity, "上传失败");
    }
}
