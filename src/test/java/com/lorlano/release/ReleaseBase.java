package com.lorlano.release;

import com.alibaba.fastjson.JSONObject;
import com.lorlano.ServerTest;

import org.junit.Before;

import java.math.BigDecimal;

/** Posting and paying tests: a signed-in user with a balance, the categories, notices in the server's store. */
public abstract class ReleaseBase extends ServerTest {

    protected JSONObject me;

    @Before
    public void seedRelease() {
        categories();
        me = signIn(user("13800000001", "money", new BigDecimal("50.00")));
    }

    /** A live notice of the user: buy_type, text, reward. */
    protected JSONObject notice(JSONObject owner, String buyType, String name, String money) {
        return record("notices", "user_id", owner.getString("id"), "buy_type", buyType, "name", name, "cate_id", "2",
                "address", "人民路1号", "create_time", "2024-05-01 10:00", "return_money", new BigDecimal(money),
                "escrow", new BigDecimal("0".equals(buyType) ? money : "0"), "order_status", "0");
    }
}
