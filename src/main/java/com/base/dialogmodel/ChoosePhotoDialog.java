/*
 * A full-screen popup offering an album choice and a camera choice. It reports the choice through
 * OnPhotoChoiceListener, and every click, whether a choice, cancel or the root layout, then closes
 * it.
 */
package com.base.dialogmodel;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ChoosePhotoDialog extends PopupWindow implements View.OnClickListener{

	private Context context;
	private OnPhotoChoiceListener callback;
	private View contentView;
	private LinearLayout rootLayout;
	private LinearLayout actionLayout;

	/**
	 * Codes passed to onChoice: 0 for the album button and 1 for the camera button.
	 */
	private int typeAlbum = 0;
	private int typeCamera = 1;

	public ChoosePhotoDialog(Context context, OnPhotoChoiceListener listener) {
		this.context = context;
		this.callback = listener;
		initViews();
	}

	private void initViews() {
		contentView = View.inflate(context, R.layout.pop_photo_layout,
				null);
		TextView albumBtn = contentView
				.findViewById(R.id.pop_photo_album);
		TextView cameraBtn = contentView
				.findViewById(R.id.pop_photo_graph);
		TextView cancelBtn = contentView
				.findViewById(R.id.pop_photo_cancel);

		rootLayout = contentView
				.findViewById(R.id.pop_photo_layout);
		
		actionLayout = contentView
				.findViewById(R.id.pop_photo_action_layout);

		// A tap on the root layout, like the cancel button, reaches onClick with an id that
		// matches neither choice, so it only dismisses the popup.
		rootLayout.setOnClickListener(this);

		cameraBtn.setOnClickListener(this);
		albumBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);

		setupWindow();
	}

	private void setupWindow() {
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// Unlike the other bottom popups, the height is MATCH_PARENT, so this window covers the
		// whole screen.
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);

		// An empty BitmapDrawable gives the popup a background drawable that paints nothing over
		// the layout.
		setBackgroundDrawable(new BitmapDrawable());
		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.fade_in);
		// setAnimation defers the fade-in until the action layout is drawn, so it plays when the
		// popup appears.
		actionLayout.setAnimation(anim);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.pop_photo_album) {
			callback.onChoice(typeAlbum);
		} else if (id == R.id.pop_photo_graph) {
			callback.onChoice(typeCamera);
		}

		// For the two choices the callback runs first, and the popup closes afterwards.
		dismiss();
	}
	
	public void show() {
		showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
	}
	
	public interface OnPhotoChoiceListener {
		void onChoice(int type);
	}
}
