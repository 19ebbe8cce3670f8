/*
 * Converts the SDK name and version to and from a JSONObject with keys name and version. fromJson
 * throws JSONException when either key is missing.
 */
package com.aliyun.emas.apm.report

import org.json.JSONObject

/**
 * Name and version of the reporting SDK
 */
internal data class Sdk(
    val version: String,
    val name: String,
) {

    fun toJson(): JSONObject {
        val json = JSONObject()
        json.put("name", name)
        json.put("version", version)
        return json
    }

    companion object {
        fun fromJson(json: JSONObject): Sdk {
            return Sdk(
                name = json.getString("name"),
                version = json.getString("version")
            )
        }
    }
}
