package com.lorlano.main.bean;

import java.io.Serializable;

/** The answer to a found item being handed back (cart/give_check). */
public class GoBackBean implements Serializable {

    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
