package com.lorlano.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlano.R;

/** One tab of the main screen: its indicator (icon, title and unread badge message_count) and the fragment it shows. */
public class TabInfo {

    private final Context context;
    private final int normalIcon;
    private final int pressedIcon;
    private final String title;
    private final Class<?> fragmentClass;
    private View indicatorView;

    public TabInfo(Context context, int normalIcon, int pressedIcon, int titleRes, Class<?> fragmentClass) {
        this.context = context;
        this.normalIcon = normalIcon;
        this.pressedIcon = pressedIcon;
        this.title = context.getString(titleRes);
        this.fragmentClass = fragmentClass;
    }

    /** The tab's tag: its title. */
    public String getTag() {
        return title;
    }

    /** The tab's indicator, made once. */
    public View getIndicatorView() {
        if (indicatorView == null) {
            indicatorView = LayoutInflater.from(context).inflate(R.layout.main_tab_indicator, null);
            ((TextView) indicatorView.findViewById(R.id.tab_title)).setText(title);
            setSelected(false);
        }
        return indicatorView;
    }

    public Class<?> getFragmentClass() {
        return fragmentClass;
    }

    /** Shows the pressed or the normal icon, and the title in the matching colour. */
    public void setSelected(boolean selected) {
        View view = getIndicatorView();
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(selected ? pressedIcon : normalIcon);
        ((TextView) view.findViewById(R.id.tab_title)).setTextColor(context.getResources()
                .getColor(selected ? R.color.tab_text_selected : R.color.tab_text_normal));
    }
}
