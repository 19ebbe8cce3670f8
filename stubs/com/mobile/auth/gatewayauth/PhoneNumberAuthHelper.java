// Stand-in for Aliyun one-tap phone number sign-in (com.mobile.auth.gatewayauth, the vendor's
// auth SDK). No carrier is asked and no sign-in page is shown; the stand-in plays the SDK's
// callbacks on the main thread as if the user had tapped "log in":
//   accelerateLoginPage(timeout, l) -> l.onTokenSuccess("CMCC")
//   getLoginToken(context, timeout) -> listener.onTokenSuccess({"code":"600001",...})  (page up)
//                                      listener.onTokenSuccess({"code":"600000","token":...})
// The token is "onetap." + phone number + "." + a counter, so a stand-in server can read the
// number from it. Tests may change, before the flow starts (stand-in only):
//   PhoneNumberAuthHelper.standInPhoneNumber  = "13800000000"  the number the token stands for
//   PhoneNumberAuthHelper.standInPageResult   = "600000"       the user's action on the page:
//                                                              "700000" cancel, "700001" switch
//                                                              to another login (onTokenFailed)
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.util.concurrent.atomic.AtomicInteger;

public class PhoneNumberAuthHelper {
    public static volatile String standInPhoneNumber = "13800000000";
    public static volatile String standInPageResult = ResultCode.CODE_SUCCESS;

    private static final String VENDOR = "CMCC";
    private static final AtomicInteger counter = new AtomicInteger();
    private static volatile PhoneNumberAuthHelper instance;

    /** A handler on the current main looper (asked each time: a test runner may start a new one). */
    private final Handler handler() {
        return new Handler(Looper.getMainLooper());
    }
    private final Context context;
    private volatile TokenResultListener listener;
    private volatile String authSdkInfo;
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

    public void setAuthSDKInfo(String info) {
        this.authSdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setProtocolChecked(boolean checked) {
        this.protocolChecked = checked;
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener preLoginListener) {
        if (preLoginListener == null) return;
        handler().post(() -> {
            preLoginDone = true;
            preLoginListener.onTokenSuccess(VENDOR);
        });
    }

    public void getLoginToken(Context context, int timeout) {
        handler().post(() -> {
            TokenResultListener l = listener;
            if (l == null) return;
            l.onTokenSuccess(ret(ResultCode.CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功", null));
            handler().post(() -> {
                TokenResultListener current = listener;
                if (current == null) return;
                String result = standInPageResult;
                if (ResultCode.CODE_SUCCESS.equals(result)) {
                    String token = "onetap." + standInPhoneNumber + "." + counter.incrementAndGet();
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
