/*
 * Runs once when the composable enters composition: logs a view event shaped by whether a
 * decoration style id was given, calls cancelWork(3), then loads voices (loadVoicePage when logged
 * in, loadAssets otherwise) and on success preselects a voice through addFirstVoiceMember.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.VoiceList
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.base.local.UserManager as FeatureFlags

@Composable
fun EditVideoEntryEffect(
    decorationStyleId: String?,
    viewModel: WorkViewModel2,
    userViewModel: UserViewModel,
    assetsViewModel: AssetsViewModel
) {
    // Keyed on Unit, so a later change to decorationStyleId does not re-run the effect or log
    // again.
    LaunchedEffect(Unit) {
        // A null or blank id gives "one_click_create" and "unknown"; an id "abc" gives
        // "decoration", "home_template" and an extra decoration_id of "abc".
        Analytics.trackEvent("one_click_view", mutableMapOf(
            "page_route" to "EditVideoPage",
            "content_type" to if (!decorationStyleId.isNullOrBlank()) "decoration" else "one_click_create",
            "entry_source" to if (!decorationStyleId.isNullOrBlank()) "home_template" else "unknown"
        ).apply {
            decorationStyleId?.takeIf { it.isNotBlank() }?.let { put("decoration_id", it) }
        })
        viewModel.cancelWork(3)
        if (FeatureFlags.isLoggedIn()) {
            userViewModel.fetchWatermark()
            assetsViewModel.loadVoicePage(successCall = { addFirstVoiceMember(assetsViewModel, it) })
        } else {
            assetsViewModel.loadAssets(successCall = { addFirstVoiceMember(assetsViewModel, it) })
        }
    }
}

// Selects the first member of the first voice group that has members; returns whether one was found.
private fun addFirstVoiceMember(assetsViewModel: AssetsViewModel, obj: VoiceGroups?): Boolean {
    // Groups whose members are null or empty are skipped; a null obj, a null list or no qualifying
    // group returns false without selecting anything.
    val group = obj?.list?.firstOrNull { it.members?.isNotEmpty() == true } ?: return false
    val firstMember = group.members?.firstOrNull() ?: return false
    // Title, ids, level, voice name and preview text come from the member, cover and group title
    // from the group (a null title becomes ""), and the three remaining numeric fields are fixed
    // at 0.
    assetsViewModel.setSelectedVoice(
        VoiceList(
            firstMember.title,
            group.cover_url,
            group.id,
            group.title ?: "",
            firstMember.id,
            firstMember.tts_level,
            0,
            firstMember.voice_name,
            firstMember.preview_text,
            0,
            0
        )
    )
    return true
}
