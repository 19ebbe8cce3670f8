// Stand-in server for the app's HTTP services (default, user and pay; see http/UrlManager.kt).
// One small in-memory replacement, on a loopback port, that the start command and the tests run.
// It answers in the app's envelope (base/data/BaseResponse.kt) from what the app sent: SMS codes
// it makes itself (written to its log), accounts and bearer tokens, uploads, orders, event logs.
// Payment is a billing stand-in that always answers unpaid.
package stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Instant
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** An error reply: its HTTP status is also the envelope's `code`, which BaseViewModel reads. */
class Fail(val status: Int, message: String, val errors: List<String>? = null) : RuntimeException(message)

class Reply(val status: Int, val body: ByteArray, val contentType: String, val headers: Map<String, String> = emptyMap())

/** One request as the handlers see it. */
class Call(
    val method: String,
    val path: String,
    val params: List<String>,
    val query: Map<String, String>,
    val headers: Headers,
    val body: ByteArray,
    private val server: StubServer,
) {
    val json: JsonObject by lazy {
        if (body.isEmpty()) JsonObject() else try {
            JsonParser.parseString(String(body, Charsets.UTF_8)).takeIf { it.isJsonObject }?.asJsonObject
                ?: throw Fail(400, "请求体应为 JSON 对象")
        } catch (e: com.google.gson.JsonParseException) {
            throw Fail(400, "请求体不是 JSON")
        }
    }

    fun el(name: String): JsonElement? = json.get(name)?.takeIf { !it.isJsonNull }
    fun str(name: String): String? = el(name)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    fun int(name: String): Int? = str(name)?.toDoubleOrNull()?.toInt()
    fun long(name: String): Long? = str(name)?.toDoubleOrNull()?.toLong()
    fun bool(name: String): Boolean? = str(name)?.toBooleanStrictOrNull()
    fun need(name: String): String = str(name)?.takeIf { it.isNotBlank() } ?: throw Fail(400, "缺少参数 $name")
    fun q(name: String): String? = query[name]?.takeIf { it.isNotEmpty() }
    fun qInt(name: String): Int? = q(name)?.toIntOrNull()

    /** The bearer token that ResInterceptor sends ("Bearer " with nothing after it for a guest). */
    val token: String? = headers.getFirst("Authorization")?.removePrefix("Bearer")?.trim()?.takeIf { it.isNotEmpty() }
    val account: Account? get() = token?.let { server.tokens[it] }

    /** The signed-in account; a missing or unknown token is a 401, which logs the app out. */
    fun user(): Account = account ?: throw Fail(401, "登录已失效，请重新登录")

    /** Who owns what a guest may make: the account, or else the device id (`di`) the app sent. */
    fun owner(): String = account?.uid
        ?: (q("di") ?: str("di"))?.takeIf { it.isNotBlank() }?.let { "di:$it" }
        ?: throw Fail(401, "登录已失效，请重新登录")
}

class Account(val uid: String, val phone: String, val countryCode: String?, val createdAt: Instant) {
    var nickname = "用户" + phone.takeLast(4)
    var avatar = ""
    var freeCredits = 0
    var permanentCredits = 0
    var membershipCredits = 0
    var membershipLevel = 0
    var membershipTitle = ""
    var membershipExpireTime = 0
    var watermark = true
    var inviteCode: String? = null
    val creditLogs = mutableListOf<Map<String, Any>>()

    fun grant(delta: Int, description: String, sidenote: String = "") {
        freeCredits += delta
        creditLogs += mapOf(
            "description" to description, "credits_delta" to delta, "sidenote" to sidenote,
            "create_time" to Instant.now().epochSecond,
        )
    }
}

class Order(
    val id: String, val owner: String, val kind: String, val packageId: Long, val title: String,
    val amount: Int, val clientType: Int, val createdAt: Long,
) {
    var payType: String? = null
    val status = "NOTPAY"
}

class Upload(val key: String, val owner: String, val mediaType: Int, val contentType: String) {
    @Volatile var bytes: ByteArray? = null
}

class StubServer private constructor(private val http: HttpServer, private val pool: ExecutorService) {

    val port: Int get() = http.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** How long a generation task stays "processing" before its result is ready. */
    @Volatile var taskDelayMillis: Long = 3000

    internal val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    internal val lock = Any()
    private val random = SecureRandom()
    private var seq = 1000

    internal fun nextId(): Int = ++seq

    internal val accounts = LinkedHashMap<String, Account>()          // by phone
    internal val tokens = HashMap<String, Account>()                   // bearer token -> account
    private val smsCodes = HashMap<String, Pair<String, Long>>()       // phone -> (code, expiry ms)
    internal val uploads = LinkedHashMap<String, Upload>()             // by oss key
    internal val orders = LinkedHashMap<String, Order>()
    private val events = mutableListOf<Map<String, Any?>>()
    internal val works = Works(this)
    internal val live = Live(this)

    // ---- what a test or the start command may read back -------------------------------------

    /** The last SMS code made for this phone, if it is still unused. */
    fun smsCode(phone: String): String? = synchronized(lock) { smsCodes[phone]?.first }

    /** Event logs the app has posted, oldest first. */
    fun events(): List<Map<String, Any?>> = synchronized(lock) { events.toList() }

    private val requests = mutableListOf<String>()

    /** The requests that have reached the server, answered or not, as "METHOD path", oldest first. */
    internal val arrivals = java.util.concurrent.CopyOnWriteArrayList<String>()

    /** The requests the server has answered, as "METHOD path", oldest first. */
    fun requests(): List<String> = synchronized(lock) { requests.toList() }

    /** Phone numbers with an account. */
    fun phones(): List<String> = synchronized(lock) { accounts.keys.toList() }

    fun stop() {
        http.stop(0)
        pool.shutdownNow()
    }

    // ---- routing -------------------------------------------------------------------------------

    private class Route(val method: String, val parts: List<String>, val handler: (Call) -> Reply) {
        val wildcards = parts.count { it == "{}" || it == "**" }
    }

    private val routes = mutableListOf<Route>()

    /** `{}` stands for one path segment, a trailing `**` for the rest of the path. */
    internal fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, pattern.split('/'), handler)
    }

    private fun match(route: Route, segs: List<String>): List<String>? {
        val params = mutableListOf<String>()
        for ((i, part) in route.parts.withIndex()) {
            if (part == "**") {
                if (i >= segs.size) return null
                params += segs.subList(i, segs.size).joinToString("/"); return params
            }
            val seg = segs.getOrNull(i) ?: return null
            when (part) {
                "{}" -> params += seg
                seg -> {}
                else -> return null
            }
        }
        return if (segs.size == route.parts.size) params else null
    }

    private fun handle(ex: HttpExchange) {
        val method = ex.requestMethod.uppercase()
        val rawPath = ex.requestURI.rawPath.trimStart('/')
        arrivals += "$method $rawPath"
        val segs = rawPath.split('/').map { URLDecoder.decode(it, Charsets.UTF_8) }
        val reply = try {
            val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.isNotEmpty() }.associate {
                val (k, v) = (it.split('=', limit = 2) + "").take(2)
                URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
            }
            val body = ex.requestBody.readBytes()
            val found = routes.filter { it.method == method }.sortedBy { it.wildcards }
                .firstNotNullOfOrNull { r -> match(r, segs)?.let { r to it } }
                ?: throw Fail(404, "没有这个接口: $method /$rawPath")
            val call = Call(method, segs.joinToString("/"), found.second, query, ex.requestHeaders, body, this)
            synchronized(lock) {
                works.advance()
                found.first.handler(call)
            }
        } catch (f: Fail) {
            failReply(f)
        } catch (e: Exception) {
            e.printStackTrace()
            failReply(Fail(500, "服务器错误: $e"))
        }
        println("stub-server: $method /$rawPath -> ${reply.status}")
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.responseHeaders.set("Content-Type", reply.contentType)
        try {
            if (method == "HEAD" || reply.body.isEmpty()) {
                ex.sendResponseHeaders(reply.status, -1)
            } else {
                ex.sendResponseHeaders(reply.status, reply.body.size.toLong())
                ex.responseBody.use { it.write(reply.body) }
            }
            ex.close()
        } finally {
            // Logged once the reply is written, so a logged request is one the app has its answer to.
            synchronized(lock) { requests += "$method $rawPath" }
        }
    }

    // ---- replies -------------------------------------------------------------------------------

    internal fun jsonReply(status: Int, body: Any): Reply =
        Reply(status, gson.toJson(body).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")

    /** The app's envelope. `data` is `{}` for calls that return Unit, as a null result skips the callback. */
    internal fun ok(
        data: Any? = emptyMap<String, Any>(),
        token: String = "",
        isPay: Int = 0,
        payList: Any? = null,
        message: String = "success",
    ): Reply = jsonReply(
        200,
        mapOf("code" to 0, "message" to message, "token" to token, "data" to data, "is_pay" to isPay, "pay_list" to payList),
    )

    private fun failReply(f: Fail): Reply = jsonReply(
        f.status,
        mapOf("code" to f.status, "message" to (f.message ?: ""), "token" to "", "is_pay" to 0, "errors" to f.errors),
    )

    /** A page of a list: `page` counts from 1 (0 is taken as 1), `size` defaults to 20; size 0
     *  (the app's default for "no paging") gives the whole list. */
    internal fun <T> page(call: Call, list: List<T>): List<T> {
        if (call.qInt("size") == 0) return list
        val size = (call.qInt("size") ?: 20).coerceIn(1, 200)
        val page = (call.qInt("page") ?: 1).coerceAtLeast(1)
        return list.drop((page - 1) * size).take(size)
    }

    internal fun isEnd(call: Call, total: Int): Boolean {
        val size = (call.qInt("size") ?: 20).let { if (it == 0) Int.MAX_VALUE / 2 else it.coerceIn(1, 200) }
        val page = (call.qInt("page") ?: 1).coerceAtLeast(1)
        return page * size >= total
    }

    internal fun mediaUrl(key: String) = baseUrl + "oss/" + key

    internal fun placeholderPng(w: Int, h: Int, color: String) = baseUrl + "media/placeholder.png?w=$w&h=$h&c=$color"

    /** An uploaded file that the app has finished sending (`PUT`), or a 400. */
    internal fun uploaded(key: String?, what: String): Upload {
        // A key read back from a served address starts with the "oss/" of that address.
        val up = key?.let { uploads[it] ?: uploads[it.removePrefix("oss/")] } ?: throw Fail(400, "$what 未知: $key")
        if (up.bytes == null) throw Fail(400, "$what 尚未上传: $key")
        return up
    }

    private fun digits(n: Int) = (1..n).map { random.nextInt(10) }.joinToString("")

    private fun newToken(): String = (1..32).map { "0123456789abcdef"[random.nextInt(16)] }.joinToString("")

    // ---- login and account (user service) ------------------------------------------------------

    private fun accountFor(phone: String, countryCode: String?, inviteCode: String?): Account =
        accounts.getOrPut(phone) {
            Account((100000 + accounts.size + 1).toString(), phone, countryCode, Instant.now()).also {
                it.inviteCode = inviteCode
                it.grant(Seed.SIGNUP_CREDITS, "新用户赠送积分")
            }
        }

    /** A one-click token stands for the number the carrier checked: a token of digits is that
     *  number, as is the number in the auth stand-in's tokens "onetap.<number>.<n>"; any other
     *  token gets a number of its own, the same one each time. */
    private fun phoneForOneClickToken(token: String): String =
        if (token.matches(Regex("\\+?[0-9]{5,15}"))) token
        else Regex("onetap\\.(\\+?[0-9]{5,15})\\.[0-9]+").matchEntire(token)?.groupValues?.get(1)
            ?: "1" + (token.hashCode().toLong() and 0xffffffffL).toString().padStart(10, '0').takeLast(10)

    private fun userInfo(a: Account) = mapOf(
        "avatar" to a.avatar, "createdAt" to a.createdAt.toString(), "email" to "", "nickname" to a.nickname,
        "phone" to a.phone, "status" to "1", "uid" to a.uid,
    )

    private fun loginRoutes() {
        // Old body {phone, countryCode, ...}; newer body {system, mobile}.
        route("POST", "api/v1/meta/send_sms") { c ->
            val phone = (c.str("phone") ?: c.str("mobile"))?.trim()
            if (phone.isNullOrEmpty() || !phone.matches(Regex("\\+?[0-9]{5,15}"))) throw Fail(400, "请输入正确的手机号")
            val code = digits(6)
            smsCodes[phone] = code to System.currentTimeMillis() + 10 * 60_000
            println("stub-server: sms code for $phone is $code")
            ok(message = "验证码已发送")
        }
        // Old body {phone, code, countryCode, inviteCode, one_click_token, type:"CODE"};
        // newer body {brand, code, deviceInfo, email (the mobile number), token, channel, type:17}.
        route("POST", "api/v1/meta/login") { c ->
            val oneClick = c.str("one_click_token")?.takeIf { it.isNotBlank() }
                ?: c.str("token")?.takeIf { it.isNotBlank() && (c.str("type") == "17" || c.str("code").isNullOrEmpty()) }
            val phone: String
            if (oneClick != null) {
                phone = phoneForOneClickToken(oneClick)
            } else {
                phone = (c.str("phone") ?: c.str("mobile") ?: c.str("email"))?.trim()?.takeIf { it.isNotEmpty() }
                    ?: throw Fail(400, "请输入手机号")
                val code = c.str("code")?.trim()
                val sent = smsCodes[phone]
                if (sent == null || sent.second < System.currentTimeMillis() || sent.first != code) {
                    throw Fail(400, "验证码错误或已过期")
                }
                smsCodes.remove(phone)
            }
            val account = accountFor(phone, c.str("countryCode"), c.str("inviteCode"))
            val token = newToken()
            tokens[token] = account
            ok(token = token, message = "登录成功")
        }
        route("GET", "api/v1/meta/users/info/get") { c -> ok(userInfo(c.user())) }
        route("DELETE", "api/v1/meta/users/deregister") { c ->
            val a = c.user()
            accounts.remove(a.phone)
            tokens.values.removeIf { it === a }
            orders.values.removeIf { it.owner == a.uid }
            uploads.values.removeIf { it.owner == a.uid }
            works.forget(a.uid)
            ok(message = "账号已注销")
        }
    }

    // ---- credits, membership, orders, payment --------------------------------------------------

    private fun creditsInfo(a: Account) = mapOf(
        "current_membership_credits" to a.membershipCredits,
        "current_membership_level" to a.membershipLevel,
        "current_membership_package_title" to a.membershipTitle,
        "free_credits" to a.freeCredits,
        "hifly_id" to a.uid,
        "invitor_aff_code" to a.uid.toLong().toString(36).uppercase(),
        "membership_credits" to a.membershipCredits,
        "membership_expire_time" to a.membershipExpireTime,
        "membership_expired" to (a.membershipLevel > 0 && a.membershipExpireTime < Instant.now().epochSecond),
        "permanent_credits" to a.permanentCredits,
    )

    private fun isActiveMember(a: Account) = a.membershipLevel > 0 && a.membershipExpireTime >= Instant.now().epochSecond

    private fun newOrder(a: Account, kind: String, packageId: Long, title: String, amount: Int, clientType: Int): Order {
        val id = "PO" + System.currentTimeMillis() + digits(4)
        return Order(id, a.uid, kind, packageId, title, amount, clientType, Instant.now().epochSecond).also { orders[id] = it }
    }

    private fun ownOrder(a: Account, id: String?): Order =
        id?.let { orders[it] }?.takeIf { it.owner == a.uid } ?: throw Fail(404, "订单不存在: $id")

    /** What a payment channel would hand the app to start paying; nothing can complete it here. */
    private fun payment(o: Order): Map<String, Any> {
        val nonce = newToken()
        val now = Instant.now().epochSecond.toString()
        val yuan = "%d.%02d".format(o.amount / 100, o.amount % 100)
        return mapOf(
            "alipay" to "app_id=stub&method=alipay.trade.app.pay&out_trade_no=${o.id}&total_amount=$yuan&subject=${o.title}&timestamp=$now&sign=unsigned",
            "wechatpay" to mapOf("nonceStr" to nonce, "package" to "prepay_id=wx${o.id}", "paySign" to "unsigned", "signType" to "RSA", "timeStamp" to now),
            "wechatpayNative" to mapOf("codeUrl" to "weixin://wxpay/bizpayurl?pr=${o.id}"),
            "wechatpayApp" to mapOf(
                "noncestr" to nonce, "package" to "Sign=WXPay", "partnerid" to "stub", "prepayid" to "wx${o.id}",
                "sign" to "unsigned", "timestamp" to now,
            ),
        )
    }

    private fun payRoutes() {
        route("GET", "api/app/v1/my_credits_info") { c -> ok(creditsInfo(c.user())) }
        route("GET", "api/app/v1/membership_packages") { c ->
            val all = Seed.membershipPackages()
            ok(mapOf("free_credits" to Seed.SIGNUP_CREDITS, "list" to page(c, all), "total" to all.size))
        }
        route("POST", "api/app/v1/membership_orders") { c ->
            val a = c.user()
            val pkg = Seed.membershipPackages().firstOrNull { it["id"] == c.int("package_id") }
                ?: throw Fail(400, "套餐不存在: ${c.str("package_id")}")
            val o = newOrder(a, "membership", (pkg["id"] as Int).toLong(), pkg["title"] as String, pkg["total_price"] as Int, c.int("client_type") ?: 0)
            ok(mapOf("pay_order_id" to o.id))
        }
        route("GET", "api/app/v1/permanent_credits_packages") { c ->
            val all = Seed.creditPackages()
            ok(mapOf("list" to page(c, all), "total" to all.size))
        }
        route("POST", "api/app/v1/permanent_credits_orders") { c ->
            val a = c.user()
            val pkg = Seed.creditPackages().firstOrNull { it["id"] == c.long("package_id") }
                ?: throw Fail(400, "积分包不存在: ${c.str("package_id")}")
            val o = newOrder(a, "credits", pkg["id"] as Long, "${pkg["credits"]} 积分", pkg["discounted_price"] as Int, c.int("client_type") ?: 5)
            ok(mapOf("pay_order_id" to o.id, "completed" to false))
        }
        route("GET", "api/app/v1/credits_logs") { c ->
            val a = c.user()
            val all = a.creditLogs.reversed().filter {
                val d = it["credits_delta"] as Int
                when (c.qInt("direction")) { 1 -> d > 0; 2 -> d < 0; else -> true }
            }
            // The app counts these pages from 0 (UserViewModel.loadCreditsPage).
            val size = (c.qInt("size") ?: 20).coerceIn(1, 200)
            val from = (c.qInt("page") ?: 0).coerceAtLeast(0) * size
            ok(mapOf("list" to all.drop(from).take(size), "total" to all.size))
        }
        // Only an active member may turn the AI watermark off.
        route("GET", "api/app/v1/ai_watermark_switch") { c ->
            val a = c.user()
            ok(mapOf("enable_watermark" to a.watermark, "user_can_update" to isActiveMember(a)))
        }
        route("PUT", "api/app/v1/ai_watermark_switch") { c ->
            val a = c.user()
            if (!isActiveMember(a)) throw Fail(403, "仅会员可关闭 AI 水印")
            a.watermark = c.bool("enable_watermark") ?: throw Fail(400, "缺少参数 enable_watermark")
            ok(mapOf("enable_watermark" to a.watermark, "user_can_update" to true))
        }
        // Billing (pay service). init hands back the channel parameters; check always says unpaid.
        route("POST", "api/v1/plutus/payment/init") { c ->
            val o = ownOrder(c.user(), c.str("orderId"))
            val type = c.need("payType").uppercase()
            if (type !in setOf("ALIPAY", "WECHATPAY")) throw Fail(400, "不支持的支付方式: $type")
            o.payType = type
            val p = payment(o)
            ok(data = p, payList = p)
        }
        route("POST", "api/v1/plutus/payment/check") { c ->
            val o = ownOrder(c.user(), c.str("orderId"))
            ok(isPay = 0, message = o.status)
        }
    }

    // ---- home, uploads, event logs, placeholder media (default service) ------------------------

    private fun commonRoutes() {
        route("GET", "api/app/v1/banners") { _ ->
            val list = Seed.banners(this)
            ok(mapOf("list" to list, "total" to list.size))
        }
        route("GET", "api/app/v1/home_content") { _ -> ok(Seed.homeContent(this)) }
        // A plain JSON array, outside the envelope.
        route("GET", "words/sensitive_words_lines.json") { _ -> jsonReply(200, Seed.SENSITIVE_WORDS) }
        route("POST", "api/app/v1/upload_url") { c ->
            val ext = c.need("extension").trimStart('.').lowercase()
            if (!ext.matches(Regex("[a-z0-9]{1,8}"))) throw Fail(400, "文件扩展名不正确: $ext")
            val mediaType = c.int("media_type") ?: throw Fail(400, "缺少参数 media_type")
            if (mediaType !in 1..5) throw Fail(400, "media_type 不正确: $mediaType")
            val owner = c.account?.uid ?: "guest"
            val key = "uploads/$owner/${newToken()}.$ext"
            val up = Upload(key, owner, mediaType, Seed.contentType(ext))
            uploads[key] = up
            val url = mediaUrl(key)
            ok(mapOf("content_type" to up.contentType, "oss_key" to key, "public_url" to url, "safe_url" to url, "upload_url" to url))
        }
        route("PUT", "oss/**") { c ->
            val up = uploads[c.params[0]] ?: throw Fail(404, "没有这个上传地址")
            up.bytes = c.body
            Reply(200, ByteArray(0), "text/plain")
        }
        route("GET", "oss/**") { c ->
            val up = uploads[c.params[0]] ?: throw Fail(404, "文件不存在")
            Reply(200, up.bytes ?: throw Fail(404, "文件尚未上传"), up.contentType)
        }
        route("GET", "media/placeholder.png") { c ->
            val w = (c.qInt("w") ?: 320).coerceIn(1, 2048)
            val h = (c.qInt("h") ?: 320).coerceIn(1, 2048)
            Reply(200, Media.png(w, h, c.q("c") ?: "cccccc"), "image/png")
        }
        route("GET", "media/silence.wav") { c ->
            Reply(200, Media.silentWav((c.qInt("ms") ?: 1000).coerceIn(100, 60_000)), "audio/wav")
        }
        route("POST", "api/app/v1/event_logs") { c ->
            val name = c.need("event_name")
            events += mapOf(
                "client_time" to c.long("client_time"), "di" to c.str("di"), "event_name" to name,
                "properties" to c.str("properties"), "uid" to c.account?.uid,
            )
            ok()
        }
    }

    companion object {
        /** Starts the server on 127.0.0.1 only; port 0 picks a free port. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): StubServer {
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val pool = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
            http.executor = pool
            val server = StubServer(http, pool)
            server.loginRoutes()
            server.payRoutes()
            server.commonRoutes()
            server.works.routes()
            server.live.routes()
            Agent(server).routes()
            http.createContext("/") { server.handle(it) }
            http.start()
            return server
        }

        /** `java stubserver.StubServer [port]`: runs until the process is stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start(args.firstOrNull()?.toInt() ?: 8080)
            println("stub-server: listening on ${server.baseUrl}")
            Thread.currentThread().join()
        }
    }
}
