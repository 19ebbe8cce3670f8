/*
 * Fetches the bookmarked TTS voice groups and, on success only, replaces the state; a failed call
 * keeps the previous list.
 */
package co.quanotro.hifly.ui.agent

import androidx.compose.runtime.MutableState
import co.quanotro.hifly.ui.agent.bean.TtsVoiceGroup
import co.quanotro.hifly.ui.agent.api.ProjectRepository
import co.quanotro.hifly.ui.agent.api.getBookmarkedTtsVoiceGroups

/**
 * 拉取收藏的 TTS 音色分组列表，请求成功时更新 Compose 状态。
 *
 * 在协程中调用。
 */
internal suspend fun loadFavoriteGroups(favoriteGroups: MutableState<List<TtsVoiceGroup>>) {
    val result = ProjectRepository.getBookmarkedTtsVoiceGroups()
    if (result.isSuccess) {
        // A null result or list yields an empty list, and entries whose group is null are dropped.
        favoriteGroups.value = result.result?.list?.mapNotNull { it.group }?.ifEmpty { emptyList() } ?: emptyList()
    }
}
