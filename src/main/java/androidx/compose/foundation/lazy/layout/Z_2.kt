/*
 * Builds one reusable Compose content lambda per UI fragment. Each Z_2 stores an integer kind and
 * four untyped captured values, and invoke(composer, changed) switches on kind to decide what to
 * emit. Most kinds cast the four values back to concrete types and forward them, with composer, to
 * a composable defined elsewhere; kinds 5 and 10 instead emit their whole layout inline. The
 * constructors differ mainly in which slot each argument lands in and whether kind is fixed or
 * passed in, so the constructor used and the branch that later reads the slots must agree. Nothing
 * is checked at construction; a mismatch shows up only as a ClassCastException when invoke runs.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.material3.l5_2
import co.quanotro.hifly.ui.agent.AgentCards
import co.quanotro.hifly.ui.agent.AgentPanels
import github.leavesczy.matisse.ImageEngine
import github.leavesczy.matisse.MediaResource
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Composable content lambdas selected by [kind]. Each case either emits its content inline or forwards the
 * captured values to a composable together with the composer and the updated change flags.
 */
class Z_2 : Function2<androidx.compose.runtime.s_2, Int, Unit> {
    /**
     * Selects the branch in invoke. Kinds 0 through 14 each have their own case, and every other
     * value, including negatives, falls to the final else branch.
     */
    @JvmField val kind: Int
    /**
     * Four untyped slots whose meaning depends on kind. For example, kind 1 reads captured2 as a
     * String, while kind 3 reads captured2 as a PanelSpec. Only the casts in invoke give them
     * types.
     */
    @JvmField val captured1: Any?
    @JvmField val captured2: Any?
    @JvmField val captured3: Any?
    @JvmField val captured4: Any?

    constructor(captured1: androidx.compose.ui.v_2, captured2: panel.PanelSpec, captured3: Function0<*>, captured4: Function2<*, *, *>, unused: Int) {
        this.kind = 3
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
        this.captured4 = captured4
    }

    /**
     * Fixes kind to 10. The second parameter is stored in captured3 and the third in captured2,
     * which are the slots where the kind 10 branch reads the disagree action and the
     * AtomicBoolean.
     */
    constructor(captured1: richtext.StyledText, captured3: Function0<*>, captured2: AtomicBoolean, captured4: Function0<*>) {
        this.kind = 10
        this.captured1 = captured1
        this.captured3 = captured3
        this.captured2 = captured2
        this.captured4 = captured4
    }

    /**
     * Lets the caller choose kind. The fourth argument must be a Function0 and is stored in
     * captured3, while the third argument goes to captured4. Branches that read captured3 as a
     * Function0, such as kinds 0, 7, 11, 12 and 14 and the else branch, can be built this way,
     * provided the other slots hold what that branch casts.
     */
    constructor(captured1: Any?, captured2: Any?, captured4: Any?, captured3: Function0<*>, unused: Int, kind: Int) {
        this.kind = kind
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured4 = captured4
        this.captured3 = captured3
    }

    /**
     * Lets the caller choose kind and stores the first argument in captured3. This order lines up
     * with the branches that read a ScreenHost from captured3 (kinds 2, 4, 8 and 9) and with kind
     * 13, which reads a MediaResource there.
     */
    constructor(captured3: Any?, captured1: Any?, captured2: Any?, captured4: Any?, unused: Int, kind: Int) {
        this.kind = kind
        this.captured3 = captured3
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured4 = captured4
    }

    /**
     * Stores its first four arguments in captured1, captured3, captured2 and captured4, in that
     * order. The Boolean is neither read nor stored. Without it, this overload would have the same
     * parameter types as the previous one and the two would clash.
     */
    constructor(captured1: Any?, captured3: Any?, captured2: Any?, captured4: Any?, unused: Int, kind: Int, unusedFlag: Boolean) {
        this.kind = kind
        this.captured1 = captured1
        this.captured3 = captured3
        this.captured2 = captured2
        this.captured4 = captured4
    }

    /**
     * Fixes kind to 6. The String goes to captured2 and the modifier to captured1, which matches
     * where the kind 6 branch reads label and modifier.
     */
    constructor(captured2: String, captured4: Function1<*, *>, captured3: Function0<*>, captured1: androidx.compose.ui.v_2, unused: Int) {
        this.kind = 6
        this.captured2 = captured2
        this.captured4 = captured4
        this.captured3 = captured3
        this.captured1 = captured1
    }

    /**
     * Fixes kind to 5. captured1 becomes the string compared with "ambience", captured2 the q0_2
     * holder whose value is read as a Boolean, and captured3 and captured4 the cancel and
     * choose-file actions.
     */
    constructor(captured1: String, captured2: androidx.compose.runtime.q0_2<*>, captured3: Function0<*>, captured4: Function0<*>) {
        this.kind = 5
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured3 = captured3
        this.captured4 = captured4
    }

    /**
     * Fixes kind to 1. The List lands in captured4 and the String in captured2, as the kind 1
     * branch expects.
     */
    constructor(captured2: String, captured4: List<*>, captured1: androidx.compose.ui.v_2, captured3: Function0<*>, unused: Int) {
        this.kind = 1
        this.captured2 = captured2
        this.captured4 = captured4
        this.captured1 = captured1
        this.captured3 = captured3
    }

    /**
     * Dispatches on kind. Each branch casts the slots it needs before calling anything, so a wrong
     * type throws before that branch emits anything. Only kinds 5 and 10 read changed; every other
     * branch ignores it and passes c_2.L of a fixed constant instead.
     */
    override fun invoke(composer: androidx.compose.runtime.s_2, changed: Int) {
        when (kind) {
            // Kind 0 passes its slots to o_2.a in the order captured3, captured1, captured2,
            // captured4, so the stored order differs from the call order.
            0 -> {
                val itemProvider = captured3 as Function0<*>
                val modifier = captured1 as androidx.compose.ui.v_2
                val layoutState = captured2 as m0_2
                val layoutPolicy = captured4 as b0_2
                o_2.a(itemProvider, modifier, layoutState, layoutPolicy, composer, androidx.compose.runtime.c_2.L(1))
            }
            1 -> {
                val title = captured2 as String
                val items = captured4 as List<*>
                val modifier = captured1 as androidx.compose.ui.v_2
                val onClick = captured3 as Function0<*>
                AgentCards.agentCardList(title, items, modifier, onClick, composer, androidx.compose.runtime.c_2.L(385))
            }
            // Kinds 2 and 4 share a slot layout: a ScreenHost in captured3 and Strings in
            // captured1 and captured2. They differ only in captured4 (an AgentViewModel versus a
            // third String) and in the composable they call.
            2 -> {
                val host = captured3 as host.ScreenHost
                val text = captured1 as String
                val label = captured2 as String
                val viewModel = captured4 as co.quanotro.hifly.ui.agent.viewmodel.AgentViewModel
                AgentCards.agentFieldEditor(host, text, label, viewModel, composer, androidx.compose.runtime.c_2.L(1))
            }
            3 -> {
                val modifier = captured1 as androidx.compose.ui.v_2
                val spec = captured2 as panel.PanelSpec
                val onDismiss = captured3 as Function0<*>
                val content = captured4 as Function2<*, *, *>
                AgentPanels.agentPanel(modifier, spec, onDismiss, content, composer, androidx.compose.runtime.c_2.L(7))
            }
            4 -> {
                val host = captured3 as host.ScreenHost
                val text = captured1 as String
                val title = captured2 as String
                val extra = captured4 as String
                screens.TextScreens.textScreen(host, text, title, extra, composer, androidx.compose.runtime.c_2.L(1))
            }
            5 -> {
                // Upload sheet: title, format hint, authorization checkbox, cancel and choose-file buttons.
                val audioType = captured1 as String
                // This one holder supplies both the checkbox's checked value and the last argument
                // of the choose-file button, so both are driven by the same state.
                val authorized = captured2 as androidx.compose.runtime.q0_2<*>
                val onCancel = captured3 as Function0<*>
                val onChooseFile = captured4 as Function0<*>
                val composerImpl = composer as androidx.compose.runtime.x_2
                // Passes the low bit of changed plus whether the low two bits differ from 2. For
                // changed = 2 the second argument is false; for changed = 0 or 3 it is true. When
                // T returns false, the whole body is skipped and only W is called.
                if (composerImpl.T(changed and 1, (changed and 3) != 2)) {
                    val modifierCompanion = androidx.compose.ui.v_2.Companion
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                    // largeGap sets both the sheet's corner size and the spacer before the button
                    // row, so changing it moves both.
                    val largeGap = 18f
                    val sheetModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.z_2.f(
                            androidx.compose.ui.draw.h_2.b(fullWidth, shapes.CornerShapes.rounded(largeGap)),
                            androidx.compose.ui.graphics.G_2.c(4280294694L),
                            androidx.compose.ui.graphics.P_2.a
                        ),
                        20f
                    )
                    val formColumn = layouts.Spacing.formColumn
                    val columnPolicy = layouts.ColumnPolicies.columnPolicy(formColumn, androidx.compose.ui.c_2.n, composerImpl, 0)
                    // Computed before the block is opened. Further down, updateKeyHash runs only
                    // when S is true or Q returns a value different from this hash.
                    val keyHash = composerImpl.T_3.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = com.bumptech.glide.c_2.L(composerImpl, sheetModifier)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    // Every g0 in this branch is matched by a later q(true). Three blocks are
                    // opened here (the sheet, the check row and the button row) and three q(true)
                    // calls close them, innermost first, so adding or removing one without the
                    // other breaks the pairing.
                    composerImpl.g0()
                    // k with nodeFactory runs only when S is true, and q0 runs otherwise. The G
                    // calls that follow pass the policy, the local map, the key hash and the
                    // materialized modifier in that fixed order, and each later block repeats the
                    // same sequence.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.q0()
                    }
                    val applyPolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(applyPolicy, composerImpl, columnPolicy)
                    val applyLocals = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(applyLocals, composerImpl, localMap)
                    val applyKeyHash = androidx.compose.ui.node.r_2.i
                    if (composerImpl.S || composerImpl.Q() != keyHash) {
                        nodes.NodeHelpers.updateKeyHash(keyHash, composerImpl, keyHash, applyKeyHash)
                    }
                    val applyModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(applyModifier, composerImpl, materialized)
                    // Only an exact, case-sensitive match with "ambience" selects the first
                    // escaped title; any other value selects the second.
                    val title = if (audioType == "ambience") "\u4e0a\u4f20\u73af\u5883\u97f3"
                    else "\u4e0a\u4f20\u672c\u5730\u97f3\u4e50"
                    val titleColor = androidx.compose.ui.graphics.D_2.d
                    val titleSize = misc.SharedFunctions.textSize(17)
                    l5_2.b(title, null, titleColor, titleSize, null, androidx.compose.ui.text.font.F_2.h, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composerImpl, 200064, 0, 131026)
                    // gap (10f) is reused for the spacer under the title, the disclaimer's a_2.p
                    // offset and the button row spacing, so one edit changes all three.
                    val gap = 10f
                    layouts.Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c_2.g(modifierCompanion, gap))
                    val hintColor = co.quanotro.hifly.ui.livev2.LiveStyles.hintColor
                    // The formats and size limit in this text are display only; nothing in this
                    // branch checks the file that gets chosen.
                    l5_2.b("\u652f\u6301 mp3 / m4a / wav\uff0c\u5355\u6761\u4e0d\u8d85\u8fc7 30MB\u3002\u4e0a\u4f20\u540e\u5c06\u8fdb\u884c\u5185\u5bb9\u5b89\u5168\u5ba1\u6838\u3002",
                        null, hintColor, misc.SharedFunctions.textSize(12), null, null, null, 0L, null, null, misc.SharedFunctions.textSize(18), 0, false, 0, 0,
                        null, null, composerImpl, 3462, 6, 130034)
                    layouts.Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c_2.g(modifierCompanion, 14f))
                    // The value from Q is compared by identity with the sentinel r_2.b. Only on a
                    // match is a new AssetsCallback built around authorized and handed to n0;
                    // otherwise the object from Q is used as the toggle. No other condition
                    // rebuilds it.
                    var toggleAuthorized = composerImpl.Q()
                    val empty = androidx.compose.runtime.r_2.b
                    if (toggleAuthorized === empty) {
                        toggleAuthorized = co.quanotro.hifly.ui.assets.AssetsCallback(22, authorized)
                        composerImpl.n0(toggleAuthorized)
                    }
                    // The tap handler goes on the whole row's modifier, while the checkbox below
                    // gets its own onCheckedChange. Both callbacks wrap the same authorized
                    // holder.
                    val checkRowModifier = common.ComposeHelpers.onTap(modifierCompanion, toggleAuthorized as Function0<*>)
                    val checkRow = layouts.Spacing.checkRow
                    val centerVertically = androidx.compose.ui.c_2.k
                    // Uses centerVertically with the fixed constant 48; the same centerVertically
                    // value is reused for the button row further down.
                    val checkRowPolicy = layouts.RowPolicies.rowPolicy(checkRow, centerVertically, composerImpl, 48)
                    val checkRowKeyHash = composerImpl.T_3.hashCode()
                    val checkRowLocalMap = composerImpl.l()
                    val checkRowMaterialized = com.bumptech.glide.c_2.L(composerImpl, checkRowModifier)
                    composerImpl.g0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.q0()
                    }
                    androidx.compose.runtime.c_2.G(applyPolicy, composerImpl, checkRowPolicy)
                    androidx.compose.runtime.c_2.G(applyLocals, composerImpl, checkRowLocalMap)
                    if (composerImpl.S || composerImpl.Q() != checkRowKeyHash) {
                        nodes.NodeHelpers.updateKeyHash(checkRowKeyHash, composerImpl, checkRowKeyHash, applyKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(applyModifier, composerImpl, checkRowMaterialized)
                    val rowItems = layouts.RowItems.INSTANCE
                    val checked = authorized.value as Boolean
                    // Uses the same sentinel-only pattern as the row toggle, building an
                    // AssetsValueCallback on the first pass and using whatever Q returns after
                    // that.
                    var onCheckedChange = composerImpl.Q()
                    if (onCheckedChange === empty) {
                        onCheckedChange = co.quanotro.hifly.ui.assets.AssetsValueCallback(1, authorized)
                        composerImpl.n0(onCheckedChange)
                    }
                    val accentColor = co.quanotro.hifly.ui.livev2.LiveStyles.accentColor
                    androidx.compose.material3.Y_2.a(checked, onCheckedChange as Function1<*, *>, null, false,
                        androidx.compose.material3.O_2.a(accentColor, hintColor, 0L, composerImpl, 60), null, composerImpl, 48, 44)
                    // Derived from titleColor with 0.72f rather than set to a fixed value, so it
                    // follows any change made to titleColor.
                    val disclaimerColor = androidx.compose.ui.graphics.D_2.c(titleColor, 0.72f)
                    val disclaimerSize = misc.SharedFunctions.textSize(11)
                    val disclaimerLineHeight = misc.SharedFunctions.textSize(17)
                    l5_2.b("\u6211\u5df2\u83b7\u5f97\u8be5\u97f3\u9891\u7684\u4f7f\u7528\u6388\u6743\uff0c\u5e76\u627f\u8bfa\u5bf9\u5176\u7248\u6743\u8d1f\u8d23\uff1b\u5982\u4ea7\u751f\u4fb5\u6743\u7531\u6211\u672c\u4eba\u627f\u62c5\u3002",
                        androidx.compose.foundation.layout.a_2.p(modifierCompanion, 0.0f, gap, 0.0f, 0.0f, 13), disclaimerColor, disclaimerSize, null,
                        null, null, 0L, null, null, disclaimerLineHeight, 0, false, 0, 0, null, null, composerImpl, 3510, 6, 130032)
                    // Closes the check row block. It must come before the spacer so that the
                    // spacer and the button row are emitted after that block rather than inside
                    // it.
                    composerImpl.q(true)
                    layouts.Spacers.spacer(composerImpl, androidx.compose.foundation.layout.c_2.g(modifierCompanion, largeGap))
                    // This row takes its spacing from Spacing.gap(gap) rather than a named Spacing
                    // constant like the other blocks.
                    val buttonRowPolicy = layouts.RowPolicies.rowPolicy(layouts.Spacing.gap(gap), centerVertically, composerImpl, 6)
                    val buttonRowKeyHash = composerImpl.T_3.hashCode()
                    val buttonRowLocalMap = composerImpl.l()
                    val buttonRowMaterialized = com.bumptech.glide.c_2.L(composerImpl, modifierCompanion)
                    composerImpl.g0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.q0()
                    }
                    androidx.compose.runtime.c_2.G(applyPolicy, composerImpl, buttonRowPolicy)
                    androidx.compose.runtime.c_2.G(applyLocals, composerImpl, buttonRowLocalMap)
                    if (composerImpl.S || composerImpl.Q() != buttonRowKeyHash) {
                        nodes.NodeHelpers.updateKeyHash(buttonRowKeyHash, composerImpl, buttonRowKeyHash, applyKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(applyModifier, composerImpl, buttonRowMaterialized)
                    // Both buttons get rowItems.weighted(modifierCompanion, true) and the same 44f
                    // height, so their sizing modifiers are built identically.
                    val cancelModifier = rowItems.weighted(modifierCompanion, true)
                    val buttonHeight = 44f
                    co.quanotro.hifly.ui.livev2.LiveStyles.outlinedButton(buttonHeight, 24582, 8, onCancel, composerImpl, cancelModifier, "\u53d6\u6d88", false)
                    // Read again here rather than reusing checked. The choose-file button's last
                    // argument therefore comes from the holder's value at this point.
                    val canChooseFile = authorized.value as Boolean
                    co.quanotro.hifly.ui.livev2.LiveStyles.filledButton(buttonHeight, 24582, 0, onChooseFile, composerImpl, rowItems.weighted(modifierCompanion, true),
                        "\u9009\u62e9\u6587\u4ef6", canChooseFile)
                    // These two calls close the button row and then the sheet, in reverse order of
                    // opening.
                    composerImpl.q(true)
                    composerImpl.q(true)
                } else {
                    composerImpl.W()
                }
            }
            6 -> {
                val label = captured2 as String
                val onValueChange = captured4 as Function1<*, *>
                val onClick = captured3 as Function0<*>
                val modifier = captured1 as androidx.compose.ui.v_2
                common.CommonRows.inputRow(label, onValueChange, onClick, modifier, composer, androidx.compose.runtime.c_2.L(3121))
            }
            7 -> {
                val title = captured1 as String
                val firstAction = captured3 as Function0<*>
                val secondAction = captured2 as Function0<*>
                val thirdAction = captured4 as Function0<*>
                co.quanotro.hifly.ui.work.WorkActions.workActionBar(title, firstAction, secondAction, thirdAction, composer, androidx.compose.runtime.c_2.L(3073))
            }
            8 -> {
                val host = captured3 as host.ScreenHost
                val workViewModel = captured1 as co.quanotro.hifly.ui.work.viewmodel.WorkViewModel
                val assetsViewModel = captured2 as co.quanotro.hifly.ui.assets.viewmodel.AssetsViewModel
                val userViewModel = captured4 as co.quanotro.hifly.ui.user.viewmodel.UserViewModel
                co.quanotro.hifly.ui.work.WorkScreens.workScreen(host, workViewModel, assetsViewModel, userViewModel, composer, androidx.compose.runtime.c_2.L(1))
            }
            9 -> {
                val host = captured3 as host.ScreenHost
                val first = captured1 as String
                val second = captured2 as String
                val workViewModel = captured4 as co.quanotro.hifly.ui.work.viewmodel.WorkViewModel
                detail.DetailScreens.workDetail(host, first, second, workViewModel, composer, androidx.compose.runtime.c_2.L(1))
            }
            10 -> {
                // Protocol dialog: title, clickable message text, disagree and agree buttons.
                val message = captured1 as richtext.StyledText
                val onDisagree = captured3 as Function0<*>
                val agreedFlag = captured2 as AtomicBoolean
                val onAgree = captured4 as Function0<*>
                val composerImpl = composer as androidx.compose.runtime.x_2
                // Uses the same bit test as kind 5: with changed = 2 the body is skipped and only
                // W runs.
                if (composerImpl.T(changed and 1, (changed and 3) != 2)) {
                    val modifierCompanion = androidx.compose.ui.v_2.Companion
                    // padding (12f) is used three times, in the outer a_2.n, in the a_2.l wrap and
                    // in the message's a_2.n, so these spacings change together.
                    val padding = 12f
                    val dialogModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.z_2.e(
                            androidx.compose.foundation.layout.c_2.g(
                                androidx.compose.foundation.layout.c_2.e(
                                    androidx.compose.foundation.layout.a_2.n(modifierCompanion, padding, 0.0f, 2), 1.0f),
                                210f),
                            co.quanotro.hifly.view.DialogStyles.dialogBackground, shapes.CornerShapes.rounded(20f), 4),
                        padding)
                    // The block opened below holds three children in order: the title, the message
                    // text and the nested button row.
                    val columnPolicy = layouts.ColumnPolicies.columnPolicy(layouts.Spacing.dialogColumn, androidx.compose.ui.c_2.o, composerImpl, 54)
                    val keyHash = composerImpl.T_3.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = com.bumptech.glide.c_2.L(composerImpl, dialogModifier)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    composerImpl.g0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.q0()
                    }
                    val applyPolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(applyPolicy, composerImpl, columnPolicy)
                    val applyLocals = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(applyLocals, composerImpl, localMap)
                    val applyKeyHash = androidx.compose.ui.node.r_2.i
                    if (composerImpl.S || composerImpl.Q() != keyHash) {
                        nodes.NodeHelpers.updateKeyHash(keyHash, composerImpl, keyHash, applyKeyHash)
                    }
                    val applyModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(applyModifier, composerImpl, materialized)
                    // Unlike kind 5, the title and both button labels are looked up through
                    // stringOf with the composer rather than written as literals.
                    val title = common.ComposeHelpers.stringOf(co.quanotro.hifly.Strings.protocol_dialog_title, composerImpl)
                    val titleModifier = androidx.compose.foundation.layout.c_2.g(modifierCompanion, 42f)
                    val titleSize = misc.SharedFunctions.textSize(18)
                    val titleLineHeight = misc.SharedFunctions.textSize(26)
                    l5_2.b(title, titleModifier, 0L, titleSize, null, androidx.compose.ui.text.font.F_2(500), null, 0L, null,
                        androidx.compose.runtime.m_2.r(textalign.TextAligns.Companion, 3), titleLineHeight, 0, false, 0, 0, null, null, composerImpl,
                        199728, 6, 129492)
                    val messageModifier = androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.e(modifierCompanion,
                        1.0f), 0.0f, padding, 1)
                    val messageSize = misc.SharedFunctions.textSize(14)
                    val messageLineHeight = misc.SharedFunctions.textSize(22)
                    val normalWeight = androidx.compose.ui.text.font.F_2(400)
                    // The captured StyledText goes to l5_2.c, the only text call in this file that
                    // is not l5_2.b, together with a resource looked up through d_2.B.
                    l5_2.c(message, messageModifier, com.bumptech.glide.d_2.B(co.quanotro.hifly.TextResources.annotated_click_text, composerImpl), messageSize,
                        null, normalWeight, null, 0L, null, null, messageLineHeight, 0, false, 0, 0, null, null, null, composerImpl, 199728, 6,
                        261072)
                    val buttonRowModifier = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                    val buttonRowPolicy = layouts.RowPolicies.rowPolicy(layouts.Spacing.buttonRow, androidx.compose.ui.c_2.k, composerImpl, 6)
                    val buttonRowKeyHash = composerImpl.T_3.hashCode()
                    val buttonRowLocalMap = composerImpl.l()
                    val buttonRowMaterialized = com.bumptech.glide.c_2.L(composerImpl, buttonRowModifier)
                    composerImpl.g0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.q0()
                    }
                    androidx.compose.runtime.c_2.G(applyPolicy, composerImpl, buttonRowPolicy)
                    androidx.compose.runtime.c_2.G(applyLocals, composerImpl, buttonRowLocalMap)
                    if (composerImpl.S || composerImpl.Q() != buttonRowKeyHash) {
                        nodes.NodeHelpers.updateKeyHash(buttonRowKeyHash, composerImpl, buttonRowKeyHash, applyKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(applyModifier, composerImpl, buttonRowMaterialized)
                    val rowItems = layouts.RowItems.INSTANCE
                    val buttonGap = 5f
                    // buttonGap goes into a different argument of a_2.p for each button (the third
                    // for disagree, the first for agree), so the two margins mirror each other.
                    val disagreeModifier = rowItems.weighted(androidx.compose.foundation.layout.a_2.p(modifierCompanion, 0.0f, 0.0f,
                        buttonGap, 0.0f, 11), true)
                    val disagreeText = common.ComposeHelpers.stringOf(co.quanotro.hifly.Strings.disagree, composerImpl)
                    // Unlike the kind 5 callbacks, this wrapper is rebuilt when f(onDisagree)
                    // returns true as well as on the sentinel, so a different onDisagree leads to
                    // a new ViewCallback.
                    val disagreeChanged = composerImpl.f(onDisagree)
                    var onDisagreeClick = composerImpl.Q()
                    val empty = androidx.compose.runtime.r_2.b
                    if (disagreeChanged || onDisagreeClick === empty) {
                        onDisagreeClick = co.quanotro.hifly.view.ViewCallback(13, onDisagree)
                        composerImpl.n0(onDisagreeClick)
                    }
                    co.quanotro.hifly.view.DialogStyles.dialogButton(384, 0, onDisagreeClick as Function0<*>, composerImpl, disagreeModifier, disagreeText, false)
                    val agreeModifier = rowItems.weighted(androidx.compose.foundation.layout.a_2.p(modifierCompanion, buttonGap, 0.0f,
                        0.0f, 0.0f, 14), true)
                    val agreeText = common.ComposeHelpers.stringOf(co.quanotro.hifly.Strings.agree, composerImpl)
                    // Kotlin's or on Booleans evaluates both sides, so h and f are both called on
                    // every pass; using || instead would skip f whenever h returns true.
                    val agreeChanged = composerImpl.h(agreedFlag) or composerImpl.f(onAgree)
                    var onAgreeClick = composerImpl.Q()
                    if (agreeChanged || onAgreeClick === empty) {
                        // The wrapper captures both the AtomicBoolean and onAgree, which is why
                        // the check above depends on both.
                        onAgreeClick = co.quanotro.hifly.ui.assets.AssetsPairCallback(19, agreedFlag, onAgree)
                        composerImpl.n0(onAgreeClick)
                    }
                    co.quanotro.hifly.view.DialogStyles.dialogButton(0, 4, onAgreeClick as Function0<*>, composerImpl, agreeModifier, agreeText, false)
                    // Closes the button row and then the dialog block; kind 10 opens two blocks
                    // and closes two.
                    composerImpl.q(true)
                    composerImpl.q(true)
                } else {
                    composerImpl.W()
                }
            }
            // Kind 11 needs a Function1 in captured2 and a List in captured4; any other types
            // there fail the casts.
            11 -> {
                val modifier = captured1 as androidx.compose.ui.v_2
                val onDismiss = captured3 as Function0<*>
                val onSelect = captured2 as Function1<*, *>
                val options = captured4 as List<*>
                co.quanotro.hifly.view.ViewBlocks.optionList(modifier, onDismiss, onSelect, options, composer, androidx.compose.runtime.c_2.L(3511))
            }
            12 -> {
                val modifier = captured1 as androidx.compose.ui.v_2
                val title = captured2 as String
                val message = captured4 as String
                val onClick = captured3 as Function0<*>
                co.quanotro.hifly.view.ViewBlocks.messageBlock(modifier, title, message, onClick, composer, androidx.compose.runtime.c_2.L(3079))
            }
            // Kinds 13 and 14 both take an ImageEngine from captured2 and a Function1 from
            // captured4. They differ in what captured1 and captured3 hold.
            13 -> {
                val modifier = captured1 as androidx.compose.ui.v_2
                val mediaResource = captured3 as MediaResource
                val imageEngine = captured2 as ImageEngine
                val onMediaClick = captured4 as Function1<*, *>
                media.MediaViews.mediaItem(modifier, mediaResource, imageEngine, onMediaClick, composer, androidx.compose.runtime.c_2.L(1))
            }
            14 -> {
                val pageState = captured1 as github.leavesczy.matisse.internal.logic.g_2
                val imageEngine = captured2 as ImageEngine
                val onMediaClick = captured4 as Function1<*, *>
                val onClose = captured3 as Function0<*>
                misc.SharedFunctions.mediaPage(pageState, imageEngine, onMediaClick, onClose, composer, androidx.compose.runtime.c_2.L(1))
            }
            else -> {
                // Reached for kind 15 and for any value outside 0 to 14. An unexpected kind
                // therefore still runs these casts and throws ClassCastException if the slots hold
                // other types.
                val modifier = captured1 as androidx.compose.ui.v_2
                val pageState = captured2 as github.leavesczy.matisse.internal.logic.g_2
                val pagerState = captured4 as androidx.compose.foundation.pager.L_2
                val onClose = captured3 as Function0<*>
                misc.SharedFunctions.mediaPager(modifier, pageState, pagerState, onClose, composer, androidx.compose.runtime.c_2.L(7))
            }
        }
    }
}
