// Stand-in for Huawei HMS GRS (com.huawei.hms:network-grs): answer of an asynchronous URL query.
package com.huawei.hms.framework.network.grs;

import java.util.Map;

public interface IQueryUrlsCallBack {
    void onCallBackSuccess(Map<String, String> urls);

    void onCallBackFail(int errorCode);
}
