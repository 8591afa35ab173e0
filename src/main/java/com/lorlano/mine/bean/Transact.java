/*
 * Serializable record of one trade: its id, order_sn, two status strings and the notice it
 * concerns as a LostProperty, each with a plain getter and setter and no checks.
 */
package com.lorlano.mine.bean;

import com.lorlano.main.bean.LostProperty;
import java.io.Serializable;

/** One of the user's trades, with its notice. */
public class Transact implements Serializable {

    private String id;
    private String order_sn;
    private String order_status;
    /**
     * dp_status is a second status string beside order_status; this class interprets neither of
     * them.
     */
    private String dp_status;
    /**
     * The notice is held as a full LostProperty, which is also Serializable, so the whole trade
     * serializes together; the field is null when no notice was set.
     */
    private LostProperty goods_info;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getDp_status() {
        return dp_status;
    }

    public void setDp_status(String dp_status) {
        this.dp_status = dp_status;
    }

    public LostProperty getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(LostProperty goods_info) {
        this.goods_info = goods_info;
    }
}
