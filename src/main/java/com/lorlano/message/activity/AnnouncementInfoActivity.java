/*
 * Shows one system message or news item. onCreate reads the id and the "announcement" flag from
 * the intent and asks AnnouncementApi for the matching detail. onSuccess then fills the title,
 * time, HTML content and optional image. Views are bound before the request is sent because the
 * response callback writes to them.
 */
package com.lorlano.message.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.message.announcement.AnnouncementApi;
import com.lorlano.message.bean.Announcement;
import com.lorlano.utils.ImageLoader;
import com.tsy.sdk.myokhttp.callback.HttpResponseCallback;
import com.tsy.sdk.myokhttp.bean.PageModel;
import com.utilmodule.ToastUtil;

public class AnnouncementInfoActivity extends BaseActivity implements HttpResponseCallback {
    @BindView(R.id.announcement_info_title)
    TextView announcementInfoTitle;
    @BindView(R.id.announcement_info_time)
    TextView announcementInfoTime;
    @BindView(R.id.announcement_info_content)
    TextView announcementInfoContent;
    @BindView(R.id.announcement_info_image)
    TextView announcementInfoImage;
    @BindView(R.id.announcement_info_imageview)
    ImageView announcementInfoImageview;
    /**
     * Id string passed by the list screen under "announcement_id"; the flag picks the news or
     * notice endpoint.
     */
    private String announcementId;
    private boolean isSystemMessage;
    private Announcement announcement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement_info_activity_layout);
        ButterKnife.bind(this);
        setActionBarTitle("详情");
        onKeyBack();
        announcementId = getIntent().getStringExtra("announcement_id");
        isSystemMessage = getIntent().getBooleanExtra("announcement", false);
        if (isSystemMessage) {
            AnnouncementApi.loadAnnouncementDetail(announcementId, this);
        } else {
            AnnouncementApi.loadNewsDetail(announcementId, this);
        }

    }

    @Override
    public void onSuccess(boolean success, PageModel pageModel, Object data) {
        // The detail loaders pass an Announcement object here and always report success as true.
        announcement = (Announcement) data;
        announcementInfoTitle.setText(announcement.getName());
        announcementInfoTime.setText(announcement.getCreate_time());
        announcementInfoContent.setText(Html.fromHtml(announcement.getContent()));
        // images in the html are loaded into the separate image view
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                ImageLoader.loadImage(mActivity, announcementInfoImageview, source);
                // Returning null supplies no drawable of its own; the picture is shown through
                // announcementInfoImageview instead.
                return null;
            }
        };
        // A null or empty img leaves the image text view as the layout set it.
        if (announcement.getImg() != null && !announcement.getImg().equals("")) {
            announcementInfoImage.setText(Html.fromHtml(announcement.getImg(), imageGetter, null));
        }
    }

    @Override
    public void onError(String error) {
        // Errors only show a toast, and the views keep their layout contents.
        ToastUtil.show(mActivity, error);
    }
}
