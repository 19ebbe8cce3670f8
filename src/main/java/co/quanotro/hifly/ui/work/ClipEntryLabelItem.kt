/*
 * Renders a full-width, rounded, tappable text row that shows a clip length with one decimal
 * place. Tapping the row sets the caller-owned clipSelected flag to true. The composable only
 * reads clipDuration and only writes clipSelected, so any reaction to the tap belongs to whoever
 * observes that state.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R

internal class ClipEntryLabelItem constructor(
    private val clipDuration: Float,
    private val clipSelected: MutableState<Boolean>
) {
    @Composable
    fun LazyItemScope.Content() {
        // The duration is formatted to one decimal before it goes into the string resource, so
        // 12.34 is shown as "12.3".
        val clipEntry = stringResource(
            R.string.video_clone_clip_entry,
            String.format("%.1f", clipDuration)
        )
        val upload = colorResource(id = R.color.upload_bg)
        // Without keys, remember keeps the same lambda across recompositions, so clickable gets a
        // stable onClick instead of a new one each time.
        val clipClick = remember {
            { clipSelected.value = true }
        }
        // Modifier order matters here: clip comes before background, so the fill has rounded
        // corners. clickable comes before padding, so the whole padded area responds to taps.
        Text(
            text = clipEntry,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(upload)
                .clickable(onClick = clipClick)
                .padding(horizontal = 14.dp, vertical = 12.dp),
            color = Color.LightGray.copy(alpha = 0.78f),
            fontSize = 13.sp
        )
    }
}
