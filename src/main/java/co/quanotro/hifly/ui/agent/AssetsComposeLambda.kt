/*
 * Implements several screen bodies behind one O9.f_2 type, whose three-argument c method switches
 * on the kind field set by the constructor. Each constructor fixes a kind and routes its arguments
 * into the generic capture1 to capture5, state and state2 fields. The matching branch of c casts
 * those fields back to the types it expects, so a constructor and its branch must agree on which
 * slot holds what. A branch receives a padding or scope value, a composer and an Int of flags. It
 * uses the flags and composer.T to choose between building content and calling composer.W, and it
 * always returns B9.y. Handler objects are kept in values read with composer.Q and stored with
 * composer.n0, and are rebuilt only when that read is androidx.compose.runtime.r_2.b or a change
 * check on their captured values reports true.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.navigation.AppNavigator
import co.quanotro.hifly.navigation.NavigationLambda
import co.quanotro.hifly.ui.assets.AssetsComposableSingletons
import co.quanotro.hifly.ui.assets.AssetsConfirmLambda
import co.quanotro.hifly.ui.assets.AssetsDismissLambda
import co.quanotro.hifly.ui.assets.AssetsStateLambda
import co.quanotro.hifly.ui.assets.VoiceGroupListContent
import co.quanotro.hifly.ui.assets.bean.Languages
import co.quanotro.hifly.ui.assets.bean.Member
import co.quanotro.hifly.ui.assets.bean.VoiceGroups
import co.quanotro.hifly.ui.assets.bean.VoiceGroupsItem
import co.quanotro.hifly.ui.assets.bean.Voices
import co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
import co.quanotro.hifly.ui.home.HomeActionLambda
import co.quanotro.hifly.ui.home.HomeViewFactory
import co.quanotro.hifly.ui.user.UserScreens
import co.quanotro.hifly.ui.user.UserStateLambda
import co.quanotro.hifly.ui.user.bean.AiWatermarkSwitch
import co.quanotro.hifly.ui.user.bean.MyCreditsInfo
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.ui.work.WorkItemContent
import co.quanotro.hifly.ui.work.WorkLambda
import co.quanotro.hifly.view.Dialogs
import co.quanotro.hifly.view.PairedClickLambda
import co.quanotro.hifly.view.SheetDismissLambda
import co.quanotro.hifly.view.ViewComponents
import download.DownloadLambda
import language.LanguageSelectLambda
import media.PreviewViewFactory
import report.ReportSubmitLambda

// Holds the captured values of several composable bodies; [kind] selects which body [c] runs.
class AssetsComposeLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val capture1: Any?,
    @JvmField val capture2: Any?,
    @JvmField val capture3: Any?,
    @JvmField val capture4: Any?,
    @JvmField val capture5: Any?,
    @JvmField val state: androidx.compose.runtime.q0_2,
    @JvmField val state2: Any?
) : O9.f_2 {

    /**
     * Builds kind 5, the project grid. capture1 is the project list state read in that branch, and
     * capture2 is the p2.I_2 handed to the grid content. state, state2 and capture3 to capture5
     * are the five q0_2 objects passed, in that order, to androidx.navigation.compose.t_2. The
     * parameter order differs from the field order, so positional calls must follow this signature
     * rather than the field list.
     */
    constructor(
        capture1: androidx.compose.runtime.q0_2,
        capture2: p2.I_2,
        state: androidx.compose.runtime.q0_2,
        state2: androidx.compose.runtime.q0_2,
        capture3: androidx.compose.runtime.q0_2,
        capture4: androidx.compose.runtime.q0_2,
        capture5: androidx.compose.runtime.q0_2
    ) : this(5, capture1, capture2, capture3, capture4, capture5, state, state2)

    /**
     * Builds kind 9. c has no case for 9, so it runs the else branch, the voice picker sheet.
     * capture1 is the outer modifier, capture3 the Voices whose list fills the grid, and capture4
     * and capture5 the two handlers joined into the marking button's click. capture2 is the
     * selection callback and state the q0_2, both given to WorkItemContent; state2 is the sheet
     * title.
     */
    constructor(
        capture1: androidx.compose.ui.v_2,
        capture3: Voices,
        capture4: O9.a_2,
        capture5: O9.a_2,
        state2: String,
        capture2: O9.c_2,
        state: androidx.compose.runtime.q0_2
    ) : this(9, capture1, capture2, capture3, capture4, capture5, state, state2)

    /**
     * Builds kind 8, handled by reportSheetContent. capture1 is the header box modifier, and
     * capture3 and capture4 are the scope and sheet state shared by the close and submit handlers.
     * capture2 is the submit callback and capture5 the dismiss callback. state is the q0_2 holding
     * the report text as a String, and state2 is the q0_2 given to the placeholder content.
     */
    constructor(
        capture1: androidx.compose.ui.v_2,
        capture3: kotlinx.coroutines.z_2,
        capture4: androidx.compose.material3.N3_2,
        capture2: O9.c_2,
        capture5: O9.a_2,
        state: androidx.compose.runtime.q0_2,
        state2: androidx.compose.runtime.q0_2
    ) : this(8, capture1, capture2, capture3, capture4, capture5, state, state2)

    /**
     * Generic form that takes the kind as its last argument; among the constructors shown, it is
     * the only way to build kinds 0, 1, 2, 3 and 6. Nothing checks the arguments against the kind,
     * so a value in the wrong slot surfaces only as a ClassCastException when c casts it. A kind
     * outside 0 to 8 runs the voice picker branch.
     */
    constructor(
        capture1: Any?,
        capture2: Any?,
        capture3: Any?,
        capture4: Any?,
        capture5: Any?,
        state: androidx.compose.runtime.q0_2,
        state2: androidx.compose.runtime.q0_2,
        kind: Int
    ) : this(kind, capture1, capture2, capture3, capture4, capture5, state, state2)

    /**
     * Builds kind 4. capture1 is the url for HomeViewFactory, capture2 the description shown only
     * when non-empty, and capture3 the button label. capture4 is the nullable target whose
     * presence enables the button, and capture5 and state2 are the p2.I_2 and Context passed to
     * HomeActionLambda. state goes to HomeViewFactory.
     */
    constructor(
        capture1: String,
        capture2: String,
        capture3: String,
        capture4: String?,
        capture5: p2.I_2,
        state2: Context,
        state: androidx.compose.runtime.q0_2
    ) : this(4, capture1, capture2, capture3, capture4, capture5, state, state2)

    /**
     * Builds kind 7, handled by downloadPreviewContent. capture1 is the scope, and capture2 to
     * capture5 are the strings read there as avatar, id, avatarName and avatarOuterId. state is
     * the q0_2 shared by the preview factory and the download handler, and state2 is the q0_2 read
     * as exportText.
     */
    constructor(
        capture1: kotlinx.coroutines.z_2,
        capture2: String,
        capture3: String,
        capture4: String,
        state: androidx.compose.runtime.q0_2,
        state2: androidx.compose.runtime.q0_2,
        capture5: String
    ) : this(7, capture1, capture2, capture3, capture4, capture5, state, state2)

    /**
     * Kind 7 body: a padded column whose first child is an embedded view built by
     * PreviewViewFactory and whose second is a download button. The factory and its update lambda
     * WorkLambda(19) are created only while the read value is the empty marker, with no change
     * check. Later calls therefore keep the state and exportText objects captured the first time.
     * The download handler follows the change check further down.
     */
    private fun downloadPreviewContent(o1: Any?, o2: Any?, o3: Any?): Any {
        val scope = capture1 as kotlinx.coroutines.z_2
        val avatar = capture2 as String
        val id = capture3 as String
        val avatarName = capture4 as String
        val exportText = state2 as androidx.compose.runtime.q0_2
        val avatarOuterId = capture5 as String
        val padding = o1 as q0.Y_2
        val composer = o2 as androidx.compose.runtime.x_2
        var dirty = o3 as Int
        // When the bits in mask 6 are both clear, the caller said nothing about padding, so 4 is
        // added if composer.f(padding) reports true and 2 otherwise. For example, o3 = 0 with f
        // returning false gives dirty = 2, and o3 = 1 with f returning true gives 5.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.f(padding)) 4 else 2
        }
        // shouldCompose is false only when dirty has bits 16 and 2 set and bit 1 clear. Dirty
        // values 18 and 22 mask to 18 and give false, while 2, 19 and 20 give true. Together with
        // the lowest bit of dirty, it decides through composer.T whether content is built or
        // composer.W runs instead.
        val shouldCompose = (dirty and 0x13) != 18
        if (composer.T(dirty and 1, shouldCompose)) {
            val modifierCompanion = androidx.compose.ui.v_2.Companion
            val columnModifier = androidx.compose.foundation.layout.c_2.c(
                androidx.compose.foundation.layout.a_2.k(modifierCompanion, padding), 1.0f
            )
            val columnPolicy = q0.p_2.a(q0.h_2.c, androidx.compose.ui.c_2.o, composer, 48)
            val compositeKeyHash = composer.T_3.hashCode()
            val localMap = composer.l()
            val materializedModifier = com.bumptech.glide.c_2.L(composer, columnModifier)
            val nodeConstructor = androidx.compose.ui.node.r_2.b
            // Every layout node in this class is opened the same way. composer.g0 comes first,
            // then composer.k with the node constructor when composer.S is true, or composer.q0
            // otherwise. The policy, local map, key hash and modifier setters follow. Children are
            // emitted after that, and a later composer.q(true) closes the node, so new children
            // belong between the setters and that q(true).
            composer.g0()
            if (composer.S) {
                composer.k(nodeConstructor)
            } else {
                composer.q0()
            }
            androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composer, columnPolicy)
            androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composer, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.r_2.i
            // The key hash setter runs only when composer.S is true or the value from composer.Q
            // differs from compositeKeyHash, so an unchanged hash skips the A.G_2.y call.
            if (composer.S || composer.Q() != compositeKeyHash) {
                A.G_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composer, materializedModifier)
            // The preview is built from a 0.85f fraction while the enclosing column uses 1.0f; the
            // false flag passed to q0.s_2.c here differs from the true used by kinds 3 and 4.
            val previewModifier = q0.s_2.c(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 0.85f), false)
            var factory = composer.Q()
            val downloadAvatarDialogVisible = state
            val empty = androidx.compose.runtime.r_2.b
            if (factory === empty) {
                factory = PreviewViewFactory(6, downloadAvatarDialogVisible, exportText)
                composer.n0(factory)
            }
            val viewFactory = factory as O9.f_2
            var update = composer.Q()
            if (update === empty) {
                update = WorkLambda(19)
                composer.n0(update)
            }
            androidx.compose.ui.viewinterop.y.b(viewFactory, previewModifier, update as O9.c_2, composer, 390, 0)
            val buttonModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 20f, 1)
            // The download lambda is rebuilt when scope, avatar, id, avatarName or avatarOuterId
            // report a change, or when the read value is the empty marker.
            val changed = composer.h(scope) or composer.f(avatar) or composer.f(id) or composer.f(avatarName) or
                composer.f(avatarOuterId)
            var onDownload = composer.Q()
            if (changed || onDownload === empty) {
                // Arguments go in the order scope, state, avatar, id, avatarOuterId, avatarName,
                // which is not the order of the capture fields. state is not part of the change
                // check. A different q0_2 with the same other values therefore keeps the earlier
                // handler.
                val lambda = DownloadLambda(scope, downloadAvatarDialogVisible, avatar, id, avatarOuterId, avatarName)
                composer.n0(lambda)
                onDownload = lambda
            }
            // Unlike the other buttons in this class, the label is a string literal rather than a
            // resource looked up with k9.a_2.S.
            ViewComponents.primaryButton(
                buttonModifier, "\u4e0b\u8f7d", false, onDownload as O9.a_2, null, null, 0.0f, null, 0L,
                composer, 54, 500
            )
            // Closes the column opened by the g0 above; the preview view and the button are its
            // only children.
            composer.q(true)
        } else {
            composer.W()
        }
        return B9.y
    }

    /**
     * Kind 8 body: a column 277 high on a black rounded background, holding a header box with the
     * report_content title and a close icon. The report_describe text, a text field bound to state
     * and a submit button follow the box. Unlike the padding branches, changedFlags is not
     * extended with a check of the column scope. The field's value is state.value cast to String,
     * so state must hold a non-null String.
     */
    private fun reportSheetContent(o1: Any?, o2: Any?, o3: Any?): Any {
        val modifier = capture1 as androidx.compose.ui.v_2
        val scope = capture3 as kotlinx.coroutines.z_2
        val sheetState = capture4 as androidx.compose.material3.N3_2
        val onSubmit = capture2 as O9.c_2
        val onDismiss = capture5 as O9.a_2
        val placeholderState = state2 as androidx.compose.runtime.q0_2
        val columnScope = o1 as q0.r_2
        val composer = o2 as androidx.compose.runtime.x_2
        val changedFlags = o3 as Int
        // Here the mask is 0x11. shouldCompose is false only when bit 16 is set and bit 1 clear,
        // so 16 gives false while 0, 1 and 17 give true.
        val shouldCompose = (changedFlags and 0x11) != 16
        if (composer.T(changedFlags and 1, shouldCompose)) {
            val modifierCompanion = androidx.compose.ui.v_2.Companion
            val sheetModifier = androidx.compose.foundation.z_2.f(
                androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 277f
                ),
                com.bumptech.glide.d_2.B(R.color.black, composer), t0.f_2.b(20f)
            )
            // horizontalPadding is reused in the column padding call, the close icon padding and
            // the submit padding call, so changing it moves all three.
            val horizontalPadding = 12f
            val paddedModifier = androidx.compose.foundation.layout.a_2.n(sheetModifier, horizontalPadding, 0.0f, 2)
            val columnPolicy = q0.p_2.a(q0.h_2.c, androidx.compose.ui.c_2.o, composer, 48)
            val compositeKeyHash = composer.T_3.hashCode()
            val localMap = composer.l()
            val materializedModifier = com.bumptech.glide.c_2.L(composer, paddedModifier)
            val nodeConstructor = androidx.compose.ui.node.r_2.b
            composer.g0()
            if (composer.S) {
                composer.k(nodeConstructor)
            } else {
                composer.q0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.r_2.f
            androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, columnPolicy)
            val setLocalMap = androidx.compose.ui.node.r_2.e
            androidx.compose.runtime.c_2.G(setLocalMap, composer, localMap)
            val setCompositeKeyHash = androidx.compose.ui.node.r_2.i
            if (composer.S || composer.Q() != compositeKeyHash) {
                A.G_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            val setModifier = androidx.compose.ui.node.r_2.c
            androidx.compose.runtime.c_2.G(setModifier, composer, materializedModifier)
            // The header box is built on capture1, so a caller's modifier reaches this box only,
            // not the sheet column around it.
            val headerModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
            val boxPolicy = q0.l_2.d(androidx.compose.ui.c_2.g, false)
            val boxKeyHash = composer.T_3.hashCode()
            val boxLocalMap = composer.l()
            val boxModifier = com.bumptech.glide.c_2.L(composer, headerModifier)
            composer.g0()
            if (composer.S) {
                composer.k(nodeConstructor)
            } else {
                composer.q0()
            }
            androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, boxPolicy)
            androidx.compose.runtime.c_2.G(setLocalMap, composer, boxLocalMap)
            if (composer.S || composer.Q() != boxKeyHash) {
                A.G_2.y(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.G(setModifier, composer, boxModifier)
            val titleText = k9.a_2.S(R.string.report_content, composer)
            val titleModifier = androidx.compose.foundation.layout.c_2.g(
                androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.a_2.p(modifierCompanion, 0.0f, 24f, 0.0f, 0.0f, 13), 1.0f
                ), 42f
            )
            val titleSize = V0.f_2.K(18)
            val titleLineHeight = V0.f_2.K(26)
            val titleWeight = androidx.compose.ui.text.font.F_2(500)
            androidx.compose.material3.l5_2.b(
                titleText, titleModifier, com.bumptech.glide.d_2.B(R.color.white, composer), titleSize,
                null, titleWeight, null, 0L, null, androidx.compose.runtime.m_2.r(n1.y.Companion, 3), titleLineHeight,
                0, false, 0, 0, null, null, composer, 199728, 6, 129488
            )
            val closeIcon = com.bumptech.glide.c_2.x()
            val iconModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.layout.c_2.m(modifierCompanion, 48f), horizontalPadding
            )
            // The close handler captures scope, sheetState and onDismiss. It is rebuilt when any
            // of their checks reports true or the read value is the empty marker.
            val closeChanged = composer.h(scope) or composer.f(sheetState) or composer.f(onDismiss)
            var onClose = composer.Q()
            val empty = androidx.compose.runtime.r_2.b
            if (closeChanged || onClose === empty) {
                onClose = SheetDismissLambda(scope, sheetState, onDismiss, 5)
                composer.n0(onClose)
            }
            androidx.compose.material3.F0_2.b(
                closeIcon, null, k9.a_2.u(iconModifier, onClose as O9.a_2),
                com.bumptech.glide.d_2.B(R.color.annotated_click_text, composer), composer, 48, 0
            )
            // Closes the header box opened by the second g0. The column stays open for the
            // describe text, the field and the button until the last q(true).
            composer.q(true)
            val describeText = k9.a_2.S(R.string.report_describe, composer)
            val describeModifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
            val describeSize = V0.f_2.K(17)
            val describeLineHeight = V0.f_2.K(24)
            val describeWeight = androidx.compose.ui.text.font.F_2(500)
            androidx.compose.material3.l5_2.b(
                describeText, describeModifier,
                com.bumptech.glide.d_2.B(R.color.report_describe, composer), describeSize, null, describeWeight, null,
                0L, null, n1.y(5), describeLineHeight, 0, false, 0, 0, null, null, composer, 199728, 6, 129488
            )
            val reportText = state
            // The cast requires state to hold a String; a null or another type throws
            // ClassCastException during this call.
            val value = reportText.value as String
            val fieldModifier = androidx.compose.foundation.layout.c_2.g(
                androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, 10f, 1), 1.0f
                ), 120f
            )
            val fieldSize = V0.f_2.K(13)
            val fieldLineHeight = V0.f_2.K(24)
            val fieldWeight = androidx.compose.ui.text.font.F_2(500)
            val fieldColor = com.bumptech.glide.d_2.B(R.color.title_card, composer)
            val fieldStyle = e1.i0_2(
                fieldColor, fieldSize, fieldWeight, null, null, 0L, null, null, 0, fieldLineHeight, 16646136
            )
            // Focused and unfocused backgrounds read the same report_edit_bg resource, and all
            // three border values read transparent. The field is therefore passed identical colors
            // whether or not those states differ.
            val focusedBackground = com.bumptech.glide.d_2.B(R.color.report_edit_bg, composer)
            val unfocusedBackground = com.bumptech.glide.d_2.B(R.color.report_edit_bg, composer)
            val focusedBorder = com.bumptech.glide.d_2.B(R.color.transparent, composer)
            val unfocusedBorder = com.bumptech.glide.d_2.B(R.color.transparent, composer)
            val disabledBorder = com.bumptech.glide.d_2.B(R.color.transparent, composer)
            val fieldColors = androidx.compose.material3.T4_2.d(
                0L, 0L, focusedBackground, unfocusedBackground, 0L, focusedBorder, unfocusedBorder, disabledBorder,
                composer, 2147469263
            )
            val fieldShape = t0.f_2.b(8f)
            var onValueChange = composer.Q()
            // AssetsStateLambda(29, reportText) is created only when the read value is the empty
            // marker. It captures the same reportText object that the submit handler reads.
            if (onValueChange === empty) {
                onValueChange = AssetsStateLambda(29, reportText)
                composer.n0(onValueChange)
            }
            // The placeholder reaches the field only through J0.i_2.c wrapping
            // AgentContentLambda(2, placeholderState), so state2 is used nowhere else in this
            // body.
            androidx.compose.material3.Z4_2.a(
                value, onValueChange as O9.c_2, fieldModifier, false, false, fieldStyle, null,
                J0.i_2.c(1839757208, AgentContentLambda(2, placeholderState), composer), null, null, null, null, null,
                false, null, null, null, false, 0, 0, null, fieldShape, fieldColors, composer, 12583344, 0, 0, 2096984
            )
            val submitModifier = androidx.compose.foundation.layout.a_2.p(
                modifierCompanion, 0.0f, 0.0f, 0.0f, horizontalPadding, 7
            )
            val submitText = k9.a_2.S(R.string.report_submit, composer)
            // reportText is not in this check because the lambda holds the state object itself. A
            // different reportText with the same scope, sheetState and onSubmit keeps the earlier
            // handler until one of the three checks reports true.
            val submitChanged = composer.h(scope) or composer.f(sheetState) or composer.f(onSubmit)
            var onSubmitClick = composer.Q()
            if (submitChanged || onSubmitClick === empty) {
                val lambda = ReportSubmitLambda(scope, reportText, sheetState, onSubmit, 15)
                composer.n0(lambda)
                onSubmitClick = lambda
            }
            ViewComponents.primaryButton(
                submitModifier, submitText, true, onSubmitClick as O9.a_2, null, null, 0.0f, null, 0L, composer,
                390, 496
            )
            // Closes the outer column; the header box was already closed above, so the g0 and
            // q(true) calls stay paired.
            composer.q(true)
        } else {
            composer.W()
        }
        return B9.y
    }

    /**
     * Dispatches on kind. Kinds 0 to 6 are inline bodies, and 7 and 8 delegate to the helpers
     * above. Every other value, including the 9 set by the voice picker constructor, falls to the
     * else branch. Each branch casts the capture fields to the types its constructor stored, then
     * o1 to its scope or padding value, o2 to the composer and o3 to the Int flags. A mismatch
     * throws ClassCastException.
     */
    override fun c(o1: Any?, o2: Any?, o3: Any?): Any {
        return when (kind) {
            // Kind 0 draws one counter item. state must hold a Boolean for the selected flag, and
            // state2 a Number that toInt truncates, so a stored 2.9 shows as 2. The click handler
            // captures activity, onResult, onAction, items and launcher, and is rebuilt when any
            // of their checks reports true.
            0 -> {
                val activity = capture1 as androidx.fragment.app.G_2
                val onResult = capture2 as O9.c_2
                val onAction = capture3 as O9.e_2
                val items = capture4 as List<*>
                val launcher = capture5 as androidx.activity.compose.p_2
                val countState: androidx.compose.runtime.E1_2 = state2 as androidx.compose.runtime.q0_2
                val itemScope = o1 as androidx.compose.foundation.lazy.c_2
                val composer = o2 as androidx.compose.runtime.x_2
                val changedFlags = o3 as Int
                val shouldCompose = (changedFlags and 0x11) != 16
                if (composer.T(changedFlags and 1, shouldCompose)) {
                    val selected = state.value as Boolean
                    val count = (countState.value as Number).toInt()
                    val changed = composer.h(activity) or composer.f(onResult) or composer.f(onAction) or
                        composer.h(items) or composer.h(launcher)
                    var onClick = composer.Q()
                    if (changed || onClick === androidx.compose.runtime.r_2.b) {
                        val lambda = AgentActionLambda(activity, onResult, onAction, items, launcher, 3)
                        composer.n0(lambda)
                        onClick = lambda
                    }
                    AgentViews.counterItem(count, 0, onClick as O9.a_2, composer, selected)
                } else {
                    composer.W()
                }
                B9.y
            }
            // Kind 1 lists voice groups for the tab read through tabState.i(). Tab 0 shows every
            // group from firstTabGroups, and tab 1 shows only the groups from secondTabGroups that
            // have members. Any other tab shows the no_favorites text instead of a list.
            1 -> {
                val selectedTab = capture1 as androidx.compose.runtime.o0_2
                val firstTabGroups = capture2 as androidx.compose.runtime.E1_2
                val secondTabGroups = capture3 as androidx.compose.runtime.E1_2
                val viewModel = capture4 as AssetsViewModel
                val playingIndex = capture5 as androidx.compose.runtime.o0_2
                val playingState = state2 as androidx.compose.runtime.q0_2
                val itemScope = o1 as androidx.compose.foundation.lazy.c_2
                val composer = o2 as androidx.compose.runtime.x_2
                val changedFlags = o3 as Int
                val shouldCompose = (changedFlags and 0x11) != 16
                if (composer.T(changedFlags and 1, shouldCompose)) {
                    val tabState = selectedTab as androidx.compose.runtime.q1_2
                    val tab = tabState.i()
                    var list: List<VoiceGroupsItem>? = null
                    val groups: Any
                    // A null VoiceGroups or a null list falls back to kotlin.collections.w_2 on
                    // both tabs instead of failing; for other tabs groups is set to that value
                    // directly.
                    if (tab != 0) {
                        if (tab != 1) {
                            groups = kotlin.collections.w_2
                        } else {
                            val value = secondTabGroups.value as VoiceGroups?
                            if (value != null) {
                                list = value.list
                            }
                            val source = (list ?: kotlin.collections.w_2) as Iterable<*>
                            val filtered = ArrayList<Any?>()
                            groups = filtered
                            // Only groups that have members are shown on this tab.
                            for (element in source) {
                                // For groups A with one member, B with null members and C with an
                                // empty member list, only A is added to filtered.
                                val members: Collection<Member>? = (element as VoiceGroupsItem).members
                                if (members != null && !members.isEmpty()) {
                                    filtered.add(element)
                                }
                            }
                        }
                    } else {
                        val value = firstTabGroups.value as VoiceGroups?
                        if (value != null) {
                            list = value.list
                        }
                        groups = list ?: kotlin.collections.w_2
                    }
                    // The tab is read again here rather than reusing tab. Only a value other than
                    // 0 or 1 takes the no_favorites branch, with its own group key.
                    if (tabState.i() != 0 && tabState.i() != 1) {
                        composer.c0(-908293667)
                        F7.a_2.d(k9.a_2.S(R.string.no_favorites, composer), composer, 0)
                        composer.q(false)
                    } else {
                        composer.c0(-910586799)
                        val collection = groups as Collection<*>
                        // An empty collection opens only the group keyed -925083143 and draws
                        // nothing; the two q(false) calls below then close it and the outer group
                        // keyed -910586799.
                        if (!collection.isEmpty()) {
                            composer.c0(-910531030)
                            // The list goes through k9.c_2.h with 3 and a 12 spacing argument.
                            // Items are drawn by VoiceGroupListContent, which also receives the
                            // state field, so that comes from the constructor's state argument
                            // rather than a capture.
                            k9.c_2.h(
                                3, kotlin.collections.r_2.E0(collection), false, null, 12f,
                                J0.i_2.c(
                                    -1713932810,
                                    VoiceGroupListContent(viewModel, playingIndex, selectedTab, state, playingState),
                                    composer
                                ),
                                composer, 221190, 12
                            )
                        } else {
                            composer.c0(-925083143)
                        }
                        composer.q(false)
                        composer.q(false)
                    }
                } else {
                    composer.W()
                }
                B9.y
            }
            // Kind 2 is the voice cloning form. A padded column holds a name label, the my_record
            // banner, a name field bound to state, a language selector and, in a box, a start
            // button. An optional confirm dialog and an optional loading dialog are emitted after
            // the box, still inside the column.
            2 -> {
                val voiceId = capture1 as String?
                val languagesState = capture2 as androidx.compose.runtime.E1_2
                val viewModel = capture3 as AssetsViewModel
                val navigator = capture4 as AppNavigator
                val uiState = capture5 as androidx.compose.runtime.E1_2
                val showDialog = state2 as androidx.compose.runtime.q0_2
                val padding = o1 as q0.Y_2
                val composer = o2 as androidx.compose.runtime.x_2
                var dirty = o3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.f(padding)) 4 else 2
                }
                val shouldCompose = (dirty and 0x13) != 18
                if (composer.T(dirty and 1, shouldCompose)) {
                    val modifierCompanion = androidx.compose.ui.v_2.Companion
                    val columnModifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.layout.a_2.k(modifierCompanion, padding), 24f, 0.0f, 2
                        ), 1.0f
                    )
                    val verticalArrangement = q0.h_2.c
                    val columnPolicy = q0.p_2.a(verticalArrangement, androidx.compose.ui.c_2.n, composer, 0)
                    val compositeKeyHash = composer.T_3.hashCode()
                    val localMap = composer.l()
                    val materializedModifier = com.bumptech.glide.c_2.L(composer, columnModifier)
                    val nodeConstructor = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, columnPolicy)
                    val setLocalMap = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocalMap, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != compositeKeyHash) {
                        A.G_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, materializedModifier)
                    val columnScope = q0.s_2
                    val nameLabel = k9.a_2.S(R.string.be_name, composer)
                    val rowHeight = 52f
                    val labelModifier = androidx.compose.foundation.layout.c_2.g(modifierCompanion, rowHeight)
                    val labelSize = V0.f_2.K(14)
                    val labelLineHeight = V0.f_2.K(22)
                    androidx.compose.material3.l5_2.b(
                        nameLabel, labelModifier, 0L, labelSize, null,
                        androidx.compose.ui.text.font.F_2(500), null, 0L, null,
                        androidx.compose.runtime.m_2.r(n1.y.Companion, 3), labelLineHeight, 0, false, 0, 0, null, null,
                        composer, 199728, 6, 129492
                    )
                    val recordText = k9.a_2.S(R.string.my_record, composer)
                    val recordSizeModifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 46f
                    )
                    val recordBackground = com.bumptech.glide.d_2.B(R.color.my_voice_bg, composer)
                    val cornerRadius = 12f
                    val recordBackgroundModifier = androidx.compose.foundation.z_2.f(
                        recordSizeModifier, recordBackground, t0.f_2.b(cornerRadius)
                    )
                    val horizontalPadding = 16f
                    val recordModifier = androidx.compose.foundation.layout.a_2.m(
                        recordBackgroundModifier, horizontalPadding, cornerRadius
                    )
                    val recordSize = V0.f_2.K(14)
                    val recordLineHeight = V0.f_2.K(22)
                    androidx.compose.material3.l5_2.b(
                        recordText, recordModifier, 0L, recordSize, null,
                        androidx.compose.ui.text.font.F_2(500), null, 0L, null, n1.y(1), recordLineHeight, 0, false,
                        0, 0, null, null, composer, 199680, 6, 129492
                    )
                    val nameState = state
                    val value = nameState.value as String
                    // The fourth argument of the field is true when voiceId is null or empty and
                    // false otherwise. Null gives true, an empty string gives true, and any id
                    // with at least one character gives false.
                    val nameEditable = if (voiceId != null) voiceId.length == 0 else true
                    val fieldModifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), rowHeight
                    )
                    val fieldSize = V0.f_2.K(14)
                    val fieldLineHeight = V0.f_2.K(22)
                    val fieldWeight = androidx.compose.ui.text.font.F_2(500)
                    val fieldColor = com.bumptech.glide.d_2.B(R.color.title_card, composer)
                    val fieldStyle = e1.i0_2(
                        fieldColor, fieldSize, fieldWeight, null, null, 0L, null, null, 1, fieldLineHeight, 16613368
                    )
                    val transparent = androidx.compose.ui.graphics.D_2.g
                    val fieldColors = androidx.compose.material3.T4_2.d(
                        0L, 0L, 0L, 0L, 0L, transparent, transparent, transparent, composer, 2147469311
                    )
                    var onNameChange = composer.Q()
                    val empty = androidx.compose.runtime.r_2.b
                    if (onNameChange === empty) {
                        // onNameChange wraps nameState with AssetsStateLambda(0, ...) and is built
                        // once; it captures the same state object the field reads its value from.
                        onNameChange = AssetsStateLambda(0, nameState)
                        composer.n0(onNameChange)
                    }
                    val onValueChange = onNameChange as O9.c_2
                    androidx.compose.material3.Z4_2.a(
                        value, onValueChange, fieldModifier, nameEditable, false, fieldStyle, null,
                        AssetsComposableSingletons.textFieldPlaceholder, null, null, null, null, null, false, null,
                        null, null, false, 0, 0, null, null, fieldColors, composer, 12583344, 0, 0, 4194128
                    )
                    // A null Languages or list passes kotlin.collections.w_2 to the selector. The
                    // select handler is rebuilt when the languagesState or viewModel check reports
                    // true.
                    val languages = languagesState.value as Languages?
                    val languageList: List<*> = languages?.list ?: kotlin.collections.w_2
                    val languageChanged = composer.f(languagesState) or composer.h(viewModel)
                    var onLanguageSelect = composer.Q()
                    if (languageChanged || onLanguageSelect === empty) {
                        onLanguageSelect = LanguageSelectLambda(13, viewModel, languagesState)
                        composer.n0(onLanguageSelect)
                    }
                    ViewComponents.languageSelector(modifierCompanion, languageList, onLanguageSelect as O9.e_2, composer, 6)
                    val boxModifier = columnScope.c(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.a_2.p(
                                modifierCompanion, 0.0f, 0.0f, 0.0f, horizontalPadding, 7
                            ), 1.0f
                        ), true
                    )
                    val boxPolicy = q0.l_2.d(androidx.compose.ui.c_2.i, false)
                    val boxKeyHash = composer.T_3.hashCode()
                    val boxLocalMap = composer.l()
                    val boxMaterialized = com.bumptech.glide.c_2.L(composer, boxModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, boxPolicy)
                    androidx.compose.runtime.c_2.G(setLocalMap, composer, boxLocalMap)
                    if (composer.S || composer.Q() != boxKeyHash) {
                        A.G_2.y(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, boxMaterialized)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.g(modifierCompanion, 56f)
                    val startText = k9.a_2.S(R.string.start_cloning, composer)
                    val buttonShape = t0.f_2.b(30f)
                    // AgentStateLambda receives nameState and showDialog and is built once with no
                    // change check; showDialog is the same object that decides below whether the
                    // confirm dialog appears.
                    var onStart = composer.Q()
                    if (onStart === empty) {
                        onStart = AgentStateLambda(nameState, showDialog, 21)
                        composer.n0(onStart)
                    }
                    ViewComponents.primaryButton(
                        buttonModifier, startText, false, onStart as O9.a_2, buttonShape, null, 0.0f, null, 0L,
                        composer, 3078, 484
                    )
                    // Closes the box around the start button. The column stays open until the last
                    // q(true), so both dialogs are emitted inside it.
                    composer.q(true)
                    // While showDialog holds true, the confirm dialog is shown. Its dismiss
                    // handler is built once, and its confirm handler, which also receives
                    // showDialog, is rebuilt when the navigator check reports true. When false,
                    // only an empty group keyed -212646985 is opened, and the q(false) below
                    // closes whichever group was opened.
                    if (showDialog.value as Boolean) {
                        composer.c0(-203875349)
                        var dismiss = composer.Q()
                        if (dismiss === empty) {
                            dismiss = AssetsDismissLambda(18, showDialog)
                            composer.n0(dismiss)
                        }
                        val onDismiss = dismiss as O9.a_2
                        val navigatorChanged = composer.f(navigator)
                        var onConfirm = composer.Q()
                        if (navigatorChanged || onConfirm === empty) {
                            onConfirm = AssetsConfirmLambda(navigator, showDialog, 3)
                            composer.n0(onConfirm)
                        }
                        Dialogs.confirmDialog(modifierCompanion, onDismiss, onConfirm as O9.a_2, composer, 54)
                    } else {
                        composer.c0(-212646985)
                    }
                    composer.q(false)
                    composer.c0(-212646985)
                    composer.q(false)
                    // The loading dialog depends only on UiState.showLoading, so uiState must hold
                    // a non-null UiState. Its dismiss handler is
                    // androidx.compose.foundation.text.selection.D0_2(25), built once.
                    if ((uiState.value as UiState).showLoading) {
                        composer.c0(-203091080)
                        var onLoadingDismiss = composer.Q()
                        if (onLoadingDismiss === empty) {
                            onLoadingDismiss = androidx.compose.foundation.text.selection.D0_2(25)
                            composer.n0(onLoadingDismiss)
                        }
                        Dialogs.loadingDialog(onLoadingDismiss as O9.a_2, 0L, composer, 6, 2)
                    } else {
                        composer.c0(-212646985)
                    }
                    composer.q(false)
                    composer.q(true)
                } else {
                    composer.W()
                }
                B9.y
            }
            // Kind 3 shows an embedded view from HomeViewFactory(url, state, 1) above a go_create
            // button. The factory is rebuilt when the url check reports true, not when state alone
            // is a different object. The loading state both gates the button and is passed into
            // its handler.
            3 -> {
                val url = capture1 as String
                val context = capture2 as Context
                val targetId = capture3 as String
                val scope = capture4 as kotlinx.coroutines.z_2
                val navController = capture5 as p2.I_2
                val loading = state2 as androidx.compose.runtime.q0_2
                val padding = o1 as q0.Y_2
                val composer = o2 as androidx.compose.runtime.x_2
                var dirty = o3 as Int
                if ((dirty and 6) == 0) {
                    // Same padding check and 0x13 mask as in downloadPreviewContent, so a dirty
                    // value of 18 skips to composer.W.
                    dirty = dirty or if (composer.f(padding)) 4 else 2
                }
                val shouldCompose = (dirty and 0x13) != 18
                if (composer.T(dirty and 1, shouldCompose)) {
                    val modifierCompanion = androidx.compose.ui.v_2.Companion
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), padding
                    )
                    val verticalArrangement = q0.h_2.c
                    val columnPolicy = q0.p_2.a(verticalArrangement, androidx.compose.ui.c_2.n, composer, 0)
                    val compositeKeyHash = composer.T_3.hashCode()
                    val localMap = composer.l()
                    val materializedModifier = com.bumptech.glide.c_2.L(composer, columnModifier)
                    val nodeConstructor = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composer, columnPolicy)
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != compositeKeyHash) {
                        A.G_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composer, materializedModifier)
                    val viewModifier = q0.s_2.c(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), true)
                    val urlChanged = composer.f(url)
                    var factory = composer.Q()
                    val empty = androidx.compose.runtime.r_2.b
                    if (urlChanged || factory === empty) {
                        factory = HomeViewFactory(url, state, 1)
                        composer.n0(factory)
                    }
                    androidx.compose.ui.viewinterop.y.b(factory as O9.f_2, viewModifier, null, composer, 0, 4)
                    // The label comes from Context.getString on the captured context rather than
                    // k9.a_2.S, so it is read from that context's resources.
                    val buttonText = context.getString(R.string.go_create)
                    // loading.value must be a Boolean; true gives enabled = false, so the button
                    // is passed as disabled while loading holds true.
                    val enabled = !(loading.value as Boolean)
                    val changed = composer.f(targetId) or composer.h(context) or composer.h(scope) or
                        composer.h(navController)
                    var onCreate = composer.Q()
                    if (changed || onCreate === empty) {
                        // This AgentActionLambda takes targetId, context, scope, loading and
                        // navController. It is rebuilt when the targetId, context, scope or
                        // navController check reports true; loading is not checked.
                        onCreate = AgentActionLambda(targetId, context, scope, loading, navController)
                        composer.n0(onCreate)
                    }
                    ViewComponents.primaryButton(
                        null, buttonText, enabled, onCreate as O9.a_2, null, null, 0.0f, null, 0L, composer, 0, 497
                    )
                    composer.q(true)
                } else {
                    composer.W()
                }
                B9.y
            }
            // Kind 4 follows kind 3 but builds HomeViewFactory with 2. It shows description under
            // the view only when description has at least one character, and passes the button as
            // enabled only when target is not null.
            4 -> {
                val url = capture1 as String
                val description = capture2 as String
                val buttonText = capture3 as String
                val target = capture4 as String?
                val navController = capture5 as p2.I_2
                val context = state2 as Context
                val padding = o1 as q0.Y_2
                val composer = o2 as androidx.compose.runtime.x_2
                var dirty = o3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.f(padding)) 4 else 2
                }
                val shouldCompose = (dirty and 0x13) != 18
                if (composer.T(dirty and 1, shouldCompose)) {
                    val modifierCompanion = androidx.compose.ui.v_2.Companion
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), padding
                    )
                    val verticalArrangement = q0.h_2.c
                    val columnPolicy = q0.p_2.a(verticalArrangement, androidx.compose.ui.c_2.n, composer, 0)
                    val compositeKeyHash = composer.T_3.hashCode()
                    val localMap = composer.l()
                    val materializedModifier = com.bumptech.glide.c_2.L(composer, columnModifier)
                    val nodeConstructor = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composer, columnPolicy)
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != compositeKeyHash) {
                        A.G_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composer, materializedModifier)
                    val viewModifier = q0.s_2.c(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), true)
                    val urlChanged = composer.f(url)
                    var factory = composer.Q()
                    val empty = androidx.compose.runtime.r_2.b
                    if (urlChanged || factory === empty) {
                        factory = HomeViewFactory(url, state, 2)
                        composer.n0(factory)
                    }
                    androidx.compose.ui.viewinterop.y.b(factory as O9.f_2, viewModifier, null, composer, 0, 4)
                    // An empty description still opens a group, with a different key, so the
                    // q(false) below always has a partner.
                    if (description.length > 0) {
                        composer.c0(1225574160)
                        val textSize = V0.f_2.K(13)
                        val lineHeight = V0.f_2.K(20)
                        val textColor = com.bumptech.glide.d_2.B(R.color.white_60, composer)
                        androidx.compose.material3.l5_2.b(
                            description,
                            androidx.compose.foundation.layout.a_2.n(modifierCompanion, 24f, 0.0f, 2), textColor,
                            textSize, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null,
                            composer, 3120, 6, 130032
                        )
                    } else {
                        composer.c0(1222225509)
                    }
                    composer.q(false)
                    val buttonModifier = androidx.compose.foundation.layout.a_2.p(
                        modifierCompanion, 0.0f, 12f, 0.0f, 0.0f, 13
                    )
                    val enabled = target != null
                    val changed = composer.f(target) or composer.h(navController) or composer.h(context)
                    var onClick = composer.Q()
                    if (changed || onClick === empty) {
                        // HomeActionLambda receives the nullable target as is and is rebuilt when
                        // the target, navController or context check reports true.
                        onClick = HomeActionLambda(target, navController, context)
                        composer.n0(onClick)
                    }
                    ViewComponents.primaryButton(
                        buttonModifier, buttonText, enabled, onClick as O9.a_2, null, null, 0.0f, null, 0L, composer,
                        6, 496
                    )
                    composer.q(true)
                } else {
                    composer.W()
                }
                B9.y
            }
            // Kind 5 shows the projects. projects.value must be a List. When it is empty, a box
            // holding the no_projects text fills the padded area; otherwise a grid is drawn with
            // content from androidx.navigation.compose.t_2.
            5 -> {
                val projects = capture1 as androidx.compose.runtime.E1_2
                val navController = capture2 as p2.I_2
                val secondState = state2 as androidx.compose.runtime.q0_2
                val thirdState = capture3 as androidx.compose.runtime.q0_2
                val fourthState = capture4 as androidx.compose.runtime.q0_2
                val fifthState = capture5 as androidx.compose.runtime.q0_2
                val padding = o1 as q0.Y_2
                val composer = o2 as androidx.compose.runtime.x_2
                var dirty = o3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.f(padding)) 4 else 2
                }
                val shouldCompose = (dirty and 0x13) != 18
                if (composer.T(dirty and 1, shouldCompose)) {
                    if ((projects.value as List<*>).isEmpty()) {
                        composer.c0(-610965127)
                        val boxModifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.c(androidx.compose.ui.v_2.Companion, 1.0f), padding
                        )
                        val boxPolicy = q0.l_2.d(androidx.compose.ui.c_2.f, false)
                        val compositeKeyHash = composer.T_3.hashCode()
                        val localMap = composer.l()
                        val materializedModifier = com.bumptech.glide.c_2.L(composer, boxModifier)
                        val nodeConstructor = androidx.compose.ui.node.r_2.b
                        composer.g0()
                        if (composer.S) {
                            composer.k(nodeConstructor)
                        } else {
                            composer.q0()
                        }
                        androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composer, boxPolicy)
                        androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composer, localMap)
                        val setCompositeKeyHash = androidx.compose.ui.node.r_2.i
                        if (composer.S || composer.Q() != compositeKeyHash) {
                            A.G_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                        }
                        androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composer, materializedModifier)
                        val emptyText = k9.a_2.S(R.string.no_projects, composer)
                        val textSize = V0.f_2.K(14)
                        val lineHeight = V0.f_2.K(20)
                        androidx.compose.material3.l5_2.b(
                            emptyText, null, androidx.compose.ui.graphics.G_2.c(4286217610L),
                            textSize, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null,
                            composer, 3456, 6, 130034
                        )
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.c0(-610461098)
                        // The grid gets a_2(2) and a contentPadding built from 24, 16, 24, 24. Two
                        // spacing values are built separately from 16 and passed in the order
                        // secondSpacing, firstSpacing.
                        val columns = androidx.compose.foundation.lazy.grid.a_2(2)
                        val outerPadding = 24f
                        val spacing = 16f
                        val contentPadding = q0.Z_2(outerPadding, spacing, outerPadding, outerPadding)
                        val firstSpacing = q0.h_2.i(spacing)
                        val secondSpacing = q0.h_2.i(spacing)
                        val gridModifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.e(androidx.compose.ui.v_2.Companion, 1.0f), padding
                        )
                        // The grid content is rebuilt only when the projects or navController
                        // check reports true. The five q0_2 objects it also captures are not
                        // checked, so replacing one of them alone keeps the earlier content
                        // lambda.
                        val changed = composer.f(projects) or composer.h(navController)
                        var content = composer.Q()
                        if (changed || content === androidx.compose.runtime.r_2.b) {
                            content = androidx.navigation.compose.t_2(
                                projects, navController, state, secondState, thirdState, fourthState, fifthState
                            )
                            composer.n0(content)
                        }
                        com.bumptech.glide.c_2.d(
                            columns, gridModifier, null, contentPadding, secondSpacing, firstSpacing, null, false,
                            null, content as O9.c_2, composer, 1769472, 916
                        )
                        composer.q(false)
                    }
                } else {
                    composer.W()
                }
                B9.y
            }
            // Kind 6 draws the user header from a credits total, a flag read through
            // UserScreens.readBoolean, values taken from the watermark switch, and four handlers.
            6 -> {
                val navController = capture1 as p2.I_2
                val viewModel = capture2 as UserViewModel
                val creditsState = capture3 as androidx.compose.runtime.E1_2
                val flagState = capture4 as androidx.compose.runtime.E1_2
                val watermarkState = capture5 as androidx.compose.runtime.E1_2
                val secondState = state2 as androidx.compose.runtime.q0_2
                val itemScope = o1 as androidx.compose.foundation.lazy.c_2
                val composer = o2 as androidx.compose.runtime.x_2
                val changedFlags = o3 as Int
                var canUpdate = true
                val shouldCompose = (changedFlags and 0x11) != 16
                if (composer.T(changedFlags and 1, shouldCompose)) {
                    // The total adds free, membership and permanent credits, each 0 when
                    // creditsState holds null, and passes the sum as text. For example, 10 free, 5
                    // membership and 3 permanent give "18", and a null value gives "0". The state
                    // is read once per term.
                    val credits = creditsState.value as MyCreditsInfo?
                    val freeCredits = if (credits != null) credits.free_credits else 0
                    val credits1 = creditsState.value as MyCreditsInfo?
                    val withMembership = freeCredits + (if (credits1 != null) credits1.membership_credits else 0)
                    val credits2 = creditsState.value as MyCreditsInfo?
                    val creditsText =
                        (withMembership + (if (credits2 != null) credits2.permanent_credits else 0)).toString()
                    val flag = UserScreens.readBoolean(flagState)
                    val navChanged = composer.h(navController)
                    var onCreditsClick = composer.Q()
                    val empty = androidx.compose.runtime.r_2.b
                    if (navChanged || onCreditsClick === empty) {
                        onCreditsClick = NavigationLambda(navController, 29)
                        composer.n0(onCreditsClick)
                    }
                    val onCredits = onCreditsClick as O9.a_2
                    // showWatermark needs flagState to hold true and the switch to be non-null.
                    // flagState.value is cast to Boolean here, so it must not be null even though
                    // readBoolean also reads it above.
                    val showWatermark =
                        (flagState.value as Boolean) && (watermarkState.value as AiWatermarkSwitch?) != null
                    val watermark = watermarkState.value as AiWatermarkSwitch?
                    val watermarkEnabled = if (watermark != null) watermark.enable_watermark else true
                    val watermark1 = watermarkState.value as AiWatermarkSwitch?
                    if (watermark1 == null || !watermark1.user_can_update) {
                        canUpdate = false
                    }
                    // The two UserStateLambda handlers wrap state with 0 and state2 with 7 and are
                    // built once. The watermark handler, viewinterop.a_2(11, viewModel), is
                    // rebuilt when the viewModel check reports true.
                    var firstAction = composer.Q()
                    if (firstAction === empty) {
                        firstAction = UserStateLambda(0, state)
                        composer.n0(firstAction)
                    }
                    val onFirstAction = firstAction as O9.a_2
                    var secondAction = composer.Q()
                    if (secondAction === empty) {
                        secondAction = UserStateLambda(7, secondState)
                        composer.n0(secondAction)
                    }
                    val onSecondAction = secondAction as O9.a_2
                    val viewModelChanged = composer.h(viewModel)
                    var onWatermarkChange = composer.Q()
                    if (viewModelChanged || onWatermarkChange === empty) {
                        onWatermarkChange = androidx.compose.ui.viewinterop.a_2(11, viewModel)
                        composer.n0(onWatermarkChange)
                    }
                    ViewComponents.userHeader(
                        creditsText, navController, flag, onCredits, showWatermark, watermarkEnabled, canUpdate,
                        onFirstAction, onSecondAction, onWatermarkChange as O9.c_2, composer, 113246208
                    )
                } else {
                    composer.W()
                }
                B9.y
            }
            7 -> downloadPreviewContent(o1, o2, o3)
            8 -> reportSheetContent(o1, o2, o3)
            else -> {
                val modifier = capture1 as androidx.compose.ui.v_2
                val voices = capture3 as Voices
                val onMark = capture4 as O9.a_2
                val onDismiss = capture5 as O9.a_2
                val title = state2 as String
                val onSelect = capture2 as O9.c_2
                val columnScope = o1 as q0.r_2
                val composer = o2 as androidx.compose.runtime.x_2
                val changedFlags = o3 as Int
                val shouldCompose = (changedFlags and 0x11) != 16
                if (composer.T(changedFlags and 1, shouldCompose)) {
                    val fillModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val background = com.bumptech.glide.d_2.B(R.color.upload_bg, composer)
                    val cornerRadius = 24f
                    val columnModifier = androidx.compose.foundation.z_2.w(
                        androidx.compose.foundation.layout.a_2.n(
                            androidx.compose.foundation.z_2.f(fillModifier, background, t0.f_2.b(cornerRadius)),
                            cornerRadius, 0.0f, 2
                        ),
                        androidx.compose.foundation.z_2.s(composer), false, 14
                    )
                    val verticalArrangement = q0.h_2.c
                    val columnPolicy = q0.p_2.a(verticalArrangement, androidx.compose.ui.c_2.n, composer, 0)
                    val compositeKeyHash = composer.T_3.hashCode()
                    val localMap = composer.l()
                    val materializedModifier = com.bumptech.glide.c_2.L(composer, columnModifier)
                    val nodeConstructor = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, columnPolicy)
                    val setLocalMap = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocalMap, composer, localMap)
                    val setCompositeKeyHash = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != compositeKeyHash) {
                        A.G_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, materializedModifier)
                    val modifierCompanion = androidx.compose.ui.v_2.Companion
                    // spacing is used in the title padding, as the grid spacing argument and in
                    // the button padding, so one change moves all three.
                    val spacing = 12f
                    val titleModifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, spacing, 1), 1.0f
                        ), 42f
                    )
                    val boxPolicy = q0.l_2.d(androidx.compose.ui.c_2.e, false)
                    val boxKeyHash = composer.T_3.hashCode()
                    val boxLocalMap = composer.l()
                    val boxMaterialized = com.bumptech.glide.c_2.L(composer, titleModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, boxPolicy)
                    androidx.compose.runtime.c_2.G(setLocalMap, composer, boxLocalMap)
                    if (composer.S || composer.Q() != boxKeyHash) {
                        A.G_2.y(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, boxMaterialized)
                    val titleSize = V0.f_2.K(14)
                    val titleLineHeight = V0.f_2.K(22)
                    val titleWeight = androidx.compose.ui.text.font.F_2(500)
                    androidx.compose.material3.l5_2.b(
                        title, null,
                        com.bumptech.glide.d_2.B(R.color.title_card, composer), titleSize, null, titleWeight, null,
                        0L, null, null, titleLineHeight, 0, false, 0, 0, null, null, composer, 199680, 6, 130002
                    )
                    composer.q(true)
                    k9.c_2.h(
                        3, kotlin.collections.r_2.E0(voices.list as Collection<*>), false, null, spacing,
                        J0.i_2.c(-573688958, WorkItemContent(onSelect, state, 2), composer), composer, 221190, 12
                    )
                    val buttonModifier = androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, spacing, 1)
                    val buttonText = k9.a_2.S(R.string.go_marking, composer)
                    val buttonHeight = 48f
                    val buttonShape = t0.f_2.b(80f)
                    // PairedClickLambda joins onMark and onDismiss into the single button click
                    // and is rebuilt when either callback's check reports true.
                    val changed = composer.f(onMark) or composer.f(onDismiss)
                    var onClick = composer.Q()
                    if (changed || onClick === androidx.compose.runtime.r_2.b) {
                        onClick = PairedClickLambda(onMark, onDismiss, 0)
                        composer.n0(onClick)
                    }
                    ViewComponents.primaryButton(
                        buttonModifier, buttonText, false, onClick as O9.a_2, buttonShape, null, buttonHeight, null,
                        0L, composer, 1572870, 420
                    )
                    // Closes the sheet column; the title box was closed earlier, so the g0 and
                    // q(true) calls stay paired.
                    composer.q(true)
                } else {
                    composer.W()
                }
                B9.y
            }
        }
    }
}
