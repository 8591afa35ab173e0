/* Stand-in for RollViewPager's (com.jude.rollviewpager) page click listener: the tapped page's position. */
package com.jude.rollviewpager;

public interface OnItemClickListener {

    void onItemClick(int position);
}
