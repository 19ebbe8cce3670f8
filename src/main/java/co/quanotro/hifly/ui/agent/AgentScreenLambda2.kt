/*
 * Bundles four callbacks of the agent screen behind one three-argument invoke, and the constructor
 * that is used sets variant to pick the branch. Variant 0 turns a picked MaterialItem into
 * background music. It applies that music either to the whole project through SceneListViewModel
 * or to the one scene whose id is held in state, then calls AgentScreenActions.afterBgmChange.
 * Variants 1 to 3 are Compose content lambdas that receive a scope or padding, a composer and a
 * changed-bits Int. Variant 1 builds a column of picker buttons and a preview, variant 2 builds a
 * video upload section, and variant 3 hosts a WebView with a loading overlay. The six object
 * fields are shared slots whose meaning depends on variant, so each branch must cast them exactly
 * as its constructor filled them.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import android.webkit.WebView
import co.quanotro.hifly.R
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.ui.agent.bean.MaterialItem
import co.quanotro.hifly.ui.agent.bean.ProjectAudio
import co.quanotro.hifly.ui.agent.bean.ProjectAudioStyle
import co.quanotro.hifly.ui.agent.bean.ProjectBgm
import co.quanotro.hifly.ui.agent.bean.ProjectMaterial
import co.quanotro.hifly.ui.agent.bean.ProjectScene
import co.quanotro.hifly.ui.agent.viewmodel.SceneListViewModel
import co.quanotro.hifly.ui.assets.GuardedClickAction
import co.quanotro.hifly.ui.assets.PickImageAction
import co.quanotro.hifly.ui.work.ResetStateAction
import co.quanotro.hifly.ui.work.StateResetAction
import co.quanotro.hifly.view.CommonViews
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MediaType

/** Several lambdas of the agent screen in one class; [variant] selects which one runs. */
class AgentScreenLambda2 : fn.Lambda3 {
    /**
     * Branch selector for invoke: 0 is background music, 1 is the media option column, 2 is the
     * video upload section, and any other value (3 in practice) is the WebView host.
     */
    @JvmField val variant: Int
    /**
     * Slot filled first by each constructor: the view model, pick launcher, login actions or
     * WebView, depending on variant.
     */
    @JvmField val first: Any
    /**
     * Holds the label String in variant 0, the image picker in variant 1, the first number state
     * in variant 2 and the url in variant 3.
     */
    @JvmField val fourth: Any
    /**
     * Holds the pending state in variant 0, the mixed picker in variant 1, the feedback state in
     * variant 2 and the extra text in variant 3.
     */
    @JvmField val third: Any
    /**
     * The one typed slot, read through .value in every branch: as the scene id String? in variant
     * 0, the preview url in variant 1, the picked video path in variant 2 and a Boolean loading
     * flag in variant 3.
     */
    @JvmField val state: androidx.compose.runtime.q0_2<*>
    /**
     * Holds the Context in variant 0, the video picker in variant 1, the second number state in
     * variant 2 and the progress state in variant 3.
     */
    @JvmField val fifth: Any
    /**
     * Holds the selection state in variant 0, the camera launcher in variant 1, the info state in
     * variant 2 and the web state in variant 3.
     */
    @JvmField val second: Any

    /**
     * Builds the WebView host lambda; invoke reads first, fourth, third, fifth and second back in
     * this constructor's parameter order.
     */
    constructor(
        webView: WebView, url: String, extraText: String, loadingState: androidx.compose.runtime.q0_2<*>,
        progressState: androidx.compose.runtime.n0_2, webState: androidx.compose.runtime.q0_2<*>
    ) {
        // Any variant other than 0, 1 and 2 reaches the else branch of invoke, so 3 selects the
        // WebView content.
        variant = 3
        first = webView
        fourth = url
        third = extraText
        state = loadingState
        fifth = progressState
        second = webState
    }

    /**
     * Dispatches on variant; the meaning of arg1 to arg3 differs per branch, and every branch
     * returns core.NoResult.INSTANCE.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        when (variant) {
            // arg1 is the picked MaterialItem or null, arg2 says whether the music applies
            // project-wide, and arg3 says whether the choice was cleared.
            0 -> {
                val viewModel = first as SceneListViewModel
                val label = fourth as String
                val context = fifth as Context
                val selectionState = second as androidx.compose.runtime.q0_2<*>
                val pendingState = third as androidx.compose.runtime.q0_2<*>
                // A null item yields a null bgm below, so selecting with no item clears the
                // project music through setBgm(null).
                val item = arg1 as MaterialItem?
                val isSelected = arg2 as Boolean
                // Read together with isSelected: isCleared=true and isSelected=false removes the
                // project music, while isCleared=true and isSelected=true still takes the
                // setBgm(bgm) path.
                val isCleared = arg3 as Boolean
                // Built before the scene id check, so the object is created even when sceneId
                // turns out null and nothing is applied.
                val bgm: ProjectBgm?
                if (item == null) {
                    bgm = null
                } else {
                    val title = item.title
                    // If oss_object is null, both the key and url of ProjectMaterial become null,
                    // but the audio is still built with the item title.
                    val audio = ProjectAudio(
                        ProjectMaterial(item.oss_object?.resolvedKey(), item.oss_object?.url),
                        ProjectAudioStyle(true), item.title
                    )
                    bgm = ProjectBgm(audio, title)
                }
                // The target scene id comes from the state passed as sceneIdState; a null value
                // makes the whole callback a no-op.
                val sceneId = state.value as String?
                val result: core.NoResult
                // With no scene id neither the view model nor afterBgmChange is touched.
                if (sceneId == null) {
                    result = core.NoResult.INSTANCE
                } else if (isCleared && !isSelected) {
                    // Clears the project-wide music before the follow-up action, which is given
                    // null as its last argument like the other path.
                    viewModel.setBgm(null)
                    AgentScreenActions.afterBgmChange(label, context, viewModel, selectionState, pendingState, null)
                    result = core.NoResult.INSTANCE
                } else {
                    // isSelected=true replaces project music even when bgm is null; for example,
                    // item=null and isSelected=true clears it.
                    if (isSelected) {
                        // Project-level assignment; the scenes list is left unchanged on this
                        // path.
                        viewModel.setBgm(bgm)
                    } else {
                        // Only the scene with the current id gets the new background music
                        val scenes = (viewModel.scenesState.value as Collection<ProjectScene>).toMutableList()
                        // An empty scene list skips setScenes, but afterBgmChange below still
                        // runs.
                        if (scenes.isNotEmpty()) {
                            val newScenes = scenes.map { scene ->
                                if (scene.id == sceneId) scene.copy(bgm = bgm) else scene
                            }
                            // A new list is always passed, even when no scene id matched, in which
                            // case its contents equal the old scenes.
                            viewModel.setScenes(newScenes)
                        }
                    }
                    // Runs after either update path, so follow-up work sees the view model already
                    // changed.
                    AgentScreenActions.afterBgmChange(label, context, viewModel, selectionState, pendingState, null)
                    result = core.NoResult.INSTANCE
                }
                return result
            }

            // arg1 is the content padding, arg2 the composer and arg3 the changed bits for this
            // column of media options.
            1 -> {
                val pickLauncher = first as androidx.activity.compose.p_2<*, *>
                val cameraLauncher = second as androidx.activity.compose.p_2<*, *>
                val mixedPicker = third as Matisse
                val imagePicker = fourth as Matisse
                val videoPicker = fifth as Matisse
                val padding = arg1 as layoutkit.ContentPadding
                val composerArg = arg2 as androidx.compose.runtime.s_2
                // Mutable because the padding bits are filled in below when the caller left them
                // unset.
                var changed = arg3 as Int
                // When neither bit of 6 is set, 4 or 2 is added depending on the composer's check
                // of padding; for example, changed=0 becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composerArg as androidx.compose.runtime.x_2).f(padding)) 4 else 2)
                }
                // Content is skipped only when the masked bits equal 18; for example, 18&19=18 and
                // 22&19=18 skip, while 20&19=16 and 19&19=19 render.
                val shouldRender = (changed and 0x13) != 18
                val skipBit = changed and 1
                val composer = composerArg as androidx.compose.runtime.x_2
                // When this returns false, the else branch calls W() and no buttons or preview are
                // emitted.
                if (composer.T(skipBit, shouldRender)) {
                    val modifierCompanion: androidx.compose.ui.s_2 = androidx.compose.ui.v_2.Companion
                    val columnModifier: androidx.compose.ui.v_2 = androidx.compose.foundation.z_2.w(
                        androidx.compose.foundation.layout.a_2.k(modifierCompanion, padding),
                        androidx.compose.foundation.z_2.s(composer), false, 14
                    )
                    val arrangement: layoutkit.VerticalSpacing = layoutkit.Arrangements.top
                    val measurePolicy: layoutkit.ColumnPolicy =
                        layoutkit.ColumnPolicies.measurePolicy(arrangement, androidx.compose.ui.c_2.n, composer, 0)
                    val keyHash = composer.T_3.hashCode()
                    val localMap: androidx.compose.runtime.I0_2 = composer.l()
                    val materialized: androidx.compose.ui.v_2 = com.bumptech.glide.c_2.L(composer, columnModifier)
                    val nodeConstructor: androidx.compose.ui.node.S_2 = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composer, measurePolicy)
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composer, localMap)
                    val hashSetter: androidx.compose.ui.node.k_2 = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != keyHash) {
                        composekit.ComposeHelpers.syncKeyHash(keyHash, composer, keyHash, hashSetter)
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composer, materialized)
                    val columnScope = layoutkit.ColumnScopeObject.INSTANCE
                    val verticalPadding = 10f
                    val empty: androidx.compose.runtime.q_2 = androidx.compose.runtime.r_2.b

                    // Each option button gets the same vertical padding of 10, so the four buttons
                    // stack evenly.
                    val mixedModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, verticalPadding, 1)
                    val mixedChanged = composer.h(pickLauncher)
                    var onMixedClick = composer.Q()
                    // The click action is rebuilt only when the check on pickLauncher reports true
                    // or the held value is still identical to empty; otherwise the existing object
                    // is passed on.
                    if (mixedChanged || onMixedClick === empty) {
                        // The trailing 2, and the 3 and 4 used below, are the values that separate
                        // the mixed, image and video actions, each built with its own Matisse
                        // picker.
                        onMixedClick = PickImageAction(pickLauncher, mixedPicker, 2)
                        composer.n0(onMixedClick)
                    }
                    CommonViews.OptionButton(
                        mixedModifier, "\u56fe\u7247 + \u89c6\u9891", false, onMixedClick as fn.Lambda0, null,
                        null, 0.0f, null, 0L, composer, 54, 500
                    )

                    val imageModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, verticalPadding, 1)
                    val imageChanged = composer.h(pickLauncher)
                    var onImageClick = composer.Q()
                    if (imageChanged || onImageClick === empty) {
                        onImageClick = PickImageAction(pickLauncher, imagePicker, 3)
                        composer.n0(onImageClick)
                    }
                    CommonViews.OptionButton(
                        imageModifier, "\u56fe\u7247", false, onImageClick as fn.Lambda0, null, null, 0.0f, null,
                        0L, composer, 54, 500
                    )

                    val videoModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, verticalPadding, 1)
                    val videoChanged = composer.h(pickLauncher)
                    var onVideoClick = composer.Q()
                    if (videoChanged || onVideoClick === empty) {
                        onVideoClick = PickImageAction(pickLauncher, videoPicker, 4)
                        composer.n0(onVideoClick)
                    }
                    CommonViews.OptionButton(
                        videoModifier, "\u89c6\u9891", false, onVideoClick as fn.Lambda0, null, null, 0.0f, null,
                        0L, composer, 54, 500
                    )

                    val cameraModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, verticalPadding, 1)
                    val cameraChanged = composer.h(cameraLauncher)
                    var onCameraClick = composer.Q()
                    if (cameraChanged || onCameraClick === empty) {
                        // Uses the camera launcher rather than pickLauncher, so its rebuild check
                        // is on cameraLauncher.
                        onCameraClick = LaunchCameraAction(cameraLauncher, 3)
                        composer.n0(onCameraClick)
                    }
                    CommonViews.OptionButton(
                        cameraModifier, "\u76f4\u63a5\u62cd\u7167", false, onCameraClick as fn.Lambda0, null, null,
                        0.0f, null, 0L, composer, 54, 500
                    )

                    // May be null; the value is passed through unchanged to the image call below.
                    val previewUrl = state.value as String?
                    val previewModifier: androidx.compose.ui.v_2 = androidx.compose.ui.draw.h_2.b(
                        columnScope.weighted(
                            androidx.compose.foundation.layout.c_2.g(
                                androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), 100f
                            ), true
                        ), shapes.CornerShapes.rounded(8f)
                    )
                    // The preview takes the remaining column weight with rounded 8 corners.
                    com.bumptech.glide.c_2.c(
                        previewUrl, previewModifier, androidx.compose.ui.layout.m_2.b, null, false, null, composer,
                        384, 248
                    )
                    composer.q(true)
                } else {
                    composer.W()
                }
                // Returned whether content rendered or was skipped.
                return core.NoResult.INSTANCE
            }

            // arg1 is the lazy item scope, arg2 the composer and arg3 the changed bits for the
            // video upload section.
            2 -> {
                val loginActions = first as LoginDialogActions
                val infoState = second as androidx.compose.runtime.q0_2<*>
                val firstNumberState = fourth as androidx.compose.runtime.o0_2
                val secondNumberState = fifth as androidx.compose.runtime.o0_2
                val feedbackState = third as androidx.compose.runtime.q0_2<*>
                val itemScope = arg1 as androidx.compose.foundation.lazy.c_2
                val composerArg = arg2 as androidx.compose.runtime.s_2
                val changed = arg3 as Int
                // Unlike variants 1 and 3 there is no padding check, so the mask is 0x11:
                // changed=16 skips, while 17 or 0 render.
                val shouldRender = (changed and 0x11) != 16
                val skipBit = changed and 1
                val composer = composerArg as androidx.compose.runtime.x_2
                if (composer.T(skipBit, shouldRender)) {
                    val modifierCompanion: androidx.compose.ui.s_2 = androidx.compose.ui.v_2.Companion
                    // Full-width row with a top padding of 24 for the title.
                    val rowModifier: androidx.compose.ui.v_2 = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.a_2.p(modifierCompanion, 0.0f, 24f, 0.0f, 0.0f, 13), 1.0f
                    )
                    val rowPolicy: layoutkit.RowPolicy = layoutkit.RowPolicies.measurePolicy(
                        layoutkit.Arrangements.start, androidx.compose.ui.c_2.l, composer, 48
                    )
                    val keyHash = composer.T_3.hashCode()
                    val localMap: androidx.compose.runtime.I0_2 = composer.l()
                    val materialized: androidx.compose.ui.v_2 = com.bumptech.glide.c_2.L(composer, rowModifier)
                    val nodeConstructor: androidx.compose.ui.node.S_2 = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composer, rowPolicy)
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composer, localMap)
                    val hashSetter: androidx.compose.ui.node.k_2 = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != keyHash) {
                        composekit.ComposeHelpers.syncKeyHash(keyHash, composer, keyHash, hashSetter)
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composer, materialized)
                    val rowScope = layoutkit.RowScopeObject.INSTANCE
                    // Title text comes from R.string.upload_video and is weighted so it fills the
                    // row.
                    val title = uikit.UiHelpers.stringResourceOf(R.string.upload_video, composer)
                    val titleModifier: androidx.compose.ui.v_2 = rowScope.weighted(modifierCompanion, true)
                    val titleSize = units.TextSizes.sp(14)
                    val titleLineHeight = units.TextSizes.sp(22)
                    // Weight 500 with size 14 and line height 22 sets the title style; its color
                    // is R.color.title_card.
                    val titleWeight = androidx.compose.ui.text.font.F_2(500)
                    androidx.compose.material3.l5_2.b(
                        title, titleModifier,
                        com.bumptech.glide.d_2.B(R.color.title_card, composer), titleSize, null, titleWeight, null, 0L,
                        null, null, titleLineHeight, 0, false, 0, 0, null, null, composer, 199680, 6, 130000
                    )
                    composer.q(true)
                    // Only a change in loginActions rebuilds the guarded click; videoState is
                    // captured when the action is built.
                    val loginChanged = composer.f(loginActions)
                    var onPickerClick = composer.Q()
                    val videoState = state
                    val empty: androidx.compose.runtime.q_2 = androidx.compose.runtime.r_2.b
                    // GuardedClickAction gets loginActions and the video state, so the picker
                    // click goes through the login actions first.
                    if (loginChanged || onPickerClick === empty) {
                        onPickerClick = GuardedClickAction(loginActions, videoState, 4)
                        composer.n0(onPickerClick)
                    }
                    val pickerModifier: androidx.compose.ui.v_2 =
                        uikit.UiHelpers.withClick(modifierCompanion, onPickerClick as fn.Lambda0)
                    // The current video path, or null when nothing is picked, drives what
                    // MediaPicker shows.
                    val videoPath = videoState.value as String?
                    val mediaType = MediaType.VideoOnly
                    var onPicked = composer.Q()
                    // Built only while the held value is empty, with no change check, so later
                    // passes keep the action that captured the first set of states.
                    if (onPicked === empty) {
                        // Receives the video, info and both number states, which it can reset
                        // together once a video is picked.
                        onPicked = ResetStateAction(videoState, infoState, firstNumberState, secondNumberState, 1)
                        composer.n0(onPicked)
                    }
                    val onPickedAction = onPicked as fn.Lambda0
                    var onRemoved = composer.Q()
                    // The remove action is also created once and is given the video and feedback
                    // states.
                    if (onRemoved === empty) {
                        onRemoved = StateResetAction(videoState, feedbackState, 1)
                        composer.n0(onRemoved)
                    }
                    // The flags shift VideoOnly's $stable left by 6 and OR in 0x6c00; for example,
                    // $stable=0 gives 27648.
                    CommonViews.MediaPicker(
                        pickerModifier, videoPath, mediaType, onPickedAction, onRemoved as fn.Lambda0, null, composer,
                        (MediaType.VideoOnly.`$stable` shl 6) or 0x6c00, 32
                    )
                    // A hint line from R.string.upload_video_duration_hint sits under the picker
                    // with a top padding of 4.
                    val hint = uikit.UiHelpers.stringResourceOf(R.string.upload_video_duration_hint, composer)
                    val hintModifier: androidx.compose.ui.v_2 = androidx.compose.foundation.layout.a_2.p(
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 0.0f, 4f, 0.0f, 0.0f, 13
                    )
                    val hintSize = units.TextSizes.sp(12)
                    val hintLineHeight = units.TextSizes.sp(18)
                    // The hint uses 55% alpha, size 12 and line height 18, so it reads as
                    // secondary to the title.
                    androidx.compose.material3.l5_2.b(
                        hint, hintModifier,
                        androidx.compose.ui.graphics.D_2.c(androidx.compose.ui.graphics.D_2.d, 0.55f), hintSize, null,
                        null, null, 0L, null, null, hintLineHeight, 0, false, 0, 0, null, null, composer, 3504, 6, 130032
                    )
                } else {
                    composer.W()
                }
                return core.NoResult.INSTANCE
            }

            else -> {
                // The else branch covers variant 3 and any unknown variant; arg1 is padding, arg2
                // the composer and arg3 the changed bits.
                val webView = first as WebView
                val url = fourth as String
                val extraText = third as String
                val progressState = fifth as androidx.compose.runtime.n0_2
                val webState = second as androidx.compose.runtime.q0_2<*>
                val padding = arg1 as layoutkit.ContentPadding
                val composerArg = arg2 as androidx.compose.runtime.s_2
                var changed = arg3 as Int
                // Same padding bit fill as variant 1: with neither bit of 6 set, 4 or 2 is added.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composerArg as androidx.compose.runtime.x_2).f(padding)) 4 else 2)
                }
                // Same skip rule as variant 1, where only masked values equal to 18 skip.
                val shouldRender = (changed and 0x13) != 18
                val skipBit = changed and 1
                val composer = composerArg as androidx.compose.runtime.x_2
                if (composer.T(skipBit, shouldRender)) {
                    val modifierCompanion: androidx.compose.ui.s_2 = androidx.compose.ui.v_2.Companion
                    // The outer box fills the available space inside the given padding and holds
                    // both the WebView and the overlay.
                    val boxModifier: androidx.compose.ui.v_2 = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.k(modifierCompanion, padding), 1.0f
                    )
                    // The policy setters named here are kept in locals so the nested overlay box
                    // below reuses them.
                    val boxPolicy: androidx.compose.ui.layout.Y_2 =
                        layoutkit.BoxPolicies.measurePolicy(androidx.compose.ui.c_2.b, false)
                    val keyHash = composer.T_3.hashCode()
                    val localMap: androidx.compose.runtime.I0_2 = composer.l()
                    val materialized: androidx.compose.ui.v_2 = com.bumptech.glide.c_2.L(composer, boxModifier)
                    val nodeConstructor: androidx.compose.ui.node.S_2 = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.q0()
                    }
                    val policySetter: androidx.compose.ui.node.n_2 = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(policySetter, composer, boxPolicy)
                    val localMapSetter: androidx.compose.ui.node.p_2 = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(localMapSetter, composer, localMap)
                    val hashSetter: androidx.compose.ui.node.k_2 = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != keyHash) {
                        composekit.ComposeHelpers.syncKeyHash(keyHash, composer, keyHash, hashSetter)
                    }
                    val modifierSetter: androidx.compose.ui.node.o_2 = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(modifierSetter, composer, materialized)
                    val boxScope = androidx.compose.foundation.layout.b_2.INSTANCE
                    val viewModifier: androidx.compose.ui.v_2 = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                    // The factory is rebuilt only when the check on webView reports true or the
                    // held value is empty, so one WebView instance stays hosted.
                    val webViewChanged = composer.h(webView)
                    var factory = composer.Q()
                    val empty: androidx.compose.runtime.q_2 = androidx.compose.runtime.r_2.b
                    // WebViewSupplier gets the existing WebView plus 1, and it is used as the view
                    // factory for the hosted view.
                    if (webViewChanged || factory === empty) {
                        factory = webviewkit.WebViewSupplier(webView, 1)
                        composer.n0(factory)
                    }
                    val viewFactory = factory as fn.Lambda1
                    // A change in either url or extraText rebuilds the updater, so a new url
                    // reaches the WebView.
                    val textChanged = composer.f(url) or composer.f(extraText)
                    var update = composer.Q()
                    val loadingState: androidx.compose.runtime.E1_2<*> = state
                    // The updater captures both texts and the loading, progress and web states, so
                    // it can work with them whenever the view updates.
                    if (textChanged || update === empty) {
                        // The trailing 9 is passed along with the captured text and states.
                        val updater = androidx.compose.foundation.gestures.s0_2(
                            extraText, url, loadingState, progressState, webState, 9
                        )
                        composer.n0(updater)
                        update = updater
                    }
                    // Hosts the WebView full size, pairing the factory with the update lambda
                    // built above.
                    androidx.compose.ui.viewinterop.O_2.b(viewFactory, viewModifier, update as fn.Lambda1, composer, 48, 0)
                    // Throws ClassCastException if the state slot holds anything but a Boolean;
                    // when it is false, only the alternate branch key below is used.
                    if (loadingState.value as Boolean) {
                        composer.c0(682889495)
                        val progress = progressState as androidx.compose.runtime.o1_2
                        // This indicator clamps progress to 0..0.95 and sits at the box's aligned
                        // edge at full width; for example, progress 0.98 shows as 0.95 here.
                        androidx.compose.material3.b3_2.e(
                            mathutil.FloatRanges.clamp(progress.i(), 0.0f, 0.95f), 0, 0, 28, 0L, 0L, composer,
                            androidx.compose.foundation.layout.c_2.e(
                                boxScope.a(modifierCompanion, androidx.compose.ui.c_2.c), 1.0f
                            )
                        )
                        val overlayBase: androidx.compose.ui.v_2 = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                        // The overlay covers the whole box in a theme color at 92% opacity, so the
                        // page beneath is mostly hidden while loading.
                        val overlayModifier: androidx.compose.ui.v_2 = androidx.compose.foundation.z_2.f(
                            overlayBase,
                            androidx.compose.ui.graphics.D_2.c(androidx.compose.material3.J0_2.a(composer).n, 0.92f),
                            androidx.compose.ui.graphics.P_2.a
                        )
                        val overlayPolicy: androidx.compose.ui.layout.Y_2 =
                            layoutkit.BoxPolicies.measurePolicy(androidx.compose.ui.c_2.f, false)
                        val overlayKeyHash = composer.T_3.hashCode()
                        val overlayLocalMap: androidx.compose.runtime.I0_2 = composer.l()
                        val overlayMaterialized: androidx.compose.ui.v_2 = com.bumptech.glide.c_2.L(composer, overlayModifier)
                        composer.g0()
                        if (composer.S) {
                            composer.k(nodeConstructor)
                        } else {
                            composer.q0()
                        }
                        androidx.compose.runtime.c_2.G(policySetter, composer, overlayPolicy)
                        androidx.compose.runtime.c_2.G(localMapSetter, composer, overlayLocalMap)
                        if (composer.S || composer.Q() != overlayKeyHash) {
                            composekit.ComposeHelpers.syncKeyHash(overlayKeyHash, composer, overlayKeyHash, hashSetter)
                        }
                        androidx.compose.runtime.c_2.G(modifierSetter, composer, overlayMaterialized)
                        // The second indicator clamps progress to 0..1 instead, so 0.98 shows as
                        // 0.98 and 1.2 shows as 1.0.
                        androidx.compose.material3.b3_2.a(
                            mathutil.FloatRanges.clamp(progress.i(), 0.0f, 1.0f), null, 0L, 0.0f, 0L, 0, composer,
                            0, 62
                        )
                        composer.q(true)
                    } else {
                        composer.c0(676025413)
                    }
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.W()
                }
                return core.NoResult.INSTANCE
            }
        }
    }

    /**
     * Builds the media option column lambda; previewState later supplies the preview url.
     */
    constructor(
        pickLauncher: androidx.activity.compose.p_2<*, *>, cameraLauncher: androidx.activity.compose.p_2<*, *>,
        mixedPicker: Matisse, imagePicker: Matisse, videoPicker: Matisse,
        previewState: androidx.compose.runtime.q0_2<*>
    ) {
        // Picker slots are filled as mixed to third, image to fourth and video to fifth, matching
        // the casts in branch 1.
        variant = 1
        first = pickLauncher
        second = cameraLauncher
        third = mixedPicker
        fourth = imagePicker
        fifth = videoPicker
        state = previewState
    }

    /**
     * Builds the video upload lambda; videoState goes into state, so the path is read and reset
     * through that slot.
     */
    constructor(
        loginActions: LoginDialogActions, videoState: androidx.compose.runtime.q0_2<*>,
        infoState: androidx.compose.runtime.q0_2<*>, firstNumberState: androidx.compose.runtime.o0_2,
        secondNumberState: androidx.compose.runtime.o0_2, feedbackState: androidx.compose.runtime.q0_2<*>
    ) {
        // The number states go into fourth and fifth, which branch 2 reads back as
        // firstNumberState and secondNumberState.
        variant = 2
        first = loginActions
        state = videoState
        second = infoState
        fourth = firstNumberState
        fifth = secondNumberState
        third = feedbackState
    }

    /**
     * Builds the background music lambda; sceneIdState decides whether the callback does anything.
     */
    constructor(
        viewModel: SceneListViewModel, sceneIdState: androidx.compose.runtime.q0_2<*>, label: String,
        context: Context, selectionState: androidx.compose.runtime.q0_2<*>,
        pendingState: androidx.compose.runtime.q0_2<*>
    ) {
        // label goes into fourth and context into fifth, matching branch 0's casts; a different
        // order would throw ClassCastException on invoke.
        variant = 0
        first = viewModel
        state = sceneIdState
        fourth = label
        fifth = context
        second = selectionState
        third = pendingState
    }
}
