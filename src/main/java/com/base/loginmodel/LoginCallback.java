/*
 * Callback through which every login, register, password and SMS request reports its outcome.
 */
package com.base.loginmodel;

/**
 * 登录相关请求的结果回调
 */
public interface LoginCallback {
    void onResult(String cmd, boolean isSucc, String msg);
}
