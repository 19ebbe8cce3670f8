// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): where the memory monitor keeps its
// files - heap dump sessions under javaLeakDir/<sessionId>, finished reports under reportDir.
// All live under <filesDir>/emas-apm/mem and are made when first asked for.
package com.aliyun.emas.apm.mem.monitor

import android.content.Context
import java.io.File

class FileStore(context: Context) {
    private val root = File(context.filesDir, "emas-apm/mem")

    val javaLeakDir: File
        get() = File(root, "javaleak").also { it.mkdirs() }

    val javaLeakReportDir: File
        get() = File(root, "report").also { it.mkdirs() }

    val reportDir: File
        get() = javaLeakReportDir

    fun getJavaLeakSessionDir(sessionId: String): File =
        File(javaLeakDir, sessionId).also { it.mkdirs() }
}
