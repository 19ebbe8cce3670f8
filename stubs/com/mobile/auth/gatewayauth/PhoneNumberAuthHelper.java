// Stand-in for Aliyun one-tap phone number sign-in (com.mobile.auth.gatewayauth, the vendor's
// auth SDK). No carrier is asked and no sign-in page is shown; the stand-in plays the SDK's
// callbacks on the main thread as if the user had tapped "log in":
//   accelerateLoginPage(timeout, l) -> l.onTokenSuccess("CMCC")
//   getLoginToken(context, timeout) -> listener.onTokenSuccess({"code":"600001",...})  (page up)
//                                      listener.onTokenSuccess({"code":"600000","token":...})
// The token is "onetap." + phone number + "." + a counter, so a stand-in server can read the
// number from it. Tests may change, before the flow starts (stand-in only):
//   PhoneNumberAuthHelper.standInPhoneNumber  = "13800000000"  the number the token stands for
//   PhoneNumberAuthHelper.standInAvailable    = true           false: no SIM / mobile network,
//                                                              both calls fail (600008)
//   PhoneNumberAuthHelper.standInPageResult   = "600000"       the user's action on the page:
//                                                              "700000" cancel, "700001" switch
//                                                              to another login (onTokenFailed)
// lastLoginToken() returns the last token handed out.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class PhoneNumberAuthHelper {
    public static volatile String standInPhoneNumber = "13800000000";
    public static volatile boolean standInAvailable = true;
    public static volatile String standInPageResult = ResultCode.CODE_SUCCESS;

    private static final String VENDOR = "CMCC";
    private static final AtomicInteger counter = new AtomicInteger();
    private static volatile PhoneNumberAuthHelper instance;
    private static volatile String lastToken;

    /** A handler on the current main looper (asked each time: a test runner may start a new one). */
    private final Handler handler() {
        return new Handler(Looper.getMainLooper());
    }
    private final Context context;
    private volatile TokenResultListener listener;
    private volatile String authSdkInfo;
    private volatile AuthUIConfig authUIConfig;
    private final List<AuthRegisterXmlConfig> privacyXmlConfigs = new ArrayList<>();
    private volatile boolean protocolChecked;
    private volatile boolean preLoginDone;

    private PhoneNumberAuthHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        synchronized (PhoneNumberAuthHelper.class) {
            if (instance == null) instance = new PhoneNumberAuthHelper(context);
            instance.listener = listener;
            return instance;
        }
    }

    /** Stand-in only: the last token handed out through onTokenSuccess, or null. */
    public static String lastLoginToken() {
        return lastToken;
    }

    public void setAuthSDKInfo(String info) {
        this.authSdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    /** Stand-in only: the config last set with setAuthUIConfig, or null. */
    public AuthUIConfig getAuthUIConfig() {
        return authUIConfig;
    }

    public synchronized void addPrivacyRegisterXmlConfig(AuthRegisterXmlConfig config) {
        if (config != null) privacyXmlConfigs.add(config);
    }

    public synchronized void removePrivacyRegisterXmlConfig() {
        privacyXmlConfigs.clear();
    }

    public void removePrivacyAuthRegisterViewConfig() {
        // the stand-in keeps no registered views
    }

    /** Stand-in only: the privacy dialog layouts registered now. */
    public synchronized List<AuthRegisterXmlConfig> getPrivacyRegisterXmlConfigs() {
        return new ArrayList<>(privacyXmlConfigs);
    }

    public void setProtocolChecked(boolean checked) {
        this.protocolChecked = checked;
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        if (preLoginListener == null) return;
        handler().post(() -> {
            if (standInAvailable) {
                preLoginDone = true;
                preLoginListener.onTokenSuccess(VENDOR);
            } else {
                preLoginListener.onTokenFailed(VENDOR,
                        ret(ResultCode.CODE_ERROR_NO_MOBILE_NETWORK_FAIL, "移动网络未开启", null));
            }
        });
    }

    public void getLoginToken(Context context, int timeout) {
        handler().post(() -> {
            TokenResultListener l = listener;
            if (l == null) return;
            if (!standInAvailable) {
                l.onTokenFailed(ret(ResultCode.CODE_ERROR_NO_MOBILE_NETWORK_FAIL, "移动网络未开启", null));
                return;
            }
            l.onTokenSuccess(ret(ResultCode.CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功", null));
            handler().post(() -> {
                TokenResultListener current = listener;
                if (current == null) return;
                String result = standInPageResult;
                if (ResultCode.CODE_SUCCESS.equals(result)) {
                    String token = "onetap." + standInPhoneNumber + "." + counter.incrementAndGet();
                    lastToken = token;
                    current.onTokenSuccess(ret(ResultCode.CODE_SUCCESS, "获取token成功", token));
                } else {
                    current.onTokenFailed(ret(result,
                            ResultCode.CODE_ERROR_USER_SWITCH.equals(result) ? "用户切换其他登录方式" : "用户取消操作", null));
                }
            });
        });
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void clearPreInfo() {
        preLoginDone = false;
    }

    private static String ret(String code, String msg, String token) {
        TokenRet r = new TokenRet();
        r.setVendorName(VENDOR);
        r.setCode(code);
        r.setMsg(msg);
        r.setToken(token);
        r.setRequestId(Integer.toHexString(counter.get()) + "-standin");
        return r.toJsonString();
    }
}
