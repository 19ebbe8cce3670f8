/*
 * Immutable push payload; data-class equality compares all four fields.
 */
package co.quanotro.hifly.notification

data class PushMessage(
    val title: String,
    val content: String,
    val messageId: String,
    val traceInfo: String
)
