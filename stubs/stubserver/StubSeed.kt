// Stand-in server for the app's HTTP services: the small fixed data the app only reads (banners,
// home content, membership tiers, credit packages, languages, task settings, the sensitive-word
// list) and the placeholder media it serves (a plain PNG, a silent WAV).
package stubserver

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

internal object Seed {
    /** Free credits a new account starts with. */
    const val SIGNUP_CREDITS = 60

    /** The words that names and texts may not hold, as the app fetches them at its start. */
    val SENSITIVE_WORDS = listOf("赌博", "诈骗", "毒品")

    fun contentType(ext: String): String = when (ext) {
        "mp4" -> "video/mp4"; "mov" -> "video/quicktime"; "webm" -> "video/webm"; "3gp" -> "video/3gpp"
        "mp3" -> "audio/mpeg"; "m4a", "aac" -> "audio/mp4"; "wav" -> "audio/wav"; "ogg" -> "audio/ogg"; "amr" -> "audio/amr"
        "png" -> "image/png"; "jpg", "jpeg" -> "image/jpeg"; "webp" -> "image/webp"; "gif" -> "image/gif"
        "txt" -> "text/plain"; "pdf" -> "application/pdf"
        else -> "application/octet-stream"
    }

    fun banners(s: StubServer): List<Map<String, Any>> = listOf(
        mapOf("display_url" to s.placeholderPng(690, 280, "4f7cff"), "target_url" to ""),
        mapOf("display_url" to s.placeholderPng(690, 280, "ff8a4f"), "target_url" to ""),
    )

    /** Ids of the public template projects that the home shortcuts duplicate (Works seeds them). */
    val TEMPLATE_IDS = listOf("tpl1", "tpl2")

    /** A preview clip: the player stand-in plays nothing, so a short silent clip stands for it. */
    fun previewClip(s: StubServer, ms: Int) = s.baseUrl + "media/silence.wav?ms=$ms"

    private fun enc(v: String) = java.net.URLEncoder.encode(v, "UTF-8")

    /**
     * Home links are app routes or http pages: the hero opens a web page, a scene its preview or
     * a transit page, a tool its page (the assets screen and the guest guide among them).
     */
    fun homeContent(s: StubServer): Map<String, Any?> = mapOf(
        "heroareas" to listOf(mapOf(
            "id" to 1, "bg_image_url" to s.placeholderPng(750, 420, "2b2f3a"), "btn_link" to "https://app.example/eula.html",
        )),
        "scene_title" to "热门场景",
        "scenes" to listOf(
            scene(1, "口播", "商务口播", s, "6a5acd"),
            mapOf(
                "id" to 2, "btn_text" to "我的项目", "tag_text" to "项目", "image_url" to s.placeholderPng(360, 480, "20b2aa"),
                "btn_link" to "VideoTransitPage?targetUrl=${enc("ProjectListPage")}&previewUrl=${enc(previewClip(s, 4000))}" +
                    "&title=${enc("继续创作")}&description=${enc("打开你的项目，接着编辑")}&btnText=${enc("查看项目")}",
            ),
        ),
        "shortcut_title" to "快捷创作",
        "shortcuts" to listOf(
            mapOf("id" to 1, "image_url" to s.placeholderPng(320, 320, "ffb347"), "btn_text" to "使用模板", "title" to "产品介绍",
                "video_url" to previewClip(s, 5000), "btn_link" to TEMPLATE_IDS[0]),
            mapOf("id" to 2, "image_url" to s.placeholderPng(320, 320, "87ceeb"), "btn_text" to "使用模板", "title" to "知识分享",
                "video_url" to previewClip(s, 6000), "btn_link" to TEMPLATE_IDS[1]),
        ),
        "tool_title" to "工具",
        "tools" to listOf(
            tool(1, "对口型", "EditVideoPage", s), tool(2, "照片说话", "PictureTalkingPage", s), tool(3, "照片唱歌", "PictureSingingPage", s),
            tool(4, "去字幕", "SubtitleRemovePage", s), tool(5, "视频克隆", "VideoClonePage", s), tool(6, "AI 封面", "AICoverPage", s),
            tool(7, "实景口播", "LiveV2Page", s), tool(8, "我的资产", "assets", s), tool(9, "快速体验", "GuestGuideVoiceoverPage", s),
        ),
    )

    private fun scene(id: Int, tag: String, title: String, s: StubServer, color: String) = mapOf(
        "id" to id, "btn_text" to title, "tag_text" to tag, "image_url" to s.placeholderPng(360, 480, color),
        "btn_link" to "ScenePreviewPage/$id?previewUrl=${enc(previewClip(s, 3000))}&title=${enc(title)}&description=${enc("选择${tag}风格，一键生成视频")}",
    )

    private fun tool(id: Int, title: String, target: String, s: StubServer) = mapOf(
        "id" to id, "title" to title, "icon_url" to s.placeholderPng(96, 96, "999999"),
        "img_url" to s.placeholderPng(320, 200, "dddddd"), "tag" to null, "target" to target,
    )

    /** Membership tiers, prices in cents: three levels, each by the month and by the year. */
    fun membershipPackages(): List<Map<String, Any?>> {
        val tiers = listOf(Triple(10, "普通版", 2900), Triple(20, "尊享版", 6900), Triple(30, "钻石版", 12900))
        var id = 0
        return tiers.flatMap { (level, title, monthly) ->
            listOf(1, 12).map { units ->
                val unitPrice = if (units == 12) monthly * 8 / 10 else monthly
                val original = monthly * 13 / 10
                val credits = level * 60
                val minutes = credits * units / 10
                val total = unitPrice * units
                mapOf(
                    "id" to ++id, "level" to level, "title" to (title + if (units == 12) "（年）" else "（月）"),
                    "currency" to "CNY", "activity" to null, "status" to 1,
                    "duration_type" to (if (units == 12) 2 else 1), "units" to units,
                    "original_unit_price" to original, "discounted_unit_price" to unitPrice, "total_price" to total,
                    "unit_credits" to credits, "video_minutes_total" to minutes, "video_per_minute_price" to total / minutes,
                    "dark_mode" to mapOf(
                        "original_unit_price" to original, "discounted_unit_price" to unitPrice,
                        "full_price" to original * units, "video_per_minute_price" to total / minutes,
                    ),
                )
            }
        }
    }

    fun creditPackages(): List<Map<String, Any?>> = listOf(
        mapOf("id" to 1L, "credits" to 100, "original_price" to 1000, "discounted_price" to 900, "currency" to "CNY"),
        mapOf(
            "id" to 2L, "credits" to 500, "original_price" to 5000, "discounted_price" to 3900, "currency" to "CNY",
            "badge" to mapOf("content" to "热销", "content_color" to "#FFFFFF", "background_color" to "#FF5A5F"),
        ),
        mapOf("id" to 3L, "credits" to 1200, "original_price" to 12000, "discounted_price" to 8800, "currency" to "CNY"),
    )

    fun languages(): List<Map<String, String>> = listOf(
        mapOf("display_name" to "中文", "language_code" to "zh"),
        mapOf("display_name" to "English", "language_code" to "en"),
        mapOf("display_name" to "日本語", "language_code" to "ja"),
        mapOf("display_name" to "粵語", "language_code" to "yue"),
    )

    /** Settings of a one-stop generator (`one_stop/<kind>/config`); no demo media. */
    fun config(kind: String): Map<String, Any?> = mapOf(
        "demo_video_urls" to emptyList<String>(),
        "recommend_videos" to emptyList<Any>(),
        "recommend_images" to emptyList<Any>(),
        "credit_cost_per_sec" to 1,
        "credit_cost_per_second" to 1,
        "credit_cost_per_text_change" to 1,
        "models" to listOf(mapOf("type" to 1, "title" to "标准", "credit_cost_per_sec" to 1)),
        "fixed_video_size" to if (kind == "subtitle_removal") mapOf("width" to 720, "height" to 1280) else null,
        "min_clip_duration_ms" to if (kind == "video_clone") 1000 else null,
        "max_clip_duration_ms" to if (kind == "video_clone") 30_000 else null,
    )

    fun coverStyles(s: StubServer): List<Map<String, Any?>> = listOf("简约", "醒目", "杂志").mapIndexed { i, title ->
        mapOf(
            "id" to "${i + 1}", "template" to "${i + 1}", "title" to title, "canvas_preset" to "9:16",
            "preview_url" to s.placeholderPng(270, 480, listOf("e0e0e0", "ffd54f", "90caf9")[i]),
            "slots" to listOf(mapOf("name" to "title", "key" to "title", "label" to "标题", "min_length" to 1, "max_length" to 20)),
        )
    }

    /** Width and height of a canvas preset such as "9:16". */
    fun canvas(preset: String?): Pair<Int, Int> = when (preset) {
        "16:9" -> 1920 to 1080; "1:1" -> 1080 to 1080; "3:4" -> 1080 to 1440; "4:3" -> 1440 to 1080
        else -> 1080 to 1920
    }
}

/** Placeholder media the server makes itself. */
internal object Media {
    /** A PNG of one colour (hex "rrggbb"). */
    fun png(w: Int, h: Int, hex: String): ByteArray {
        val rgb = hex.removePrefix("#").toIntOrNull(16) ?: 0xcccccc
        val row = ByteArray(1 + 3 * w)
        for (x in 0 until w) {
            row[1 + 3 * x] = (rgb shr 16).toByte(); row[2 + 3 * x] = (rgb shr 8).toByte(); row[3 + 3 * x] = rgb.toByte()
        }
        val idat = ByteArrayOutputStream().also { bo -> DeflaterOutputStream(bo).use { d -> repeat(h) { d.write(row) } } }.toByteArray()
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, body: ByteArray) {
            data.writeInt(body.size)
            val t = type.toByteArray(Charsets.US_ASCII)
            data.write(t); data.write(body)
            data.writeInt(CRC32().apply { update(t); update(body) }.value.toInt())
        }
        val ihdr = ByteArrayOutputStream().also { DataOutputStream(it).run { writeInt(w); writeInt(h); write(byteArrayOf(8, 2, 0, 0, 0)) } }
        chunk("IHDR", ihdr.toByteArray())
        chunk("IDAT", idat)
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    /** A silent 16 kHz mono 16-bit WAV of the given length. */
    fun silentWav(ms: Int): ByteArray {
        val rate = 16_000
        val n = rate * ms / 1000 * 2
        val out = ByteArrayOutputStream()
        fun le(v: Int, bytes: Int) = repeat(bytes) { out.write(v shr (8 * it) and 0xff) }
        out.write("RIFF".toByteArray()); le(36 + n, 4); out.write("WAVEfmt ".toByteArray())
        le(16, 4); le(1, 2); le(1, 2); le(rate, 4); le(rate * 2, 4); le(2, 2); le(16, 2)
        out.write("data".toByteArray()); le(n, 4); out.write(ByteArray(n))
        return out.toByteArray()
    }
}
