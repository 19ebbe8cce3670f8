/*
 * Stores an integer kind and up to nine captured values in one two-argument function object, then
 * on each invoke casts the slots back to their types and branches on kind. Kinds 0 and 1 forward
 * the stored callbacks and state, plus the composer given as p1, to AgentActions and
 * com.bumptech.glide.d_2.k. Kind 2 emits a column of user list content. Kind 3 reacts to a picked
 * cover template. Any other kind builds the guest footer and its generate button. The secondary
 * constructors fix the slot order that invoke reads back, so a change on either side must be
 * mirrored on the other.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import co.quanotro.hifly.R
import co.quanotro.hifly.navigation.LoginDialogActions
import co.quanotro.hifly.ui.agent.bean.DigitalHumanTtsVoice
import co.quanotro.hifly.ui.livev2.LiveV2UiState
import co.quanotro.hifly.ui.livev2.bean.LiveV2Cost
import co.quanotro.hifly.ui.user.UserListContent
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.ui.work.api.CoverTemplate
import co.quanotro.hifly.ui.work.buildCoverPhoto
import co.quanotro.hifly.ui.work.resolveEditedTemplate
import co.quanotro.hifly.ui.work.viewmodel.WorkViewModel
import co.quanotro.hifly.view.GradientButton
import co.quanotro.hifly.view.gradientButtonBrush
import composition.KeyHashUpdater
import controller.ScreenController
import layout.Arrangements
import layout.ColumnLayout
import layout.Gaps
import layout.Insets
import layout.LayoutScope
import layout.RowLayout
import lists.ListLayouts
import panel.PanelOptions
import resource.StringResources
import shape.Shapes
import unit.TextUnits

/**
 * 按 kind 分派的组合回调：
 * 0、1 重新调用对应的组合函数；2 绘制用户页列表；
 * 3 处理封面模板的点击；4 绘制访客引导底栏。
 */
@Suppress("UNCHECKED_CAST")
class AgentScreenLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?,
    val eighth: Any?,
    val ninth: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Builds kind 0, but slots do not follow parameter order: secondCallback and thirdCallback go
     * to sixth and seventh, while firstBiCallback and secondBiCallback go to eighth and ninth,
     * which is where the kind-0 branch reads them. The flags argument is not stored.
     */
    constructor(
        modifier: Modifier?,
        options: PanelOptions?,
        text: String?,
        action: Function0<*>?,
        firstCallback: Function1<*, *>?,
        firstBiCallback: Function2<*, *, *>?,
        secondBiCallback: Function2<*, *, *>?,
        secondCallback: Function1<*, *>?,
        thirdCallback: Function1<*, *>?,
        flags: Int,
    ) : this(
        0, modifier, options, text, action, firstCallback, secondCallback, thirdCallback,
        firstBiCallback, secondBiCallback,
    )

    /**
     * Builds kind 1. thirdBiCallback lands in slot third and action in slot fourth, so the kind-1
     * branch casts third to Function2 and fourth to Function0.
     */
    constructor(
        uiState: LiveV2UiState?,
        cost: LiveV2Cost?,
        firstCallback: Function1<*, *>?,
        secondCallback: Function1<*, *>?,
        firstBiCallback: Function2<*, *, *>?,
        secondBiCallback: Function2<*, *, *>?,
        thirdCallback: Function1<*, *>?,
        thirdBiCallback: Function2<*, *, *>?,
        action: Function0<*>?,
        flags: Int,
    ) : this(
        1, uiState, cost, thirdBiCallback, action, firstCallback, secondCallback, thirdCallback,
        firstBiCallback, secondBiCallback,
    )

    /**
     * Keeps the arguments in the order given and takes kind last, so the caller must put each
     * value in the slot whose type the chosen branch casts it to.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: androidx.compose.runtime.E1_2?,
        seventh: Any?,
        eighth: MutableState<*>?,
        ninth: MutableState<*>?,
        kind: Int,
    ) : this(kind, first, second, third, fourth, fifth, sixth, seventh, eighth, ninth)

    /**
     * p1 is the composer in every branch except 3, where it is the clicked CoverTemplate and p2
     * its index. Kind 2 and the default branch read p2 as an Int mask, while kinds 0 and 1 ignore
     * it. Each branch returns Unit, and a slot of the wrong type fails with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val modifier = first as Modifier
                val options = second as PanelOptions
                val text = third as String
                val action = fourth as Function0<*>
                val firstCallback = fifth as Function1<*, *>
                val firstBiCallback = eighth as Function2<*, *, *>
                val secondBiCallback = ninth as Function2<*, *, *>
                val secondCallback = sixth as Function1<*, *>
                val thirdCallback = seventh as Function1<*, *>
                // The call order differs from the slot order: the two Function2 slots, eighth and
                // ninth, are passed before the Function1 slots sixth and seventh.
                AgentActions(
                    modifier, options, text, action, firstCallback, firstBiCallback, secondBiCallback,
                    secondCallback, thirdCallback, p1 as Composer, androidx.compose.runtime.c_2.L(7),
                )
                Unit
            }
            1 -> {
                val uiState = first as LiveV2UiState
                val cost = second as LiveV2Cost
                val firstCallback = fifth as Function1<*, *>
                val secondCallback = sixth as Function1<*, *>
                val firstBiCallback = eighth as Function2<*, *, *>
                val secondBiCallback = ninth as Function2<*, *, *>
                val thirdCallback = seventh as Function1<*, *>
                val thirdBiCallback = third as Function2<*, *, *>
                val action = fourth as Function0<*>
                // Arguments follow the kind-1 constructor's parameter order, so slot third
                // (thirdBiCallback) is passed after thirdCallback, just before action.
                com.bumptech.glide.d_2.k(
                    uiState, cost, firstCallback, secondCallback, firstBiCallback, secondBiCallback,
                    thirdCallback, thirdBiCallback, action, p1 as Composer,
                    androidx.compose.runtime.c_2.L(1572865),
                )
                Unit
            }
            2 -> {
                val scope = first as LayoutScope
                val firstState = second as androidx.compose.runtime.E1_2
                val secondState = third as androidx.compose.runtime.E1_2
                val thirdState = fourth as androidx.compose.runtime.E1_2
                val controller = fifth as ScreenController
                val fourthState = sixth as androidx.compose.runtime.E1_2
                val viewModel = seventh as UserViewModel
                val firstMutableState = eighth as MutableState<Any?>
                val secondMutableState = ninth as MutableState<Any?>
                val changed = p2 as Int
                // Only the low two bits count: 2 (binary 10) gives false, and 0, 1 or 3 give true.
                // For example, changed = 6 gives 6 and 3 = 2, so parametersChanged is false. The
                // low bit alone is passed separately as forceBit.
                val parametersChanged = (changed and 3) != 2
                val forceBit = changed and 1
                val composer = p1 as androidx.compose.runtime.x_2
                // If this check fails, the else branch calls composer.W() and emits no list.
                if (composer.T(forceBit, parametersChanged)) {
                    val modifier = LayoutScope.scoped(
                        scope,
                        androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f),
                    )
                    // The non-short-circuiting or runs every composer.f and composer.h call on
                    // every pass. The two MutableState slots take no part, so changing only them
                    // does not by itself satisfy invalid.
                    val invalid = composer.f(firstState) or composer.f(secondState) or composer.f(thirdState) or
                        composer.h(controller) or composer.f(fourthState) or composer.h(viewModel)
                    var content = composer.Q()
                    // 依赖变化或尚未缓存时重新创建列表内容
                    if (invalid || content === androidx.compose.runtime.r_2.b) {
                        // Arguments are reordered from the slots: thirdState and controller come
                        // before firstState and secondState.
                        content = UserListContent(
                            thirdState, controller, firstState, secondState, viewModel, fourthState,
                            firstMutableState, secondMutableState,
                        )
                        composer.n0(content)
                    }
                    ListLayouts.column(
                        modifier, null, null, null, null, null, false, null, content as Function1<*, *>,
                        composer, 0, 510,
                    )
                } else {
                    composer.W()
                }
                Unit
            }
            3 -> {
                val modeState = first as androidx.compose.runtime.o0_2
                val indexState = second as androidx.compose.runtime.o0_2
                val templateState = third as MutableState<Any?>
                val stageState = fourth as MutableState<Any?>
                val selectedTemplateState = fifth as MutableState<Any?>
                val sourceState = sixth as MutableState<Any?>
                val coverMap = seventh as Map<*, *>
                val coverPhotoState = eighth as MutableState<Any?>
                val pendingCoverPhotoState = ninth as MutableState<Any?>
                val template = p1 as CoverTemplate
                val index = p2 as Int
                // Mode 0 takes the preview path. A negative index is stored as 0, so -1 stores 0
                // while 3 stores 3, and the stage becomes "preview". Any other mode applies the
                // template at once and moves to "result".
                if ((modeState as androidx.compose.runtime.q1_2).i() == 0) {
                    val clamped = if (index < 0) 0 else index
                    (indexState as androidx.compose.runtime.q1_2).j(clamped)
                    templateState.value = template
                    stageState.value = "preview"
                } else {
                    selectedTemplateState.value = template
                    // templateState is read by resolveEditedTemplate before this assignment
                    // replaces it, so the call sees the previous template together with the new
                    // one.
                    templateState.value = resolveEditedTemplate(sourceState, templateState, template)
                    val coverPhoto = buildCoverPhoto(coverMap, coverPhotoState, pendingCoverPhotoState, template)
                    // buildCoverPhoto receives both cover-photo states while they still hold their
                    // old values, and then both are set to the same new photo.
                    pendingCoverPhotoState.value = coverPhoto
                    coverPhotoState.value = coverPhoto
                    stageState.value = "result"
                }
                Unit
            }
            else -> {
                val idState = first as androidx.compose.runtime.E1_2
                val context = second as Context
                val workViewModel = third as WorkViewModel
                val loginDialogActions = fourth as LoginDialogActions
                val voiceState = fifth as androidx.compose.runtime.E1_2
                val busyState = sixth as androidx.compose.runtime.E1_2
                val firstMutableState = seventh as MutableState<Any?>
                val secondMutableState = eighth as MutableState<Any?>
                val thirdMutableState = ninth as MutableState<Any?>
                val changed = p2 as Int
                // Uses the same low-two-bit test as kind 2: a mask of 2 skips to composer.W(), and
                // 0, 1 or 3 go on to emit the footer.
                val parametersChanged = (changed and 3) != 2
                val forceBit = changed and 1
                val composer = p1 as androidx.compose.runtime.x_2
                if (composer.T(forceBit, parametersChanged)) {
                    val companion = Modifier
                    val backgroundModifier = androidx.compose.foundation.z_2.f(
                        androidx.compose.foundation.layout.c_2.e(companion, 1.0f),
                        com.bumptech.glide.d_2.B(R.color.black_bg, composer),
                        androidx.compose.ui.graphics.P_2.a,
                    )
                    // The same 12f serves as the second padding value and as the gap between the
                    // text row and the button.
                    val spacing = 12f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.m(backgroundModifier, 20f, spacing)
                    val columnPolicy = ColumnLayout.measurePolicy(
                        Arrangements.vertical, androidx.compose.ui.c_2.n, composer, 0,
                    )
                    val columnKeyHash = composer.T_3.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = com.bumptech.glide.c_2.L(composer, paddedModifier)
                    val nodeFactory = androidx.compose.ui.node.r_2.b
                    // Each node is emitted in the same order. composer.k(nodeFactory) or
                    // composer.q0() is chosen by composer.S, then the measure policy, locals, key
                    // hash and modifier are set. The row below repeats this sequence.
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocals, composer, columnLocals)
                    val setKeyHash = androidx.compose.ui.node.r_2.i
                    // The key hash is rewritten only when composer.S holds or the value from
                    // composer.Q() differs from columnKeyHash.
                    if (composer.S || composer.Q() != columnKeyHash) {
                        KeyHashUpdater.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, columnModifier)

                    val rowModifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
                    val rowPolicy = RowLayout.measurePolicy(
                        Arrangements.horizontal, androidx.compose.ui.c_2.l, composer, 54,
                    )
                    val rowKeyHash = composer.T_3.hashCode()
                    val rowLocals = composer.l()
                    val materializedRowModifier = com.bumptech.glide.c_2.L(composer, rowModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, rowPolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, rowLocals)
                    if (composer.S || composer.Q() != rowKeyHash) {
                        KeyHashUpdater.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, materializedRowModifier)
                    // Both footer texts use R.color.work_text at 12 sp and differ only in their
                    // string resource.
                    val leftText = StringResources.string(R.string.guest_guide_footer_left, composer)
                    val leftSize = TextUnits.sp(12)
                    androidx.compose.material3.l5_2.b(
                        leftText, null, com.bumptech.glide.d_2.B(R.color.work_text, composer), leftSize, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
                    )
                    val rightText = StringResources.string(R.string.guest_guide_footer_right, composer)
                    val rightSize = TextUnits.sp(12)
                    androidx.compose.material3.l5_2.b(
                        rightText, null, com.bumptech.glide.d_2.B(R.color.work_text, composer), rightSize, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
                    )
                    // Each of the two composer.g0() openings is followed by one composer.q(true):
                    // this one after the row's texts, and the second after the button.
                    composer.q(true)
                    Gaps.gap(composer, androidx.compose.foundation.layout.c_2.g(companion, spacing))
                    val generateText = StringResources.string(R.string.guest_guide_generate, composer)
                    // 已选 id、音色名称非空白且当前不忙时才可点击
                    val enabled = (idState.value as Long?) != null &&
                        (voiceState.value as DigitalHumanTtsVoice?)?.name.let { name ->
                            name != null && !name.isBlank()
                        } &&
                        !(busyState.value as Boolean)
                    val zero = 0f
                    val contentPadding = Insets(zero, zero, zero, zero)
                    val shape = Shapes.rounded(28)
                    val height = 52f
                    val brush = gradientButtonBrush
                    // Only idState, context, workViewModel and loginDialogActions are checked.
                    // voiceState and busyState are left out, as are the three MutableStates even
                    // though the action receives them.
                    val invalid = composer.f(idState) or composer.h(context) or composer.h(workViewModel) or
                        composer.f(loginDialogActions)
                    var onClick = composer.Q()
                    if (invalid || onClick === androidx.compose.runtime.r_2.b) {
                        val action = GuestGuideGenerateAction(
                            idState, context, workViewModel, firstMutableState, secondMutableState,
                            loginDialogActions, thirdMutableState,
                        )
                        composer.n0(action)
                        onClick = action
                    }
                    GradientButton(
                        null, generateText, enabled, onClick as Function0<*>, shape, brush, height, contentPadding,
                        0L, composer, 14352384, 257,
                    )
                    composer.q(true)
                } else {
                    composer.W()
                }
                Unit
            }
        }
    }
}
