/*
 * Five required values plus an optional previewUrl, the only field that may be null.
 */
package co.quanotro.hifly.ui.assets.bean

data class Member(val id: Int, val preview_text: String, val title: String, val tts_level: Int, val voice_name: String, val previewUrl:String? = null)
