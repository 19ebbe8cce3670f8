// Stand-in for Aliyun one-tap phone number sign-in (com.mobile.auth.gatewayauth): the result
// codes found in TokenRet.code.
package com.mobile.auth.gatewayauth;

public final class ResultCode {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    public static final String CODE_ERROR_USER_SWITCH = "700001";

    private ResultCode() {
    }
}
