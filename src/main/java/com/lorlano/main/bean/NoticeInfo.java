/*
 * Serializable record for one notice's detail page. It holds the notice's own fields, its poster's
 * profile and contact fields, a share link and a list of recommended notices. Each field has a
 * plain getter and setter with no checks, and the list getters return the stored lists themselves.
 * Unlike LostProperty, its pictures are plain strings only, and the poster is described through
 * supplier_ fields rather than user_ fields.
 */
package com.lorlano.main.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A notice's detail page (deal/index). */
public class NoticeInfo implements Serializable {

    private String id;
    private String name;
    private String cate_id;
    private String buy_type;
    private String order_status;
    /**
     * The reward is held as a float and reads 0 until it is set.
     */
    private float return_money;
    private String address;
    /**
     * Pictures are plain strings only; this class has no list of LostImage records.
     */
    private ArrayList<String> images;
    /**
     * share_url is held as given; nothing here builds it or checks it.
     */
    private String share_url;
    private String create_time;
    private String begin_time;
    /**
     * The supplier fields describe the notice's poster: an id, a name, a picture, a phone number
     * and supplier_isvip, all kept as strings.
     */
    private String supplier_id;
    private String supplier_name;
    private String supplier_headimg;
    private String supplier_phone;
    private String supplier_isvip;
    /**
     * Recommended notices as Recommend records. The field is declared as List, so any List
     * implementation can be set, and it stays null when none was given.
     */
    private List<Recommend> recommend_data;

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

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public float getReturn_money() {
        return return_money;
    }

    public void setReturn_money(float return_money) {
        this.return_money = return_money;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(String supplier_id) {
        this.supplier_id = supplier_id;
    }

    public String getSupplier_name() {
        return supplier_name;
    }

    public void setSupplier_name(String supplier_name) {
        this.supplier_name = supplier_name;
    }

    public String getSupplier_headimg() {
        return supplier_headimg;
    }

    public void setSupplier_headimg(String supplier_headimg) {
        this.supplier_headimg = supplier_headimg;
    }

    public String getSupplier_phone() {
        return supplier_phone;
    }

    public void setSupplier_phone(String supplier_phone) {
        this.supplier_phone = supplier_phone;
    }

    public String getSupplier_isvip() {
        return supplier_isvip;
    }

    public void setSupplier_isvip(String supplier_isvip) {
        this.supplier_isvip = supplier_isvip;
    }

    public List<Recommend> getRecommend_data() {
        return recommend_data;
    }

    public void setRecommend_data(List<Recommend> recommend_data) {
        this.recommend_data = recommend_data;
    }
}
