/* Stand-in for EaseUI's base activity: a support FragmentActivity that hosts the chat fragment. */
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class EaseBaseActivity extends FragmentActivity {
}
