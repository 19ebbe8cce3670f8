// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): the crash analysis component, named in
// ApmOptions.Builder.addComponent. It does nothing.
package com.aliyun.emas.apm.crash;

public final class ApmCrashAnalysisComponent {
    private ApmCrashAnalysisComponent() {
    }
}
