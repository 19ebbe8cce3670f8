// Stand-in server for the app's HTTP services: the scene editor's own calls on projects (the
// editor's view of a project, the smart-packaging styles) and a digital human's detail and cut-out;
// the editor's materials (the user's uploads, the public text styles and music) and the text-style
// page of its preview WebView.
package stubserver

import com.google.gson.JsonObject

internal class Agent(private val s: StubServer) {

    /** A smart-packaging task: what the app sent (the project's spec and the chosen style's), and when. */
    private class PackTask(val owner: String, val spec: JsonObject, val decoration: JsonObject, val createdMs: Long)

    private val packTasks = LinkedHashMap<String, PackTask>()
    /** A material: type 1 image, 2 video, 3 audio, 4 text style; purpose 1 music, 2 scene material. */
    class Material(val id: String, val owner: String?, val type: Int, val purpose: Int, val key: String?, val title: String?,
                   val durMs: Int?, val url: String, val code: String? = null, val textStyle: String? = null)

    private val materials = LinkedHashMap<String, Material>()

    init {
        // The public text styles (templates) and background music.
        listOf("title-layered" to "分层标题", "news-badge" to "新闻角标", "dialog-bubble" to "对话气泡").forEach { (code, title) ->
            materials["ts-$code"] = Material("ts-$code", null, 4, 2, null, title, null, s.placeholderPng(240, 80, "ffd966"), code,
                """{"styleName":"$code","color":"#FFD966"}""")
        }
        listOf("轻快钢琴" to 30_000, "温暖吉他" to 45_000).forEachIndexed { i, (title, ms) ->
            materials["bgm${i + 1}"] = Material("bgm${i + 1}", null, 3, 1, "bgm/${i + 1}.wav", title, ms, s.baseUrl + "media/silence.wav?ms=$ms")
        }
    }

    private fun materialJson(m: Material) = mapOf(
        "id" to m.id, "type" to m.type, "purpose" to m.purpose, "title" to m.title, "url" to m.url, "dur_msecs" to m.durMs,
        "oss_object" to mapOf("key" to m.key, "url" to m.url), "code" to m.code,
        "extra" to m.textStyle?.let { mapOf("text_style" to it, "type" to m.type) },
    )

    /** The decoration styles of smart packaging, one per orientation and one that fits both; each
     *  spec holds the subtitle style (font and colour) that packaging gives every segment. */
    private fun decorationStyles(): List<Map<String, Any?>> = listOf(
        Triple("竖屏简约", 1080 to 1920, "8e7cc3" to "Douyin Sans"),
        Triple("横屏新闻", 1920 to 1080, "6fa8dc" to "Source Han Sans SC Heavy"),
        Triple("通用字幕", null, "93c47d" to "Smiley Sans Oblique"),
    ).mapIndexed { i, (title, size, look) ->
        val (color, font) = look
        val assStyle = mapOf("font_name" to font, "font_size" to 64, "primary_color" to "#$color", "outline_color" to "#000000")
        mapOf(
            "id" to "ds${i + 1}", "title" to title, "preview_url" to s.placeholderPng(180, 320, color),
            "prompt" to title, "editable" to true,
            "spec" to size?.let { (w, h) -> mapOf("canvas_width" to w, "canvas_height" to h) }.orEmpty() + ("ass_style" to assStyle),
        )
    }

    fun routes() {
        // The user's materials; type 5 asks for pictures and videos alike, scope 2 adds the public ones.
        s.route("GET", "api/app/v1/agent/materials") { c ->
            val uid = c.user().uid
            val type = c.qInt("type")
            val purpose = c.qInt("purpose")
            val withPublic = c.qInt("visibility_scope") == 2
            val list = materials.values.filter { m ->
                (m.owner == uid || (withPublic && m.owner == null)) &&
                    (type == null || m.type == type || (type == 5 && m.type in 1..2)) && (purpose == null || m.purpose == purpose)
            }.sortedByDescending { it.owner != null }
            s.ok(mapOf("list" to list.map(::materialJson), "total" to list.size))
        }
        s.route("POST", "api/app/v1/agent/materials") { c ->
            val uid = c.user().uid
            val up = s.uploaded(c.need("oss_key"), "oss_key")
            val type = c.int("type")?.takeIf { it in 1..3 } ?: throw Fail(400, "type 不正确")
            val m = Material("m${s.nextId()}", uid, type, c.int("purpose") ?: 2, up.key, c.str("title"), c.int("dur_msecs"), s.mediaUrl(up.key))
            materials[m.id] = m
            s.ok(materialJson(m))
        }
        s.route("DELETE", "api/app/v1/agent/materials/{}") { c ->
            val m = materials[c.params[0]]?.takeIf { it.owner == c.user().uid } ?: throw Fail(404, "素材不存在")
            materials.remove(m.id)
            s.ok()
        }
        // The text-style page that the editor's WebView shows; it renders the layers it is given.
        s.route("GET", "mobile/textstyles") { _ ->
            Reply(200, TEXT_STYLES_PAGE.toByteArray(), "text/html; charset=utf-8")
        }
        // The editor reads this with the raw Retrofit response and wants code 200 in the body. The
        // app saves no selection with a project (its update sends the title and the spec), so the
        // timeline it would restore is null.
        s.route("GET", "api/app/v1/agent/projects/{}") { c ->
            val p = s.works.projects[c.params[0]]?.takeIf { it.owner == c.user().uid } ?: throw Fail(404, "不存在: ${c.params[0]}")
            s.jsonReply(200, mapOf("code" to 200, "message" to "success", "token" to "", "is_pay" to 0,
                "data" to mapOf("project" to s.works.projectJson(p), "timeline" to null)))
        }
        s.route("GET", "api/app/v1/projects/decoration_styles") { _ ->
            val all = decorationStyles()
            s.ok(mapOf("list" to all, "total" to all.size))
        }
        s.route("GET", "api/app/v1/digital_humans/{}/detail") { c ->
            val found = s.works.humans[c.params[0].toIntOrNull()]
            // The guide's digital human is public and comes with its voice.
            val guide = found?.owner == Works.GUIDE_OWNER
            val h = found?.takeIf { guide || it.owner == Works.PUBLIC_OWNER || it.owner == c.user().uid } ?: throw Fail(404, "数字人不存在")
            val json = s.works.humanJson(h) + mapOf("video_width" to 1080, "video_height" to 1920, "width" to 1080, "height" to 1920)
            s.ok(mapOf("digital_human" to json, "tts_voice" to if (guide) s.works.voiceDetailJson(1) else null))
        }
        // Background removal is a renderer's work: the answer is a plain transparent-looking image.
        s.route("POST", "api/app/v1/digital_humans/{}/remove_background") { c ->
            val h = s.works.humans[c.params[0].toIntOrNull()]?.takeIf { it.owner == c.user().uid } ?: throw Fail(404, "数字人不存在")
            s.ok(mapOf("alpha_image_oss_key" to "alpha/${h.id}.png", "alpha_image_url" to s.placeholderPng(180, 320, "ffffff")))
        }
        editorPanelRoutes()
    }

    // The editor panels' calls: avatar, voice, packaging, generate.
    private fun editorPanelRoutes() {
        val empty = { c: Call -> c.user(); s.ok(mapOf("list" to emptyList<Any>(), "total" to 0)) }
        // The voice picker: the market offers the public groups; nothing is bookmarked.
        s.route("GET", "api/app/v1/market_tts_voice_groups") { c -> c.user(); val all = s.works.publicGroupsJson(); s.ok(mapOf("list" to all, "total" to all.size)) }
        s.route("GET", "api/app/v1/bookmarked_tts_voice_groups", empty)
        for (path in listOf("api/app/v1/market_tts_voice_groups/{}/tts_voices", "api/app/v1/global_tts_voice_groups/{}/tts_voices")) {
            s.route("GET", path) { c -> s.ok(mapOf("list" to s.works.pickerVoicesJson(c.params[0].toIntOrNull(), c.user().uid))) }
        }
        // The avatar picker: the public digital-human groups; nothing is bookmarked.
        s.route("GET", "api/app/v1/global_digital_human_groups") { c -> c.user(); val all = s.works.publicHumanGroupsJson(); s.ok(mapOf("list" to all, "total" to all.size)) }
        s.route("GET", "api/app/v1/bookmarked_digital_human_groups", empty)
        // Smart packaging keeps the task; once due it answers the sent spec with the chosen style's
        // subtitle style on every segment.
        s.route("POST", "api/app/v1/projects/pack_style") { c ->
            val spec = c.el("spec")?.takeIf { it.isJsonObject }?.asJsonObject ?: throw Fail(400, "缺少参数 spec")
            val decoration = c.el("decoration_spec")?.takeIf { it.isJsonObject }?.asJsonObject ?: throw Fail(400, "缺少参数 decoration_spec")
            val id = "pack${s.nextId()}"
            packTasks[id] = PackTask(c.user().uid, spec, decoration, System.currentTimeMillis())
            s.ok(mapOf("task_id" to id))
        }
        s.route("GET", "api/app/v1/projects/pack_style/{}") { c ->
            val t = packTasks[c.params[0]]?.takeIf { it.owner == c.user().uid } ?: throw Fail(404, "任务不存在")
            if (t.createdMs > System.currentTimeMillis() - s.taskDelayMillis) return@route s.ok(mapOf("status" to 1))
            val packed = t.spec.deepCopy()
            val style = t.decoration.getAsJsonObject("ass_style")
            packed.getAsJsonArray("scenes")?.forEach { scene ->
                scene.asJsonObject.getAsJsonArray("segments")?.forEach { seg ->
                    val merged = seg.asJsonObject.getAsJsonObject("ass_style") ?: JsonObject()
                    style?.entrySet()?.forEach { (k, v) -> merged.add(k, v.deepCopy()) }
                    seg.asJsonObject.add("ass_style", merged)
                }
            }
            s.ok(mapOf("status" to 2, "spec" to packed))
        }
        // A project's video: a new work in the account's creations, made from the project's scenes.
        s.route("POST", "api/app/v1/projects/{}/generate") { c ->
            val uid = c.user().uid
            val p = s.works.projects[c.params[0]]?.takeIf { it.owner == uid } ?: throw Fail(404, "不存在: ${c.params[0]}")
            s.ok(mapOf("creation_id" to s.works.addProjectWork(p, c.json)))
        }
    }

    private companion object {
        const val TEXT_STYLES_PAGE = """<!doctype html><html><body style="margin:0;background:transparent"><div id="stage"></div>
<script>window.__HIFLY_SET_LAYERS__ = function (data) {
  var stage = document.getElementById('stage'); stage.innerHTML = '';
  (data.players || []).forEach(function (p) { var d = document.createElement('div'); d.textContent = p.inputProps.text; stage.appendChild(d); });
};</script></body></html>"""
    }
}
