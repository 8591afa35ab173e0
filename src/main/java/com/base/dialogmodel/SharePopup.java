/*
 * A bottom share sheet with QQ, QQ friends, WeChat, and either WeChat friends or Alipay. It
 * reports the tapped target as an int code through ShareListener and then closes.
 */
package com.base.dialogmodel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SharePopup extends PopupWindow implements View.OnClickListener{
	
	private Context context;
	private ShareListener callback;
	private View contentView;
	private TextView qqView;
	private TextView qqFriendsView;
	private TextView wechatView;
	private TextView wechatFriendsView;

	/**
	 * Codes sent to onSelect: WeChat 0, WeChat friends 1, QQ 2, QQ friends 3 and Alipay 4. This
	 * numbering does not follow the order of the branches in onClick.
	 */
	private int typeWechat = 0;
	private int typeWechatFriends = 1;
	private int typeQq = 2;
	private int typeQqFriends = 3;
	private int typeAlipay = 4;
	private TextView alipayView;

	public SharePopup(Context context,boolean hideAlipay, ShareListener listener) {
		this.context = context;
		this.callback = listener;
		initViews(hideAlipay);
	}

	private void initViews(boolean hideAlipay) {
		// ADJUST_RESIZE lets the popup window resize when a soft keyboard opens.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		contentView = View.inflate(context, R.layout.share_dialog_layout,
				null);
		qqView = contentView
				.findViewById(R.id.share_qq_img);
		qqFriendsView = contentView
				.findViewById(R.id.share_qq_friends_img);
		wechatView = contentView
				.findViewById(R.id.share_wechat_img);
		wechatFriendsView = contentView
				.findViewById(R.id.share_wechat_friends_img);
		
		alipayView = contentView
				.findViewById(R.id.share_wechat_alipay_img);

		// The flag decides which of the two targets appears. false shows Alipay and hides WeChat
		// friends, true does the reverse, so exactly one of them is visible.
		if (!hideAlipay) {
			alipayView.setVisibility(View.VISIBLE);
			wechatFriendsView.setVisibility(View.GONE);
		}else{
			alipayView.setVisibility(View.GONE);
			wechatFriendsView.setVisibility(View.VISIBLE);
		}
		
		qqView.setOnClickListener(this);
		qqFriendsView.setOnClickListener(this);
		wechatView.setOnClickListener(this);
		wechatFriendsView.setOnClickListener(this);
		alipayView.setOnClickListener(this);

		setupWindow();
	}

	private void setupWindow() {
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);

		// The background is black at alpha 0xb0. Together with setFocusable, it lets the back key
		// or an outside touch close the popup.
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		setAnimationStyle(R.style.photo_anim);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.share_qq_img) {
			callback.onSelect(typeQq);
		} else if (id == R.id.share_qq_friends_img) {
			callback.onSelect(typeQqFriends);
		} else if (id == R.id.share_wechat_img) {
			callback.onSelect(typeWechat);
		} else if (id == R.id.share_wechat_friends_img) {
			callback.onSelect(typeWechatFriends);
		}else{
			callback.onSelect(typeAlipay);
		}

		dismiss();
	}
	
	public void show() {
		showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
	}
	
	public interface ShareListener {
		void onSelect(int type);
	}

}
