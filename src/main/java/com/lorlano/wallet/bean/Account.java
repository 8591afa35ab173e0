/*
 * Holds a bound payout account's id, platform type and account id as strings. AccountAdapter shows
 * "weixin" as WeChat and every other type as Alipay. It is Serializable, so SharedPrefsUtil can
 * store it.
 */
package com.lorlano.wallet.bean;

import java.io.Serializable;

/** A payout account bound to the wallet (type "weixin" or "alipay"). */
public class Account implements Serializable {

    private String id;
    private String type;
    private String uid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
