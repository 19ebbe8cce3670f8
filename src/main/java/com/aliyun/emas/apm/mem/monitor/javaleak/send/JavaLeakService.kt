/*
 * Uploads stored Java leak reports in the background as a JobIntentService. Each file in the
 * FileStore's Java leak report directory is parsed as JSON, rebuilt into a ReportData and passed
 * to the MemMonitor reporter. Launcher.enqueue starts the work, and its extras decide whether
 * files matching a given session id are skipped. A file is deleted when its JSON is malformed or
 * lacks a required field, or when the report callback sees success set. Otherwise it stays on disk
 * for a later run.
 */
package com.aliyun.emas.apm.mem.monitor.javaleak.send

import K9.j

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import com.aliyun.emas.apm.mem.monitor.FileStore
import com.aliyun.emas.apm.mem.monitor.MemMonitor
import com.aliyun.emas.apm.report.AppInfo
import com.aliyun.emas.apm.report.ReportData
import com.aliyun.emas.apm.report.Sdk

import org.json.JSONException
import org.json.JSONObject

import y5.p_2

internal class JavaLeakService : JobIntentService() {
    override fun onHandleWork(intent: Intent) {
        val storeDirectory = FileStore(applicationContext).javaLeakReportDir
        // Defaults to false, so an intent without this extra sends every file in the directory.
        val exceptSession = intent.getBooleanExtra(EXTRA_EXCEPT_SESSION, false)
        val excludedSessionId = intent.getStringExtra(EXTRA_SESSION_ID)
        // listFiles returns null if the directory is missing or unreadable; files is then null and
        // nothing is sent.
        val files = storeDirectory.listFiles()?.filter {
            it.isFile
        }?.filter {
            // Files are dropped only when exceptSession is true and their j.i0 value equals
            // excludedSessionId.
            !exceptSession || j.i0(it) != excludedSessionId
        }
        files?.forEach {
            try {
                // A JSONException from parsing, from a missing key, or from Sdk.fromJson or
                // AppInfo.fromJson goes to the catch below.
                val json = JSONObject(j.j0(it))
                val payload = json.getJSONObject("payload")
                val eventTime = json.getLong("eventTime")
                val sampleRate = json.getDouble("sampleRate")
                val sdk = json.getJSONObject("sdk")
                val appInfo = json.getJSONObject("app")
                (MemMonitor.getInstance().reporter.report(
                    ReportData(
                        eventId = j.h0(it),
                        eventTime = eventTime,
                        payload = payload,
                        sdk = Sdk.fromJson(sdk),
                        appInfo = AppInfo.fromJson(appInfo),
                        sampleRate = sampleRate.toFloat(),
                        sessionId = j.i0(it),
                        file = it
                    )
                ) as p_2).c(y5.j.MAIN_THREAD) { task ->
                    // Sent reports are removed from disk
                    val data = task.f() as ReportData
                    // A failed report keeps its file, so the next run picks it up again.
                    if (data.success) {
                        data.file?.delete()
                    }
                }
            } catch (e: JSONException) {
                // An unparsable file would fail on every run, so it is removed instead of being
                // retried.
                it.delete()
            }
        }
    }

    companion object Launcher {
        /**
         * JobIntentService requires the same job id for every enqueue of one service class.
         */
        private const val JOB_ID = 6191610

        private const val EXTRA_EXCEPT_SESSION = "extra_send_old"
        private const val EXTRA_SESSION_ID = "extra_sessionId"

        fun enqueue(context: Context, currentSessionId: String = "", exceptSession: Boolean = false) {
            val intent = Intent(context, JavaLeakService::class.java)
            intent.putExtra(EXTRA_SESSION_ID, currentSessionId)
            intent.putExtra(EXTRA_EXCEPT_SESSION, exceptSession)
            enqueueWork(context, JavaLeakService::class.java, JOB_ID, intent)
        }
    }
}
