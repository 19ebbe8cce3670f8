// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): the performance monitoring component, named in
// ApmOptions.Builder.addComponent. It does nothing.
package com.aliyun.emas.apm.performance;

public final class ApmPerformanceComponent {
    private ApmPerformanceComponent() {
    }
}
