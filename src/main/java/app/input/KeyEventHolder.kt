/*
 * Wraps a KeyEvent so that equality, hashing and text all defer to the event itself, and holders
 * of equal events compare equal.
 */
package app.input

import android.view.KeyEvent

internal class KeyEventHolder(
    private val keyEvent: KeyEvent
) {
    override fun equals(other: Any?): Boolean {
        return other is KeyEventHolder && keyEvent == other.keyEvent
    }

    override fun hashCode(): Int {
        return keyEvent.hashCode()
    }

    override fun toString(): String {
        return "KeyEvent(nativeKeyEvent=$keyEvent)"
    }
}
