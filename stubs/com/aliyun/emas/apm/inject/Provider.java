// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): a lazily resolved dependency.
package com.aliyun.emas.apm.inject;

public interface Provider<T> {
    T get();
}
