/*
 * Counts the shared state down by one each second until zero; each decrement changes the effect
 * key, which relaunches the effect for the next tick.
 */
package co.quanotro.hifly.ui.login

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

/** 验证码发送按钮倒计时 */
@Composable
internal fun CountdownEffect(countDown: MutableIntState) {
    LaunchedEffect(countDown.intValue) {
        if (countDown.intValue > 0) {
            delay(1000L)
            countDown.intValue -= 1
        }
    }
}
