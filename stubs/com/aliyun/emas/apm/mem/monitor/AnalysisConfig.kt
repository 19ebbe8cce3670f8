// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): options of a heap analysis. An
// object at or above largeObjectThreshold bytes is reported as large; 0 or less turns that off.
package com.aliyun.emas.apm.mem.monitor

data class AnalysisConfig(val largeObjectThreshold: Int = 0)
