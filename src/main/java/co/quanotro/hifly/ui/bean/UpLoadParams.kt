/*
 * Pairs a file extension with an integer media_type for an upload.
 */
package co.quanotro.hifly.ui.bean

data class UpLoadParams(
	val extension: String, //	文件扩展名
	val media_type: Int,
	)
