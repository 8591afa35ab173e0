/*
 * A loading dialog that shows a fixed loading caption in a styled window and by default stays open
 * when the user touches outside it.
 */
package com.base.dialogmodel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    private TextView loadingText;
    private boolean cancelOnTouchOutside = false;

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        loadingText = findViewById(R.id.tv);
        loadingText.setText("加载中...");
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        
        LinearLayout layout = findViewById(R.id.ll_linearlayout);
        // A 360 degree rotation draws the layout exactly as it would be drawn at 0 degrees.
        layout.setRotation(360);
    }

}
