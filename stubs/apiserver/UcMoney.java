/*
 * Part of the stand-in API server: the wallet (uc_money). A user's balance is the record's "money" (yuan, two
 * decimals); every change of it goes through change(), which writes a line to the table "money_logs"
 * {id, user_id, money ("+10.00" / "-5.00"), content, create_time}. Payout accounts bound to a user live in the
 * table "user_binds" {id, user_id, type "weixin"/"alipay", uid, openid, unionid, name}; withdrawals in
 * "withdrawals" {id, user_id, user_bind_id, payment_id, money, status "0" waiting to be paid out, create_time}.
 */
package apiserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UcMoney {

    public static JSONObject index(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        JSONObject answer = call.ok("");
        answer.put("money", balance(user).toPlainString());
        return answer;
    }

    /** The user's money log, newest first, ten to a page (user_logs, page {page, page_total}). */
    public static JSONObject money_detail(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        List<JSONObject> logs = new ArrayList<>();
        for (JSONObject log : call.store.table("money_logs")) {
            if (log.getString("user_id").equals(user.getString("id"))) logs.add(0, log);
        }
        JSONObject answer = call.ok("");
        answer.put("user_logs", new JSONArray(new ArrayList<Object>(call.page(logs, answer))));
        return answer;
    }

    /** Takes money (at most the balance) out to one of the user's bound accounts. */
    public static JSONObject do_withdraw(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        JSONObject bind = null;
        for (JSONObject candidate : binds(call, user)) {
            if (candidate.getString("id").equals(call.str("user_bind_id"))) bind = candidate;
        }
        if (bind == null) return call.fail("请先选择提现方式");
        BigDecimal money = amount(call.str("money"));
        if (money == null || money.signum() <= 0) return call.fail("请输入提现金额");
        if (money.compareTo(balance(user)) > 0) return call.fail("余额不足");
        JSONObject withdrawal = new JSONObject();
        withdrawal.put("id", call.store.nextId());
        withdrawal.put("user_id", user.getString("id"));
        withdrawal.put("user_bind_id", bind.getString("id"));
        withdrawal.put("payment_id", call.str("payment_id"));
        withdrawal.put("money", money.toPlainString());
        withdrawal.put("status", "0");
        withdrawal.put("create_time", now());
        call.store.table("withdrawals").add(withdrawal);
        change(call, user, money.negate(), "weixin".equals(bind.getString("type")) ? "提现到微信" : "提现到支付宝");
        return call.ok("提现申请已提交");
    }

    public static JSONObject bind_list(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        JSONObject answer = call.ok("");
        answer.put("bind_list", new JSONArray(new ArrayList<Object>(binds(call, user))));
        return answer;
    }

    /** Binds a WeChat account (by openid) or an Alipay account (uid) to the user, each once. */
    public static JSONObject do_bind(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        String type = call.str("type");
        if (!type.equals("weixin") && !type.equals("alipay")) return call.fail("不支持的账号类型");
        String key = type.equals("weixin") ? "openid" : "uid";
        if (call.str(key).isEmpty()) return call.fail("请输入账号");
        for (JSONObject bind : binds(call, user)) {
            if (type.equals(bind.getString("type")) && call.str(key).equals(bind.getString(key))) return call.fail("该账号已绑定");
        }
        JSONObject bind = new JSONObject();
        bind.put("id", call.store.nextId());
        bind.put("user_id", user.getString("id"));
        for (String field : new String[]{"type", "uid", "openid", "unionid", "name"}) bind.put(field, call.str(field));
        call.store.table("user_binds").add(bind);
        return call.ok("绑定成功");
    }

    /** Adds the amount (a negative one takes) to the user's balance and writes it to the user's money log. */
    static void change(Call call, JSONObject user, BigDecimal amount, String content) {
        user.put("money", balance(user).add(amount).setScale(2, RoundingMode.HALF_UP));
        JSONObject log = new JSONObject();
        log.put("id", call.store.nextId());
        log.put("user_id", user.getString("id"));
        log.put("money", (amount.signum() < 0 ? "" : "+") + amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        log.put("content", content);
        log.put("create_time", now());
        call.store.table("money_logs").add(log);
    }

    static BigDecimal balance(JSONObject user) {
        BigDecimal money = user.getBigDecimal("money");
        return (money == null ? BigDecimal.ZERO : money).setScale(2, RoundingMode.HALF_UP);
    }

    /** Yuan in two decimals, or null when the text is no number. */
    static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static List<JSONObject> binds(Call call, JSONObject user) {
        List<JSONObject> binds = new ArrayList<>();
        for (JSONObject bind : call.store.table("user_binds")) {
            if (bind.getString("user_id").equals(user.getString("id"))) binds.add(bind);
        }
        return binds;
    }
}
