/* Part of the stand-in API server: accounts, sign-in (password, SMS code, third party) and sign-out, passwords and phone binding. */
package apiserver;

import com.alibaba.fastjson.JSONObject;

public class User {

    public static JSONObject dologin(Call call) {
        JSONObject user = call.store.userByMobile(call.str("user_key"));
        if (call.data.containsKey("sms_verify")) {
            if (!Sms.check(call, call.str("user_key"), call.str("sms_verify"))) return call.fail("验证码错误");
            if (user == null) user = create(call, call.str("user_key"), "");
        } else if (user == null || !user.getString("user_pwd").equals(call.str("user_pwd"))) {
            return call.fail("账号或密码错误");
        }
        call.signIn(user);
        return withUser(call.ok("登录成功"), user);
    }

    public static JSONObject doregister(Call call) {
        String mobile = call.str("mobile");
        if (call.store.userByMobile(mobile) != null) return call.fail("该手机号已注册");
        if (call.str("user_pwd").length() < 6) return call.fail("密码至少6位");
        if (!Sms.check(call, mobile, call.str("sms_verify"))) return call.fail("验证码错误");
        JSONObject user = create(call, mobile, call.str("user_pwd"));
        call.signIn(user);
        return withUser(call.ok("注册成功"), user);
    }

    public static JSONObject do_third_login(Call call) {
        String key = call.str("type") + ":" + (call.str("openid").isEmpty() ? call.str("uid") : call.str("openid"));
        JSONObject user = null;
        for (JSONObject candidate : call.store.users.values()) {
            if (key.equals(candidate.getString("third_key"))) user = candidate;
        }
        boolean isNew = user == null;
        if (isNew) {
            user = create(call, "", "");
            user.put("third_key", key);
            user.put("user_name", call.str("name"));
            user.put("headimg", call.str("iconurl"));
        }
        call.signIn(user);
        JSONObject answer = withUser(call.ok("登录成功"), user);
        answer.put("is_new", isNew || user.getString("mobile").isEmpty() ? 1 : 0);
        return answer;
    }

    /** Sets a new password for the number, after its SMS code. */
    public static JSONObject phmodifypassword(Call call) {
        JSONObject user = call.store.userByMobile(call.str("mobile"));
        if (user == null) return call.fail("该手机号未注册");
        if (call.str("new_pwd").length() < 6) return call.fail("密码至少6位");
        if (!Sms.check(call, call.str("mobile"), call.str("sms_verify"))) return call.fail("验证码错误");
        user.put("user_pwd", call.str("new_pwd"));
        return call.ok("密码已修改");
    }

    /** Binds the number to the signed-in user, after its SMS code. */
    public static JSONObject dophbind(Call call) {
        JSONObject user = call.user();
        if (user == null) return call.fail("请先登录");
        JSONObject owner = call.store.userByMobile(call.str("mobile"));
        if (owner != null && owner != user) return call.fail("该手机号已被绑定");
        if (!Sms.check(call, call.str("mobile"), call.str("sms_verify"))) return call.fail("验证码错误");
        user.put("mobile", call.str("mobile"));
        return call.ok("绑定成功");
    }

    public static JSONObject loginout(Call call) {
        call.signOut();
        return call.ok("已退出登录");
    }

    /** Keeps this device's push token, with the signed-in user's id when there is one (table "device_tokens"). */
    public static JSONObject device_token(Call call) {
        String token = call.str("device_token");
        if (token.isEmpty()) return call.fail("缺少device_token");
        JSONObject record = null;
        for (JSONObject known : call.store.table("device_tokens")) {
            if (token.equals(known.getString("device_token"))) record = known;
        }
        if (record == null) {
            record = new JSONObject();
            record.put("device_token", token);
            call.store.table("device_tokens").add(record);
        }
        JSONObject user = call.user();
        record.put("user_id", user == null ? "" : user.getString("id"));
        return call.ok("");
    }

    static JSONObject create(Call call, String mobile, String password) {
        JSONObject user = new JSONObject();
        user.put("id", call.store.nextId());
        user.put("mobile", mobile);
        user.put("user_pwd", password);
        user.put("user_name", mobile.isEmpty() ? "" : "用户" + mobile.substring(mobile.length() - 4));
        user.put("headimg", "");
        call.store.users.put(user.getString("id"), user);
        return user;
    }

    /** The answer with the user's public fields at its top level, as the app parses a User from it. */
    static JSONObject withUser(JSONObject answer, JSONObject user) {
        for (String key : new String[]{"id", "mobile", "user_name", "headimg"}) {
            answer.put(key, user.getString(key));
        }
        return answer;
    }
}
