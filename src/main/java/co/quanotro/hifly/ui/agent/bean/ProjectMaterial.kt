/*
 * Points to a piece of media by key or URL.
 */
package co.quanotro.hifly.ui.agent.bean

data class ProjectMaterial(
    val key: String? = null,
    val url: String? = null,
) {
    fun hasSource(): Boolean = !key.isNullOrBlank() || !url.isNullOrBlank()

    /**
     * A non-blank key wins; otherwise the URL is converted.
     */
    fun resolvedKey(): String? = key?.takeIf { it.isNotBlank() } ?: ProjectDetailKt.toOssKey(url)
}
