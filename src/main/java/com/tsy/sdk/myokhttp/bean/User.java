/*
 * Holds a user's id, user name, head image value and mobile number as strings, each with a plain
 * getter and setter. It is Serializable, so SharedPrefsUtil can store it as an "obj:" entry.
 */
package com.tsy.sdk.myokhttp.bean;

import java.io.Serializable;

public class User implements Serializable {

    private String id;
    private String user_name;
    private String headimg;
    private String mobile;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
