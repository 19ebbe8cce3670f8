// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): the memory monitor singleton,
// with its logger (null unless set) and report sink. The stand-in reporter keeps the reports it
// is given (reports()) and answers each with the report itself, as sent.
package com.aliyun.emas.apm.mem.monitor

import android.util.Log

class MemMonitor private constructor() {

    interface Logger {
        fun d(message: String)
        fun i(message: String)
        fun w(message: String, throwable: Throwable?)
    }

    interface Reporter {
        /** Sends one report; returns the sender's result (here: the report itself). */
        fun report(data: Any): Any
    }

    var logger: Logger? = null

    var reporter: Reporter = CollectingReporter()

    /** Stand-in only: the reports given to the default reporter. */
    fun reports(): List<Any> = (reporter as? CollectingReporter)?.sent?.toList().orEmpty()

    private class CollectingReporter : Reporter {
        val sent = java.util.Collections.synchronizedList(mutableListOf<Any>())
        override fun report(data: Any): Any {
            sent.add(data)
            // the tree's ReportData has a `success` flag; mark it sent when present
            runCatching {
                data.javaClass.getMethod("setSuccess", Boolean::class.javaPrimitiveType).invoke(data, true)
            }
            return data
        }
    }

    /** A logger that writes to android.util.Log. */
    class LogcatLogger(private val tag: String = "MemMonitor") : Logger {
        override fun d(message: String) { Log.d(tag, message) }
        override fun i(message: String) { Log.i(tag, message) }
        override fun w(message: String, throwable: Throwable?) { Log.w(tag, message, throwable) }
    }

    companion object {
        @get:JvmName("instance")
        @JvmStatic
        val instance: MemMonitor = MemMonitor()

        @JvmStatic
        fun getInstance(): MemMonitor = instance
    }
}
