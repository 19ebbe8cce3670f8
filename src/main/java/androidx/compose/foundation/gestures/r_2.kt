/*
 * Runs the wrapped suspend block with owner.d set to true, and resets it to false in finally, even
 * when the block throws.
 */
package androidx.compose.foundation.gestures

class r_2(
    private val owner: u_2,
    private val block: suspend (J0_2) -> Unit
) {
    suspend operator fun invoke(scope: J0_2) {
        (owner.d as androidx.compose.runtime.u1_2<Any?>).value = true
        try {
            block(scope)
        } finally {
            (owner.d as androidx.compose.runtime.u1_2<Any?>).value = false
        }
    }
}
