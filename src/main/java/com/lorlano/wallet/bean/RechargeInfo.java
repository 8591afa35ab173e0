/*
 * Holds one wallet record's id, amount, description and creation time, all as strings exactly as
 * received. RechargeAdapter displays them without parsing, so money and create_time have no
 * numeric or date type here. It is Serializable, so the app's caches can store it.
 */
package com.lorlano.wallet.bean;

import java.io.Serializable;

/** A line of the wallet log. */
public class RechargeInfo implements Serializable {

    private String id;
    private String money;
    private String content;
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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
}
