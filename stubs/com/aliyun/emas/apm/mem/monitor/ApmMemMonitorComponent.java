// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): the memory monitoring component, named in
// ApmOptions.Builder.addComponent. It does nothing.
package com.aliyun.emas.apm.mem.monitor;

public final class ApmMemMonitorComponent {
    private ApmMemMonitorComponent() {
    }
}
