/*
 * Draws one cell of a lazy list: a 52dp-wide, full-height rounded column that shows the image of
 * the recommended video at position and reports that video to onClick when the image is tapped.
 */
package co.quanotro.hifly.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.work.bean.RecommendVideo
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import coil.compose.rememberAsyncImagePainter

/**
 * recommend_videos must be set and position a valid index into it, or the lookup throws
 * (NullPointerException or IndexOutOfBoundsException).
 */
private class RecommendVideoItem(
    private val videos: RecommendVideos,
    private val modifier: Modifier,
    private val onClick: (RecommendVideo) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, position: Int) {
        // The column and the image both use 52dp and 8dp corners, so the image fills the column's
        // width and its top corners line up with the column's clip.
        Column(
            modifier = Modifier
                .width(52.dp)
                .fillMaxHeight()
                .clip(RoundedCornerShape(8.dp)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val video = videos.recommend_videos!![position]
            // rememberAsyncImagePainter loads imageUrl asynchronously through Coil, and the null
            // contentDescription leaves the image unlabelled for accessibility services.
            val imageUrl = video.imageUrl
            // The caller's modifier starts the image chain, so its own modifiers come before the
            // background, size, clip and click added here.
            Image(
                painter = rememberAsyncImagePainter(imageUrl),
                contentDescription = null,
                modifier = modifier
                    .background(colorResource(R.color.tab_bg))
                    .size(52.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onClick(videos.recommend_videos!![position]) }
            )
        }
    }
}
