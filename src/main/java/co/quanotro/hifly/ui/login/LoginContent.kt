/*
 * Factories return composable lambdas for the login screen's fields and buttons; each captures its
 * text argument and draws from it when the caller invokes the lambda.
 */
package co.quanotro.hifly.ui.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.util.UiHelpers

/**
 * 登录相关 UI 片段。
 */

/** OTP 输入框行 — 6 个 InputField，当前待输入的位置高亮 */
internal fun otpInputRow(text: String): @Composable (@Composable () -> Unit) -> Unit = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(space = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Always draws six cells; shorter text leaves trailing cells empty and characters past the
        // sixth are not shown.
        for (i in 0 until 6) {
            val digit = text.getOrNull(i)?.toString() ?: ""
            // Marks the first empty cell: with text "12", cell 2 is focused, and once six digits
            // are entered no cell is focused.
            val isFocused = text.length == i
            UiHelpers.InputField(
                text = digit,
                isFocused = isFocused,
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/** 输入框装饰：内容为空时显示提示文案 */
internal fun promptDecorationBox(text: String): @Composable (@Composable () -> Unit) -> Unit = { inner ->
    Box {
        // The hint shows only while the text is empty, so it disappears after the first character.
        if (text.isEmpty()) {
            Text(
                text = "AI会根据视频内容自动生成标题等文案；也可以直接指定模板中的文字，比如标题写大健康",
                color = Color(0xFFC7C7CC).copy(alpha = 0.7f),
                fontSize = 13.sp,
                lineHeight = 20.sp,
            )
        }
        // Drawn after the hint so the real field sits on top of it in the Box.
        inner()
    }
}

/** 按钮文字 */
internal fun buttonLabel(text: String): @Composable RowScope.() -> Unit = {
    Text(text = text, modifier = Modifier, fontSize = 14.sp)
}
