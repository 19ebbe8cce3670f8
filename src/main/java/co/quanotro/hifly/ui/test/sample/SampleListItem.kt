/*
 * Draws one row of the sample list: a padded text label, numbered from one, above an inset
 * divider.
 */
package co.quanotro.hifly.ui.test.sample

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.SampleListItem(index: Int) {
    // Shows index plus one, so index 0 reads Item1 after the fixed prefix.
    Text(
        text = "UltraSwipeRefresh\u5217\u8868Item${index + 1}",
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
        color = Color(4281545523L),
        fontSize = 16.sp
    )
    // Inset by the same horizontal padding as the text above it.
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 16.dp),
        color = Color(4294112246L)
    )
}
