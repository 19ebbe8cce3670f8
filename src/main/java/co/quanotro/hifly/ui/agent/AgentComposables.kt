/*
 * Compose UI for picking a project layer. LayerPicker draws a titled panel with a close button, a
 * layer count and a scrolling list of rows. Each row pairs a LayerPreview tile with the slice of
 * the text covered by the annotation whose id equals the layer's id. Tapping a row hands that
 * layer to onSelect, and the row matching selectedId is drawn in full white. Text slices are
 * computed once per change of text or annotations and reused across recompositions.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectAnnotation
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.utils.MediaTypeChecker
import coil3.compose.AsyncImage

@Composable
fun LayerPreview(layer: ProjectLayer) {
    // A layer counts as text or audio only when fromValue maps its material_type to exactly those
    // constants; every other type is treated as visual media.
    val type = MaterialType.fromValue(layer.material_type)
    val isText = type == MaterialType.TEXT
    val isAudio = type == MaterialType.AUDIO
    // Fixed 48dp dark rounded tile; an image is cropped to fill it, otherwise a short label is
    // centred.
    Box(
        modifier = Modifier
            .size(48.dp)
            .background(Color(0xFF1F2024), RoundedCornerShape(6.dp)),
        contentAlignment = Alignment.Center,
    ) {
        val url = layer.url
        // An image is drawn only for a visual layer with a non-blank URL. For a video URL
        // MediaTypeChecker supplies a snapshot URL, and any other URL is loaded as given.
        if (!url.isNullOrBlank() && !isText && !isAudio) {
            val previewUrl = if (MediaTypeChecker.isVideoUrl(url)) {
                MediaTypeChecker.snapshotUrl(url)
            } else {
                url
            }
            AsyncImage(
                model = previewUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize().aspectRatio(1f),
                contentScale = ContentScale.Crop,
            )
        } else {
            // The order of checks decides the label: audio comes first, then the "subtitle" id is
            // checked before the text type, so a text layer with that id shows the subtitle label.
            Text(
                when {
                    isAudio -> stringResource(R.string.music)
                    layer.id == "subtitle" -> stringResource(R.string.subtitle_tool)
                    isText -> stringResource(R.string.text_tool)
                    else -> stringResource(R.string.material_tool)
                },
                fontSize = 12.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight(400),
                lineHeight = 20.sp,
                color = Color.White.copy(alpha = 0.6f)
            )
        }
    }
}

@Composable
fun LayerPicker(
    modifier: Modifier,
    height: Dp?,
    layers: List<ProjectLayer>,
    annotations: List<ProjectAnnotation>,
    text: String?,
    selectedId: String?,
    onDismiss: () -> Unit,
    onSelect: (ProjectLayer) -> Unit
) {
    val source = text.orEmpty()
    // Maps each annotation id to the part of the text it covers
    val texts = remember(text, annotations) {
        val len = source.length
        // Annotations missing an id, from or to are dropped. If two annotations share an id, toMap
        // keeps the later one.
        annotations.mapNotNull { anno ->
            val id = anno.id ?: return@mapNotNull null
            val from = anno.from ?: return@mapNotNull null
            val to = anno.to ?: return@mapNotNull null
            // Empty text gives no entries, so every row's label is empty.
            if (len == 0) return@mapNotNull null
            // from and to are read as 1-based. For example, with length 10, from 3 and to 7 give s
            // = 2 and e = 6, which is characters 2 to 5. s is clamped into the string, and e is
            // held between s + 1 and the length, so a range where to is not above from still
            // yields one character.
            val s = (from - 1).coerceIn(0, (len - 1).coerceAtLeast(0))
            val e = (to - 1).coerceIn(s + 1, len)
            if (len == 0 || s >= e) return@mapNotNull null
            id to source.substring(s, e)
        }.toMap()
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color(0xFF1F2024))
            .heightIn(240.dp, height ?: 360.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp, 12.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                stringResource(R.string.layer_picker_title),
                fontSize = 14.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight(500),
                lineHeight = 22.sp,
                color = Color.White
            )
            // Close button at the end of the title row; it calls onDismiss.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.CenterEnd)
                    .clickable(onClick = onDismiss),
                contentAlignment = Alignment.Center,
            ) {
                Image(
                    painterResource(R.drawable.agent_picker_close),
                    contentDescription = stringResource(R.string.close),
                    modifier = Modifier.size(16.dp)
                )
            }
        }

        // The count covers every layer passed in, including layers with no annotation text.
        Text(
            text = stringResource(R.string.layer_picker_count, layers.size),
            fontSize = 14.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight(400),
            lineHeight = 22.sp,
            color = Color.White.copy(alpha = 0.87f),
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 4.dp)
        )

        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(layers) { layer ->
                val selected = layer.id == selectedId
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(layer) },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    LayerPreview(layer = layer)
                    Text(
                        text = layer.id?.let { texts[it] }.orEmpty(),
                        fontSize = 14.sp,
                        maxLines = 1,
                        color = if (selected) Color.White else Color.White.copy(alpha = 0.6f)
                    )
                }
            }
        }
    }
}
