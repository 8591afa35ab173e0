/*
 * Screen titled 发布类型 whose setup immediately inflates a dialog layout and shows it in an
 * AlertDialog.
 */
package com.lorlano.release.fragment;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.lorlano.R;
import com.lorlano.base.BaseFragment;

public class ReleaseFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.release_fragment_layout;
    }

    @Override
    protected void initView() {
        setTitle("发布类型");

        // A null parent means the layout root's own layout params are not applied, so the dialog
        // window sizes it.
        View view = LayoutInflater.from(context).inflate(R.layout.release_fragment_dialog_view, null);

        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.show();

    }
}
