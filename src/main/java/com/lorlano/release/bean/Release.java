/*
 * Holds one checkout notice as plain getters and setters with no logic. It has a payment flag, the
 * notice's details in GoodsInfo and the amount due in TotalData. All three classes are
 * Serializable so the whole tree can go through Java serialization, for example in an Intent
 * extra. A nested class that did not implement Serializable would make that fail with
 * NotSerializableException.
 */
package com.lorlano.release.bean;

import java.io.Serializable;

/** A notice at checkout (cart/check): whether it is to be paid, what and how much. */
public class Release implements Serializable {

    /**
     * An int flag whose meaning this class does not define; it is 0 when never set.
     */
    private int show_payment;
    /**
     * Null until set, so callers must check it before reading the nested values.
     */
    private GoodsInfo goods_info;
    private TotalData total_data;

    public int getShow_payment() {
        return show_payment;
    }

    public void setShow_payment(int show_payment) {
        this.show_payment = show_payment;
    }

    public GoodsInfo getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(GoodsInfo goods_info) {
        this.goods_info = goods_info;
    }

    public TotalData getTotal_data() {
        return total_data;
    }

    public void setTotal_data(TotalData total_data) {
        this.total_data = total_data;
    }

    /** The notice being paid for. */
    public static class GoodsInfo implements Serializable {

        /**
         * The ids are kept as strings, not numbers, so compare them with equals.
         */
        private String deal_id;
        private String name;
        private String icon;
        private String cate_id;
        private String address;
        /**
         * Money amounts are floats; CommonUtils.formatPrice shows one with two decimals, for
         * example 12.5 as "12.50".
         */
        private float return_money;
        /**
         * This is separate from TotalData.total_price, and nothing here keeps the two in step.
         */
        private float total_price;
        private float ecv_money;

        public String getDeal_id() {
            return deal_id;
        }

        public void setDeal_id(String deal_id) {
            this.deal_id = deal_id;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public float getReturn_money() {
            return return_money;
        }

        public void setReturn_money(float return_money) {
            this.return_money = return_money;
        }

        public float getTotal_price() {
            return total_price;
        }

        public void setTotal_price(float total_price) {
            this.total_price = total_price;
        }

        public float getEcv_money() {
            return ecv_money;
        }

        public void setEcv_money(float ecv_money) {
            this.ecv_money = ecv_money;
        }
    }

    /** The sum to pay. */
    public static class TotalData implements Serializable {

        /**
         * Defaults to 0 when it is never set.
         */
        private float total_price;

        public float getTotal_price() {
            return total_price;
        }

        public void setTotal_price(float total_price) {
            this.total_price = total_price;
        }
    }
}
