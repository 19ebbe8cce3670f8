/*
 * Holds app name, version, build and an optional channel, and converts them to and from JSON.
 * toJson leaves out a null channel. fromJson maps an absent or JSON-null channel back to null and
 * throws JSONException if name, version or build is missing.
 */
package com.aliyun.emas.apm.report

import org.json.JSONObject

internal data class AppInfo(
    val name: String,
    val version: String,
    val build: Int,
    val channel: String?
) {
    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("name", name)
        json.put("version", version)
        json.put("build", build)
        channel?.let { json.put("channel", it) }
        return json
    }

    companion object {
        fun fromJson(json: JSONObject): AppInfo {
            return AppInfo(
                name = json.getString("name"),
                version = json.getString("version"),
                build = json.getInt("build"),
                channel = if (json.isNull("channel")) null else json.optString("channel")
            )
        }
    }
}
