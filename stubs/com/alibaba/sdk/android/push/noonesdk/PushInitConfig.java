// Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push): the options of
// PushServiceFactory.init (application, appKey, appSecret).
package com.alibaba.sdk.android.push.noonesdk;

import android.app.Application;

/**
 * Immutable application, appKey and appSecret, filled through chained Builder setters and fixed by
 * build().
 */
public final class PushInitConfig {
    private final Application application;
    private final String appKey;
    private final String appSecret;

    private PushInitConfig(Builder builder) {
        this.application = builder.application;
        this.appKey = builder.appKey;
        this.appSecret = builder.appSecret;
    }

    public static final class Builder {
        private Application application;
        private String appKey;
        private String appSecret;

        public Builder application(Application application) {
            this.application = application;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public PushInitConfig build() {
            return new PushInitConfig(this);
        }
    }
}
