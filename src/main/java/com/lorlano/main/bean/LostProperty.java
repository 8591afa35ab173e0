/*
 * Serializable record for one notice row, holding what the list screens read: the posting user,
 * the item's name and pictures, the category, type and status codes, the reward, the place and the
 * times. Every field has a plain getter and setter with no checks, so an unset field stays null,
 * or 0 for return_money. The list getters hand out the stored lists themselves, so changing a
 * returned list changes this bean. The nested LostImage holds one photo as an id and an image
 * string.
 */
package com.lorlano.main.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** A lost or found notice as lists show it (buy_type "0" lost, else found; order_status "0" open, "1" in trade, "2" done). */
public class LostProperty implements Serializable {

    /**
     * There are two ids here, id and goods_id; MyFindFragment opens a notice's page with goods_id,
     * not with id.
     */
    private String id;
    private String goods_id;
    private String order_id;
    private String user_id;
    private String user_name;
    private String user_headimg;
    /**
     * user_isvip is held as a string rather than a boolean; this class does not interpret its
     * values.
     */
    private String user_isvip;
    private String name;
    private String goods_name;
    private String icon;
    /**
     * Pictures come in two shapes, goods_img as plain strings and images as LostImage records that
     * carry their own ids. The class keeps both and does not reconcile them.
     */
    private ArrayList<String> goods_img;
    private ArrayList<LostImage> images;
    private String cate_id;
    /**
     * buy_type and order_status are string codes that are compared as text; no enum or check here
     * limits them to the known codes.
     */
    private String buy_type;
    private String order_status;
    private String is_hot;
    /**
     * The reward is the only numeric field, a float that reads 0 until it is set.
     */
    private float return_money;
    private String address;
    /**
     * The place is held twice: as the free-text address and as separate province, city and county
     * strings.
     */
    private String province_str;
    private String city_str;
    private String county_str;
    /**
     * xpoint and ypoint stay as strings; nothing here parses them.
     */
    private String xpoint;
    private String ypoint;
    /**
     * Both times are strings in whatever form they arrive; this class neither parses nor orders
     * them.
     */
    private String create_time;
    private String begin_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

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

    public String getUser_headimg() {
        return user_headimg;
    }

    public void setUser_headimg(String user_headimg) {
        this.user_headimg = user_headimg;
    }

    public String getUser_isvip() {
        return user_isvip;
    }

    public void setUser_isvip(String user_isvip) {
        this.user_isvip = user_isvip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ArrayList<String> getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(ArrayList<String> goods_img) {
        this.goods_img = goods_img;
    }

    /**
     * Returns the stored list itself, not a copy, and returns null when no images were set.
     */
    public ArrayList<LostImage> getImages() {
        return images;
    }

    public void setImages(ArrayList<LostImage> images) {
        this.images = images;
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

    public String getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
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

    public String getProvince_str() {
        return province_str;
    }

    public void setProvince_str(String province_str) {
        this.province_str = province_str;
    }

    public String getCity_str() {
        return city_str;
    }

    public void setCity_str(String city_str) {
        this.city_str = city_str;
    }

    public String getCounty_str() {
        return county_str;
    }

    public void setCounty_str(String county_str) {
        this.county_str = county_str;
    }

    public String getXpoint() {
        return xpoint;
    }

    public void setXpoint(String xpoint) {
        this.xpoint = xpoint;
    }

    public String getYpoint() {
        return ypoint;
    }

    public void setYpoint(String ypoint) {
        this.ypoint = ypoint;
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

    /** One of a notice's uploaded photos. */
    public static class LostImage implements Serializable {

        /**
         * Each photo keeps its own id next to its image string, so one photo can be told apart
         * from the others.
         */
        private String id;
        private String image;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
