/*
 * Shows the settings screen as a list driven by SettingsAdapter and routes taps by row position.
 * Row 0 opens UserInfoActivity, row 1 opens AboutActivity, row 2 shows an InfoDialog with a fixed
 * message, and row 3 asks for confirmation before CacheUtil.clear runs. A separate logout view
 * calls LogoutApi.logout with this activity. onCreate binds views before setupRecycler, which
 * needs recyclerView to be non-null.
 */
package com.lorlano.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.dialogmodel.MessageDialog;
import com.lorlano.R;
import com.lorlano.base.BaseActivity;
import com.lorlano.mine.api.LogoutApi;
import com.lorlano.mine.adapter.SettingsAdapter;
import com.lorlano.recycler.OnItemClickListener;
import com.lorlano.utils.InfoDialog;
import com.utilmodule.CacheUtil;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.settings_recyclerView)
    RecyclerView recyclerView;

    private SettingsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity_layout);
        ButterKnife.bind(this);

        setActionBarTitle(getResources().getString(R.string.settings));
        onKeyBack();
        setupRecycler();
    }

    public void setupRecycler() {
        setRecycleViewLinearLayoutManager(recyclerView, 0);

        adapter = new SettingsAdapter(this);
        recyclerView.setAdapter(adapter);
        // Positions index this switch directly, so reordering the adapter's rows changes which
        // action each row triggers.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        mActivity.startActivity(new Intent(mActivity, UserInfoActivity.class));
                        break;
                    case 1:
                        mActivity.startActivity(new Intent(mActivity, AboutActivity.class));
                        break;
                    case 2:
                        InfoDialog infoDialog = new InfoDialog(mActivity, "");
                        infoDialog.show("", "丢了东西上丢丢，捡到东西还上丢丢", "");
                        break;
                    case 3:
                        // The dialog is final so both button listeners can dismiss it. Confirm
                        // dismisses and then clears the cache; cancel only dismisses.
                        // setCancelable(true) also lets the user back out without pressing either
                        // button.
                        final MessageDialog dialog = new MessageDialog(mActivity);
                        dialog.setMessage("")
                                .setPositiveButtonRes(R.string.confirm, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        CacheUtil.clear();
                                    }
                                })
                                .setNegativeButtonRes(R.string.cancel, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                }).setCancelable(true).show();

                        break;
                    // Any position past 3 does nothing.
                    default:
                        break;
                }
            }
        });
    }

    @OnClick({ R.id.logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logout:
                // Logout is handed this activity so LogoutApi can act on the current screen.
                LogoutApi.logout(this);
                break;
            default:
                break;

        }
    }


}
