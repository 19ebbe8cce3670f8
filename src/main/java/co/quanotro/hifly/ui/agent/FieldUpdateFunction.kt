/*
 * Two-argument function that writes to or reads one shared MutableState, with listener choosing
 * how. Listener 0 stores p1 and p2 as an Int pair, and listener 1 sets the state to true for one
 * action id. Any other listener reads the state as a nullable hint string and draws it in the
 * input hint colour with font weight 400.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.x_2
import androidx.compose.ui.text.font.FontWeight
import co.quanotro.hifly.ColorResources
import com.bumptech.glide.d_2
import e1.i0_2

class FieldUpdateFunction(
    val listener: Int,
    val value: MutableState<Any?>
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (listener) {
            0 -> {
                // Both casts throw if either argument is not an Int, and each call replaces the
                // whole pair.
                value.value = Pair(p1 as Int, p2 as Int)
                Unit
            }

            1 -> {
                val actionId = p1 as Int
                // Only action id 1014 is handled: it sets the state and returns true. Any other id
                // returns false and leaves the state unchanged.
                if (actionId == 1014) {
                    value.value = true
                    true
                } else false
            }

            else -> {
                // Hint text, drawn only when the composer says this group must run.
                val composer = p1 as Composer
                val changed = p2 as Int
                val composerImpl = composer as x_2
                if (composerImpl.T(changed and 1, (changed and 3) != 2)) {
                    val hint = value.value as String?
                    val fontSize = V0.f_2.K(13)
                    val color = d_2.B(ColorResources.input_field_hint, composerImpl)
                    l5_2.b(hint, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, i0_2(color, fontSize, FontWeight(400), null, null, 0L, null, null, 0, 0L, 16777208),
                        composerImpl, 0, 0, 65534)
                } else {
                    composerImpl.W()
                }
                Unit
            }
        }
    }
}
