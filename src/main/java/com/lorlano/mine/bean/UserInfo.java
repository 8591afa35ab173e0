/*
 * Serializable profile record of seven string fields (id, name, sex, picture, birthday, mobile and
 * address), each with a plain getter and setter and no checks.
 */
package com.lorlano.mine.bean;

import java.io.Serializable;

/** A user's profile. */
public class UserInfo implements Serializable {

    private String user_id;
    private String user_name;
    /**
     * user_sex is a string, and this class does not interpret its codes.
     */
    private String user_sex;
    private String user_headimg;
    /**
     * The birthday is kept as text in whatever form it is set; nothing here parses it.
     */
    private String user_birthday;
    /**
     * mobile is stored as given and is not validated here.
     */
    private String mobile;
    private String address;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_headimg() {
        return user_headimg;
    }

    public void setUser_headimg(String user_headimg) {
        this.user_headimg = user_headimg;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
