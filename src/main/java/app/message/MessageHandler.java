/*
 * Decodes push-platform broadcast intents into status or message objects and hands each one to the
 * matching PushCallback method, with one handler instance per message kind chosen by the integer
 * passed to the constructor. handleIntent runs in fixed phases: it matches the intent's action and
 * "method" extra against the handler's kind, parses the "messageValue" or other extras, checks a
 * signature for notification clicks only, records tracking events, and then dispatches.
 * Registration and unregistration results also update the stored push id and expiry through
 * UiHelpers. A notification click additionally launches the target screen and asks a
 * PushTaskRequest to remove the shown notification.
 */
package app.message;

import service.ServiceLocator;

import stats.StateUtils;

import res.ResourceIds;

import registry.ServiceHolder;

import task.PushTaskRequest;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import security.SecurityMessageData;

import crypto.CryptoUtils;

import log.Logger2;

import net.HttpRequest;
import net.HttpResponse;

import convert.MessageConverter;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

import io.FutureFactory;

import app.compose.util.UiHelpers;

import status.BaseStatus;
import status.PushSwitchStatus;
import status.RegisterStatus;
import status.SubAliasStatus;
import status.SubTagsStatus;
import status.UnRegisterStatus;

import callback.PushCallback;

import model.NotifyInfo;
import model.PushMessage;

import result.PushResults;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from its kind, so one instance can serve any number of intents.
 */
public final class MessageHandler {
    /**
     * Kind selector used by every switch in handleIntent: 0 pass-through message, 1 notification
     * arrived, 2 notification clicked, 3 push switch, 4 register, 5 alias, 6 tags; any other value
     * is handled as an unregister status.
     */
    public final int type;

    public MessageHandler(int type) {
        this.type = type;
    }

    /**
     * Returns true only when the RSA-recovered signature JSON has not expired and its title,
     * content, task id, click type and click target all agree with the message; any decryption or
     * parse failure leaves defaults that make the check fail or skip as described below.
     */
    public static boolean verifySignature(String publicKey, PushMessage pushMessage, String signature) {
        boolean passed = false;
        // An empty or null key returns false at once, which is how a failed key download is
        // rejected later.
        if (TextUtils.isEmpty(publicKey)) {
            Logger2.error("MessageHandler", "security check fail, public key is null");
            return false;
        }
        Charset charset = CryptoUtils.CHARSET;
        String decryptedSign = null;
        if (publicKey != null) {
            try {
                // The signature is decrypted with the public key to recover the signed message fields.
                if (!TextUtils.isEmpty(signature)) {
                    byte[] encrypted = CryptoUtils.decode(signature);
                    RSAPublicKey key = CryptoUtils.getPublicKey(publicKey);
                    Cipher instance = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    // Mode 2 is Cipher.DECRYPT_MODE; decrypting PKCS#1 data with the public key
                    // recovers what the sender encrypted with its private key.
                    instance.init(2, key);
                    decryptedSign = new String(instance.doFinal(encrypted), CryptoUtils.CHARSET);
                }
            } catch (Exception e) {
                // On any failure decryptedSign stays null, so the JSON parse below throws, is
                // caught, and every field keeps its default.
                Logger2.error("RSAUtils", "decrypt " + e.getMessage());
            }
        }
        Logger2.debug("MessageHandler", "decrypt sign: " + decryptedSign);
        // Defaults chosen so an unsigned field cannot pass by accident: clickType -1 always fails
        // the click-type check, while taskId "-1" skips the task check and empty strings match any
        // text through contains.
        SecurityMessageData securityMessageData = new SecurityMessageData();
        securityMessageData.clickType = -1;
        securityMessageData.taskId = String.valueOf(-1);
        securityMessageData.title = "";
        securityMessageData.content = "";
        securityMessageData.param = "";
        try {
            // A null or malformed string throws here; fields already read before the failing key
            // keep their parsed values.
            JSONObject jsonObject = new JSONObject(decryptedSign);
            if (!jsonObject.isNull("tt")) {
                // "tt" is compared below with the current time in whole seconds, so it is an
                // absolute expiry in seconds.
                securityMessageData.expireTime = jsonObject.getInt("tt");
            }
            if (!jsonObject.isNull("ti")) {
                securityMessageData.taskId = jsonObject.getString("ti");
            }
            if (!jsonObject.isNull("tl")) {
                securityMessageData.title = jsonObject.getString("tl");
            }
            if (!jsonObject.isNull("cont")) {
                securityMessageData.content = jsonObject.getString("cont");
            }
            if (!jsonObject.isNull("ct")) {
                securityMessageData.clickType = jsonObject.getInt("ct");
            }
            if (!jsonObject.isNull("pm")) {
                securityMessageData.param = jsonObject.getString("pm");
            }
        } catch (Exception e) {
            Logger2.error("SecurityMessageData", "parse decryptSign error " + e.getMessage());
        }
        Logger2.debug("SecurityMessageData", "securityMessageData " + securityMessageData);
        String failReason = null;
        // Example: with the clock at 1000 seconds and tt 999 the message is rejected as expired;
        // tt 1000 still passes because the test is strictly greater.
        if (System.currentTimeMillis() / 1000 > securityMessageData.expireTime) {
            failReason = "message expire";
        } else if (!pushMessage.title.contains((String) securityMessageData.title)) {
            failReason = "invalid title";
        } else if (!pushMessage.content.contains((String) securityMessageData.content)) {
            failReason = "invalid content";
        } else if (!String.valueOf(-1).equals((String) securityMessageData.taskId) && !((String) securityMessageData.taskId).equals(pushMessage.taskId)) {
            failReason = "invalid taskId";
        } else {
            int clickType = securityMessageData.clickType;
            // The message's click type must equal the signed one, and a signature without "ct"
            // (default -1) always fails here.
            if (clickType == -1 || clickType != pushMessage.clickType) {
                failReason = "invalid click type";
            } else if (clickType == 1) {
                // For click type 1 the activity name must start with the signed param, and a null
                // activity fails.
                if (pushMessage.activity != null && pushMessage.activity.startsWith((String) securityMessageData.param)) {
                    passed = true;
                } else {
                    failReason = "invalid click activity";
                }
            } else if (clickType != 2) {
                if (clickType != 3) {
                    passed = true;
                } else {
                    // Self-defined click: the converted message's self-defined params string must
                    // contain the signed param.
                    if (MessageConverter.convert(pushMessage).selfDefineParams.contains((String) securityMessageData.param)) {
                        passed = true;
                    } else {
                        failReason = "invalid self define";
                    }
                }
            } else if (pushMessage.webUrl != null && pushMessage.webUrl.startsWith((String) securityMessageData.param)) {
                passed = true;
            } else {
                failReason = "invalid web url";
            }
        }
        // failReason is always set on every path that leaves passed false, so the log line names
        // the first rule that failed.
        if (!passed) {
            Logger2.error("SecurityMessageData", failReason);
        }
        Logger2.debug("MessageHandler", "check public key result: " + passed);
        return passed;
    }

    public final void dispatch(Context context, Object obj) {
    }

    /**
     * Returns false when the intent is not for this handler's kind or when a click message fails
     * the signature check; otherwise returns true after dispatch, even if parsing produced no
     * message and so no callback ran.
     */
    public final boolean handleIntent(Context context, Intent intent, PushCallback pushCallback) {
        char methodKey;
        boolean matched;
        String method;
        int securityPassed;
        Object message = null;
        // Only the push platform's message action is accepted; any other action is reported as
        // unmatched.
        if ("com.meizu.flyme.push.intent.MESSAGE".equals(intent.getAction())) {
            // Two-step mapping from kind to expected method name; for example type 3 gives key
            // 'd', which gives "push_status", and type 9 falls through to 'h' and
            // "un_register_status".
            switch (this.type) {
                case 0:
                    methodKey = 'a';
                    break;
                case 1:
                    methodKey = 'b';
                    break;
                case 2:
                    methodKey = 'c';
                    break;
                case 3:
                    methodKey = 'd';
                    break;
                case 4:
                    methodKey = 'e';
                    break;
                case 5:
                    methodKey = 'f';
                    break;
                case 6:
                    methodKey = 'g';
                    break;
                default:
                    methodKey = 'h';
                    break;
            }
            switch (methodKey) {
                case 'a':
                    method = "message";
                    break;
                case 'b':
                    method = "notification_arrived";
                    break;
                case 'c':
                    method = "private";
                    break;
                case 'd':
                    method = "push_status";
                    break;
                case 'e':
                    method = "register_status";
                    break;
                case 'f':
                    method = "sub_alias_status";
                    break;
                case 'g':
                    method = "sub_tags_status";
                    break;
                default:
                    method = "un_register_status";
                    break;
            }
            String methodExtra = intent.getStringExtra("method");
            // A missing "method" extra is null and never equals the expected name, so such intents
            // are ignored.
            if (method.equals(methodExtra)) {
                matched = true;
            } else {
                matched = false;
            }
        } else {
            matched = false;
        }
        Logger2.debug("MessageHandler", "messageMatch result: " + matched);
        if (!matched) {
            return false;
        }
        // Parse phase: each branch leaves message null on empty input, a null parse result or an
        // exception, and later phases skip a null message.
        switch (this.type) {
            case 0:
                Logger2.debug("ThroughMessageHandler", "getMessage start");
                try {
                    PushMessage pushMessage = new PushMessage();
                    // Pass-through messages are read from separate intent extras instead of a JSON
                    // "messageValue", so an absent extra becomes a null field and no exception is
                    // expected here.
                    pushMessage.taskId = intent.getStringExtra("extra_app_push_task_Id");
                    pushMessage.seqId = intent.getStringExtra("extra_app_push_seq_Id");
                    pushMessage.throughMessage = intent.getStringExtra("message");
                    pushMessage.timestamp = intent.getStringExtra("extra_app_push_task_timestamp");
                    // The receiving package is taken from the context, not from the intent, and is
                    // used later for tracking.
                    pushMessage.packageName = context.getPackageName();
                    Logger2.debug("ThroughMessageHandler", "getMessage success");
                    message = pushMessage;
                } catch (Exception e) {
                    Logger2.error("ThroughMessageHandler", "getMessage error, " + e.getMessage());
                }
                break;
            case 1:
                Logger2.debug("NotificationArrivedHandler", "getMessage start");
                try {
                    String messageValue = intent.getStringExtra("messageValue");
                    if (TextUtils.isEmpty(messageValue)) {
                        Logger2.error("NotificationArrivedHandler", "getMessage fail, messageValue is empty");
                    } else {
                        // Notification-arrived data arrives as one serialized PushMessage; a null
                        // parse result is logged and left null.
                        message = PushMessage.parse(messageValue);
                        if (message == null) {
                            Logger2.error("NotificationArrivedHandler", "getMessage fail, messageData is null");
                            message = null;
                        } else {
                            Logger2.debug("NotificationArrivedHandler", "getMessage success");
                        }
                    }
                } catch (Exception e) {
                    Logger2.error("NotificationArrivedHandler", "getMessage error, " + e.getMessage());
                    message = null;
                }
                break;
            case 2:
                Logger2.debug("NotificationClickHandler", "getMessage start");
                try {
                    String messageValue = intent.getStringExtra("messageValue");
                    if (TextUtils.isEmpty(messageValue)) {
                        Logger2.error("NotificationClickHandler", "getMessage fail, messageValue is empty");
                    } else {
                        // Click messages use the same serialized form as arrived messages; the
                        // signature phase below needs the parsed notifyInfo.
                        message = PushMessage.parse(messageValue);
                        if (message == null) {
                            Logger2.error("NotificationClickHandler", "getMessage fail, messageData is null");
                            message = null;
                        } else {
                            Logger2.debug("NotificationClickHandler", "getMessage success");
                        }
                    }
                } catch (Exception e) {
                    Logger2.error("NotificationClickHandler", "getMessage error, " + e.getMessage());
                    message = null;
                }
                break;
            case 3:
                Logger2.debug("PushSwitchStatusHandler", "getMessage start");
                try {
                    String messageValue = intent.getStringExtra("messageValue");
                    if (TextUtils.isEmpty(messageValue)) {
                        Logger2.error("PushSwitchStatusHandler", "getMessage fail, messageValue is empty");
                    } else {
                        // A non-"200" code is logged as a warning on both the platform log and
                        // Logger2, but the status is still delivered to the callback.
                        PushSwitchStatus pushSwitchStatus = PushSwitchStatus.parse(messageValue);
                        if (pushSwitchStatus == null) {
                            Logger2.error("PushSwitchStatusHandler", "getMessage fail, pushSwitchStatus is null");
                            pushSwitchStatus = null;
                        } else if (!"200".equals(pushSwitchStatus.code)) {
                            String warning = "getMessage warn, pushSwitchStatus code: " + pushSwitchStatus.code;
                            Log.w("PushSwitchStatusHandler", warning);
                            Logger2.write("W", "PushSwitchStatusHandler", warning);
                        } else {
                            Logger2.debug("PushSwitchStatusHandler", "getMessage success");
                        }
                        // Assigned on every parse path, so a null parse result simply leaves
                        // message null.
                        message = pushSwitchStatus;
                    }
                } catch (Exception e) {
                    Logger2.error("PushSwitchStatusHandler", "getMessage error, " + e.getMessage());
                    message = null;
                }
                break;
            case 4:
                Logger2.debug("RegisterStatusHandler", "getMessage start");
                try {
                    String messageValue = intent.getStringExtra("messageValue");
                    if (TextUtils.isEmpty(messageValue)) {
                        Logger2.error("RegisterStatusHandler", "getMessage fail, messageValue is empty");
                    } else {
                        // The status is delivered even when its push id is empty; only persistence
                        // of the id is skipped.
                        RegisterStatus registerStatus = RegisterStatus.parse(messageValue);
                        message = registerStatus;
                        if (registerStatus == null) {
                            Logger2.error("RegisterStatusHandler", "getMessage fail, registerStatus is null");
                            message = null;
                        } else {
                            String pushId = registerStatus.pushId;
                            // Only a non-empty push id is saved, keyed by the status's own package
                            // name rather than the context's.
                            if (!TextUtils.isEmpty(pushId)) {
                                String packageName = registerStatus.packageName;
                                UiHelpers.savePushId(context, packageName, pushId);
                                // The relative expiry is turned into an absolute one in seconds:
                                // clock at 1000 seconds plus expireTime 600 stores 1600.
                                int expireTime = (int) ((System.currentTimeMillis() / 1000) + registerStatus.expireTime);
                                UiHelpers.saveExpireTime(context, packageName, expireTime);
                                Logger2.debug("RegisterStatusHandler", "getMessage warn success, pushId: " + pushId);
                            } else {
                                Log.w("RegisterStatusHandler", "getMessage warn, pushId is empty");
                                Logger2.write("W", "RegisterStatusHandler", "getMessage warn, pushId is empty");
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger2.error("RegisterStatusHandler", "getMessage error, " + e.getMessage());
                    message = null;
                }
                break;
            case 5:
                Logger2.debug("SubScribeAliasStatusHandler", "getMessage start");
                try {
                    String messageValue = intent.getStringExtra("messageValue");
                    if (TextUtils.isEmpty(messageValue)) {
                        Logger2.error("SubScribeAliasStatusHandler", "getMessage fail, messageValue is empty");
                    } else {
                        // Same handling as the push switch status: a non-"200" code only adds a
                        // warning.
                        SubAliasStatus subAliasStatus = SubAliasStatus.parse(messageValue);
                        if (subAliasStatus == null) {
                            Logger2.error("SubScribeAliasStatusHandler", "getMessage fail, subAliasStatus is null");
                            subAliasStatus = null;
                        } else if (!"200".equals(subAliasStatus.code)) {
                            String warning = "getMessage warn, subAliasStatus code: " + subAliasStatus.code;
                            Log.w("SubScribeAliasStatusHandler", warning);
                            Logger2.write("W", "SubScribeAliasStatusHandler", warning);
                        } else {
                            Logger2.debug("SubScribeAliasStatusHandler", "getMessage success");
                        }
                        message = subAliasStatus;
                    }
                } catch (Exception e) {
                    Logger2.error("SubScribeAliasStatusHandler", "return subAliasStatus; error, " + e.getMessage());
                    message = null;
                }
                break;
            case 6:
                Logger2.debug("SubScribeTagsStatusHandler", "getMessage start");
                try {
                    String messageValue = intent.getStringExtra("messageValue");
                    if (TextUtils.isEmpty(messageValue)) {
                        Logger2.error("SubScribeTagsStatusHandler", "getMessage fail, messageValue is empty");
                    } else {
                        // Tag results are delivered without any code check.
                        SubTagsStatus subTagsStatus = SubTagsStatus.parse(messageValue);
                        if (subTagsStatus == null) {
                            Logger2.error("SubScribeTagsStatusHandler", "getMessage fail, subTagsStatus is null");
                            subTagsStatus = null;
                        } else {
                            Logger2.debug("SubScribeTagsStatusHandler", "getMessage success");
                        }
                        message = subTagsStatus;
                    }
                } catch (Exception e) {
                    Logger2.error("SubScribeTagsStatusHandler", "SubTagsStatus getMessage error, " + e.getMessage());
                    message = null;
                }
                break;
            default:
                Logger2.debug("UnRegisterStatusHandler", "getMessage start");
                try {
                    String messageValue = intent.getStringExtra("messageValue");
                    if (TextUtils.isEmpty(messageValue)) {
                        Logger2.error("UnRegisterStatusHandler", "getMessage fail, messageValue is empty");
                    } else {
                        UnRegisterStatus unRegisterStatus = UnRegisterStatus.parse(messageValue);
                        if (unRegisterStatus == null) {
                            Logger2.error("UnRegisterStatusHandler", "getMessage fail, unRegisterStatus is null");
                        } else {
                            // A successful unregister clears the stored push id to "" and the
                            // expiry to 0 for the status's package; a failed one only warns.
                            if (unRegisterStatus.success) {
                                BaseStatus baseStatus = unRegisterStatus;
                                String packageName = baseStatus.packageName;
                                UiHelpers.savePushId(context, packageName, "");
                                UiHelpers.saveExpireTime(context, packageName, 0);
                                Logger2.debug("UnRegisterStatusHandler", "getMessage success");
                            } else {
                                Log.w("UnRegisterStatusHandler", "getMessage warn, UnRegister result is false");
                                Logger2.write("W", "UnRegisterStatusHandler", "getMessage warn, UnRegister result is false");
                            }
                            // A parsed status is delivered whether or not the unregister
                            // succeeded.
                            message = unRegisterStatus;
                        }
                    }
                } catch (Exception e) {
                    Logger2.error("UnRegisterStatusHandler", "getMessage error, " + e.getMessage());
                    message = null;
                }
                break;
        }
        // Signature checking applies only to notification clicks; every other kind counts as
        // passed, even with a null message.
        if (this.type == 2) {
            PushMessage clickedMessage = (PushMessage) message;
            if (clickedMessage == null) {
                // A click whose message could not be parsed is rejected, so handleIntent returns
                // false.
                securityPassed = 0;
            } else {
                String signature = clickedMessage.notifyInfo.signature;
                // Messages without a signature are rejected outright rather than trusted.
                if (TextUtils.isEmpty(signature)) {
                    Logger2.error("MessageHandler", "message does not contain signature field");
                    securityPassed = 0;
                } else {
                    // The key cached from an earlier successful download is tried first, and the
                    // bundled resource key is used only when nothing is cached.
                    String string = context.getSharedPreferences("com.meizu.flyme.push", 0).getString("encryption_public_key", "");
                    Logger2.debug("MessageHandler", "local public key is: " + string);
                    if (TextUtils.isEmpty(string)) {
                        string = context.getString(ResourceIds.security_public_key);
                        Logger2.debug("MessageHandler", "resources public key is: " + string);
                    }
                    // A pass with the local key avoids any network access; only a failure falls
                    // through to downloading a key.
                    if (verifySignature(string, clickedMessage, signature)) {
                        Logger2.debug("MessageHandler", "security check passed");
                        securityPassed = 1;
                    } else {
                        // The local key failed, so fetch the current public key from the server (at most two attempts).
                        String networkKey = null;
                        for (int attempt = 0; attempt < 2; attempt++) {
                            HttpRequest requestBuilder = new HttpRequest("https://api-push.meizu.com/garcia/api/server/getPublicKey");
                            // Both timeouts are five seconds, so two failed attempts can block
                            // this call for roughly twenty seconds; run it off the main thread.
                            requestBuilder.connectTimeout = 5000;
                            requestBuilder.readTimeout = 5000;
                            HttpRequest httpRequest = new HttpRequest(requestBuilder);
                            String url = httpRequest.url;
                            Log.d("NetworkRequestUtils", "networking request url:" + url);
                            Log.d("NetworkRequestUtils", "networking request parameters:" + ((String) null));
                            BufferedInputStream bufferedInputStream = null;
                            HttpURLConnection httpURLConnection = null;
                            HttpResponse httpResponse;
                            try {
                                httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                                httpURLConnection.setRequestMethod("GET");
                                int connectTimeout = httpRequest.connectTimeout;
                                // A zero timeout leaves the connection's default in place instead
                                // of setting an infinite wait.
                                if (connectTimeout != 0) {
                                    httpURLConnection.setConnectTimeout(connectTimeout);
                                }
                                int readTimeout = httpRequest.readTimeout;
                                if (readTimeout != 0) {
                                    httpURLConnection.setReadTimeout(readTimeout);
                                }
                                // A plain GET with caching disabled, so each attempt fetches a
                                // fresh key.
                                httpURLConnection.setUseCaches(false);
                                httpURLConnection.setDoInput(true);
                                httpURLConnection.setDoOutput(false);
                                int responseCode = httpURLConnection.getResponseCode();
                                // Non-200 responses are read from the error stream so their body
                                // can still be logged and stored in the response.
                                if (responseCode == 200) {
                                    bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                                } else {
                                    bufferedInputStream = new BufferedInputStream(httpURLConnection.getErrorStream());
                                }
                                String responseBody = FutureFactory.readFully(bufferedInputStream);
                                HttpResponse responseBuilder = new HttpResponse();
                                responseBuilder.request = httpRequest;
                                responseBuilder.code = responseCode;
                                responseBuilder.message = httpURLConnection.getResponseMessage();
                                responseBuilder.body = responseBody;
                                responseBuilder.headers = httpURLConnection.getHeaderFields();
                                httpResponse = new HttpResponse(responseBuilder);
                            } catch (Exception e) {
                                e.printStackTrace();
                                HttpResponse responseBuilder = new HttpResponse();
                                responseBuilder.exception = e;
                                responseBuilder.message = e.getMessage();
                                httpResponse = new HttpResponse(responseBuilder);
                            } finally {
                                // The connection and stream are released on every path, and a
                                // close failure is only printed.
                                if (httpURLConnection != null) {
                                    httpURLConnection.disconnect();
                                }
                                if (bufferedInputStream != null) {
                                    try {
                                        bufferedInputStream.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            // Only a 200 response is examined; any other code leaves networkKey as
                            // it was and moves to the next attempt.
                            if (httpResponse.code == 200) {
                                String body = httpResponse.body;
                                if (!TextUtils.isEmpty(body)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(body);
                                        if (!jsonObject.isNull("code")) {
                                            jsonObject.getString("code");
                                        }
                                        if (!jsonObject.isNull("message")) {
                                            jsonObject.getString("message");
                                        }
                                        if (!jsonObject.isNull("value")) {
                                            // The key is taken from the "value" field; a missing
                                            // field, empty body or invalid JSON all leave
                                            // networkKey null.
                                            networkKey = jsonObject.getString("value");
                                        } else {
                                            networkKey = null;
                                        }
                                    } catch (JSONException e) {
                                        Logger2.error("SecurityMessageData", "covert json error " + e.getMessage());
                                        networkKey = null;
                                    }
                                } else {
                                    networkKey = null;
                                }
                                // The loop stops at the first non-empty key; otherwise it runs
                                // both attempts and may end with networkKey null.
                                if (!TextUtils.isEmpty(networkKey)) {
                                    break;
                                }
                            }
                        }
                        Logger2.debug("MessageHandler", "network request public key: " + networkKey);
                        // A null or empty downloaded key makes verifySignature return false
                        // immediately, so the click is rejected.
                        if (verifySignature(networkKey, clickedMessage, signature)) {
                            // Caching the key only after it verifies means the next click tries it
                            // first and skips the download.
                            context.getSharedPreferences("com.meizu.flyme.push", 0).edit().putString("encryption_public_key", networkKey).apply();
                            Logger2.debug("MessageHandler", "security check passed");
                            securityPassed = 1;
                        } else {
                            Logger2.error("MessageHandler", "security check fail");
                            securityPassed = 0;
                        }
                    }
                }
            }
        } else {
            securityPassed = 1;
        }
        // Rejected messages stop here, before any tracking, callback or activity launch.
        if (securityPassed == 0) {
            Logger2.error("MessageHandler", "invalid push message");
            return false;
        }
        Logger2.debug("MessageHandler", "current Handler message " + message);
        // Tracking phase: pass-through and clicked messages each record one fixed event code with
        // their package, task, sequence id and timestamp; other kinds record nothing.
        switch (this.type) {
            case 0: {
                PushMessage pushMessage = (PushMessage) message;
                if (pushMessage != null) {
                    StateUtils.trackEvent(context, pushMessage.packageName, pushMessage.taskId, pushMessage.seqId, "rpe", pushMessage.timestamp);
                }
                break;
            }
            case 2: {
                PushMessage pushMessage = (PushMessage) message;
                if (pushMessage != null) {
                    StateUtils.trackEvent(context, pushMessage.packageName, pushMessage.taskId, pushMessage.seqId, "cpm", pushMessage.timestamp);
                }
                break;
            }
            default:
                break;
        }
        // Dispatch phase: each kind calls its PushCallback method only when the parse phase
        // produced a non-null object.
        switch (this.type) {
            case 0: {
                PushMessage pushMessage = (PushMessage) message;
                // An empty pass-through payload is not delivered at all, even though it was
                // tracked above.
                if (pushMessage != null && !TextUtils.isEmpty(pushMessage.throughMessage)) {
                    String taskId = pushMessage.taskId;
                    String seqId = pushMessage.seqId;
                    String timestamp = pushMessage.timestamp;
                    if (TextUtils.isEmpty(taskId)) {
                        taskId = "";
                    }
                    if (TextUtils.isEmpty(seqId)) {
                        seqId = "";
                    }
                    if (TextUtils.isEmpty(timestamp)) {
                        timestamp = "";
                    }
                    // Empty ids and timestamps become "" so the JSON always carries all three
                    // keys; e.g. task "t1" with no sequence id gives
                    // {"task_id":"t1","seq_id":"","push_timestamp":""} in some key order.
                    HashMap hashMap = new HashMap();
                    hashMap.put("task_id", taskId);
                    hashMap.put("seq_id", seqId);
                    hashMap.put("push_timestamp", timestamp);
                    pushCallback.onMessage(context, pushMessage.throughMessage, new JSONObject(hashMap).toString());
                }
                break;
            }
            case 1: {
                PushMessage pushMessage = (PushMessage) message;
                if (pushMessage != null) {
                    // Arrived notifications are converted into the callback's message form before
                    // delivery.
                    pushCallback.onNotificationArrived(context, MessageConverter.convert(pushMessage));
                }
                break;
            }
            case 2: {
                PushMessage pushMessage = (PushMessage) message;
                if (pushMessage == null) {
                    break;
                }
                // Extras are copied only as String pairs, and entries with an empty key or value
                // are skipped.
                HashMap extras = pushMessage.extras;
                // The launch target falls back to the app's own package when the message names no
                // uri package.
                String openClassName = pushMessage.uriPackageName;
                if (TextUtils.isEmpty(openClassName)) {
                    openClassName = pushMessage.packageName;
                }
                Logger2.debug("NotificationClickHandler", "openClassName is " + openClassName);
                int clickType = pushMessage.clickType;
                Intent clickIntent;
                // Click type 0 opens the package's launcher activity; if the package has none,
                // nothing is launched.
                if (clickType == 0) {
                    clickIntent = context.getPackageManager().getLaunchIntentForPackage(openClassName);
                    if (!(clickIntent == null || extras == null)) {
                        for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
                            Logger2.debug("NotificationClickHandler", " launcher activity key " + ((String) entry.getKey()) + " value " + ((String) entry.getValue()));
                            if (!TextUtils.isEmpty((CharSequence) entry.getKey()) && !TextUtils.isEmpty((CharSequence) entry.getValue())) {
                                String value = (String) entry.getValue();
                                clickIntent.putExtra((String) entry.getKey(), value);
                            }
                        }
                    }
                } else if (1 == clickType) {
                    // Click type 1 builds an explicit intent for the named activity inside the
                    // target package.
                    clickIntent = new Intent();
                    if (extras != null) {
                        for (Map.Entry entry : (Set<Map.Entry>) extras.entrySet()) {
                            Logger2.debug("NotificationClickHandler", " key " + ((String) entry.getKey()) + " value " + ((String) entry.getValue()));
                            if (!TextUtils.isEmpty((CharSequence) entry.getKey()) && !TextUtils.isEmpty((CharSequence) entry.getValue())) {
                                String value = (String) entry.getValue();
                                clickIntent.putExtra((String) entry.getKey(), value);
                            }
                        }
                    }
                    clickIntent.setClassName(openClassName, pushMessage.activity);
                    Logger2.debug("NotificationClickHandler", clickIntent.toUri(1));
                } else {
                    if (2 == clickType) {
                        // Click type 2 opens the web URL with a VIEW intent, optionally limited to
                        // one package so another browser app cannot take it.
                        clickIntent = new Intent("android.intent.action.VIEW", Uri.parse(pushMessage.webUrl));
                        String uriPackageName = pushMessage.uriPackageName;
                        if (!TextUtils.isEmpty(uriPackageName)) {
                            clickIntent.setPackage(uriPackageName);
                            Logger2.debug("NotificationClickHandler", "set uri package " + uriPackageName);
                        }
                    } else if (3 == clickType) {
                        Logger2.debug("NotificationClickHandler", "CLICK_TYPE_SELF_DEFINE_ACTION");
                        clickIntent = null;
                    } else {
                        clickIntent = null;
                    }
                }
                // The same task, sequence and timestamp JSON used for pass-through messages is
                // attached as "platform_extra" so the opened screen can read it.
                if (clickIntent != null) {
                    String taskId = pushMessage.taskId;
                    String seqId = pushMessage.seqId;
                    if (TextUtils.isEmpty(seqId)) {
                        seqId = "";
                    }
                    String timestamp = pushMessage.timestamp;
                    if (TextUtils.isEmpty(timestamp)) {
                        timestamp = "";
                    }
                    if (TextUtils.isEmpty(taskId)) {
                        taskId = "";
                    }
                    HashMap hashMap = new HashMap();
                    hashMap.put("task_id", taskId);
                    hashMap.put("seq_id", seqId);
                    hashMap.put("push_timestamp", timestamp);
                    clickIntent.putExtra("platform_extra", new JSONObject(hashMap).toString());
                }
                if (clickIntent != null) {
                    // The context may not be an Activity, and starting an activity from such a
                    // context requires the new-task flag.
                    clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(clickIntent);
                    } catch (Exception e) {
                        // A missing or non-exported activity is logged, and the click callback and
                        // notification cleanup still run.
                        Logger2.error("NotificationClickHandler", "Click message StartActivity error " + e.getMessage());
                    }
                }
                // The click callback fires only when both title and content are non-empty, and it
                // does so whether or not an activity was launched.
                if (!TextUtils.isEmpty(pushMessage.title) && !TextUtils.isEmpty(pushMessage.content)) {
                    pushCallback.onNotificationClicked(context, MessageConverter.convert(pushMessage));
                }
                // The clicked notification is removed through the shared PushTaskRequest,
                // preferring its key over its numeric id.
                NotifyInfo notifyInfo = pushMessage.notifyInfo;
                if (notifyInfo != null) {
                    Logger2.error("MessageHandler", "delete notifyId " + notifyInfo.notifyId + " notifyKey " + notifyInfo.notifyKey);
                    if (!TextUtils.isEmpty(notifyInfo.notifyKey)) {
                        // Mode 2 clears the ids and sets the key; the request object comes from
                        // ServiceHolder and is reconfigured for each call.
                        ServiceLocator serviceLocator = ServiceHolder.locator;
                        String notifyKey = notifyInfo.notifyKey;
                        PushTaskRequest request = (PushTaskRequest) serviceLocator.value;
                        request.mode = 2;
                        request.notifyIds = null;
                        request.notifyKey = notifyKey;
                        request.execute(context);
                    } else {
                        ServiceLocator serviceLocator = ServiceHolder.locator;
                        // Without a key, mode 1 is used with a one-element id array holding the
                        // notification id.
                        int[] notifyIds = {notifyInfo.notifyId};
                        PushTaskRequest request = (PushTaskRequest) serviceLocator.value;
                        request.mode = 1;
                        request.notifyIds = notifyIds;
                        request.notifyKey = null;
                        request.execute(context);
                    }
                }
                break;
            }
            case 3: {
                PushSwitchStatus pushSwitchStatus = (PushSwitchStatus) message;
                if (pushSwitchStatus != null) {
                    // Push switch results reach the callback whatever their code, since the parse
                    // phase only warned.
                    pushCallback.onPushStatus(context, pushSwitchStatus);
                }
                Pair<String, String> pair = PushResults.RESULT_CONTEXT_IS_NULL;
                break;
            }
            case 4: {
                RegisterStatus registerStatus = (RegisterStatus) message;
                if (registerStatus != null) {
                    // Registration results are delivered after the push id and expiry were saved
                    // during parsing.
                    pushCallback.onRegisterStatus(context, registerStatus);
                }
                Pair<String, String> pair = PushResults.RESULT_CONTEXT_IS_NULL;
                break;
            }
            case 5: {
                SubAliasStatus subAliasStatus = (SubAliasStatus) message;
                if (subAliasStatus != null) {
                    // Alias results are delivered whatever their code.
                    pushCallback.onSubAliasStatus(context, subAliasStatus);
                }
                break;
            }
            case 6: {
                SubTagsStatus subTagsStatus = (SubTagsStatus) message;
                if (subTagsStatus != null) {
                    // Tag results are delivered only when parsing succeeded.
                    pushCallback.onSubTagsStatus(context, subTagsStatus);
                }
                break;
            }
            default: {
                UnRegisterStatus unRegisterStatus = (UnRegisterStatus) message;
                // Unregister results are delivered after the stored id was cleared, when the
                // unregister succeeded.
                if (unRegisterStatus != null) {
                    pushCallback.onUnRegisterStatus(context, unRegisterStatus);
                }
                Pair<String, String> pair = PushResults.RESULT_CONTEXT_IS_NULL;
                break;
            }
        }
        Logger2.debug("MessageHandler", "send message end ");
        // True means only that this handler owned the intent and it passed the security phase, not
        // that a callback ran.
        return true;
    }
}
