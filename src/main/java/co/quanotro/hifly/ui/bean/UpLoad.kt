/*
 * Holds an upload's content_type, oss_key and three URL fields.
 */
package co.quanotro.hifly.ui.bean

data class UpLoad(
	val content_type: String,
	val oss_key: String,
	val public_url: String,
	val safe_url: String,
	val upload_url: String,
)
