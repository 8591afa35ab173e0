/* Part of the stand-in API server: SMS codes, kept per number and printed to the log instead of sent. */
package apiserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;

public class Sms {

    private static final Random RANDOM = new Random();

    public static JSONObject send_sms_code(Call call) {
        String mobile = call.str("mobile");
        if (!mobile.matches("1[3-9]\\d{9}")) return call.fail("手机号码格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        call.store.smsCodes.put(mobile, code);
        System.out.println("[api] sms code for " + mobile + ": " + code);
        return call.ok("验证码已发送");
    }

    /** Whether code is the last one sent to mobile; a matched code is used up. */
    static boolean check(Call call, String mobile, String code) {
        if (code.isEmpty() || !code.equals(call.store.smsCodes.get(mobile))) return false;
        call.store.smsCodes.remove(mobile);
        return true;
    }
}
