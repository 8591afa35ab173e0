package com.lorlano.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lorlano.R;
import com.lorlano.city.activity.CityActivity;
import com.ypy.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void titleBarAndEmptyPageAreAddedWhenAsked() {
        ActivityController<CityActivity> controller = Robolectric.buildActivity(CityActivity.class).setup();
        CityActivity activity = controller.get();
        assertTrue(EventBus.getDefault().isRegistered(activity));
        activity.setContentView(new TextView(activity));
        activity.onKeyBack();
        activity.setActionBarTitle("关于");
        assertEquals("关于", ((TextView) activity.findViewById(R.id.actionbar_title)).getText().toString());
        activity.setDefaultPage();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.default_page).getVisibility());
        activity.setDefaultPageGone();
        assertEquals(View.GONE, activity.findViewById(R.id.default_page).getVisibility());
        activity.findViewById(R.id.return_image).performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertFalse(EventBus.getDefault().isRegistered(activity));
    }
}
