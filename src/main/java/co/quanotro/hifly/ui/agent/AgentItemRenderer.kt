/*
 * Draws one cell of a lazy list by position. Kind 0 reads a MaterialItem from items and shows its
 * preview in a square, rounded dark box, while every other kind reads a RecommendVideo and shows a
 * cropped thumbnail. Both branches cast without checking, so the item at index must match the
 * kind. Clicks go to onItemClick through a handler object built with the item and a tag: 2 for
 * materials, 0 for kind 1 and 1 for the rest.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.work.RecommendVideoClick
import co.quanotro.hifly.ui.work.bean.RecommendVideo
import co.quanotro.hifly.utils.MediaTypeChecker
import coil.compose.rememberAsyncImagePainter
import com.bumptech.glide.c_2
import modifier.clickableItem

/**
 * Item content for the material grid (kind 0) and the recommended-video rows (other kinds).
 */
private class AgentItemRenderer(
    private val kind: Int,
    private val onItemClick: (Any) -> Unit,
    private val items: List<Any>
) {
    @Composable
    operator fun invoke(scope: Any, index: Int) {
        when (kind) {
            0 -> { // image material cell
                val item = items[index] as MaterialItem
                // The url inside oss_object wins over the item's own url. When both are null, the
                // box is drawn empty.
                val rawUrl = item.oss_object?.url ?: item.url
                // Only URLs that MediaTypeChecker reports as video are rewritten, and the pattern
                // matches .webm in any case only at the end or before a query. For example,
                // "clip.WEBM?t=1" becomes "clip.gif?t=1", with $1 keeping the '?', while
                // "clip.mp4" stays as it is.
                val previewUrl = if (!rawUrl.isNullOrBlank() && MediaTypeChecker.isVideoUrl(rawUrl)) {
                    // Preview a .webm video through its .gif counterpart
                    rawUrl.replace(Regex("\\.webm($|\\?)", RegexOption.IGNORE_CASE), ".gif$1")
                } else {
                    rawUrl
                }
                Box(
                    modifier = Modifier
                        .background(Color(0xFF2F3034), RoundedCornerShape(12.dp))
                        .aspectRatio(1f)
                        .clickable(onClick = ItemLongPressHandler(onItemClick, item, 2))
                ) {
                    if (!previewUrl.isNullOrBlank()) {
                        c_2.c(
                            previewUrl,
                            Modifier.fillMaxSize().padding(6.dp),
                            ContentScale.Fit,
                            null,
                            false,
                            null
                        )
                    }
                }
            }
            else -> { // recommended video thumbnail, size varies by kind
                val video = items[index] as RecommendVideo
                // A blank or null imageUrl falls back to the video's url, which may itself be
                // null.
                val resolvedUrl = video.imageUrl?.takeIf { it.isNotBlank() } ?: video.url
                // Kind 1 gives a 52 dp thumbnail and any other non-zero kind gives 44 dp.
                val size = if (kind == 1) 52 else 44
                Image(
                    painter = rememberAsyncImagePainter(resolvedUrl),
                    contentDescription = null,
                    modifier = Modifier
                        .size(size.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(colorResource(R.color.tab_bg))
                        .clickableItem(
                            RecommendVideoClick(onItemClick, video, if (kind == 1) 0 else 1)
                        ),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}
