/*
 * Serializable record for one recommended notice. It has fewer string fields than LostProperty
 * (id, name, icon, category, type code, address and creation time), each with a plain getter and
 * setter and no checks.
 */
package com.lorlano.main.bean;

import java.io.Serializable;

/** A notice recommended on another notice's page. */
public class Recommend implements Serializable {

    private String id;
    private String name;
    private String icon;
    private String cate_id;
    /**
     * buy_type is a string code, kept as text and not checked here.
     */
    private String buy_type;
    private String address;
    /**
     * create_time is stored as received and is never parsed here.
     */
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(String buy_type) {
        this.buy_type = buy_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
