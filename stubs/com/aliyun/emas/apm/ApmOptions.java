// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): the options given to Apm.preStart.
package com.aliyun.emas.apm;

import android.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable options from Builder; build() copies components into an unmodifiable list, so later
 * addComponent calls leave built options unchanged, and addComponent skips null and repeated
 * classes.
 */
public final class ApmOptions {
    private final Application application;
    private final String appKey;
    private final String appSecret;
    private final String appRsaSecret;
    private final List<Class<?>> components;
    private final boolean debug;

    private ApmOptions(Builder b) {
        application = b.application;
        appKey = b.appKey;
        appSecret = b.appSecret;
        appRsaSecret = b.appRsaSecret;
        components = Collections.unmodifiableList(new ArrayList<>(b.components));
        debug = b.debug;
    }

    public static final class Builder {
        private Application application;
        private String appKey;
        private String appSecret;
        private String appRsaSecret;
        private final List<Class<?>> components = new ArrayList<>();
        private boolean debug;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setAppRsaSecret(String appRsaSecret) {
            this.appRsaSecret = appRsaSecret;
            return this;
        }

        public Builder addComponent(Class<?> component) {
            if (component != null && !components.contains(component)) components.add(component);
            return this;
        }

        public Builder openDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ApmOptions build() {
            return new ApmOptions(this);
        }
    }
}
