/*
 * Packs five unrelated callbacks into one Function3 class, and an integer branch picks which one
 * runs when the object is invoked: avatar selection for a scene list, a live script editor panel,
 * a user membership card, video-clone audio settings and a media preview pager. Each instance
 * holds four untyped captures that the chosen branch casts back to its own types. A caller must
 * therefore pass them in the order that branch reads them. In the drawing branches, each click
 * callback is built once and handed back on later passes until one of its captured inputs is
 * reported changed.
 */
package co.quanotro.hifly.ui.agent

import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.userInfo
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.navigation.NavigationCallbackLambda
import co.quanotro.hifly.ui.agent.bean.DigitalHuman
import co.quanotro.hifly.ui.agent.bean.ProjectSegment
import co.quanotro.hifly.ui.agent.viewmodel.LoadDigitalHumanContinuation
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.ui.assets.AssetsCallbackLambda
import co.quanotro.hifly.ui.home.FeedbackMessage
import co.quanotro.hifly.ui.livev2.LiveV2Theme
import co.quanotro.hifly.ui.livev2.LiveV2UiState
import co.quanotro.hifly.ui.livev2.bean.LiveV2AsrStatus
import co.quanotro.hifly.ui.livev2.bean.LiveV2ScriptSource
import co.quanotro.hifly.ui.user.UserNavigationAction
import co.quanotro.hifly.ui.user.UserPageKt
import co.quanotro.hifly.ui.user.bean.MembershipLevel
import co.quanotro.hifly.ui.user.bean.MyCreditsInfo
import co.quanotro.hifly.ui.work.CloneAuthFields
import co.quanotro.hifly.ui.work.WorkSaveMode
import co.quanotro.hifly.utils.TimeFormatter
import co.quanotro.hifly.view.AgreementComposables
import github.leavesczy.matisse.ImageEngine

/**
 * Holds four untyped captures and the branch selector. Because the captures are cast only inside
 * invoke, a capture order that does not match the branch fails there with a ClassCastException
 * rather than at construction.
 */
class AgentUiLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val fourthCapture: Any?,
    val branch: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds a membership-card instance for branch 2. It takes toggleState first but stores it as
     * fourthCapture, and shifts navController, userInfoState and creditsState into the first three
     * slots, which is the order branch 2 reads them back in.
     */
    constructor(
        toggleState: androidx.compose.runtime.E1_2<*>,
        navController: p2.I_2,
        userInfoState: androidx.compose.runtime.E1_2<*>,
        creditsState: androidx.compose.runtime.E1_2<*>,
    ) : this(navController, userInfoState, creditsState, toggleState, 2)

    /**
     * Dispatches on branch. Branch 0 reads the three arguments as a DigitalHuman and two nullable
     * Ints. Branches 1 to 3 ignore o1 and read o2 as the composer and o3 as the changed flags. Any
     * other branch value runs the preview pager, which reads only o2.
     */
    override fun invoke(o1: Any?, o2: Any?, o3: Any?) {
        when (branch) {
            0 -> {
                // Everything in this branch is skipped when projectId is null, including the
                // annotation, so a null project leaves the view model untouched.
                val projectId = firstCapture as String?
                val segments = secondCapture as List<*>
                val viewModel = thirdCapture as SceneListViewModel
                val selectedSegmentState = fourthCapture as androidx.compose.runtime.E1_2<*>
                val human = o1 as DigitalHuman
                val firstNumber = o2 as Int?
                val secondNumber = o3 as Int?
                if (projectId != null) {
                    // The segment comes from selectedSegmentState and falls back to the first
                    // segment's id. With no selection and an empty list, value stays null and is
                    // passed on as null. Example: state null and segments [segment with id s1]
                    // give value s1.
                    var value = selectedSegmentState.value as String?
                    if (value == null) {
                        val segment = segments.firstOrNull() as ProjectSegment?
                        value = segment?.id
                    }
                    val id = human.id
                    // The annotation is recorded only when the human has an id and both numbers
                    // are present. A missing number skips it without blocking the avatar update
                    // below. Example: id h9 with 3 and 5 calls putAnnotation(h9, 3, 5) and then
                    // takes the else path below.
                    if (id != null && firstNumber != null && secondNumber != null) {
                        viewModel.putAnnotation(id, firstNumber, secondNumber)
                    }
                    // A human without an id is applied at once through setAvatar with the project
                    // id and segment value. A human with an id is instead handed to a task
                    // launched on the view model, with LoadDigitalHumanContinuation carrying the
                    // human, id, project id and segment value.
                    if (id == null) {
                        viewModel.selectedLayerIdFlow.l(null)
                        viewModel.setAvatar(projectId, value, human)
                    } else {
                        BaseViewModel.launchTask(
                            viewModel,
                            LoadDigitalHumanContinuation(null, human, viewModel, id, projectId, value),
                        )
                    }
                }
            }
            1 -> {
                val uiState = firstCapture as LiveV2UiState
                val onScriptChange = secondCapture as (String) -> Unit
                val onRetry = thirdCapture as () -> Unit
                val onSourceSelect = fourthCapture as Function1<*, *>
                val composer = o2 as androidx.compose.runtime.x_2
                val changed = o3 as Int
                // Draws the script panel: a card row with two source options, a text field bound
                // to uiState.scriptText, a character counter, and a retry row shown only when
                // asrStatus is Failed. The body runs only when composer.T accepts the flag bits of
                // changed; otherwise the else arm calls W.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = androidx.compose.ui.v_2.Companion
                    // Column holding the source switch row, the script field, the counter and the retry row.
                    val columnModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    // The column sets up its node in a fixed order: policy, hash, locals and
                    // materialized modifier are gathered first, then k with constructNode or q0 is
                    // chosen by composer.S, then the four setters run. The row and the retry row
                    // repeat this sequence, so changing one node's setup means keeping the same
                    // order.
                    val columnPolicy = q0.p_2.a(q0.h_2.c, androidx.compose.ui.c_2.n, composer, 0)
                    val columnHash = composer.T_3.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = com.bumptech.glide.c_2.L(composer, columnModifier)
                    val constructNode = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(constructNode)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocals, composer, columnLocals)
                    val setHash = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != columnHash) {
                        A.G_2.y(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, columnMaterialized)
                    val cardModifier = androidx.compose.ui.draw.h_2.b(
                        androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                        t0.f_2.b(9f),
                    )
                    val cardColor = androidx.compose.ui.graphics.G_2.c(4281018419L)
                    val rectangleShape = androidx.compose.ui.graphics.P_2.a
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.z_2.f(cardModifier, cardColor, rectangleShape),
                        3f,
                    )
                    val startArrangement = q0.h_2.a
                    val rowPolicy = q0.d0_2.a(startArrangement, androidx.compose.ui.c_2.k, composer, 0)
                    val rowHash = composer.T_3.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = com.bumptech.glide.c_2.L(composer, rowModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(constructNode)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, rowPolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, rowLocals)
                    if (composer.S || composer.Q() != rowHash) {
                        A.G_2.y(rowHash, composer, rowHash, setHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, rowMaterialized)
                    val rowScope = q0.g0_2.INSTANCE
                    val src = uiState.scriptSource
                    val text = uiState.scriptText
                    val status = uiState.asrStatus
                    // isNew selects the first option only for LiveV2ScriptSource.New; Original and
                    // any other source leave it unselected.
                    val isNew = src == LiveV2ScriptSource.New
                    // onSourceSelect is checked separately for each option, so each remembered
                    // callback has its own comparison and both are replaced when the caller passes
                    // a new onSourceSelect.
                    val newSourceChanged = composer.f(onSourceSelect)
                    var onNewClick = composer.Q()
                    val emptyMarker = androidx.compose.runtime.r_2.b
                    // Reuses the remembered callback unless the captured callback changed.
                    if (newSourceChanged || onNewClick == emptyMarker) {
                        // Both options capture the same onSourceSelect and differ only in the
                        // branch number passed to AgentCallbackLambda: 11 here and 12 for the
                        // original-script option below.
                        onNewClick = AgentCallbackLambda(onSourceSelect, 11)
                        composer.n0(onNewClick)
                    }
                    com.bumptech.glide.c_2.h(
                        "全新脚本",
                        isNew,
                        true,
                        onNewClick as () -> Unit,
                        rowScope.b(modifier, true),
                        composer,
                        390,
                    )
                    // Loading and Failed each get their own label. Every other status, Ready
                    // included, shows the label for bringing in the original video script.
                    val statusText = when (status) {
                        LiveV2AsrStatus.Loading -> "识别原脚本中…"
                        LiveV2AsrStatus.Failed -> "原脚本不可用"
                        else -> "带入原视频脚本"
                    }
                    val isOriginal = uiState.scriptSource == LiveV2ScriptSource.Original
                    // The original option gets isReady in the slot where the first option gets a
                    // constant true, so that argument differs between the two options only while
                    // asrStatus is not Ready.
                    val isReady = status == LiveV2AsrStatus.Ready
                    val originalSourceChanged = composer.f(onSourceSelect)
                    var onOriginalClick = composer.Q()
                    if (originalSourceChanged || onOriginalClick == emptyMarker) {
                        onOriginalClick = AgentCallbackLambda(onSourceSelect, 12)
                        composer.n0(onOriginalClick)
                    }
                    com.bumptech.glide.c_2.h(
                        statusText,
                        isOriginal,
                        isReady,
                        onOriginalClick as () -> Unit,
                        rowScope.b(modifier, true),
                        composer,
                        0,
                    )
                    composer.q(true)
                    // gap (12f) is used three times: as the spacer size, inside the field's
                    // t0.f_2.b shape call, and as the last argument wrapping the field modifier.
                    // Changing it affects all three.
                    val gap = 12f
                    q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifier, gap))
                    // The field starts from full width, has 148f passed to c_2.i, and is drawn
                    // over a fixed colour constant with the same rectangleShape used for the card
                    // row.
                    val fieldModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.z_2.f(
                            androidx.compose.ui.draw.h_2.b(
                                androidx.compose.foundation.layout.c_2.i(
                                    androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                                    148f,
                                    0.0f,
                                    2,
                                ),
                                t0.f_2.b(gap),
                            ),
                            androidx.compose.ui.graphics.G_2.c(4280755246L),
                            rectangleShape,
                        ),
                        gap,
                    )
                    val textColor = androidx.compose.ui.graphics.D_2.c(androidx.compose.ui.graphics.D_2.d, 0.88f)
                    val fontSize = V0.f_2.K(13)
                    val lineHeight = V0.f_2.K(20)
                    val textStyle = e1.i0_2(textColor, fontSize, null, null, null, 0L, null, null, 0, lineHeight, 16646140)
                    val accentColor = LiveV2Theme.accentColor
                    // The field shows uiState.scriptText and hands each edit to onScriptChange.
                    // The shown text changes only when the caller feeds a new scriptText back
                    // through uiState. The extra content slot is built from uiState through a
                    // gestures.A_2 instance with branch 4.
                    androidx.compose.foundation.text.o_2.b(
                        text, onScriptChange, fieldModifier, false, false, textStyle, null, null, false, 0, 0,
                        null, null, null, androidx.compose.ui.graphics.A0(accentColor),
                        J0.i_2.c(-1310166188, androidx.compose.foundation.gestures.A_2(4, uiState), composer), composer,
                        196608, 221184, 16344,
                    )
                    // The count is text.length, i.e. UTF-16 chars, shown over a fixed 1000.
                    // Example: a 230-character script shows 230/1000.
                    val counterText = "${text.length}/1000"
                    val counterColor = LiveV2Theme.subtitleColor
                    val counterSize = V0.f_2.K(11)
                    androidx.compose.material3.l5_2.b(
                        counterText,
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f),
                            0.0f, 6f, 0.0f, 0.0f, 13,
                        ),
                        counterColor, counterSize, null, null, null, 0L, null, n1.y(6), 0L, 0,
                        false, 0, 0, null, null, composer, 3504, 0, 130544,
                    )
                    // The retry row holds an icon, a 5f spacer and a label, and is built only
                    // while asrStatus is Failed. onRetry is attached through retryModifier, which
                    // wraps the padded modifier, rather than through a separate button.
                    if (status == LiveV2AsrStatus.Failed) {
                        composer.c0(208344641)
                        val retryModifier = k9.a_2.u(
                            androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 8f, 0.0f, 0.0f, 13),
                            onRetry,
                        )
                        val retryPolicy = q0.d0_2.a(startArrangement, androidx.compose.ui.c_2.l, composer, 48)
                        val retryHash = composer.T_3.hashCode()
                        val retryLocals = composer.l()
                        val retryMaterialized = com.bumptech.glide.c_2.L(composer, retryModifier)
                        composer.g0()
                        if (composer.S) {
                            composer.k(constructNode)
                        } else {
                            composer.q0()
                        }
                        androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, retryPolicy)
                        androidx.compose.runtime.c_2.G(setLocals, composer, retryLocals)
                        if (composer.S || composer.Q() != retryHash) {
                            A.G_2.y(retryHash, composer, retryHash, setHash)
                        }
                        androidx.compose.runtime.c_2.G(setModifier, composer, retryMaterialized)
                        androidx.compose.material3.F0_2.b(
                            F7.a_2.N(), null,
                            androidx.compose.foundation.layout.c_2.m(modifier, 15f), accentColor, composer, 3504, 0,
                        )
                        q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.q(modifier, 5f))
                        androidx.compose.material3.l5_2.b(
                            "重新识别原视频脚本",
                            null, accentColor, V0.f_2.K(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            null, composer, 3462, 0, 131058,
                        )
                        composer.q(true)
                    } else {
                        composer.c0(188997169)
                    }
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
            // Fills the membership card from the current user and credits states and remembers its
            // two click callbacks.
            2 -> {
                val toggleState = fourthCapture as androidx.compose.runtime.E1_2<*>
                val navController = firstCapture as p2.I_2
                val userInfoState = secondCapture as androidx.compose.runtime.E1_2<*>
                val creditsState = thirdCapture as androidx.compose.runtime.E1_2<*>
                val composer = o2 as androidx.compose.runtime.x_2
                val changed = o3 as Int
                // This uses the same gate as branch 1: nothing is drawn unless composer.T accepts
                // the flag bits of changed.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val userValue = userInfoState.value as userInfo?
                    var phone = userValue?.phone
                    // With no user or no phone number, the no_login_text string is shown in place
                    // of the phone.
                    if (phone == null) {
                        composer.c0(-1258254975)
                        phone = k9.a_2.S(R.string.no_login_text, composer)
                    } else {
                        composer.c0(-1258255564)
                    }
                    composer.q(false)
                    val credits = creditsState.value as MyCreditsInfo?
                    val expireText: String
                    // Only a loaded credits object with level 0 shows the non-member text. A null
                    // credits value falls through to the else arm and formats expire time 0L, as
                    // does a member whose expire time is null. Example: level 3 with expire time T
                    // gives TimeFormatter.formatDateTime(T).
                    if (credits != null && credits.current_membership_level == 0) {
                        composer.c0(-351070653)
                        expireText = k9.a_2.S(R.string.nonmember_text, composer)
                        composer.q(false)
                    } else {
                        composer.c0(-350930967)
                        composer.q(false)
                        // creditsState is read again here rather than reusing credits. Every read
                        // in this branch goes to the same state object.
                        val latestCredits = creditsState.value as MyCreditsInfo?
                        val expireTime = latestCredits?.membership_expire_time ?: 0L
                        expireText = TimeFormatter.formatDateTime(expireTime)
                    }
                    val isToggled = UserPageKt.asBoolean(toggleState)
                    val levelCredits = creditsState.value as MyCreditsInfo?
                    val membershipText = if ((levelCredits?.current_membership_level ?: 0) > 0) {
                        val currentCredits = creditsState.value as MyCreditsInfo?
                        "续费" + MembershipLevel.fromLevel(currentCredits?.current_membership_level ?: 0).description
                    } else {
                        val currentCredits = creditsState.value as MyCreditsInfo?
                        MembershipLevel.fromLevel(currentCredits?.current_membership_level ?: 0).description
                    }
                    // onRenew is rebuilt when either toggleState or navController is reported
                    // changed, but onLogout only when navController is. What each does lives in
                    // AssetsCallbackLambda branch 13 and UserNavigationAction branch 0.
                    val renewChanged = composer.f(toggleState) or composer.h(navController)
                    var onRenew = composer.Q()
                    val emptyMarker = androidx.compose.runtime.r_2.b
                    if (renewChanged || onRenew == emptyMarker) {
                        onRenew = AssetsCallbackLambda(13, navController, toggleState)
                        composer.n0(onRenew)
                    }
                    val navChanged = composer.h(navController)
                    var onLogout = composer.Q()
                    if (navChanged || onLogout == emptyMarker) {
                        onLogout = UserNavigationAction(navController, 0)
                        composer.n0(onLogout)
                    }
                    AgreementComposables.MembershipCard(
                        phone,
                        expireText,
                        membershipText,
                        isToggled,
                        onRenew as () -> Unit,
                        onLogout as () -> Unit,
                        composer,
                        0,
                    )
                } else {
                    composer.W()
                }
            }
            // Draws the audio settings block for video cloning: a title, then a column spaced 10f
            // holding two AudioSourceOption rows, one for keeping the original audio and one for
            // uploading a file.
            3 -> {
                val actions = firstCapture as LoginDialogActions
                val audioModeState = secondCapture as androidx.compose.runtime.q0_2<*>
                val optionState = thirdCapture as androidx.compose.runtime.q0_2<*>
                val audioFileState = fourthCapture as androidx.compose.runtime.q0_2<*>
                val composer = o2 as androidx.compose.runtime.x_2
                val changed = o3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val title = k9.a_2.S(R.string.video_clone_audio_settings, composer)
                    val titleSize = V0.f_2.K(14)
                    val titleWeight = androidx.compose.ui.text.font.F_2(500)
                    val titleColor = com.bumptech.glide.d_2.B(R.color.title_card, composer)
                    val modifier = androidx.compose.ui.v_2.Companion
                    androidx.compose.material3.l5_2.b(
                        title,
                        androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 0.0f, 0.0f, 8f, 7), titleColor, titleSize,
                        null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199728, 0, 131024,
                    )
                    val columnPolicy = q0.p_2.a(q0.h_2.i(10f), androidx.compose.ui.c_2.n, composer, 6)
                    val columnHash = composer.T_3.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = com.bumptech.glide.c_2.L(composer, modifier)
                    val constructNode = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(constructNode)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composer, columnPolicy)
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composer, columnLocals)
                    val setHash = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != columnHash) {
                        A.G_2.y(columnHash, composer, columnHash, setHash)
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composer, columnMaterialized)
                    val s2 = k9.a_2.S(R.string.video_clone_keep_original_audio, composer)
                    val s3 = k9.a_2.S(R.string.video_clone_keep_original_audio_desc, composer)
                    // Selection follows audioModeState: Original marks the keep option and Replace
                    // marks the upload option. Any other mode marks neither.
                    val z2 = audioModeState.value == WorkSaveMode.Original
                    val integer = R.drawable.audio_original
                    var keepClick = composer.Q()
                    val emptyMarker = androidx.compose.runtime.r_2.b
                    // Unlike uploadClick, keepClick is compared only against emptyMarker. The
                    // first NavigationCallbackLambda built here with optionState, audioFileState
                    // and audioModeState (branch 5) therefore stays in use even if different state
                    // objects arrive later.
                    if (keepClick == emptyMarker) {
                        keepClick = NavigationCallbackLambda(optionState, audioFileState, audioModeState, 5)
                        composer.n0(keepClick)
                    }
                    CloneAuthFields.AudioSourceOption(s2, s3, z2, integer, keepClick as () -> Unit, composer, 24576, 0)
                    val s4 = k9.a_2.S(R.string.video_clone_upload_audio, composer)
                    composer.c0(1155306660)
                    // A blank value, empty or whitespace only, shows the upload hint string;
                    // otherwise the stored audio file value itself becomes the description.
                    // Example: "  " shows the hint, while voice.mp3 shows voice.mp3.
                    val value = audioFileState.value as String
                    val s5 = if (value.isBlank()) k9.a_2.S(R.string.video_clone_upload_audio_desc, composer) else value
                    composer.q(false)
                    val z3 = audioModeState.value == WorkSaveMode.Replace
                    val integer1 = R.drawable.audio_upload
                    val actionsChanged = composer.f(actions)
                    var uploadClick = composer.Q()
                    // uploadClick is rebuilt whenever actions is reported changed, so a new
                    // LoginDialogActions is used from the next pass on.
                    if (actionsChanged || uploadClick == emptyMarker) {
                        uploadClick = AgentNavigationLambda(actions, 10)
                        composer.n0(uploadClick)
                    }
                    CloneAuthFields.AudioSourceOption(s4, s5, z3, integer1, uploadClick as () -> Unit, composer, 0, 0)
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
            else -> {
                val viewerState = firstCapture as github.leavesczy.matisse.internal.logic.g_2
                val onDismiss = secondCapture as () -> Unit
                val imageEngine = thirdCapture as ImageEngine
                val onMediaAction = fourthCapture as Function1<*, *>
                val composer = o2 as androidx.compose.runtime.x_2
                val visible = viewerState.a
                F7.a_2.b(0, 0, viewerState.h, composer, visible)
                val initialPage = viewerState.b
                val viewerChanged = composer.f(viewerState)
                var pageCount = composer.Q()
                // The page-count lambda is a snapshots.B_2 with branch 10 over viewerState. It is
                // rebuilt only when viewerState is reported changed, and is passed to the pager as
                // its () -> Int count.
                if (viewerChanged || pageCount == androidx.compose.runtime.r_2.b) {
                    pageCount = androidx.compose.runtime.snapshots.B_2(10, viewerState)
                    composer.n0(pageCount)
                }
                // The pager starts at initialPage and gets its page count through the remembered
                // lambda rather than a fixed number.
                val pager = androidx.compose.foundation.pager.N_2.b(initialPage, pageCount as () -> Int, composer)
                val fillModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.ui.v_2.Companion, 1.0f)
                val noPadding = 0f
                // contentPadding is zero on every side.
                val contentPadding = q0.F_2(noPadding, noPadding, noPadding, noPadding)
                // The page content is a FeedbackMessage (branch 6) holding the pager, viewerState,
                // onDismiss, imageEngine and onMediaAction. It is drawn over the matisse
                // preview-page background colour resource.
                androidx.compose.material3.y3_2.a(
                    fillModifier, null, null, null, null, 0,
                    com.bumptech.glide.d_2.B(
                        github.leavesczy.matisse.R.color.matisse_preview_page_background_color,
                        composer,
                    ),
                    0L,
                    contentPadding,
                    J0.i_2.c(
                        1262596578,
                        FeedbackMessage(pager, viewerState, onDismiss, imageEngine, onMediaAction, 6),
                        composer,
                    ),
                    composer,
                    805306374,
                    190,
                )
            }
        }
    }
}
