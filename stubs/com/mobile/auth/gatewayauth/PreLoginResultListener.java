// Stand-in for Aliyun one-tap phone number sign-in (com.mobile.auth.gatewayauth): result of
// accelerateLoginPage (pre-fetching the number); vendor is the carrier name.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
