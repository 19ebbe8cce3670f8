package co.quanotro.hifly.ui.bean

/**
 * The parameters a TTS voice is read with, kept as the server sends them (any fields) and sent back
 * unchanged with a preview request or a project's voice.
 */
class VoicesPreviewParameters : LinkedHashMap<String, Any?>()
