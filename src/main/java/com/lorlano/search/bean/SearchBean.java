/*
 * Records one past search so the search can be repeated: the keyword, category, type filters and a
 * region given both as names and as ids. It is a plain Serializable bean whose fields are all
 * String or int. Default Java serialization therefore covers it with no extra code.
 */
package com.lorlano.search.bean;

import java.io.Serializable;

/** A past search, kept in the search history. */
public class SearchBean implements Serializable {

    /**
     * Strings left unset stay null, so readers must allow for null.
     */
    private String keyword;
    /**
     * CommonUtils.getClassifyName turns this id into a category name, or "" when the stored
     * categories don't hold it.
     */
    private String cate_id;
    private String goodType;
    private String actionType;
    private String issuedType;
    /**
     * An int, unlike the other type fields; it is 0 when never set.
     */
    private int filterType;
    private String province;
    private String city;
    private String area;
    /**
     * CommonUtils.getIdByName gives such a code from a region name, or "" when the name isn't in
     * regions.json.
     */
    private String provinceId;
    private String cityId;
    private String areaId;
    /**
     * This is held apart from the province, city and area fields; nothing here builds it from
     * them.
     */
    private String address;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getGoodType() {
        return goodType;
    }

    public void setGoodType(String goodType) {
        this.goodType = goodType;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getIssuedType() {
        return issuedType;
    }

    public void setIssuedType(String issuedType) {
        this.issuedType = issuedType;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
