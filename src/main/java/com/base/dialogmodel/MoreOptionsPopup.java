/*
 * A bottom popup with one or two option rows. After closing itself it reports the tapped row
 * through OptionCallback, 1 for the first row and 2 for the second.
 */
package com.base.dialogmodel;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class MoreOptionsPopup extends PopupWindow implements View.OnClickListener {

    private Context context;
    private OptionCallback callback;
    private View contentView;
    private TextView helpView;
    private TextView userInfoView;

    /**
     * options must hold at least one entry, or the options[0] read throws. A second entry shows
     * the second row, and entries past index 1 are ignored.
     */
    public MoreOptionsPopup(Context context, String[] options, OptionCallback callback) {
        this.context = context;
        this.callback = callback;

        contentView = View.inflate(context, R.layout.more_dialog_layout, null);

        helpView = contentView.findViewById(R.id.help);
        userInfoView = contentView.findViewById(R.id.user_info);

        helpView.setOnClickListener(this);
        userInfoView.setOnClickListener(this);

        helpView.setText(options[0]);
        if (options.length > 1) {
            userInfoView.setText(options[1]);
            userInfoView.setVisibility(View.VISIBLE);
        } else {
            userInfoView.setVisibility(View.GONE);
        }

        setupWindow();
    }

    private void setupWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // The background is black at alpha 0xb0 of 0xff. Because the popup is focusable and has a
        // background, the back key or a touch outside closes it.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.photo_anim);
    }

    public void show() {
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // The popup closes before reporting, so the callback runs with the popup already gone.
        dismiss();
        if (view.getId() == R.id.help) {
            callback.callBack(1);
        } else if (view.getId() == R.id.user_info) {
            callback.callBack(2);
        }
    }

    public interface OptionCallback {
        public void callBack(int type);
    }

}
