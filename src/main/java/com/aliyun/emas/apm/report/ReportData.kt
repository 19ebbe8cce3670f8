package com.aliyun.emas.apm.report

import org.json.JSONObject

import java.io.File

/**
 * Carries one event to the reporter. file points to its stored copy, which is deleted once success
 * is true.
 */
internal data class ReportData(
    /**
     * Identifier of this event
     */
    val eventId: String,
    /**
     * Time of the event
     */
    val eventTime: Long,

    val payload: JSONObject,
    /**
     * Information about the reporting SDK
     */
    val sdk: Sdk,

    /**
     * Information about the app
     */
    val appInfo: AppInfo? = null,

    /**
     * Sample rate of this event
     */
    val sampleRate: Float,

    var sessionId: String?,

    var file: File? = null,
) {
    /**
     * Whether this data was reported successfully.
     */
    var success: Boolean = false
    var errorMsg: String? = null
}
