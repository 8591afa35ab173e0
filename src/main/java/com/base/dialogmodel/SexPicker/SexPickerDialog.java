/*
 * A list dialog of the given items that shows itself when it is made. A tap on an item closes it
 * and reports the item's position through OnSexSelectedListener.
 */
package com.base.dialogmodel.SexPicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SexPickerDialog {

    public SexPickerDialog(Context context, String[] items, final OnSexSelectedListener listener) {
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onSexSelected(which);
            }
        }).show();
    }

    public interface OnSexSelectedListener {
        void onSexSelected(int index);
    }
}
