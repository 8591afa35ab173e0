/*
 * Serializable record of one comment: the author's picture and name, the text, its time and a
 * point score, each with a plain getter and setter and no checks.
 */
package com.lorlano.mine.bean;

import java.io.Serializable;

/** A comment one user left on another. */
public class Evaluate implements Serializable {

    private String user_headimg;
    private String user_name;
    private String content;
    private String create_time;
    /**
     * point is the only int field; it reads 0 until it is set, and no range is enforced on it
     * here.
     */
    private int point;

    public String getUser_headimg() {
        return user_headimg;
    }

    public void setUser_headimg(String user_headimg) {
        this.user_headimg = user_headimg;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }
}
