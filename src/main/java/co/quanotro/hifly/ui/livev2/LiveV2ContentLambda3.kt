/*
 * Draws one of three screens and the dialogs over them, chosen by `branch`. The constructor
 * arguments are untyped captures, and `invoke` casts them into the roles its branch needs. Branch
 * 0 lays out a fixed-height sheet with a title, two side-by-side buttons and a list. Branch 1 lays
 * out a scrollable column with an effect picker, a script editor with a character counter, a
 * submit row, and then loading, success and error dialogs. Any other branch shows a recommendation
 * panel, then a loading dialog, an options dialog and a success dialog.
 */
package co.quanotro.hifly.ui.livev2

import android.content.Context
import android.media.MediaPlayer
import androidx.compose.material3.l5_2
import androidx.compose.runtime.E1_2
import co.quanotro.hifly.R
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.navigation.BiometricConsentConfig
import co.quanotro.hifly.navigation.ConsentCallback
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.ui.agent.ConfirmCallbackAction
import co.quanotro.hifly.ui.agent.NavigationClickAction
import co.quanotro.hifly.ui.assets.SetStateCallback
import co.quanotro.hifly.ui.assets.ViewModelStateCallback
import co.quanotro.hifly.ui.user.NavControllerAction
import co.quanotro.hifly.ui.user.StateAction
import co.quanotro.hifly.ui.user.viewmodel.SimpleAction
import co.quanotro.hifly.ui.work.WorkItemCallback
import co.quanotro.hifly.ui.work.WorkTextCallback
import co.quanotro.hifly.ui.work.WorkViewModelCallback
import co.quanotro.hifly.ui.work.bean.RecommendVideos
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel2
import co.quanotro.hifly.view.CommonViews

/**
 * Holds eleven captured values and a branch selector, and acts as a three-argument function so it
 * can be passed where a content lambda is expected. The seven `Any?` fields mean different things
 * in each branch, so the same object only works with the branch it was built for. A value of the
 * wrong type makes the cast in `invoke` throw ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class LiveV2ContentLambda3(
    @JvmField val host: Any?,
    @JvmField val navigator: Any?,
    @JvmField val viewModel: Any?,
    @JvmField val player: Any?,
    @JvmField val extra: Any?,
    @JvmField val items: Any?,
    @JvmField val state: Any?,
    @JvmField val textState: androidx.compose.runtime.q0_2<*>,
    @JvmField val successState: androidx.compose.runtime.q0_2<*>,
    @JvmField val errorState: androidx.compose.runtime.q0_2<*>,
    loadingState: androidx.compose.runtime.q0_2<*>,
    @JvmField val branch: Int,
) : (Any?, Any?, Any?) -> Any {

    /**
     * The property is typed `E1_2` but is assigned the `q0_2` constructor argument, so `q0_2` must
     * be a subtype of `E1_2` for this to compile. Branches 0 and 2 cast it back to `q0_2`, and
     * branch 1 reads it as a Boolean value.
     */
    @JvmField
    val loadingState: E1_2<*> = loadingState

    /**
     * Fixes `branch` to 1, so objects built here always take the script-editor path. The arguments
     * are reordered into the primary constructor: this constructor's `state` becomes the primary
     * `state`, which branch 1 reads as the `UiState` holder, and `textState` becomes the script
     * text.
     */
    constructor(
        host: p2.I_2,
        navigator: androidx.compose.runtime.q0_2<*>,
        viewModel: androidx.compose.runtime.q0_2<*>,
        player: WorkViewModel,
        extra: Context,
        items: LoginDialogActions,
        textState: androidx.compose.runtime.q0_2<*>,
        state: androidx.compose.runtime.q0_2<*>,
        loadingState: androidx.compose.runtime.q0_2<*>,
        successState: androidx.compose.runtime.q0_2<*>,
        errorState: androidx.compose.runtime.q0_2<*>,
    ) : this(host, navigator, viewModel, player, extra, items, state, textState, successState, errorState, loadingState, 1)

    /**
     * `scopeOrPadding` is the layout scope in branch 0 and the padding values in the other
     * branches. `composerParam` is the composer, and `changedParam` is an Int bit set. The
     * function always returns Unit, whatever branch runs.
     */
    override fun invoke(scopeOrPadding: Any?, composerParam: Any?, changedParam: Any?): Any {
        // Only 0 and 1 are matched explicitly, so every other value, negative ones included, falls
        // to the recommendation branch.
        when (branch) {
            // Here `host`, `navigator` and `viewModel` must be Strings, `player` a MediaPlayer,
            // `extra` a two-argument callback, `items` a List and `state` a no-argument callback.
            0 -> {
                val text = host as String
                val label = navigator as String
                val subtitle = viewModel as String
                val mediaPlayer = player as MediaPlayer
                val onConfirm = extra as (Any?, Any?) -> Unit
                val list = items as List<*>
                val onDismiss = state as () -> Unit
                val loadingFlag = loadingState as androidx.compose.runtime.q0_2<*>
                val modalSheet = scopeOrPadding as q0.r_2
                val rawComposer = composerParam as androidx.compose.runtime.s_2
                val intValue = changedParam as Int
                // Only bits 0x01 and 0x10 of the flag are tested here. For example, changedParam
                // 16 gives 16 and 0x11 = 16, so mustCompose is false; 17 gives 17, so it is true;
                // 0 gives 0, so it is also true.
                val mustCompose = (intValue and 0x11) != 16
                val dirtyBit = intValue and 1
                val composer = rawComposer as androidx.compose.runtime.x_2
                // When composer.T returns false, the else branch calls composer.W and none of the
                // layout below is emitted. This keeps the whole sheet inside a single conditional.
                if (composer.T(dirtyBit, mustCompose)) {
                    val modifierCompanion = androidx.compose.ui.v_2.Companion
                    // Fills the full width, with 400f passed as the height. Padding of 18f on both
                    // axes is then applied, plus 26f in the fourth padding slot, with 7 given as
                    // the final argument.
                    val sheetModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), 400f)
                    val sheetPadding = 18f
                    val columnModifier = androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.a_2.m(sheetModifier, sheetPadding, sheetPadding), 0.0f, 0.0f, 0.0f, 26f, 7)
                    val topArrangement = q0.h_2.c
                    val columnPolicy = q0.p_2.a(topArrangement, androidx.compose.ui.c_2.n, composer, 0)
                    // Long.hashCode already returns an Int, and Int.hashCode returns that same
                    // Int, so the second call does not change the value.
                    val hashCode = java.lang.Long.hashCode(composer.T_3).hashCode()
                    val localMap = composer.l()
                    val materialized = com.bumptech.glide.c_2.L(composer, columnModifier)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    // Each layout node below repeats the same sequence: g0, then k(nodeFactory)
                    // when composer.S is true or q0 otherwise, then the policy, the locals and the
                    // modifier are written through the `r_2` setters. Later containers reuse these
                    // setters, so they must stay in this order.
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setPolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(setPolicy, composer, columnPolicy)
                    val setLocals = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocals, composer, localMap)
                    val setHash = androidx.compose.ui.node.r_2.i
                    // The hash setter runs only when composer.S is true or the value read back by
                    // Q differs from the computed hash. Otherwise the stored value is left
                    // unchanged.
                    if (composer.S || composer.Q() != hashCode) {
                        A.G_2.y(hashCode, composer, hashCode, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, materialized)
                    val columnScope = q0.s_2
                    val textColor = androidx.compose.ui.graphics.D_2.d
                    val titleSize = V0.f_2.K(15)
                    val fontWeight = androidx.compose.ui.text.font.F_2.h
                    // Shows the `text` argument as a full-width title in textColor at size 15,
                    // with the fontWeight above. `n1.y(3)` and the trailing Int arguments are
                    // passed through as they are.
                    l5_2.b(text, androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), textColor, titleSize, null, fontWeight, null, 0L, null, n1.y(3), 0L, 0, false, 0, 0, null, null, composer, 200112, 0, 130512)
                    q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 14f))
                    val rowModifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                    val spacing = 8f
                    // Items in the row are spaced 8f apart. The same `spacing` value is used again
                    // later for the list arrangement, so changing it moves both.
                    val rowPolicy = q0.d0_2.a(q0.h_2.i(spacing), androidx.compose.ui.c_2.k, composer, 6)
                    val rowKeyHash = java.lang.Long.hashCode(composer.T_3).hashCode()
                    val rowLocalMap = composer.l()
                    val rowMaterialized = com.bumptech.glide.c_2.L(composer, rowModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setPolicy, composer, rowPolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, rowLocalMap)
                    if (composer.S || composer.Q() != rowKeyHash) {
                        A.G_2.y(rowKeyHash, composer, rowKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, rowMaterialized)
                    val rowScope = q0.g0_2
                    // Both buttons get `rowScope.b(modifierCompanion, true)`, so they are built
                    // the same way and share the row width. Each is then given a height of 44f and
                    // clipped with a corner radius of 10f.
                    val weightedModifier = rowScope.b(modifierCompanion, true)
                    val buttonHeight = 44f
                    val sizedModifier = androidx.compose.foundation.layout.c_2.g(weightedModifier, buttonHeight)
                    val cornerRadius = 10f
                    val clippedModifier = androidx.compose.ui.draw.h_2.b(sizedModifier, t0.f_2.b(cornerRadius))
                    val buttonColor = LiveV2Colors.buttonBackground
                    val rectShape = androidx.compose.ui.graphics.P_2.a
                    // `onDismiss` is attached to the first button's modifier through k9.a_2.u,
                    // after the background colour and shape are applied.
                    val uploadModifier = k9.a_2.u(androidx.compose.foundation.z_2.f(clippedModifier, buttonColor, rectShape), onDismiss)
                    val boxAlignment = androidx.compose.ui.c_2.f
                    val boxPolicy = q0.l_2.d(boxAlignment, false)
                    val boxKeyHash = java.lang.Long.hashCode(composer.T_3).hashCode()
                    val boxLocalMap = composer.l()
                    val boxMaterialized = com.bumptech.glide.c_2.L(composer, uploadModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setPolicy, composer, boxPolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, boxLocalMap)
                    if (composer.S || composer.Q() != boxKeyHash) {
                        A.G_2.y(boxKeyHash, composer, boxKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, boxMaterialized)
                    // Draws the icon from K2.f_2.A in textColor, with a fixed escaped string as
                    // the second argument.
                    androidx.compose.material3.F0_2.b(K2.f_2.A(), "\u4e0a\u4f20", null, textColor, composer, 3120, 4)
                    // Pairs with the g0 of the first button box. Without it, the second box would
                    // be nested inside the first.
                    composer.q(true)
                    val skipModifier = androidx.compose.foundation.z_2.f(androidx.compose.ui.draw.h_2.b(androidx.compose.foundation.layout.c_2.g(rowScope.b(modifierCompanion, true), buttonHeight), t0.f_2.b(cornerRadius)), buttonColor, rectShape)
                    // The wrapper around `onConfirm` is rebuilt only when composer.f returns true
                    // for `onConfirm`, or when Q yields the `r_2.b` value. Otherwise the stored
                    // wrapper is reused, so the click handler keeps the same identity across
                    // passes.
                    val onConfirmChanged = composer.f(onConfirm)
                    var skipAction: Any? = composer.Q()
                    val empty = androidx.compose.runtime.r_2.b
                    if (onConfirmChanged || skipAction == empty) {
                        skipAction = ConfirmCallbackAction(1, onConfirm)
                        composer.n0(skipAction)
                    }
                    val clickableSkip = k9.a_2.u(skipModifier, skipAction as () -> Unit)
                    val skipPolicy = q0.l_2.d(boxAlignment, false)
                    val skipKeyHash = java.lang.Long.hashCode(composer.T_3).hashCode()
                    val skipLocalMap = composer.l()
                    val skipMaterialized = com.bumptech.glide.c_2.L(composer, clickableSkip)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setPolicy, composer, skipPolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, skipLocalMap)
                    if (composer.S || composer.Q() != skipKeyHash) {
                        A.G_2.y(skipKeyHash, composer, skipKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, skipMaterialized)
                    // The second button's label uses textColor passed through D_2.c with 0.8f, at
                    // size 12.
                    l5_2.b("\u4e0d\u6dfb\u52a0", null, androidx.compose.ui.graphics.D_2.c(textColor, 0.8f), V0.f_2.K(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
                    // Two q(true) calls follow: this one pairs with the second box's g0 and the
                    // next one with the row's g0. Removing either would leave the list inside the
                    // row.
                    composer.q(true)
                    composer.q(true)
                    // The gap above the list reuses `cornerRadius`, so a change to the button
                    // rounding also changes this gap.
                    q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, cornerRadius))
                    // `columnScope.c(..., true)` gives the list the remaining column height below
                    // the fixed header and buttons.
                    val listModifier = columnScope.c(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), true)
                    val listArrangement = q0.h_2.i(spacing)
                    val contentPadding = androidx.compose.foundation.layout.a_2.c(0.0f, 0.0f, 0.0f, 4f, 7)
                    // Uses the non-short-circuit `or`, so all five checks on label, subtitle,
                    // player, onConfirm and list run on every pass. With `||`, an early true
                    // result would skip the later calls.
                    val itemsChanged = composer.f(label) or composer.f(subtitle) or composer.h(mediaPlayer) or composer.f(onConfirm) or composer.h(list)
                    var listContent: Any? = composer.Q()
                    if (itemsChanged || listContent == empty) {
                        // The list content also captures textState, successState, errorState and
                        // loadingFlag. These are not among the watched inputs, so swapping one of
                        // those holders alone does not rebuild the content.
                        val content = androidx.compose.runtime.V0_2(label, subtitle, list, mediaPlayer, onConfirm, textState, successState, this.errorState, loadingFlag)
                        composer.n0(content)
                        listContent = content
                    }
                    // Passes the list modifier, the 4f content padding and the 8f arrangement into
                    // a.a_2.a, with the remembered content as the item builder.
                    a.a_2.a(listModifier, null, contentPadding, listArrangement, null, null, false, null, listContent as (Any?) -> Unit, composer, 24960, 490)
                    // Closes the outer column that was opened at the start of this branch.
                    composer.q(true)
                } else {
                    composer.W()
                }
                Unit
            }
            // Here `host` must be the `p2.I_2` navigation object, `navigator` and `viewModel`
            // `E1_2` holders, `player` a WorkViewModel, `extra` a Context, `items`
            // LoginDialogActions and `state` the `UiState` holder.
            1 -> {
                val navController = host as p2.I_2
                val navigatorState = navigator as E1_2<*>
                val subtitleState = viewModel as E1_2<*>
                val vm = player as WorkViewModel
                val ctx = extra as Context
                val loginActions = items as LoginDialogActions
                val loadingStateHolder = state as E1_2<*>
                val paddingValues = scopeOrPadding as q0.Y_2
                val rawComposer = composerParam as androidx.compose.runtime.s_2
                var intValue = changedParam as Int
                // When neither bit of 6 is set, the flag is filled in from
                // composer.f(paddingValues): 4 when it returns true, 2 otherwise. For example,
                // changedParam 0 becomes 4 or 2, while 2 or 4 passed in are kept as they are.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if ((rawComposer as androidx.compose.runtime.x_2).f(paddingValues)) 4 else 2)
                }
                // Tests bits 0x01, 0x02 and 0x10. For example, 18 (0x10 plus 0x02) gives 18, so
                // mustCompose is false; 20 (0x10 plus 0x04) gives 16, so it is true.
                val mustCompose = (intValue and 0x13) != 18
                val dirtyBit = intValue and 1
                val composer = rawComposer as androidx.compose.runtime.x_2
                if (composer.T(dirtyBit, mustCompose)) {
                    val modifierCompanion = androidx.compose.ui.v_2.Companion
                    // The root box is sized through c_2.c with 1.0f and aligned with c_2.b. The
                    // padding is applied on the inner column, not here.
                    val rootModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                    val rootPolicy = q0.l_2.d(androidx.compose.ui.c_2.b, false)
                    val hashCode = java.lang.Long.hashCode(composer.T_3).hashCode()
                    val localMap = composer.l()
                    val materialized = com.bumptech.glide.c_2.L(composer, rootModifier)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setPolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(setPolicy, composer, rootPolicy)
                    val setLocals = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocals, composer, localMap)
                    val setHash = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != hashCode) {
                        A.G_2.y(hashCode, composer, hashCode, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, materialized)
                    // The inner column applies the incoming paddingValues first and then the
                    // scroll handling, which uses a value made from the composer by z_2.s.
                    val scrollModifier = androidx.compose.foundation.z_2.w(androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f), paddingValues), androidx.compose.foundation.z_2.s(composer), false, 14)
                    val horizontalPadding = 20f
                    // `horizontalPadding` (20f) is also used as the first vertical gap below, so
                    // changing it affects both.
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(scrollModifier, horizontalPadding, 0.0f, 2)
                    val columnPolicy = q0.p_2.a(q0.h_2.c, androidx.compose.ui.c_2.n, composer, 0)
                    val columnKeyHash = java.lang.Long.hashCode(composer.T_3).hashCode()
                    val columnLocalMap = composer.l()
                    val columnMaterialized = com.bumptech.glide.c_2.L(composer, columnModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setPolicy, composer, columnPolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, columnLocalMap)
                    if (composer.S || composer.Q() != columnKeyHash) {
                        A.G_2.y(columnKeyHash, composer, columnKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, columnMaterialized)
                    // Y6.o_2.e is called with 0 and the composer before the effect title. This is
                    // the first child of the column.
                    Y6.o_2.e(0, composer)
                    q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, horizontalPadding))
                    // The strings are looked up from resources through k9.a_2.S on every pass.
                    // Nothing is cached here.
                    val selectEffectText = k9.a_2.S(R.string.guest_guide_select_effect, composer)
                    val textSize = V0.f_2.K(15)
                    val fontWeight = androidx.compose.ui.text.font.F_2.h
                    val textColor = androidx.compose.ui.graphics.D_2.d
                    l5_2.b(selectEffectText, null, textColor, textSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                    val smallGap = 12f
                    q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, smallGap))
                    val rowArrangement = q0.h_2.i(smallGap)
                    // Adds 8f in the third padding slot of the horizontal list, with 11 passed as
                    // the final argument.
                    val contentPadding = androidx.compose.foundation.layout.a_2.c(0.0f, 0.0f, 8f, 0.0f, 11)
                    // The effects content is rebuilt when any of the two holders, the view model
                    // or the context reports a change, or on the first pass. All four checks run
                    // because `or` is used.
                    val effectsChanged = composer.f(navigatorState) or composer.f(subtitleState) or composer.h(vm) or composer.h(ctx)
                    var effectsContent: Any? = composer.Q()
                    val empty = androidx.compose.runtime.r_2.b
                    if (effectsChanged || effectsContent == empty) {
                        // The content object captures navigatorState, vm, ctx and subtitleState,
                        // with 14 as its last argument. It is stored through n0 so that later
                        // passes reuse it.
                        val content = androidx.compose.animation.core.a_2(navigatorState, vm, ctx, subtitleState, 14)
                        composer.n0(content)
                        effectsContent = content
                    }
                    a.a_2.b(null, null, contentPadding, rowArrangement, null, null, false, null, effectsContent as (Any?) -> Unit, composer, 24960, 491)
                    val largeGap = 24f
                    q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, largeGap))
                    val headerModifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                    // The header row holds the script title and the counter, arranged with h_2.g
                    // and aligned with c_2.l.
                    val headerPolicy = q0.d0_2.a(q0.h_2.g, androidx.compose.ui.c_2.l, composer, 54)
                    val headerKeyHash = java.lang.Long.hashCode(composer.T_3).hashCode()
                    val headerLocalMap = composer.l()
                    val headerMaterialized = com.bumptech.glide.c_2.L(composer, headerModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setPolicy, composer, headerPolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, headerLocalMap)
                    if (composer.S || composer.Q() != headerKeyHash) {
                        A.G_2.y(headerKeyHash, composer, headerKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, headerMaterialized)
                    l5_2.b(k9.a_2.S(R.string.script, composer), null, textColor, V0.f_2.K(15), null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                    val scriptState = textState
                    // The counter is built from the script length and the fixed " / 1000" suffix
                    // through m_2.g. For example, a script of "hello" passes 5. A value that is
                    // not a String makes the cast throw.
                    val countText = androidx.compose.runtime.m_2.g((scriptState.value as String).length, " / 1000")
                    val countSize = V0.f_2.K(12)
                    // The counter colour comes from R.color.work_text, resolved through the
                    // composer.
                    l5_2.b(countText, null, com.bumptech.glide.d_2.B(R.color.work_text, composer), countSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    // Pairs with the header row's g0, so the next gap and the editor fall back
                    // into the column.
                    composer.q(true)
                    q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, smallGap))
                    val scriptText = scriptState.value as String
                    var onScriptChange: Any? = composer.Q()
                    // No input is watched here, so the SetStateCallback over `scriptState` is
                    // built only when the slot returns the `r_2.b` value. After that, the stored
                    // callback is reused.
                    if (onScriptChange == empty) {
                        onScriptChange = SetStateCallback(20, scriptState)
                        composer.n0(onScriptChange)
                    }
                    // The editor receives the current script text and writes changes back through
                    // the callback. The new text arrives as the next `textState` value, which the
                    // counter above reads as well.
                    Y6.o_2.g(scriptText, onScriptChange as (Any?) -> Unit, composer, 48)
                    q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, smallGap))
                    // Y6.o_2.h is called with 0, followed by a 16f gap before the submit row.
                    Y6.o_2.h(0, composer)
                    q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 16f))
                    val loginChanged = composer.f(loginActions)
                    var onSubmit: Any? = composer.Q()
                    // The submit action wraps `loginActions` with code 4 and is rebuilt only when
                    // composer.f returns true for loginActions or the slot is still empty.
                    if (loginChanged || onSubmit == empty) {
                        onSubmit = NavigationClickAction(loginActions, 4)
                        composer.n0(onSubmit)
                    }
                    Y6.o_2.f(0, onSubmit as () -> Unit, composer)
                    q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifierCompanion, largeGap))
                    // Pairs with the column's g0, so the dialogs that follow are emitted after the
                    // column inside the root box.
                    composer.q(true)
                    // No dialog is drawn only when both the `UiState` showLoading and
                    // `loadingState` are false. If either is true, for example showLoading false
                    // with the flag true, the loading dialog appears.
                    if (!(loadingStateHolder.value as UiState).showLoading && !(loadingState.value as Boolean)) {
                        composer.c0(968104026)
                    } else {
                        composer.c0(980386877)
                        var onLoadingDismiss: Any? = composer.Q()
                        if (onLoadingDismiss == empty) {
                            onLoadingDismiss = SimpleAction(16)
                            composer.n0(onLoadingDismiss)
                        }
                        // The dismiss action `SimpleAction(16)` is created once and reused across
                        // passes.
                        CommonViews.loadingDialog(onLoadingDismiss as () -> Unit, 0L, composer, 6, 2)
                    }
                    // Runs on both paths of the loading check, after whichever c0 was taken.
                    composer.q(false)
                    val successFlag = successState
                    // The success dialog is shown while `successState` holds true. A value that is
                    // not a Boolean makes the cast throw.
                    if (successFlag.value as Boolean) {
                        composer.c0(980494726)
                        val toViewText = k9.a_2.S(R.string.to_view, composer)
                        val cancelText = k9.a_2.S(R.string.cancel, composer)
                        val successTitle = k9.a_2.S(R.string.video_success, composer)
                        val successDesc = k9.a_2.S(R.string.guest_guide_success_desc, composer)
                        var onSuccessDismiss: Any? = composer.Q()
                        if (onSuccessDismiss == empty) {
                            // The dismiss action captures `successFlag`, so the dialog's own
                            // dismiss goes through the same holder that controls whether it is
                            // shown.
                            onSuccessDismiss = StateAction(16, successFlag)
                            composer.n0(onSuccessDismiss)
                        }
                        val dismissAction = onSuccessDismiss as () -> Unit
                        val navChanged = composer.h(navController)
                        var onView: Any? = composer.Q()
                        if (navChanged || onView == empty) {
                            // The "view" action wraps `navController` with code 4 and is rebuilt
                            // when composer.h returns true for it.
                            onView = NavControllerAction(navController, 4)
                            composer.n0(onView)
                        }
                        // Uses cancel and to_view as the button labels, the video_success title
                        // and the guest_guide_success_desc text, with zero height and offset, and
                        // false for the tenth argument.
                        CommonViews.confirmDialog(dismissAction, null, onView as () -> Unit, 0.0f, successTitle, successDesc, 0.0f, cancelText, toViewText, false, composer, 6, 586)
                    } else {
                        composer.c0(968104026)
                    }
                    composer.q(false)
                    val errorHolder = errorState
                    // Here errorState holds an optional String. Null means no error dialog, and
                    // any non-null text, even an empty one, opens the dialog with that text as its
                    // description.
                    val errorMessage = errorHolder.value as String?
                    if (errorMessage == null) {
                        composer.c0(980992926)
                    } else {
                        composer.c0(980992927)
                        val failTitle = k9.a_2.S(R.string.generate_fail_title, composer)
                        // The error dialog, unlike the success dialog, passes an explicit height
                        // of 230f and a top offset of 62f.
                        val dialogTopOffset = 62f
                        val dialogHeight = 230f
                        val confirmText = k9.a_2.S(R.string.confirm, composer)
                        var onErrorDismiss: Any? = composer.Q()
                        if (onErrorDismiss == empty) {
                            // The dismiss and confirm actions both capture `errorHolder`, with
                            // codes 17 and 18. Each is created once, when the slot is empty.
                            onErrorDismiss = StateAction(17, errorHolder)
                            composer.n0(onErrorDismiss)
                        }
                        val dismissAction = onErrorDismiss as () -> Unit
                        var onErrorConfirm: Any? = composer.Q()
                        if (onErrorConfirm == empty) {
                            onErrorConfirm = StateAction(18, errorHolder)
                            composer.n0(onErrorConfirm)
                        }
                        // Shows only the confirm button, since null is passed in place of a cancel
                        // label, and passes true for the tenth argument.
                        CommonViews.confirmDialog(dismissAction, null, onErrorConfirm as () -> Unit, dialogHeight, failTitle, errorMessage, dialogTopOffset, null, confirmText, true, composer, 806882694, 130)
                    }
                    composer.q(false)
                    // Closes the root box opened at the start of this branch.
                    composer.q(true)
                } else {
                    composer.W()
                }
                Unit
            }
            else -> {
                // Here `host` must be `androidx.fragment.app.G_2`, `navigator` LoginDialogActions,
                // `viewModel` WorkViewModel2, `player` `p2.I_2` and `extra` a
                // BiometricConsentConfig. `items` and `state` are `E1_2` holders.
                val fragmentHost = host as androidx.fragment.app.G_2
                val loginActions = navigator as LoginDialogActions
                val vm = viewModel as WorkViewModel2
                val navController = player as p2.I_2
                val bfConfig = extra as BiometricConsentConfig
                val itemsState = items as E1_2<*>
                val stateHolder = state as E1_2<*>
                val loadingFlag = loadingState as androidx.compose.runtime.q0_2<*>
                val paddingValues = scopeOrPadding as q0.Y_2
                val rawComposer = composerParam as androidx.compose.runtime.s_2
                var intValue = changedParam as Int
                // Fills in the padding bits the same way as branch 1: 4 if
                // composer.f(paddingValues) returns true, 2 otherwise, and only when neither bit
                // of 6 was already set.
                if ((intValue and 6) == 0) {
                    intValue = intValue or (if ((rawComposer as androidx.compose.runtime.x_2).f(paddingValues)) 4 else 2)
                }
                val mustCompose = (intValue and 0x13) != 18
                val dirtyBit = intValue and 1
                val composer = rawComposer as androidx.compose.runtime.x_2
                if (composer.T(dirtyBit, mustCompose)) {
                    val modifierCompanion = androidx.compose.ui.v_2.Companion
                    // This root box applies paddingValues before sizing and is aligned with c_2.i.
                    // Branch 1 instead puts the padding on the inner column.
                    val rootModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.a_2.k(modifierCompanion, paddingValues), 1.0f)
                    val rootPolicy = q0.l_2.d(androidx.compose.ui.c_2.i, false)
                    val hashCode = java.lang.Long.hashCode(composer.T_3).hashCode()
                    val localMap = composer.l()
                    val materialized = com.bumptech.glide.c_2.L(composer, rootModifier)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setPolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(setPolicy, composer, rootPolicy)
                    val setLocals = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocals, composer, localMap)
                    val setHash = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != hashCode) {
                        A.G_2.y(hashCode, composer, hashCode, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, materialized)
                    // Paints the full-width column with R.color.black_bg and the P_2.a shape.
                    val columnModifier = androidx.compose.foundation.z_2.f(androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f), com.bumptech.glide.d_2.B(R.color.black_bg, composer), androidx.compose.ui.graphics.P_2.a)
                    val columnPolicy = q0.p_2.a(q0.h_2.c, androidx.compose.ui.c_2.o, composer, 48)
                    val columnKeyHash = java.lang.Long.hashCode(composer.T_3).hashCode()
                    val columnLocalMap = composer.l()
                    val columnMaterialized = com.bumptech.glide.c_2.L(composer, columnModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setPolicy, composer, columnPolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, columnLocalMap)
                    if (composer.S || composer.Q() != columnKeyHash) {
                        A.G_2.y(columnKeyHash, composer, columnKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, columnMaterialized)
                    // `state` must hold a RecommendVideos value, and it is read fresh on each
                    // pass.
                    val value = (stateHolder.value as RecommendVideos)
                    val inputState = textState
                    val inputText = inputState.value as String
                    // Both the item and the text callbacks are keyed on loginActions and vm only.
                    // A new `successState` or `textState` holder alone does not rebuild them.
                    val itemChanged = composer.f(loginActions) or composer.h(vm)
                    var onItemClick: Any? = composer.Q()
                    val successFlag = successState
                    val empty = androidx.compose.runtime.r_2.b
                    if (itemChanged || onItemClick == empty) {
                        // The item callback takes two arguments and captures vm, loginActions and
                        // successFlag, with code 2.
                        onItemClick = WorkItemCallback(vm, loginActions, successFlag, 2)
                        composer.n0(onItemClick)
                    }
                    val itemAction = onItemClick as (Any?, Any?) -> Unit
                    val textChanged = composer.f(loginActions) or composer.h(vm)
                    var onTextSubmit: Any? = composer.Q()
                    if (textChanged || onTextSubmit == empty) {
                        // The text callback also captures `inputState`, so it can read or set the
                        // current input along with vm, loginActions and successFlag.
                        val callback = WorkTextCallback(vm, inputState, loginActions, successFlag, 2)
                        composer.n0(callback)
                        onTextSubmit = callback
                    }
                    val textAction = onTextSubmit as (Any?) -> Unit
                    var onTextClear: Any? = composer.Q()
                    // The clear action over `inputState` has no watched inputs, so it is built
                    // only when the slot first returns the `r_2.b` value.
                    if (onTextClear == empty) {
                        onTextClear = StateAction(27, inputState)
                        composer.n0(onTextClear)
                    }
                    val clearAction = onTextClear as () -> Unit
                    val loginChanged = composer.f(loginActions)
                    var onLogin: Any? = composer.Q()
                    if (loginChanged || onLogin == empty) {
                        // The login action wraps loginActions with code 5; branch 1 uses code 4.
                        onLogin = NavigationClickAction(loginActions, 5)
                        composer.n0(onLogin)
                    }
                    val loginAction = onLogin as () -> Unit
                    val vmChanged = composer.h(vm)
                    var onVmEvent: Any? = composer.Q()
                    if (vmChanged || onVmEvent == empty) {
                        // The view-model callback takes one argument and is rebuilt only when
                        // composer.h returns true for vm.
                        onVmEvent = WorkViewModelCallback(vm, 2)
                        composer.n0(onVmEvent)
                    }
                    val vmAction = onVmEvent as (Any?) -> Unit
                    val navChanged = composer.h(navController)
                    var onNavigate: Any? = composer.Q()
                    if (navChanged || onNavigate == empty) {
                        // The navigation action uses code 10 with navController.
                        onNavigate = NavControllerAction(navController, 10)
                        composer.n0(onNavigate)
                    }
                    val navigateAction = onNavigate as () -> Unit
                    val consentChanged = composer.f(bfConfig)
                    var onConsent: Any? = composer.Q()
                    if (consentChanged || onConsent == empty) {
                        // The consent callback is keyed on `bfConfig` alone and is built with code
                        // 10.
                        onConsent = ConsentCallback(bfConfig, 10)
                        composer.n0(onConsent)
                    }
                    // Passes the fragment host, the recommendations, the current input text and
                    // the seven callbacks in a fixed order. Swapping two callbacks of the same
                    // shape, such as the two no-argument actions, would still compile but would
                    // route the clicks wrongly.
                    CommonViews.recommendContent(fragmentHost, value, itemAction, inputText, textAction, clearAction, loginAction, vmAction, navigateAction, onConsent as (Any?, Any?) -> Unit, composer, 196608)
                    // Only `items`' `UiState` decides the loading dialog here. Unlike branch 1,
                    // the `loadingState` flag is not part of this check.
                    if ((itemsState.value as UiState).showLoading) {
                        composer.c0(-227785109)
                        var onLoadingDismiss: Any? = composer.Q()
                        if (onLoadingDismiss == empty) {
                            onLoadingDismiss = SimpleAction(26)
                            composer.n0(onLoadingDismiss)
                        }
                        CommonViews.loadingDialog(onLoadingDismiss as () -> Unit, 0L, composer, 6, 2)
                    } else {
                        composer.c0(-238517154)
                    }
                    composer.q(false)
                    // This c0 and q(false) pair has no content between them and runs on every
                    // pass.
                    composer.c0(-238517154)
                    composer.q(false)
                    // F.h_2.a receives bfConfig after the main content and before the options
                    // dialog.
                    F.h_2.a(bfConfig, composer, 0)
                    val errorFlag = errorState
                    // In this branch errorState holds a Boolean, whereas branch 1 reads it as an
                    // optional String, so the kind of holder depends on the branch.
                    if (errorFlag.value as Boolean) {
                        composer.c0(-227114238)
                        var onOptionsDismiss: Any? = composer.Q()
                        if (onOptionsDismiss == empty) {
                            onOptionsDismiss = StateAction(28, errorFlag)
                            composer.n0(onOptionsDismiss)
                        }
                        val dismissAction = onOptionsDismiss as () -> Unit
                        val optionsVmChanged = composer.h(vm)
                        var onOptionSelect: Any? = composer.Q()
                        if (optionsVmChanged || onOptionSelect == empty) {
                            // The selection callback captures vm and errorFlag with code 4, so a
                            // selection can both reach the view model and change the flag that
                            // shows this dialog.
                            onOptionSelect = ViewModelStateCallback(vm, errorFlag, 4)
                            composer.n0(onOptionSelect)
                        }
                        // The options dialog receives the plain modifier companion, the dismiss
                        // action and the selection callback.
                        CommonViews.optionsDialog(modifierCompanion, dismissAction, onOptionSelect as (Any?) -> Unit, composer, 54)
                    } else {
                        composer.c0(-238517154)
                    }
                    composer.q(false)
                    // The `loadingState` holder is read as a Boolean here and decides whether the
                    // success dialog is shown, not a loading dialog.
                    if (loadingFlag.value as Boolean) {
                        composer.c0(-226494734)
                        val toViewText = k9.a_2.S(R.string.to_view, composer)
                        val cancelText = k9.a_2.S(R.string.cancel, composer)
                        val successTitle = k9.a_2.S(R.string.video_success, composer)
                        val successDesc = k9.a_2.S(R.string.video_success_desc, composer)
                        var onSuccessDismiss: Any? = composer.Q()
                        if (onSuccessDismiss == empty) {
                            // The dismiss action captures loadingFlag with code 26. The same
                            // number appears in SimpleAction(26) above, but in a different class.
                            onSuccessDismiss = StateAction(26, loadingFlag)
                            composer.n0(onSuccessDismiss)
                        }
                        val dismissAction = onSuccessDismiss as () -> Unit
                        val viewNavChanged = composer.h(navController)
                        var onView: Any? = composer.Q()
                        if (viewNavChanged || onView == empty) {
                            // The "view" action uses navigation code 9, while branch 1's success
                            // dialog uses 4.
                            onView = NavControllerAction(navController, 9)
                            composer.n0(onView)
                        }
                        // The same labels and title as branch 1 are used, but the description
                        // comes from video_success_desc.
                        CommonViews.confirmDialog(dismissAction, null, onView as () -> Unit, 0.0f, successTitle, successDesc, 0.0f, cancelText, toViewText, false, composer, 6, 586)
                    } else {
                        composer.c0(-238517154)
                    }
                    composer.q(false)
                    // The two q(true) calls close the black-background column and then the root
                    // box, in the opposite order to how they were opened.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.W()
                }
                Unit
            }
        }
        // Returns Unit for every branch. The Unit at the end of each branch is only that branch's
        // result and is not returned.
        return Unit
    }
}
