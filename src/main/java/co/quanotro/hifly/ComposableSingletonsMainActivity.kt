/*
 * Defines four fixed composable lambdas that each render one piece of Chinese text for a
 * notification-permission prompt: two button labels, a title and an explanatory message.
 */
package co.quanotro.hifly

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsMainActivity {
    /**
     * The RowScope receiver means these two labels can only be placed in row-scoped content, such
     * as a button body.
     */
    val lambda_826133985: @Composable (RowScope.() -> Unit) = {
        Text("去设置")
    }

    val lambda_1680963489: @Composable (RowScope.() -> Unit) = {
        Text("稍后再说")
    }

    val lambda_872946995: @Composable () -> Unit = {
        Text("通知权限未开启")
    }

    val lambda_20987916: @Composable () -> Unit = {
        Text("为了您能及时收到重要消息，请在设置中开启通知权限")
    }
}
