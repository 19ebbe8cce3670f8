/*
 * Turns project layers, decoration styles and guide digital humans into items of a lazy list or
 * lazy grid. Each builder works out whether an item is selected by comparing it with an id the
 * caller passes in. Each wraps its click callback in `remember`, so the same lambda is reused
 * while its keys stay the same. Layer rows are drawn here. Style cells are drawn by
 * `DecorationStyleCell` and human items by `GuideDigitalHumanItem`.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.agent.bean.DecorationStyleItem
import co.quanotro.hifly.ui.agent.bean.MaterialType
import co.quanotro.hifly.ui.agent.bean.ProjectLayer
import co.quanotro.hifly.ui.home.bean.GuideDigitalHuman
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel
import components.GuideDigitalHumanItem

/**
 * Adds one row per layer, showing a preview, a label and an optional annotation tag. A row is
 * selected when the layer's id equals `currentClipId`.
 */
internal fun LazyListScope.layerItems(
    layers: List<ProjectLayer>,
    onLayerClick: (ProjectLayer) -> Unit,
    currentClipId: String?,
    textAnnotationMap: Map<String, String>,
) {
    items(layers) { layer ->
        val id = layer.id
        // A null id is never selected, even when `currentClipId` is also null.
        val isSelected = id != null && id == currentClipId
        val isBackground = id == "bg"
        val isSubtitle = id == "subtitle"
        val mat = MaterialType.fromValue(layer.material_type)
        // A TEXT layer with a non-blank style name gets the generic text-style label instead of
        // its own text, because this check comes before the plain TEXT branch.
        val hasTextStyle = mat == MaterialType.TEXT && !layer.text?.style?.style_name.isNullOrBlank()
        // This is null when the layer has no annotation id or the map has no entry for it; in that
        // case no tag is drawn.
        val annotationWord = layer.text_annotation_id?.let { textAnnotationMap[it] }
        // Order matters: the ids "bg" and "subtitle" win over any material type. Example: a layer
        // with id "avatar-1" and type IMAGE passes none of the earlier checks and fails the
        // non-avatar test because of its id prefix, so it gets the digital-human label. An IMAGE
        // layer with a null id gets the material label.
        val defaultLabel = if (isBackground) {
            stringResource(R.string.background_tool)
        } else if (isSubtitle) {
            stringResource(R.string.subtitle_tool)
        } else if (hasTextStyle) {
            stringResource(R.string.material_text_style)
        } else if (mat == MaterialType.TEXT) {
            // This shows the layer's own text, falling back to the generic text label only when
            // the text object or its string is null. An empty string is shown as it is.
            layer.text?.text ?: stringResource(R.string.text_tool)
        } else if (mat == MaterialType.AUDIO) {
            stringResource(R.string.music_d)
        } else if (mat != MaterialType.AVATAR && (id == null || !id.startsWith("avatar-"))) {
            // IMAGE and any other unmatched type share the material label; only VIDEO differs.
            if (mat == MaterialType.IMAGE) {
                stringResource(R.string.material_tool)
            } else if (mat == MaterialType.VIDEO) {
                stringResource(R.string.video)
            } else {
                stringResource(R.string.material_tool)
            }
        } else {
            stringResource(R.string.digital_human)
        }
        // Keyed on the callback and the layer, so the lambda is rebuilt only when one of them
        // changes.
        val onClick = remember(onLayerClick, layer) { { onLayerClick(layer) } }
        // When not selected, the border has zero width and an unspecified colour, so the card
        // looks the same but its size does not change.
        Box(
            modifier = Modifier.fillMaxWidth().background(color = Color(color = 4281282612L), shape = RoundedCornerShape(12.dp)).border(width = if (isSelected) 1.dp else 0.dp, color = if (isSelected) Color(color = 4287503615L) else Color.Unspecified, shape = RoundedCornerShape(8.dp)).clickable(onClick = onClick).padding(all = 8.dp),
        ) {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                LayerPreview(layer)
                Spacer(modifier = Modifier.width(16.dp))
                // Weight 1 gives the text column the width left over after the preview and spacer,
                // so long labels end in an ellipsis rather than pushing the row wider.
                Column(modifier = Modifier.weight(weight = 1.0f), verticalArrangement = Arrangement.spacedBy(space = 6.dp)) {
                    Text(
                        text = defaultLabel,
                        color = Color.White.copy(alpha = 0.87f),
                        fontSize = 12.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 20.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // A null or blank annotation word leaves out the tag entirely.
                    if (annotationWord != null && !annotationWord.isBlank()) {
                        Text(
                            text = annotationWord,
                            modifier = Modifier.background(color = Color.White.copy(alpha = 0.2f), shape = RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
                            color = Color.White.copy(alpha = 0.6f),
                            fontSize = 11.sp,
                            fontWeight = FontWeight(400),
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
            if (isSelected) {
                // Check mark pushed past the card padding into the bottom-end corner
                Image(
                    painter = painterResource(R.drawable.box_checked),
                    contentDescription = null,
                    modifier = Modifier.align(alignment = Alignment.BottomEnd).offset(x = 8.dp, y = 8.dp).size(size = 14.dp),
                )
            }
        }
    }
}

/**
 * Adds one grid cell per decoration style. A cell is selected when its id equals `selectedId`, and
 * whether it is enabled is decided by the caller's predicate.
 */
internal fun LazyGridScope.decorationStyleItems(
    styles: List<DecorationStyleItem>,
    isEnabled: (DecorationStyleItem) -> Boolean,
    selectedId: String?,
    onStyleClick: (DecorationStyleItem) -> Unit,
) {
    items(styles) { item ->
        val enabled = isEnabled(item)
        val isSelected = selectedId == item.id
        // Disabled cells still get a click handler, but it does nothing. `enabled` is a remember
        // key, so the handler is rebuilt when an item's enabled state changes.
        val onClick = remember(enabled, onStyleClick, item) { { if (enabled) onStyleClick(item) } }
        DecorationStyleCell(item, enabled, isSelected, onClick)
    }
}

/**
 * Adds one item per guide digital human. Clicking an item asks the view model to select that
 * human, using the given context.
 */
internal fun LazyListScope.guideDigitalHumanItems(
    humans: List<GuideDigitalHuman>,
    viewModel: WorkViewModel,
    context: Context,
    selectedHumanId: State<Long?>,
) {
    items(humans) { human ->
        val isSelected = human.id == selectedHumanId.value
        val onClick = remember(human, viewModel, context) { { viewModel.selectGuideHuman(context, human) } }
        GuideDigitalHumanItem(human, isSelected, onClick)
    }
}
