// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): a dependency that may become
// available later; handlers run once it is.
package com.aliyun.emas.apm.inject;

public interface Deferred<T> {
    void whenAvailable(DeferredHandler<T> handler);

    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
