// Stand-in for Aliyun one-tap phone number sign-in (com.mobile.auth.gatewayauth): the JSON result
// that TokenResultListener receives (code, msg, token, vendorName, requestId, ...).
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This stub keeps only these five fields and has no getters for vendorName or requestId, unlike
 * the SDK's TokenRet, which has getters for its fields.
 */
public class TokenRet {
    private String vendorName;
    private String code;
    private String msg;
    private String requestId;
    private String token;

    public static TokenRet fromJson(String json) {
        if (json == null) return null;
        try {
            JSONObject o = new JSONObject(json);
            TokenRet ret = new TokenRet();
            ret.vendorName = o.optString("vendorName", null);
            ret.code = o.optString("code", null);
            ret.msg = o.optString("msg", null);
            ret.requestId = o.optString("requestId", null);
            ret.token = o.optString("token", null);
            return ret;
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJsonString() {
        JSONObject o = new JSONObject();
        try {
            if (vendorName != null) o.put("vendorName", vendorName);
            if (code != null) o.put("code", code);
            if (msg != null) o.put("msg", msg);
            if (requestId != null) o.put("requestId", requestId);
            if (token != null) o.put("token", token);
        } catch (JSONException e) {
            // values are plain strings
        }
        return o.toString();
    }

    public void setVendorName(String vendorName) { this.vendorName = vendorName; }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getMsg() { return msg; }

    public void setMsg(String msg) { this.msg = msg; }

    public void setRequestId(String requestId) { this.requestId = requestId; }

    public String getToken() { return token; }

    public void setToken(String token) { this.token = token; }
}
