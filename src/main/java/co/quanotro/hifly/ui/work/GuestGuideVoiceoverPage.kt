/*
 * The screen is built from WorkViewModel flows: the guide's digital humans (read from
 * voicesState), the current detail, the matched voice, the selected avatar id and the loading
 * flag. The entry effect runs openGuestGuideVoiceover. Tapping a numbered chip calls loadDetail,
 * and the chip whose id equals avatarId is highlighted. The script and the submitted flag are
 * local. When ready holds, the button hands them to createGuestVideo, which checks the text,
 * resolves the video and runs CreateGuestVideoContinuation. Only that call's success sets
 * submitted, which shows the success text.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.base.setLoading
import co.quanotro.hifly.navigation.PageRoutes
import co.quanotro.hifly.navigation.rememberLoginDialogActions
import co.quanotro.hifly.ui.agent.bean.ProjectDetailKt
import co.quanotro.hifly.ui.home.bean.GuideDigitalHuman
import co.quanotro.hifly.ui.work.viewmodel.CreateGuestVideoContinuation
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.ToastUtil

/**
 * The guest guide: a demo video made without login from the guide's digital human, the voice that
 * comes with it and a short script. Its own material needs a login (and then the lip-sync page).
 */
@Composable
fun GuestGuideVoiceoverPage(
    navHostController: NavHostController,
    viewModel: WorkViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val humans = viewModel.voicesState.collectAsState()
    val detail = viewModel.digitalHumanDetailState.collectAsState()
    val voice = viewModel.ttsVoice.collectAsState()
    val selectedId = viewModel.avatarId.collectAsState()
    val busy = viewModel.isLoading.collectAsState()
    // The script and the submitted flag live only while this page stays in composition.
    val script = remember { mutableStateOf("") }
    val submitted = remember { mutableStateOf(false) }
    // The own-material entry logs in first, then opens the lip-sync page in place of this one.
    val ownMaterial = rememberLoginDialogActions(navHostController) {
        // popUpTo with inclusive removes this page from the back stack, so going back from the
        // lip-sync page skips the guide.
        navHostController.navigate(PageRoutes.EDIT_VIDEO) {
            popUpTo(PageRoutes.GUEST_GUIDE_VOICEOVER) { inclusive = true }
        }
    }

    // Loads the guide, its first digital human's detail and voice.
    LaunchedEffect(Unit) {
        openGuestGuideVoiceover(viewModel, context)
    }
    // The voice's own sample sentence is the script until the guest writes one.
    LaunchedEffect(voice.value) {
        // The sample fills the script only when it is blank, so a changed voice keeps the guest's
        // text. If the guest clears the text, the next voice change brings the sample back.
        if (script.value.isBlank()) script.value = voice.value?.preview_text.orEmpty()
    }

    Column(
        Modifier.fillMaxSize().background(colorResource(R.color.black_bg)).padding(bottom = 24.dp),
    ) {
        TopBar(stringResource(R.string.guest_guide_title)) { navHostController.popBackStack() }
        Column(Modifier.weight(1f).padding(horizontal = 20.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(stringResource(R.string.guest_guide_intro_title), color = Color.White, fontSize = 18.sp)
            Text(stringResource(R.string.guest_guide_intro_desc), color = colorResource(R.color.work_text), fontSize = 13.sp)
            SectionTitle(stringResource(R.string.guest_guide_select_effect))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The chips are labelled 1, 2, 3 and so on by position. A human without an id
                // cannot be loaded by a tap.
                humans.value.forEachIndexed { index, human ->
                    GuideHumanChip(index, human, selectedId.value == human.id) {
                        human.id?.let { viewModel.loadDetail(it, {}) }
                    }
                }
            }
            // The voice comes with the digital human.
            val voiceName = voice.value?.display_name ?: voice.value?.name
            // display_name is preferred over name. With neither, the label shows no suffix.
            Text(
                stringResource(R.string.guest_guide_voice_auto_match) + (voiceName?.let { ": $it" } ?: ""),
                color = colorResource(R.color.work_text), fontSize = 13.sp,
            )
            SearchField(script.value, { script.value = it }, "", 120f)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.guest_guide_footer_left), color = colorResource(R.color.work_text), fontSize = 12.sp)
                Text(stringResource(R.string.guest_guide_footer_right), color = colorResource(R.color.work_text), fontSize = 12.sp)
            }
            // Once set, the success text stays until the page leaves composition.
            if (submitted.value) {
                Text(stringResource(R.string.guest_guide_success_desc), color = Color.White, fontSize = 14.sp)
            }
            Text(
                stringResource(R.string.guest_guide_own_photo_action),
                modifier = Modifier.clickable {
                    // The click event is tracked before runOrLogin, so it is counted even when the
                    // login is then cancelled.
                    Analytics.trackEvent("guest_guide_own_material_click", mapOf("page_route" to "GuestGuideVoiceoverPage"))
                    ownMaterial.runOrLogin()
                },
                color = colorResource(R.color.tab_commodity_border), fontSize = 14.sp,
            )
        }
        // Ready once a digital human is chosen, its voice is known and nothing is loading.
        val ready = selectedId.value != null && !voice.value?.name.isNullOrBlank() && !busy.value
        // The button stays clickable when not ready, and a tap then does nothing and shows no
        // message.
        PrimaryButton(
            stringResource(R.string.guest_guide_generate),
            onClick = {
                if (ready) {
                    createGuestVideo(viewModel, humans.value, detail.value?.video_url, voice.value?.name.orEmpty(), script, submitted)
                }
            },
            modifier = Modifier,
        )
    }
}

@Composable
private fun GuideHumanChip(index: Int, human: GuideDigitalHuman, selected: Boolean, onClick: () -> Unit) {
    Text(
        "${index + 1}",
        modifier = Modifier
            .background(if (selected) colorResource(R.color.tab_commodity_border) else colorResource(R.color.upload_bg), RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 10.dp),
        color = Color.White,
    )
}

/**
 * Sends the guest video: the chosen digital human's video (its oss key), the voice and the script,
 * with this device's id in place of an account. A blank script says so and sends nothing.
 */
private fun createGuestVideo(
    viewModel: WorkViewModel,
    humans: List<GuideDigitalHuman>,
    detailVideoUrl: String?,
    voiceName: String,
    script: MutableState<String>,
    submitted: MutableState<Boolean>,
) {
    // A script of only spaces trims to empty, so it gets the toast and sends no request.
    val text = script.value.trim()
    if (text.isEmpty()) {
        ToastUtil.showShort(co.quanotro.hifly.base.BaseApplication.appContext, co.quanotro.hifly.base.BaseApplication.appContext.getString(R.string.text_edit_text_required))
        return
    }
    // The loaded detail's video comes first. Otherwise the list entry with the selected avatar id
    // is used, and with neither, toOssKey gets null.
    val videoUrl = detailVideoUrl ?: humans.firstOrNull { it.id == viewModel.avatarId.value }?.video_url
    val ossKey = ProjectDetailKt.toOssKey(videoUrl)
    Analytics.trackEvent("guest_guide_generate_click", mapOf("page_route" to "GuestGuideVoiceoverPage"))
    // The loading flag is set before the task is launched.
    viewModel.setLoading(true)
    viewModel.launchTask({
        // errorBlock does nothing, so on failure submitted stays false and no success text
        // appears.
        CreateGuestVideoContinuation(
            ossKey, voiceName, Analytics.getDeviceId(), text, viewModel,
            errorBlock = {},
            errorCall = { false },
            successCall = { submitted.value = true },
        ).run()
    })
}
