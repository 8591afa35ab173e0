package com.base.loginmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.base.loginmodel.request.SmsCodeRequest;
import com.lorlano.ServerTest;

import org.junit.Test;

public class SmokeTest extends ServerTest {

    @Test
    public void sendsCode() {
        final String[] result = new String[1];
        SmsCodeRequest.sendSmsCode("13800138000", "", (cmd, ok, msg) -> result[0] = ok + msg);
        waitFor(() -> result[0] != null);
        assertEquals("true验证码已发送", result[0]);
        assertTrue(server.store.smsCodes.containsKey("13800138000"));
    }
}
