package co.quanotro.hifly.ui.bean

/**
 * A voice's tuning as the server sends it with the voice and takes back with a preview request.
 * The app reads none of it, so every field is kept as it came.
 */
class VoicesPreviewParameters : HashMap<String, Any?>()
