/*
 * Builds column content for two different hosts, chosen by id. An id of 0 gives the file-upload
 * requirements sheet, and any other id gives two dropdown menu items. The same two callbacks serve
 * both branches in different roles. onProjectClick is the confirm button or the first item, and
 * onFabClick is the close icon or the second item. invoke needs a ColumnScope receiver, so it has
 * to be called from a column-scoped content block.
 */
package co.quanotro.hifly.ui.livev2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.ui.projects.ProjectComposables
import coil3.network.g

/**
 * id 为 0 时是文件上传要求弹窗的内容，否则是两项下拉菜单
 */
internal class ComposeContentLambda(
    private val onProjectClick: () -> Unit,
    private val onFabClick: () -> Unit,
    private val id: Int
) {
    @Composable
    fun ColumnScope.invoke() {
        // Any id other than 0, negatives included, takes the dropdown branch.
        when (id) {
            0 -> {
                // The extra bottom padding stacks on the vertical 24dp. That gives 24dp at the top
                // and 44dp at the bottom, with 28dp on each side.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 28.dp, vertical = 24.dp)
                        .padding(bottom = 20.dp)
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) gives the title all the width left after the 26dp icon. The
                        // centred text is therefore centred within that remaining space, not
                        // across the full row.
                        Text(
                            text = "文件上传要求",
                            modifier = Modifier.weight(1f),
                            color = Color(0xFF2D2B31),
                            fontWeight = FontWeight.Bold,
                            fontSize = 20.sp,
                            textAlign = TextAlign.Center,
                        )
                        // The close icon calls onFabClick rather than a dedicated dismiss
                        // callback, so the caller decides what closing means.
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "关闭",
                            modifier = Modifier
                                .size(26.dp)
                                .clickable(onClick = onFabClick),
                            tint = Color(0xFF66636A),
                        )
                    }
                    Spacer(modifier = Modifier.height(26.dp))
                    g("视频数量", "1 条")
                    g("视频方向", "竖屏 9:16 优先，横屏按风格策略裁切")
                    g("视频时长", "15 秒～10 分钟")
                    g("文件大小", "不超过 500MB")
                    g("文件格式", "MP4 / MOV")
                    Spacer(modifier = Modifier.height(24.dp))
                    // The confirm button is always enabled and shares onProjectClick with the
                    // first dropdown item.
                    showTextButton(
                        text = "我知道了",
                        onClick = onProjectClick,
                        modifier = Modifier.fillMaxWidth(),
                        enabled = true
                    )
                }
            }
            else -> {
                // Text and icons come from ProjectComposables; only the click handlers come from
                // the caller.
                DropdownMenuItem(
                    text = ProjectComposables.firstItemText,
                    onClick = onProjectClick,
                    leadingIcon = ProjectComposables.firstItemIcon,
                )
                DropdownMenuItem(
                    text = ProjectComposables.secondItemText,
                    onClick = onFabClick,
                    leadingIcon = ProjectComposables.secondItemIcon,
                )
            }
        }
    }
}
