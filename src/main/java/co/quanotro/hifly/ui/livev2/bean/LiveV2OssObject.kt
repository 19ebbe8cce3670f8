/*
 * Returns the stored key when it is not blank, otherwise one derived from url through toOssKey.
 */
package co.quanotro.hifly.ui.livev2.bean

data class LiveV2OssObject(
    val url: String? = null,
    val key: String? = null,
) {
    fun resolvedKey(): String =
        key?.takeIf { it.isNotBlank() } ?: LiveV2ModelsKt.toOssKey(url)
}
