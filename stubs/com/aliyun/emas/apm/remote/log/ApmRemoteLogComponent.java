// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): the remote log component, named in
// ApmOptions.Builder.addComponent. It does nothing.
package com.aliyun.emas.apm.remote.log;

public final class ApmRemoteLogComponent {
    private ApmRemoteLogComponent() {
    }
}
