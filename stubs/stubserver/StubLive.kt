// Stand-in server for the app's HTTP services: the live video wizard ("video-v2"). Its config with a
// recommended demo video, the decoration styles, the sound materials (ambience and music), script
// recognition of an uploaded video and the mix preview. Recognition is a task that stays
// "processing" (status 1) for StubServer.taskDelayMillis and then is ready (status 2) with a plain
// placeholder script, or failed (status 3) for an empty file; a mix preview is a new file holding
// the uploaded speech (nothing here can mix), answered with its full address. The wizard's submit is
// a work of the one-stop list (StubWorks, identifier "video-v2"), charged by cost().
package stubserver

import com.google.gson.JsonObject

internal class Live(private val s: StubServer) {

    class Recognition(val id: String, val owner: String, val videoKey: String, val createdMs: Long)

    /** Mix previews the app asked for, oldest first: the request as sent and the key handed back. */
    class Mix(val request: Map<String, Any?>, val key: String)

    private val recognitions = LinkedHashMap<String, Recognition>()
    val mixes = mutableListOf<Mix>()

    init {
        // The demo video and the sound materials are files the server already holds.
        seed(DEMO_VIDEO, 1, "video/mp4", "placeholder video".toByteArray())
        (AMBIENCE + MUSIC).forEach { seed(it.third, 4, "audio/wav", Media.silentWav(2000)) }
    }

    private fun seed(key: String, mediaType: Int, contentType: String, bytes: ByteArray) {
        s.uploads[key] = Upload(key, "seed", mediaType, contentType).also { it.bytes = bytes }
    }

    private fun recognitionJson(r: Recognition): Map<String, Any?> {
        val ready = r.createdMs <= System.currentTimeMillis() - s.taskDelayMillis
        // An empty file holds no speech to recognise: the task fails (status 3).
        val failed = s.uploads[r.videoKey]?.bytes?.isEmpty() == true
        val status = if (!ready) 1 else if (failed) 3 else 2
        return mapOf("task_id" to r.id, "status" to status, "segments" to if (status == 2) SCRIPT else emptyList())
    }

    private fun material(id: Int, purpose: Int, title: String, key: String) = mapOf(
        "id" to id, "title" to title, "type" to 3, "purpose" to purpose, "dur_msecs" to 2000,
        "oss_object" to mapOf("url" to s.mediaUrl(key), "key" to key), "description" to null, "scene" to emptyList<String>(),
    )

    fun routes() {
        // The one-stop config of the talking video; with identifier video-v2 the wizard's own.
        s.route("GET", "api/app/v1/one_stop/video/config") { c ->
            if (c.q("identifier") != IDENTIFIER) return@route s.ok(Seed.config("video"))
            s.ok(mapOf(
                "credit_cost_per_second" to PER_SECOND,
                "credit_cost_per_text_change" to PER_CHANGE,
                "demo_video_urls" to listOf(s.mediaUrl(DEMO_VIDEO)),
                "recommend_videos" to listOf(mapOf(
                    "oss_key" to DEMO_VIDEO, "url" to s.mediaUrl(DEMO_VIDEO),
                    "image_url" to s.placeholderPng(180, 320, "7e57c2"), "title" to "口播示例",
                )),
            ))
        }
        s.route("GET", "api/app/v1/decoration_styles") { c ->
            val all = STYLES.mapIndexed { i, (id, title) ->
                mapOf("id" to id, "title" to title, "preview_url" to s.placeholderPng(180, 320, listOf("ffb74d", "4db6ac", "9575cd")[i]),
                    "prompt" to title, "editable" to false)
            }
            s.ok(mapOf("list" to s.page(c, all), "total" to all.size))
        }
        // Sound materials by purpose: 3 ambience, 1 background music.
        s.route("GET", "api/app/v1/materials") { c ->
            val all = when (c.qInt("purpose")) {
                3 -> AMBIENCE.map { (id, title, key) -> material(id, 3, title, key) }
                1 -> MUSIC.map { (id, title, key) -> material(id, 1, title, key) }
                else -> emptyList()
            }
            s.ok(mapOf("list" to s.page(c, all), "total" to all.size))
        }
        s.route("POST", "api/app/v1/parse_audio") { c ->
            val video = s.uploaded(c.str("video_oss_key"), "video_oss_key")
            val r = Recognition("asr${s.nextId()}", c.account?.uid ?: "guest", video.key, System.currentTimeMillis())
            recognitions[r.id] = r
            s.ok(mapOf("task_id" to r.id))
        }
        s.route("GET", "api/app/v1/parse_audio/{}") { c ->
            s.ok(recognitionJson(recognitions[c.params[0]] ?: throw Fail(404, "识别任务不存在")))
        }
        s.route("POST", "api/app/v1/mix_preview") { c ->
            val speech = c.el("speech")?.takeIf { it.isJsonObject }?.asJsonObject ?: throw Fail(400, "缺少参数 speech")
            val voice = s.uploaded(speech.get("oss_key")?.asString, "speech.oss_key")
            for (track in listOf("ambience", "bgm", "sfx")) {
                c.el(track)?.asJsonObject?.get("oss_key")?.asString?.let { s.uploaded(it, "$track.oss_key") }
            }
            val key = "mixes/mix${s.nextId()}." + voice.key.substringAfterLast('.')
            seed(key, 4, voice.contentType, voice.bytes!!)
            @Suppress("UNCHECKED_CAST")
            mixes += Mix(s.gson.fromJson(c.json, Map::class.java) as Map<String, Any?>, key)
            s.ok(mapOf("oss_key" to s.mediaUrl(key)))
        }
    }

    companion object {
        const val IDENTIFIER = "video-v2"
        const val PER_SECOND = 1
        const val PER_CHANGE = 2

        /**
         * What a submit costs, as the config bills it: the original voice by the seconds kept (the
         * video's length is its recognised script's, less the deleted segments) and each kept
         * edited sentence; a re-dub by its script, a unit for each 4 characters without whitespace.
         */
        fun cost(c: Call): Int {
            val segments = c.el("segments")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }
                ?: return PER_SECOND * ((Regex("\\s").replace(c.str("text").orEmpty(), "").length + 3) / 4)
            fun ms(o: JsonObject) = o.get("end_msec").asLong - o.get("start_msec").asLong
            val deleted = segments.filter { it.get("deleted")?.asBoolean == true }
            val keptMs = (segments.maxOfOrNull { it.get("end_msec").asLong } ?: 0L) - deleted.sumOf { ms(it) }
            val edits = segments.count { it.get("segment_type")?.asInt == 1 && it.get("deleted")?.asBoolean != true && it.get("changed")?.asBoolean == true }
            return PER_SECOND * Math.round(keptMs.coerceAtLeast(0) / 1000f) + PER_CHANGE * edits
        }
        const val DEMO_VIDEO = "demo/live_v2_demo.mp4"
        val STYLES = listOf("1" to "活力口播", "2" to "简约知识", "3" to "带货爆款")
        val AMBIENCE = listOf(Triple(301, "咖啡馆", "materials/ambience_cafe.wav"), Triple(302, "街道", "materials/ambience_street.wav"))
        val MUSIC = listOf(Triple(101, "轻快", "materials/bgm_light.wav"), Triple(102, "舒缓", "materials/bgm_calm.wav"))

        /** The placeholder script: two sentences, a filler word and a pause between them. */
        val SCRIPT = listOf(
            mapOf("type" to 1, "start_msec" to 0, "end_msec" to 2000, "text" to "大家好，今天介绍一款新产品"),
            mapOf("type" to 2, "start_msec" to 2000, "end_msec" to 2400, "text" to "嗯"),
            mapOf("type" to 3, "start_msec" to 2400, "end_msec" to 3000, "text" to ""),
            mapOf("type" to 1, "start_msec" to 3000, "end_msec" to 5000, "text" to "它的续航非常出色"),
        )
    }
}
