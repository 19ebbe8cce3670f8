package co.quanotro.hifly.ui.bean

/**
 * A voice's synthesis parameters as the server sends them in a voice list; the app reads none of
 * them and hands them back unchanged in a preview request, so every key the server sent is kept.
 */
class VoicesPreviewParameters : HashMap<String, Any?>()
