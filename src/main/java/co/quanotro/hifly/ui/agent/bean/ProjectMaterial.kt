package co.quanotro.hifly.ui.agent.bean

data class ProjectMaterial(
    val key: String? = null,
    val url: String? = null,
) {
    fun hasSource(): Boolean = !key.isNullOrBlank() || !url.isNullOrBlank()

    /**
     * A blank key counts as absent, so resolution falls back to toOssKey(url).
     */
    fun resolvedKey(): String? = key?.takeIf { it.isNotBlank() } ?: ProjectDetailKt.toOssKey(url)
}

/**
 * The storage key of a material URL: its path without the leading slash, query and fragment
 * dropped; null for a null, blank or pathless URL.
 */
internal fun toOssKey(url: String?): String? {
    if (url.isNullOrBlank()) return null
    val path = runCatching { java.net.URI(url).path }.getOrNull() ?: return null
    return path.trimStart('/').takeIf { it.isNotEmpty() }
}
