package co.quanotro.hifly.ui.livev2

/**
 * 当前会话的业务状态。
 *
 * @property sessionId       本次会话 ID。
 * @property entrySource     入口来源。
 * @property userType        用户类型。
 * @property isFree          是否免费。
 * @property route           当前路由。可空。
 * @property materialSource  当前素材来源。可空。
 * @property createClickedAt 点击创建的时间戳。可空。
 * @property pendingCreationId 待处理的创建记录 ID。可空。
 */
data class LiveV2Session(
    val sessionId: String,
    val entrySource: String,
    val userType: String,
    val isFree: Boolean,
    var route: String?,
    var materialSource: String?,
    var createClickedAt: Long?,
    var pendingCreationId: Long?
) {
    // 输出格式以 "Session(" 开头
    override fun toString(): String =
        "Session(sessionId=$sessionId, entrySource=$entrySource, userType=$userType, isFree=$isFree, " +
            "route=$route, materialSource=$materialSource, createClickedAt=$createClickedAt, " +
            "pendingCreationId=$pendingCreationId)"
}
