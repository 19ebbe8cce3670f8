/*
 * Holds optional URL and key strings for a cover avatar, all defaulting to null.
 */
package co.quanotro.hifly.ui.work.api

data class CoverAvatar(
    val url: String? = null,
    val public_url: String? = null,
    val oss_key: String? = null,
    val key: String? = null,
)
