// Stand-in server for the app's HTTP services: works, voices, covers, projects and digital humans.
// It keeps what the app sends and lists it back. Generation tasks stay "processing" (status 1)
// for StubServer.taskDelayMillis, then are done (status 2) with a plain placeholder result: the
// file the app uploaded as input, and a plain PNG as preview.
package stubserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Keeps every record in insertion-ordered maps held in memory, seeds the public voices, the two
 * templates and the guide's and public digital humans at construction, and registers handlers on
 * the shared StubServer through routes(), which must run before any request is served. Status
 * changes only when advance() runs, since no route and no JSON builder calls it, and it compares
 * each record's creation time against StubServer.taskDelayMillis. Lookups by id go through own(),
 * which answers 404 both for a missing id and for another account's record, and the account lists
 * come newest first by reversing insertion order. The scene editor reaches in through the internal
 * maps and helpers, and pickerVoicesJson recodes a finished voice's status 2 as 1.
 */
internal class Works(private val s: StubServer) {

    class Work(
        val id: Int, val owner: String, val kind: String, val configId: Int?, val identifier: String?,
        val title: String, val input: Upload, val body: JsonObject, val createdMs: Long,
    ) { var status = 1 }

    class VoiceGroup(val id: Int, val owner: String?, var title: String, val coverUrl: String)

    class Voice(
        val id: Int, var groupId: Int, val owner: String?, val name: String, val displayName: String,
        val model: Int, val level: Int, val previewText: String, val createdMs: Long, var status: Int,
        val languages: List<String> = emptyList(), val audioKeys: List<String> = emptyList(),
    )

    class Cover(val id: String, val owner: String, val body: JsonObject, val avatar: Upload, val createdMs: Long) { var status = 1 }

    class Project(val id: String, val owner: String, var title: String, var spec: JsonElement?, val createdMs: Long)

    class HumanGroup(val id: Int, val owner: String, var title: String)

    class Human(
        val id: Int, val owner: String, var groupId: Int?, val sourceType: Int, var title: String?,
        var source: Upload, val createdMs: Long,
    ) { var status = 1; var sourceUrl: String? = null; var characters: List<Map<String, String>>? = null }

    private val works = LinkedHashMap<Int, Work>()
    private val voiceGroups = LinkedHashMap<Int, VoiceGroup>()
    private val voices = LinkedHashMap<Int, Voice>()
    private val covers = LinkedHashMap<String, Cover>()
    internal val projects = LinkedHashMap<String, Project>()
    private val humanGroups = LinkedHashMap<Int, HumanGroup>()
    internal val humans = LinkedHashMap<Int, Human>()

    init {
        // The public voices everyone can pick (global_tts_voice_groups).
        voiceGroups[1] = VoiceGroup(1, null, "精选音色", s.placeholderPng(200, 200, "8e7cc3"))
        listOf("晓晓" to "zh_female_1", "云扬" to "zh_male_1", "Emma" to "en_female_1").forEachIndexed { i, (title, name) ->
            voices[i + 1] = Voice(i + 1, 1, null, name, title, 1, 0, "你好，欢迎使用。", 0, 2)
        }
        // The public templates the home shortcuts duplicate: portrait and landscape.
        Seed.TEMPLATE_IDS.forEachIndexed { i, id ->
            val (w, h) = if (i == 0) 1080 to 1920 else 1920 to 1080
            val spec = JsonObject().apply { addProperty("canvas_width", w); addProperty("canvas_height", h) }
            projects[id] = Project(id, TEMPLATE_OWNER, "模板 ${i + 1}", spec, 0)
        }
        // The guest guide's demo digital human (its video a placeholder), which anyone may use.
        val demo = Upload("public/guide/demo.mp4", GUIDE_OWNER, 1, "video/mp4").apply { bytes = Media.png(36, 64, "a1887f") }
        s.uploads[demo.key] = demo
        humans[GUIDE_HUMAN_ID] = Human(GUIDE_HUMAN_ID, GUIDE_OWNER, null, 1, "引导数字人", demo, 0).apply { status = 2 }
        // The public digital humans (global_digital_human_groups): one group, whose digital human
        // comes in two characters, each with its own picture.
        humanGroups[1] = HumanGroup(1, PUBLIC_OWNER, "精选数字人")
        humans[PUBLIC_HUMAN_ID] = Human(PUBLIC_HUMAN_ID, PUBLIC_OWNER, 1, 1, "小雅", demo, 0).apply {
            status = 2
            characters = listOf(Triple("casual", "休闲", "f6b26b"), Triple("formal", "正装", "6d9eeb")).map { (id, name, color) ->
                mapOf("identifier" to id, "name" to name, "display_url" to s.placeholderPng(180, 320, color))
            }
        }
    }

    /** Moves every task whose time is up from processing to done. */
    fun advance() {
        val due = System.currentTimeMillis() - s.taskDelayMillis
        works.values.forEach { if (it.status == 1 && it.createdMs <= due) it.status = 2 }
        voices.values.forEach { if (it.status == 1 && it.createdMs <= due) it.status = 2 }
        covers.values.forEach { if (it.status == 1 && it.createdMs <= due) it.status = 2 }
        humans.values.forEach { if (it.status == 1 && it.createdMs <= due) it.status = 2 }
    }

    /** Drops everything an account owned (deregistration). */
    fun forget(uid: String) {
        works.values.removeIf { it.owner == uid }
        voices.values.removeIf { it.owner == uid }
        voiceGroups.values.removeIf { it.owner == uid }
        covers.values.removeIf { it.owner == uid }
        projects.values.removeIf { it.owner == uid }
        humans.values.removeIf { it.owner == uid }
        humanGroups.values.removeIf { it.owner == uid }
    }

    // ---- JSON shapes, as the app's beans name the fields ---------------------------------------

    private fun workJson(w: Work): Map<String, Any?> {
        val done = w.status == 2
        return mapOf(
            "id" to w.id, "create_time" to (w.createdMs / 1000).toInt(), "title" to w.title, "type" to (TYPES[w.kind] ?: PROJECT_TYPE),
            "status" to w.status, "url" to if (done) s.mediaUrl(w.input.key) else "",
            "preview_url" to if (done) s.placeholderPng(360, 640, "404040") else null,
            "digital_human_url" to if (w.kind == "video") s.mediaUrl(w.input.key) else null,
            "share_code" to if (done) "S${w.id}" else null, "error_message" to null,
            "identifier" to w.identifier, "kind" to w.kind,
        )
    }

    private fun voiceJson(v: Voice): Map<String, Any?> {
        val g = voiceGroups[v.groupId]
        return mapOf(
            "id" to v.id, "name" to v.name, "display_name" to v.displayName, "status" to v.status,
            "group_id" to v.groupId, "group_title" to (g?.title ?: ""), "group_cover_url" to (g?.coverUrl ?: ""),
            "level" to v.level, "sub_level" to 0, "model" to v.model, "preview_text" to v.previewText,
            "isPublic" to (v.owner == null), "language_codes" to v.languages,
        )
    }

    private fun groupJson(g: VoiceGroup, members: List<Voice>) = mapOf(
        "id" to g.id, "title" to g.title, "cover_url" to g.coverUrl, "member_count" to members.size,
        "members" to members.map {
            mapOf("id" to it.id, "title" to it.displayName, "voice_name" to it.name, "preview_text" to it.previewText, "tts_level" to it.level, "status" to it.status)
        },
    )

    private fun coverJson(c: Cover): Map<String, Any?> {
        val (w, h) = Seed.canvas(c.body.get("canvas_preset")?.takeIf { it.isJsonPrimitive }?.asString)
        val result = if (c.status == 2) s.placeholderPng(w / 4, h / 4, "b0bec5") else null
        return mapOf(
            "id" to c.id, "template" to c.body.get("template"), "content" to c.body.get("content"),
            "canvas_preset" to c.body.get("canvas_preset"), "slots" to c.body.get("slots"), "status" to c.status,
            "avatar_oss_key" to c.avatar.key, "avatar_url" to s.mediaUrl(c.avatar.key),
            "url" to result, "cover_url" to result, "image_url" to result, "create_time" to c.createdMs / 1000,
        )
    }

    internal fun projectJson(p: Project) = mapOf(
        "id" to p.id, "title" to p.title, "spec" to p.spec, "create_time" to p.createdMs / 1000, "demo_url" to null,
    )

    internal fun humanJson(h: Human): Map<String, Any?> {
        val done = h.status == 2
        val url = if (done) (h.sourceUrl ?: s.mediaUrl(h.source.key)) else null
        return mapOf(
            "id" to h.id, "group_id" to h.groupId, "source_type" to h.sourceType, "title" to h.title, "name" to h.title, "status" to h.status,
            "video_url" to url, "video_url_v2" to url, "snapshot_img_url" to s.placeholderPng(180, 320, "a1887f"),
            "characters" to h.characters,
        )
    }

    private fun listReply(c: Call, all: List<Any?>) = s.ok(mapOf("list" to s.page(c, all), "total" to all.size))

    /** The works lists count pages from 0, as the works tab asks for them (`size` defaults to 20). */
    private fun worksReply(c: Call, all: List<Any?>): Reply {
        val size = (c.qInt("size") ?: 20).coerceIn(1, 200)
        val page = (c.qInt("page") ?: 0).coerceAtLeast(0)
        return s.ok(mapOf("list" to all.drop(page * size).take(size), "total" to all.size))
    }

    private fun <T> own(map: Map<*, T>, key: Any?, owner: String, ownerOf: (T) -> String?): T =
        map[key]?.takeIf { ownerOf(it) == owner } ?: throw Fail(404, "不存在: $key")

    // ---- routes --------------------------------------------------------------------------------

    fun routes() {
        // The guest guide: its digital humans, readable without login.
        s.route("GET", "api/app/v1/guide_info") { _ ->
            val guide = humans.values.filter { it.owner == GUIDE_OWNER }
            s.ok(mapOf(
                "digital_human_ids" to guide.map { it.id }, "tts_voice_ids" to listOf(1),
                "digital_humans" to guide.map { mapOf("id" to it.id, "video_url" to s.mediaUrl(it.source.key)) },
            ))
        }
        workRoutes()
        voiceRoutes()
        coverAndProjectRoutes()
        humanRoutes()
    }

    private fun workRoutes() {
        s.route("GET", "api/app/v1/one_stop/{}/config") { c ->
            if (c.params[0] !in TYPES) throw Fail(404, "没有这个功能: ${c.params[0]}")
            s.ok(Seed.config(c.params[0]))
        }
        // Creates a task; a guest may create one with the device id (`di`) in the body.
        s.route("POST", "api/app/v1/one_stop/{}/videos") { c ->
            val kind = c.params[0]
            // The live video wizard creates a talking video from its recorded video (identifier video-v2).
            val live = kind == "video" && c.str("identifier") == Live.IDENTIFIER
            val inputField = if (live) "video_oss_key" else INPUTS[kind] ?: throw Fail(404, "没有这个功能: $kind")
            val input = s.uploaded(c.str(inputField), inputField)
            for (extra in listOf("audio_oss_key", "target_image_oss_key")) {
                c.str(extra)?.takeIf { it.isNotBlank() }?.let { s.uploaded(it, extra) }
            }
            if (live) {
                c.need("process_type")
                // Either the kept sentences of the original voice or a new script to re-dub.
                if (c.el("segments")?.isJsonArray != true) c.need("text")
                // The task is paid from the account's credits.
                c.account?.let { a ->
                    val cost = Live.cost(c)
                    if (a.freeCredits + a.membershipCredits + a.permanentCredits < cost) throw Fail(400, "积分不足")
                    a.grant(-cost, "实景口播")
                }
            } else if (kind == "video" || kind == "image") {
                if (c.str("audio_oss_key").isNullOrBlank()) {
                    c.need("voice_name"); c.need("text")
                }
            }
            val text = c.str("text")?.trim().orEmpty()
            val title = if (text.isNotEmpty()) text.take(20) else if (live) "实景口播" else TITLES.getValue(kind)
            val w = Work(s.nextId(), c.owner(), kind, c.int("id"), c.str("identifier"), title, input, c.json, System.currentTimeMillis())
            works[w.id] = w
            val r = s.ok(mapOf("id" to w.id))
            Reply(r.status, r.body, r.contentType, mapOf("x-request-id" to w.id.toString()))
        }
        s.route("GET", "api/app/v1/creations") { c ->
            val owner = c.owner()
            worksReply(c, works.values.filter { it.owner == owner }.reversed().map(::workJson))
        }
        s.route("GET", "api/app/v1/one_stop/videos") { c ->
            val owner = c.owner()
            val id = c.qInt("id")
            val identifier = c.q("identifier")
            worksReply(c, works.values.filter {
                it.owner == owner && (id == null || it.configId == id) && (identifier == null || it.identifier == identifier)
            }.reversed().map(::workJson))
        }
        for (path in listOf("api/app/v1/creations/{}", "api/app/v1/one_stop/videos/{}")) {
            s.route("DELETE", path) { c ->
                own(works, c.params[0].toIntOrNull(), c.owner()) { it.owner }
                works.remove(c.params[0].toInt())
                s.ok()
            }
        }
    }

    private fun voiceRoutes() {
        s.route("GET", "api/app/v1/tts_language_codes") { _ -> s.ok(mapOf("list" to Seed.languages())) }
        s.route("GET", "api/app/v1/global_tts_voice_groups") { c ->
            val all = voiceGroups.values.filter { it.owner == null }.map { g -> g to voices.values.filter { it.groupId == g.id } }
            listReply(c, all.filter { !(c.q("no_empty_groups") == "true" && it.second.isEmpty()) }.map { groupJson(it.first, it.second) })
        }
        s.route("GET", "api/app/v1/tts_voice_groups") { c ->
            val uid = c.user().uid
            val all = voiceGroups.values.filter { it.owner == uid }.reversed().map { g -> g to voices.values.filter { it.groupId == g.id } }
            listReply(c, all.filter { !(c.q("no_empty_groups") == "true" && it.second.isEmpty()) }.map { groupJson(it.first, it.second) })
        }
        s.route("GET", "api/app/v1/tts_voice_groups/{}/tts_voices") { c ->
            val g = voiceGroups[c.params[0].toIntOrNull()] ?: throw Fail(404, "音色分组不存在")
            if (g.owner != null && g.owner != c.user().uid) throw Fail(404, "音色分组不存在")
            listReply(c, voices.values.filter { it.groupId == g.id }.map(::voiceJson))
        }
        s.route("GET", "api/app/v1/tts_voices") { c ->
            val uid = c.user().uid
            listReply(c, voices.values.filter { it.owner == uid }.reversed().map(::voiceJson))
        }
        // Voice cloning: keeps the voice, processing until the task is done.
        s.route("POST", "api/app/v1/tts_voices") { c ->
            val uid = c.user().uid
            val keys = c.el("audio_oss_key")?.let { e -> if (e.isJsonArray) e.asJsonArray.map { it.asString } else listOf(e.asString) }.orEmpty()
            if (keys.isEmpty()) throw Fail(400, "缺少参数 audio_oss_key")
            keys.forEach { s.uploaded(it, "audio_oss_key") }
            val name = c.need("voice_name")
            val withGroup = c.el("with_group")?.takeIf { it.isJsonObject }?.asJsonObject
            val groupId = withGroup?.get("group_id")?.takeIf { !it.isJsonNull }?.asInt
            val group = if (groupId != null) own(voiceGroups, groupId, uid) { it.owner } else {
                val title = withGroup?.get("new_group_title")?.takeIf { !it.isJsonNull }?.asString?.takeIf { it.isNotBlank() } ?: name
                VoiceGroup(s.nextId(), uid, title, s.placeholderPng(200, 200, "c5e1a5")).also { voiceGroups[it.id] = it }
            }
            val languages = c.el("language_codes")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
            val id = s.nextId()
            val v = Voice(
                id, group.id, uid, "clone_$id", name, c.int("tts_model") ?: 1, c.int("level") ?: 0,
                "你好，这是我的声音。", System.currentTimeMillis(), 1, languages, keys,
            )
            voices[v.id] = v
            s.ok(c.json.deepCopy().apply { addProperty("id", v.id); addProperty("group_id", group.id) })
        }
        s.route("DELETE", "api/app/v1/tts_voices/{}") { c ->
            val v = own(voices, c.params[0].toIntOrNull(), c.user().uid) { it.owner }
            voices.remove(v.id)
            s.ok()
        }
        s.route("DELETE", "api/app/v1/tts_voice_groups/{}") { c ->
            val g = own(voiceGroups, c.params[0].toIntOrNull(), c.user().uid) { it.owner }
            voiceGroups.remove(g.id)
            voices.values.removeIf { it.groupId == g.id }
            s.ok()
        }
        // Buying a trial voice is billed: the billing stand-in answers unpaid.
        s.route("POST", "api/app/v1/tts_voice_purchases") { c ->
            c.user()
            val v = voices[c.int("trial_id")] ?: throw Fail(404, "音色不存在")
            s.jsonReply(402, mapOf(
                "code" to 11000, "message" to "未支付", "token" to "", "is_pay" to 0,
                "errors" to listOf(s.gson.toJson(mapOf("message" to "积分不足，无法解锁「${v.displayName}」", "code" to "NOTPAY"))),
            ))
        }
        // A preview of a voice reading the text: a silent clip as long as the reading would be.
        s.route("POST", "api/app/v1/tts_voices/{}/preview_file") { c ->
            val v = voices[c.params[0].toIntOrNull()] ?: throw Fail(404, "音色不存在")
            if (v.owner != null && v.owner != c.account?.uid) throw Fail(404, "音色不存在")
            val text = c.need("text")
            s.ok(mapOf(
                "text" to text, "voice_parameters" to c.el("voice_parameters"),
                "url" to s.baseUrl + "media/silence.wav?ms=${(text.length * 200).coerceIn(500, 60_000)}",
            ))
        }
    }

    private fun coverAndProjectRoutes() {
        s.route("GET", "api/app/v1/projects/cover_styles") { c -> s.ok(mapOf("list" to s.page(c, Seed.coverStyles(s)))) }
        s.route("GET", "api/app/v1/projects/covers") { c ->
            val uid = c.user().uid
            s.ok(mapOf("list" to s.page(c, covers.values.filter { it.owner == uid }.reversed().map(::coverJson))))
        }
        s.route("POST", "api/app/v1/projects/covers") { c ->
            val uid = c.user().uid
            val avatar = s.uploaded(c.str("avatar_oss_key"), "avatar_oss_key")
            c.need("template")
            val cover = Cover("cv${s.nextId()}", uid, c.json, avatar, System.currentTimeMillis())
            covers[cover.id] = cover
            s.ok(coverJson(cover))
        }
        s.route("DELETE", "api/app/v1/projects/covers/{}") { c ->
            own(covers, c.params[0], c.user().uid) { it.owner }
            covers.remove(c.params[0])
            s.ok()
        }
        s.route("GET", "api/app/v1/projects") { c ->
            val uid = c.user().uid
            val all = projects.values.filter { it.owner == uid }.reversed()
            s.ok(mapOf("list" to s.page(c, all).map(::projectJson), "total" to all.size, "isEnd" to s.isEnd(c, all.size)))
        }
        s.route("GET", "api/app/v1/projects/{}") { c -> s.ok(projectJson(own(projects, c.params[0], c.user().uid) { it.owner })) }
        s.route("PUT", "api/app/v1/projects/{}") { c ->
            val p = own(projects, c.params[0], c.user().uid) { it.owner }
            c.str("title")?.let { p.title = it }
            c.el("spec")?.let { p.spec = it }
            s.ok(mapOf("success" to true))
        }
        s.route("DELETE", "api/app/v1/projects/{}") { c ->
            own(projects, c.params[0], c.user().uid) { it.owner }
            projects.remove(c.params[0])
            s.ok()
        }
        s.route("POST", "api/app/v1/projects/{}/duplicate") { c ->
            val uid = c.user().uid
            val p = own(projects, c.params[0], uid) { it.owner.takeUnless { o -> o == TEMPLATE_OWNER } ?: uid }
            val copy = Project("${s.nextId()}", uid, p.title + " 副本", p.spec?.deepCopy(), System.currentTimeMillis())
            projects[copy.id] = copy
            s.ok(mapOf("id" to copy.id))
        }
    }

    private fun humanRoutes() {
        s.route("GET", "api/app/v1/digital_human_groups") { c ->
            val uid = c.user().uid
            listReply(c, humanGroups.values.filter { it.owner == uid }.reversed().map(::humanGroupJson))
        }
        s.route("GET", "api/app/v1/digital_humans") { c ->
            val uid = c.user().uid
            val group = c.qInt("group_id")
            // A public group's members are anyone's to list.
            listReply(c, humans.values.filter { (it.owner == uid || (group != null && it.owner == PUBLIC_OWNER)) && (group == null || it.groupId == group) }.reversed().map(::humanJson))
        }
        s.route("POST", "api/app/v1/digital_humans") { c ->
            val uid = c.user().uid
            val source = s.uploaded(c.str("oss_key"), "oss_key")
            val withGroup = c.el("with_group")?.takeIf { it.isJsonObject }?.asJsonObject
            val groupId = withGroup?.get("group_id")?.takeIf { !it.isJsonNull }?.asInt
            val group = when {
                groupId != null -> own(humanGroups, groupId, uid) { it.owner }
                withGroup?.get("new_group_title")?.takeIf { !it.isJsonNull } != null ->
                    HumanGroup(s.nextId(), uid, withGroup.get("new_group_title").asString).also { humanGroups[it.id] = it }
                else -> null
            }
            val h = Human(s.nextId(), uid, group?.id, c.int("source_type") ?: 1, c.str("title"), source, System.currentTimeMillis())
            humans[h.id] = h
            s.ok(mapOf("id" to h.id))
        }
        s.route("PATCH", "api/app/v1/digital_humans/{}") { c ->
            val uid = c.user().uid
            val h = own(humans, c.params[0].toIntOrNull(), uid) { it.owner }
            c.str("title")?.let { h.title = it }
            c.int("group_id")?.let { h.groupId = own(humanGroups, it, uid) { g -> g.owner }.id }
            c.str("source_url")?.let { h.sourceUrl = it }
            s.ok(humanJson(h))
        }
        s.route("GET", "api/app/v1/digital_humans/{}") { c ->
            // The guide's digital human is public and comes with its voice (the detail's shape).
            humans[c.params[0].toIntOrNull()]?.takeIf { it.owner == GUIDE_OWNER }?.let {
                return@route s.ok(mapOf("digital_human" to humanJson(it), "tts_voice" to voiceJson(voices.getValue(1))))
            }
            s.ok(humanJson(own(humans, c.params[0].toIntOrNull(), c.user().uid) { it.owner }))
        }
        // The photo (live portrait) offer: the providers and what a creation costs in credits.
        s.route("GET", "api/app/v1/live_portrait_info") { c ->
            c.user()
            s.ok(mapOf(
                "out_of_stock" to false, "origin_credits" to 20, "discounted_credits" to 10,
                "provider_info_list" to listOf(
                    mapOf("provider" to 1, "title" to "标准", "out_of_stock" to false, "origin_credits" to 20, "discounted_credits" to 10),
                ),
            ))
        }
    }

    // ---- the scene editor (StubAgent) ------------------------------------------------------------

    /** A project's video: a work made from the project's scenes, whose result is the first uploaded
     *  file they use (a segment's media or digital human), or a plain clip when they use none. */
    internal fun addProjectWork(p: Project, body: JsonObject): Int {
        val input = p.spec?.takeIf { it.isJsonObject }?.asJsonObject?.get("scenes")?.let(::firstUpload)
            ?: Upload("works/project_${s.nextId()}.wav", p.owner, 3, "audio/wav").apply { bytes = ByteArray(0) }
        val w = Work(s.nextId(), p.owner, "project", null, null, p.title, input, body, System.currentTimeMillis())
        works[w.id] = w
        return w.id
    }

    /** The first uploaded file that a spec names, by its key or by the address the server gave it. */
    private fun firstUpload(e: JsonElement): Upload? = when {
        e.isJsonObject -> e.asJsonObject.entrySet().firstNotNullOfOrNull { firstUpload(it.value) }
        e.isJsonArray -> e.asJsonArray.firstNotNullOfOrNull { firstUpload(it) }
        e.isJsonPrimitive && e.asJsonPrimitive.isString ->
            e.asString.substringBefore('?').removePrefix(s.baseUrl + "oss/").let { s.uploads[it] }?.takeIf { it.bytes != null }
        else -> null
    }

    private fun humanGroupJson(g: HumanGroup): Map<String, Any?> {
        val members = humans.values.filter { it.groupId == g.id }
        return mapOf("id" to g.id, "title" to g.title, "member_count" to members.size,
            "cover_url" to members.firstOrNull()?.let { s.placeholderPng(180, 320, "a1887f") })
    }

    /** The public digital-human groups (the editor's avatar picker). */
    internal fun publicHumanGroupsJson() = humanGroups.values.filter { it.owner == PUBLIC_OWNER }.map(::humanGroupJson)

    /** A voice as a digital human's detail names it. */
    internal fun voiceDetailJson(id: Int) = voices[id]?.let(::voiceJson)

    /** The public voice groups (the editor's public and market lists). */
    internal fun publicGroupsJson() = voiceGroups.values.filter { it.owner == null }.map { g -> groupJson(g, voices.values.filter { it.groupId == g.id }) }

    /** A group's voices as the editor's picker reads them: status 1 is a voice ready to use. */
    internal fun pickerVoicesJson(groupId: Int?, uid: String?): List<Map<String, Any?>> {
        val g = voiceGroups[groupId] ?: throw Fail(404, "音色分组不存在")
        if (g.owner != null && g.owner != uid) throw Fail(404, "音色分组不存在")
        return voices.values.filter { it.groupId == g.id }.map { voiceJson(it) + mapOf("status" to if (it.status == 2) 1 else 0, "tts_voice_id" to it.id) }
    }

    companion object {
        /** A work made from a scene-editor project. */
        const val PROJECT_TYPE = 6

        /** Owner of the public templates, which anyone may duplicate into a project of their own. */
        const val TEMPLATE_OWNER = "template"

        /** Owner and id of the guest guide's public digital human. */
        const val GUIDE_OWNER = "guide"
        const val GUIDE_HUMAN_ID = 1

        /** Owner and id of the public digital human of two characters, which anyone may use. */
        const val PUBLIC_OWNER = "public"
        const val PUBLIC_HUMAN_ID = 2

        /** The one-stop generators, their `type` in a work item, the upload each is made from, and a title. */
        val TYPES = mapOf("video" to 1, "image" to 2, "singing" to 3, "subtitle_removal" to 4, "video_clone" to 5)
        val INPUTS = mapOf(
            "video" to "digital_human_oss_key", "image" to "image_oss_key", "singing" to "image_oss_key",
            "subtitle_removal" to "video_oss_key", "video_clone" to "video_oss_key",
        )
        val TITLES = mapOf(
            "video" to "对口型视频", "image" to "照片说话", "singing" to "照片唱歌", "subtitle_removal" to "去字幕", "video_clone" to "视频克隆",
        )
    }
}
