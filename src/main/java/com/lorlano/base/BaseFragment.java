package com.lorlano.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorlano.R;

/**
 * The app's fragments: inflates getLayoutId(), binds its views, then initView(). The title bar is the layout's own
 * (ids return_image, actionbar_title, actionbar_right); the empty view is the layout's default_page, or else a
 * centred note laid over the layout.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity activity;
    protected Activity context;

    private View rootView;
    private View emptyView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
        this.context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        emptyView = rootView.findViewById(R.id.default_page);
        if (emptyView == null) {
            FrameLayout frame = new FrameLayout(activity);
            if (rootView.getLayoutParams() != null) {
                frame.setLayoutParams(rootView.getLayoutParams());
            }
            frame.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            emptyView = inflater.inflate(R.layout.base_default_page, frame, false);
            emptyView.setVisibility(View.GONE);
            frame.addView(emptyView);
            rootView = frame;
        }
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void setTitle(String title) {
        ((TextView) rootView.findViewById(R.id.actionbar_title)).setText(title);
    }

    /** Shows the title bar's right button with an icon (0 for none) and a text. */
    public void setRightButton(int drawableRes, String text, View.OnClickListener listener) {
        TextView button = rootView.findViewById(R.id.actionbar_right);
        button.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }

    public void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(View.GONE);
    }
}
