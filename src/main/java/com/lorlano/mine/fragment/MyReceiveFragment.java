package com.lorlano.mine.fragment;

/** The signed-in user's posted found-item notices (buy_type "1"), with their actions. */
public class MyReceiveFragment extends MyFindFragment {

    public static MyReceiveFragment newInstance() {
        MyReceiveFragment fragment = new MyReceiveFragment();
        fragment.buyType = "1";
        return fragment;
    }
}
