// Stand-in server for the app's HTTP services: the scene editor's own calls on projects (the
// editor's view of a project, the smart-packaging styles) and a digital human's detail and cut-out.
package stubserver

internal class Agent(private val s: StubServer) {

    /** The decoration styles of smart packaging, one per orientation and one that fits both. */
    private fun decorationStyles(): List<Map<String, Any?>> = listOf(
        Triple("竖屏简约", 1080 to 1920, "8e7cc3"),
        Triple("横屏新闻", 1920 to 1080, "6fa8dc"),
        Triple("通用字幕", null, "93c47d"),
    ).mapIndexed { i, (title, size, color) ->
        mapOf(
            "id" to "ds${i + 1}", "title" to title, "preview_url" to s.placeholderPng(180, 320, color),
            "prompt" to title, "editable" to true,
            "spec" to size?.let { (w, h) -> mapOf("canvas_width" to w, "canvas_height" to h) },
        )
    }

    fun routes() {
        // The editor reads this with the raw Retrofit response and wants code 200 in the body.
        s.route("GET", "api/app/v1/agent/projects/{}") { c ->
            val p = s.works.projects[c.params[0]]?.takeIf { it.owner == c.user().uid } ?: throw Fail(404, "不存在: ${c.params[0]}")
            s.jsonReply(200, mapOf("code" to 200, "message" to "success", "token" to "", "is_pay" to 0,
                "data" to mapOf("project" to s.works.projectJson(p), "timeline" to null)))
        }
        s.route("GET", "api/app/v1/projects/decoration_styles") { _ ->
            val all = decorationStyles()
            s.ok(mapOf("list" to all, "total" to all.size))
        }
        s.route("GET", "api/app/v1/digital_humans/{}") { c ->
            val h = s.works.humans[c.params[0].toIntOrNull()]?.takeIf { it.owner == c.user().uid } ?: throw Fail(404, "数字人不存在")
            val json = s.works.humanJson(h) + mapOf("video_width" to 1080, "video_height" to 1920, "width" to 1080, "height" to 1920)
            s.ok(mapOf("digital_human" to json, "tts_voice" to null))
        }
        // Background removal is a renderer's work: the answer is a plain transparent-looking image.
        s.route("POST", "api/app/v1/digital_humans/{}/remove_background") { c ->
            val h = s.works.humans[c.params[0].toIntOrNull()]?.takeIf { it.owner == c.user().uid } ?: throw Fail(404, "数字人不存在")
            s.ok(mapOf("alpha_image_oss_key" to "alpha/${h.id}.png", "alpha_image_url" to s.placeholderPng(180, 320, "ffffff")))
        }
    }
}
