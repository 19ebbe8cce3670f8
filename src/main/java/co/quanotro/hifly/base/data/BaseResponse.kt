/*
 * Generic server reply wrapper holding payload, status code, token and payment details, with
 * derived accessors.
 */
package co.quanotro.hifly.base.data

import co.quanotro.hifly.ui.user.bean.Payment

data class BaseResponse<T>(
    val data: T? = null,
    val message: String,
    val token: String,
    val code: Int,
    // 服务器可能返回 userinfo 字段作为数据（用户状态接口），兼容处理
    val userinfo: T? = null,
    val is_pay: Int,
    val errors: List<String>? = null,
    val pay_list: Payment? = null
) {
    /**
     * Prefers data and falls back to userinfo when data is null.
     */
    val result: T?
        get() = data ?: userinfo

    val isSuccess: Boolean get() = code == 200 || code == 0
}
