/*
 * Wraps an AlertDialog in a custom material layout, configured through chained setters that only
 * store values until the first show(). That first show() builds a MaterialDialog, whose
 * constructor creates and shows the AlertDialog and then copies the stored title, message,
 * buttons, background, cancel flag and dismiss listener into the view. Later show() calls re-show
 * the same AlertDialog. After creation only setMessage and setCancelable reach the live dialog;
 * button texts, listeners and a dismiss listener set afterwards are stored but never applied. Two
 * ready-made flows, a phone call prompt and a delete confirmation, are built on these setters.
 */
package com.base.dialogmodel;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MessageDialog {

    private MaterialDialog dialog;

    private Context context;
    private CharSequence title;
    private int titleResId;

    private CharSequence message;
    private int messageResId;

    /**
     * Attached to the buttons when the view is built. Each handler decides for itself whether to
     * call dismiss().
     */
    View.OnClickListener positiveListener;
    View.OnClickListener negativeListener;

    private Button positiveButton;
    private Button negativeButton;

    private boolean cancelable;

    private Drawable background;

    /**
     * -1 marks an unset resource id for the background and the button texts, while titleResId and
     * messageResId use 0 for unset.
     */
    private int backgroundResId = -1;

    private int positiveTextResId = -1;

    private int negativeTextResId = -1;

    private String positiveText;
    private String negativeText;

    private AlertDialog alertDialog;

    private DialogInterface.OnDismissListener dismissListener;

    private View customView;

    // 是否已经创建dialog
    private boolean created = false;

    public MessageDialog(Context context) {
        this.context = context;
    }

    /**
     * 拨打电话的dialog
     */
    public void showPhoneDialog(final String phone) {
        // If this is called again on an instance that has already been shown, only the new message
        // reaches the dialog. The buttons keep the listeners from the first build, including the
        // phone number captured then.
        this.setMessage("联系电话:" + phone)
                .setPositiveButton("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dashes are stripped before the number goes into the tel: URI, so
                        // "12-34-56" dials 123456. ACTION_CALL places the call directly, which on
                        // Android needs the CALL_PHONE permission.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                                + phone.replaceAll("-", "")));
                        context.startActivity(intent);
                        dismiss();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        })
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .show();

    }

    /**
     * 删除信息时会显示该弹框
     */
    public void showConfirmDialog(final ConfirmListener listener) {
        this.setMessage("确定删除该信息吗?")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm listener runs before the dialog is dismissed, so the dialog
                        // is still showing while it runs.
                        listener.onConfirm();
                        dismiss();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        })
                .setCancelable(true)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                })
                .show();
    }

    /**
     * created flips on the first call, so the MaterialDialog and its AlertDialog are built once
     * per MessageDialog. Later calls only re-show them.
     */
    public void show() {
        if (!created) {
            dialog = new MaterialDialog();
        } else {
            alertDialog.show();
        }

        created = true;
    }

    /**
     * alertDialog is assigned only when the first show() builds the view, so calling dismiss()
     * before that throws a NullPointerException.
     */
    public void dismiss() {
        alertDialog.dismiss();
    }

    private static boolean isLollipopOrLater() {
        // View.setElevation exists from API level 21, so elevation is only changed on those
        // versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public MessageDialog setMessage(CharSequence message) {
        this.message = message;
        // Before the first show() there is no view yet, and the stored message is applied when the
        // view is built.
        if (dialog != null) {
            dialog.setMessage(message);
        }
        return this;
    }

    public MessageDialog setPositiveButtonRes(int resId, View.OnClickListener listener) {
        this.positiveTextResId = resId;
        this.positiveListener = listener;
        return this;
    }

    public MessageDialog setPositiveButton(String text, View.OnClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public MessageDialog setNegativeButtonRes(int resId, View.OnClickListener listener) {
        this.negativeTextResId = resId;
        this.negativeListener = listener;
        return this;
    }

    public MessageDialog setNegativeButton(String text, View.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }


    public MessageDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    public MessageDialog setOnDismissListener(DialogInterface.OnDismissListener listener){
        dismissListener = listener;
        return this;
    }


    @SuppressLint("NewApi")
    private boolean isBlank(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Builds and fills the view from the outer dialog's stored fields and also assigns the outer
     * alertDialog and button fields. It keeps references to the title and message views for later
     * updates.
     */
    private class MaterialDialog {
        private Window window;

        private TextView titleView, messageView;

        private LinearLayout buttonLayout;

        private MaterialDialog() {
            @SuppressWarnings({"NewApi", "deprecation"})
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The dialog is shown before its window content is set, so the AlertDialog installs
            // its default content first and the custom view set below then replaces it.
            alertDialog = builder.create();
            alertDialog.show();
            // Clearing these flags lets views in the custom layout take focus and bring up the
            // soft keyboard.
            alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            alertDialog.getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
            window = alertDialog.getWindow();

            // 背景设置为透明，以便加上自定义的阴影
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            LayoutInflater inflater = LayoutInflater.from(context);

            View view = inflater.inflate(R.layout.layout_material_dialog, null);
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);

            // 增加阴影
            window.setBackgroundDrawableResource(R.drawable.material_dialog_window);

            window.setContentView(view);

            titleView = window.findViewById(R.id.title);
            messageView = window.findViewById(R.id.message);
            // 按钮们
            buttonLayout = window.findViewById(R.id.buttonLayout);

            positiveButton = buttonLayout.findViewById(R.id.btn_p);
            negativeButton = buttonLayout.findViewById(R.id.btn_n);

            // A custom view replaces every child of the contentView layout.
            if (customView != null) {
                LinearLayout contentView = window.findViewById(R.id.contentView);
                contentView.removeAllViews();
                contentView.addView(customView);
            }

            // The string title is applied after the resource title, so the string wins when both
            // are set. The same order holds for the message, the button texts and the background.
            if (titleResId != 0) {
                this.setTitle(titleResId);
            }

            if (title != null) {
                this.setTitle(title);
            }

            if (title == null && titleResId == 0) {
                titleView.setVisibility(View.GONE);
            }

            if (messageResId != 0) {
                this.setMessage(messageResId);
            }

            if (message != null) {
                this.setMessage(message);
            }

            // Each button is shown when it has a resource text or a non-empty string, and hidden
            // when it has neither. For example, only setPositiveButton("OK", l) gives a visible
            // positive button labelled OK and a hidden negative button.
            if (positiveTextResId != -1) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positiveTextResId);
                positiveButton.setOnClickListener(positiveListener);
                if (isLollipopOrLater()) {
                    positiveButton.setElevation(0);
                }
            }

            if (negativeTextResId != -1) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negativeTextResId);
                negativeButton.setOnClickListener(negativeListener);
                if (isLollipopOrLater()) {
                    negativeButton.setElevation(0);
                }
            }

            if (!isBlank(positiveText)) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(positiveText);
                positiveButton.setOnClickListener(positiveListener);
                if (isLollipopOrLater()) {
                    positiveButton.setElevation(0);
                }
            }

            if (!isBlank(negativeText)) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(negativeListener);
                if (isLollipopOrLater()) {
                    negativeButton.setElevation(0);
                }
            }

            if (isBlank(positiveText) && positiveTextResId == -1) {
                positiveButton.setVisibility(View.GONE);
            }

            if (isBlank(negativeText) && negativeTextResId == -1) {
                negativeButton.setVisibility(View.GONE);
            }

            if (backgroundResId != -1) {
                final LinearLayout bg = window
                        .findViewById(R.id.material_background);
                bg.setBackgroundResource(backgroundResId);
            }

            if (background != null) {
                final LinearLayout bg = window
                        .findViewById(R.id.material_background);
                bg.setBackground(background);
            }

            // One flag drives both back-key and outside-touch cancellation. Its default false
            // keeps the dialog open until a button dismisses it.
            alertDialog.setCanceledOnTouchOutside(cancelable);
            alertDialog.setCancelable(cancelable);

            // Only a dismiss listener stored before the first show() is attached here.
            if (dismissListener != null) {
                alertDialog.setOnDismissListener(dismissListener);
            }
        }

        public void setTitle(int resId) {
            titleView.setText(resId);
        }

        public void setTitle(CharSequence title) {
            titleView.setText(title);
        }

        public void setMessage(int resId) {
            // Does nothing when the layout had no message view to find.
            if (messageView != null) {
                messageView.setText(resId);
            }
        }

        public void setMessage(CharSequence message) {
            if (messageView != null) {
                messageView.setText(message);
            }
        }

        /**
         * Mirrors the constructor by setting outside-touch and back-key cancellation together.
         */
        public void setCancelable(boolean cancelable) {
            alertDialog.setCanceledOnTouchOutside(cancelable);
            alertDialog.setCancelable(cancelable);
        }
    }

    /**
     * Run by showConfirmDialog when the confirm button is tapped, before the dialog is dismissed.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

}
