// Stand-in for Aliyun EMAS APM (com.aliyun.ams:alicloud-apm): the memory-monitor report models -
// a report of one type ("java_leak", "java_alloc") with its leak entries, and toJson.
package com.aliyun.emas.apm.mem.monitor

import org.json.JSONArray
import org.json.JSONObject

class LeakReport(
    val type: String,
    val time: Long,
    val category: String = "mem_leak",
) {
    val entries: MutableList<LeakEntry> = mutableListOf()

    companion object {
        @JvmStatic
        fun toJson(report: LeakReport): JSONObject? = runCatching {
            JSONObject().apply {
                put("type", report.type)
                put("time", report.time)
                put("category", report.category)
                put("entries", JSONArray().apply { report.entries.forEach { put(it.toJson()) } })
            }
        }.getOrNull()
    }
}

class LeakEntry(
    val leakedClass: String?,
    val groupIdentifier: String?,
    val leakTypeDescription: String?,
    val explanation: String?,
    val retainedHeapByteSize: Int?,
    val retainedObjectCount: Int?,
    val objectsRetained: Any?,
) {
    val referencePath: MutableList<ReferenceEntry> = mutableListOf()

    fun toJson(): JSONObject = JSONObject().apply {
        put("leakedClass", leakedClass)
        put("groupIdentifier", groupIdentifier)
        put("leakTypeDescription", leakTypeDescription)
        put("explanation", explanation)
        put("retainedHeapByteSize", retainedHeapByteSize)
        put("retainedObjectCount", retainedObjectCount)
        put("objectsRetained", objectsRetained?.toString())
        put("referencePath", JSONArray().apply { referencePath.forEach { put(it.toJson()) } })
    }
}

class ReferenceEntry(
    val fieldName: String?,
    val declaringClass: String?,
    val locationInContainer: String?,
    val containerRuntimeType: Any?,
    val containerClassName: String?,
    val containerPossibleSize: Any?,
    val containerSize: Any?,
    val containerIdentifier: Any?,
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("fieldName", fieldName)
        put("declaringClass", declaringClass)
        put("locationInContainer", locationInContainer)
        put("containerRuntimeType", containerRuntimeType?.toString())
        put("containerClassName", containerClassName)
        put("containerPossibleSize", containerPossibleSize?.toString())
        put("containerSize", containerSize?.toString())
        put("containerIdentifier", containerIdentifier?.toString())
    }
}
