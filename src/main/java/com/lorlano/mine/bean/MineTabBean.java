/*
 * Serializable pair of a drawable and a title for one menu row, with plain accessors.
 */
package com.lorlano.mine.bean;

import java.io.Serializable;

/** A row of the user-centre menu. */
public class MineTabBean implements Serializable {

    /**
     * drawable is held as an int and reads 0 until it is set.
     */
    private int drawable;
    private String title;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
