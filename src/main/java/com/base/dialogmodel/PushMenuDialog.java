/*
 * A bottom popup menu that animates its items into place. Building it starts the opening animation
 * at once, and the publish button both reports its clicks and starts the closing animation. When
 * the opening rotation ends, it records the screen positions of the faker and real image views,
 * slides each faker onto its real view, then swaps which one is visible. Closing slides the real
 * views back, and the end of the photo slide dismisses the window. Every dismissal, by any route,
 * reports contentView to the listener and runs the closing animation again.
 */
package com.base.dialogmodel;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class PushMenuDialog extends PopupWindow implements View.OnClickListener {

    private ImageView publishButton;
    private ImageView photoView;
    private ImageView photoFakerView;
    /**
     * These screen coordinates are captured when the opening rotation ends. If the window closes
     * before then they still hold 0, and the close slides use those values.
     */
    private float photoFakerX;
    private float photoFakerY;
    private float photoX;
    private View contentView;
    private float photoY;
    private int resaleX;
    private ImageView resaleView;
    private Activity activity;
    private float resaleFakerX;
    private float resaleFakerY;
    private int resaleY;
    private ImageView resaleFakerView;

    private ReleaseSelectListener callback;

    public PushMenuDialog(Activity activity, ReleaseSelectListener listener) {
        this.activity=activity;
        init(activity, listener);
    }

    public void show() {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The y offset lifts the popup above the part of the decor view below the visible frame,
        // such as a navigation bar. For example, a decor height of 1920 and a visible bottom of
        // 1794 give an offset of 126 pixels.
        int decorHeight = activity.getWindow().getDecorView().getHeight();
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, decorHeight - rect.bottom);
    }

    private void init(Activity activity,ReleaseSelectListener listener) {

        callback = listener;

        inflateViews(activity);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);

        // The background is semi-transparent black. Together with setFocusable, it lets an outside
        // touch or the back key dismiss the popup, which triggers the dismiss listener below.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // startAnimation waits for the first drawn frame, so the opening rotation actually plays
        // once the popup is shown.
        animateOpen();
    }

    private void inflateViews(Activity activity) {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        contentView = inflater.inflate(R.layout.release_pop_layout, null, false);

        publishButton = contentView.findViewById(R.id.dd5);
        publishButton.setOnClickListener(this);

        photoView = contentView.findViewById(R.id.iv_push_photo);
        photoView.setOnClickListener(this);

        resaleView = contentView.findViewById(R.id.iv_push_resale);
        resaleView.setOnClickListener(this);

        resaleFakerView = contentView.findViewById(R.id.iv_push_resale_faker);
        photoFakerView = contentView.findViewById(R.id.iv_push_photo_faker);
        // Because of this listener, tapping the publish button reaches the callback twice: first
        // with the button itself, then with contentView when the close animation dismisses the
        // window.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                callback.onItemSelected(contentView);
                animateClose();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Every tap is forwarded, including photo and resale taps, which do not close the popup on
        // their own.
        callback.onItemSelected(v);
        if (v.getId() == R.id.dd5) {
            animateClose();
        }
    }


    private void animateOpen() {
        // fillAfter holds the button at 45 degrees after the rotation ends.
        RotateAnimation animation=new RotateAnimation(0, 45, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        animation.setInterpolator(new BounceInterpolator());
        animation.setFillAfter(true);
        publishButton.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Positions are read only now, once the views are attached and laid out, because
                // getLocationOnScreen reports where a view is actually drawn.
                int[] photoFakerLocation=new int[2];
                photoFakerView.getLocationOnScreen(photoFakerLocation);
                photoFakerX = photoFakerLocation[0];
                photoFakerY = photoFakerLocation[1];
                int[] resaleLocation = new int[2];
                resaleView.getLocationOnScreen(resaleLocation);
                resaleX = resaleLocation[0];
                resaleY = resaleLocation[1];
                int[] photoLocation = new int[2];
                photoView.getLocationOnScreen(photoLocation);
                photoX = photoLocation[0];
                photoY = photoLocation[1];
                int[] resaleFakerLocation = new int[2];
                resaleFakerView.getLocationOnScreen(resaleFakerLocation);
                resaleFakerX = resaleFakerLocation[0];
                resaleFakerY = resaleFakerLocation[1];
                // Moves the photo faker by its distance to the real photo view. For example, a
                // faker at (500,1700) and a real view at (200,1500) give a shift of (-300,-200).
                TranslateAnimation photoFakerSlide = new TranslateAnimation(0,photoX-photoFakerX,0,photoY-photoFakerY);
                photoFakerSlide.setDuration(300);
                photoFakerSlide.setInterpolator(new BounceInterpolator());
                photoFakerView.startAnimation(photoFakerSlide);
                photoFakerSlide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Without fillAfter the faker would snap back, so it is hidden and the
                        // real view is shown in its place at the same moment.
                        photoFakerView.setVisibility(View.GONE);
                        resaleFakerView.setVisibility(View.VISIBLE);
                        photoView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // The resale slide takes 600 ms, twice the photo slide, so the two items arrive
                // one after the other.
                TranslateAnimation resaleFakerSlide = new TranslateAnimation(0,resaleX-resaleFakerX,0,resaleY-resaleFakerY);
                resaleFakerSlide.setDuration(600);
                resaleFakerSlide.setInterpolator(new BounceInterpolator());
                resaleFakerView.startAnimation(resaleFakerSlide);
                resaleFakerSlide.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        resaleFakerView.setVisibility(View.GONE);
                        resaleView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }


                });

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void animateClose() {
        // The close rotation starts from 0, not from the 45 degrees held by fillAfter, and turns
        // to 90 over 300 ms.
        RotateAnimation closeRotation=new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        closeRotation.setDuration(300);
        closeRotation.setInterpolator(new BounceInterpolator());
        publishButton.startAnimation(closeRotation);

        // Slides the photo view back by the reverse of its opening offset, and fillAfter holds it
        // there until it is hidden.
        TranslateAnimation animation = new TranslateAnimation(0,photoFakerX-photoX,0,photoFakerY-photoY);
        animation.setDuration(400);
        animation.setInterpolator(new BounceInterpolator());
        animation.setFillAfter(true);
        photoView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                photoView.setVisibility(View.GONE);
                // The window closes only when the 400 ms photo slide ends, so the slide stays
                // visible until then.
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        TranslateAnimation resaleSlide = new TranslateAnimation(0,resaleFakerX-resaleX,0,resaleFakerY-resaleY);
        resaleSlide.setDuration(600);
        resaleSlide.setInterpolator(new BounceInterpolator());
        resaleView.startAnimation(resaleSlide);
        resaleSlide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Both resale views end hidden, and only the opening animation, which runs once at
                // construction, makes resaleView visible again.
                resaleView.setVisibility(View.GONE);
                resaleFakerView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }




    /**
     * Receives the tapped view, or contentView when the popup is dismissed.
     */
    public interface ReleaseSelectListener {
        void onItemSelected(View view);
    }


}
