/*
 * Draws an unread badge as a TextView with an oval background in the app's badge colour. Its white
 * text is centred and small.
 */
package com.lorlano.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.lorlano.R;

/** A small red dot (with an optional count) on a tab, telling of unread messages. */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        // The colour comes from the resource badge_color.
        dot.setColor(context.getResources().getColor(R.color.badge_color));
        setBackground(dot);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // TextView.setTextSize(float) takes scaled pixels, so this is 9sp.
        setTextSize(9);
    }
}
