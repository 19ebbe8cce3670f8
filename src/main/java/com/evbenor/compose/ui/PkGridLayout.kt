/*
 * Lays out a list as a fixed-column grid in Compose, placing item i at row i / columns and column
 * i % columns. An outer Column stacks one Row per grid row, and every cell gets an equal weight so
 * all columns share the width evenly. A partial last row is padded with weighted Spacers so its
 * cells keep that width. Optional dividers appear only between rows, never after the last one.
 */
package com.evbenor.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * @Desc：GridLayout
 */
@Composable
fun <E> PkGridLayout(
    columns: Int,                    // ✅ 参数：固定每行的列数，比如 2、3、4
    data: List<E>,                   // ✅ 参数：数据集合，列表中的元素会依次分配到对应的格子里
    isShowHorizontalDivider: Boolean = false, // ✅ 参数：是否显示行分隔线（横线），默认 false
    divider: (@Composable () -> Unit)? = null, // ✅ 参数：自定义横线内容，可传入自定义 Compose 组件
    columnSpacing: Dp = 12.dp,       // ✅ 参数：列与列之间的间距，控制每一列内容间距
    content: @Composable (Int,E) -> Unit // ✅ 参数：每一个格子的内容，用户自定义每个格子的UI
) {
    // Ceiling division: 7 items in 3 columns gives (7 + 2) / 3 = 3 rows, and empty data gives 0
    // rows so nothing is drawn; columns = 0 throws a division-by-zero error.
    val rowCount = (data.size + columns - 1) / columns          // 📐 计算总共多少行

    Column(                                                     // 🔄 最外层用 Column 布局，构建多行结构
        verticalArrangement = Arrangement.Top,                 // 📌 从上到下排列每一行
        horizontalAlignment = Alignment.Start                  // 📌 水平方向对齐方式，这里是左对齐（用 Start 替代 Left）
    ) {
        for (rowIndex in 0 until rowCount) {                   // 🚀 循环渲染每一行
            Row(                                               // 🧱 每一行是一个水平方向的 Row
                horizontalArrangement = Arrangement.spacedBy(columnSpacing), // 📏 列与列之间加间距
                verticalAlignment = Alignment.Top          // 📌 每一行内垂直方向上边对齐
            ) {
                for (columnIndex in 0 until columns) {     // 🚀 循环填充该行内每一列
                    // Row-major order: with 3 columns, row 2 column 1 maps to index 7.
                    val index = rowIndex * columns + columnIndex // 📍 当前格子在原始数据集中的索引
                    if (index < data.size) {               // 💡 如果该索引小于数据总数，说明存在该元素
                        Box(                               // 🧩 每个格子使用 Box 包裹，方便定义宽度比例和对齐方式
                            modifier = Modifier.weight(1f),// 📏 平均分配宽度，比如宽度被分为3或2等分
                            contentAlignment = Alignment.TopStart // 📌 内容在格子中的对齐方式，默认左上角
                        ) {
                            content(index,data[index])                       // 🎨 调用用户传入的自定义格子内容
                        }
                    } else {                               // 🛠️ 如果没有元素了，但是为了行完整性填充空白
                        // The spacer keeps the empty slot's share of the width so the last row's
                        // items line up with the columns above; with 7 items in 3 columns, slots 7
                        // and 8 become spacers.
                        Spacer(Modifier.weight(1f))        // 📏 插入一个空 Spacer 工具，用来占宽度
                    }
                }
            }

            // ✅ 渲染行的分隔线（横线）
            if (isShowHorizontalDivider && rowIndex < rowCount - 1) { // 若需要显示横线且不是最后一行后才显示
                when {
                    // A supplied divider replaces the default 0.5 dp line, but
                    // isShowHorizontalDivider must still be true for either one to appear.
                    divider != null -> divider()           // 🎨 如果用户自定义了横线样式，就用用户的
                    else -> TabRowDefaults.Divider(thickness = 0.5.dp) // 默认线样式
                }
            }
        }
    }
}
