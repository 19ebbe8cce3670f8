// Stand-in for Aliyun one-tap phone number sign-in (com.mobile.auth.gatewayauth): receives the
// results of getLoginToken as TokenRet JSON strings (see PhoneNumberAuthHelper).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
