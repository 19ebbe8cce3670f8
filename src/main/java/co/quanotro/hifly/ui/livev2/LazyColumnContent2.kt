/*
 * Adds LazyColumn items for two steps. The media step always shows the upload section, followed
 * either by the chosen media or by recommendations and tips. The settings step adds a fixed
 * sequence of script, spacer, preview, submit and bottom-spacer items.
 */
package co.quanotro.hifly.ui.livev2

import androidx.compose.foundation.lazy.LazyListScope
import co.quanotro.hifly.ui.livev2.bean.LiveV2RecommendVideo

/**
 * 素材步骤的列表内容：未选中视频时展示推荐视频与上传提示。
 */
private fun LazyListScope.mediaStepContent(
    state: LiveV2UiState,
    onPickAlbum: () -> Unit,
    onRecord: () -> Unit,
    onMediaChange: (String) -> Unit,
    onRemoveMedia: () -> Unit,
    onSelectRecommend: (LiveV2RecommendVideo) -> Unit,
) {
    item { MediaUploadSection(state, onPickAlbum, onRecord) }
    // Read once so that every check below sees the same value, which makes the selected section
    // and the recommend/tips items mutually exclusive.
    val mediaInfo = state.mediaInfo
    if (mediaInfo != null) {
        item { SelectedMediaSection(state, onMediaChange, onRemoveMedia) }
    }
    // When no media is chosen and the recommend list is empty, only the upload section and the
    // tips appear.
    if (mediaInfo == null && state.config.recommendVideos.isNotEmpty()) {
        item { RecommendVideoSection(state, onSelectRecommend) }
    }
    if (mediaInfo == null) {
        item { MediaUploadTips() }
    }
}

/**
 * 配置步骤的列表内容。
 */
private fun LazyListScope.settingsStepContent(
    state: LiveV2UiState,
    onSentenceChange: (String) -> Unit,
    onResetSentences: () -> Unit,
    onSelectVoice: (String) -> Unit,
    onCreatePreview: () -> Unit,
    onSubmit: () -> Unit,
) {
    // Items appear in call order, so moving a call here moves its section on screen.
    item { ScriptSection(state, onSentenceChange, onResetSentences, onSelectVoice) }
    item { SectionSpacer() }
    item { MixPreviewSection(state, onCreatePreview) }
    item { SubmitSection(state, onSubmit) }
    item { BottomSpacer() }
}
