/*
 * Draws several pieces of Compose UI from one function object, picked by caseIndex in invoke: an
 * image card, a delete and cancel sheet, an audio row, a video list and an unsubscribe sheet. Each
 * constructor stores its arguments in the untyped captured slots. invoke casts the same slots back
 * for the chosen body, so what a slot means depends on the case. Every body first tests the change
 * flags passed as the third argument, then either emits its content or calls W on the composer.
 * Click handlers are separate lambda objects over the captured values, rebuilt only when the
 * captures they compare report a change or the value read back is the sentinel r_2.b.
 */
package co.quanotro.hifly.ui.agent

import actions.SheetActionLambda
import android.content.Context
import android.media.MediaPlayer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.assets.ClickHandlerLambda
import co.quanotro.hifly.ui.assets.StateUpdateLambda
import co.quanotro.hifly.ui.work.VideoItemContent
import co.quanotro.hifly.ui.work.bean.GetVideos
import co.quanotro.hifly.ui.work.bean.GetVideosItem
import co.quanotro.hifly.view.CommonViews
import co.quanotro.hifly.view.OptionalText
import co.quanotro.hifly.view.SheetCloseLambda
import app.saveable.DispatchLambda

/**
 * Composable content for list items and bottom sheets; [caseIndex] selects which body [invoke] runs.
 */
class AgentComposeLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set by the constructor: the first three fix it at 3, 4 and 0, and the last takes any value.
     * invoke runs bodies 0 to 3 for those values and the final body for every other value,
     * including 4.
     */
    val caseIndex: Int
    /**
     * The captured slots are untyped and each body casts them back to the types its constructor
     * stored, so a slot read by a body expecting another type throws at the cast, for example when
     * the general constructor is given caseIndex 3.
     */
    val captured1: Any?
    val captured2: Any?
    val captured3: Any?
    val captured4: Any?
    val captured5: Any?
    val captured6: MutableState<*>
    /**
     * Three constructors fill captured8 before captured7, out of parameter order, and invoke reads
     * them back by slot rather than by position, so each constructor's assignments and its body's
     * casts must be changed together.
     */
    val captured7: Any?
    val captured8: Any?

    constructor(
        context: Context,
        tabIndex: androidx.compose.runtime.o0_2,
        selectedIndex: androidx.compose.runtime.o0_2,
        selectionState: MutableState<*>,
        editState: MutableState<*>,
        firstVideos: State<*>,
        secondVideos: State<*>,
        navigator: p2.I_2
    ) {
        // Video-list variant. Body 3 reads tabIndex, both video states, navigator, context,
        // selectedIndex and editState from these slots, and it hands captured6, the
        // selectionState, on to VideoItemContent.
        caseIndex = 3
        captured1 = tabIndex
        captured2 = firstVideos
        captured3 = secondVideos
        captured4 = navigator
        captured5 = context
        captured6 = selectionState
        captured7 = selectedIndex
        captured8 = editState
    }

    constructor(
        scrollState: androidx.compose.foundation.W0_2,
        contentModifier: androidx.compose.ui.v_2,
        coroutineScope: kotlinx.coroutines.z_2,
        sheetState: androidx.compose.material3.N3_2,
        onNextStep: Function0<*>,
        onAgreementClick: Function0<*>,
        onDismiss: Function0<*>,
        agreedState: MutableState<*>
    ) {
        // Unsubscribe sheet variant for the final body. onAgreementClick goes to captured8 and
        // onDismiss to captured7, which matches the casts at the top of that body. agreedState in
        // captured6 backs the checkbox and is also held by the next-step action.
        caseIndex = 4
        captured1 = scrollState
        captured2 = contentModifier
        captured3 = coroutineScope
        captured4 = sheetState
        captured5 = onNextStep
        captured8 = onAgreementClick
        captured7 = onDismiss
        captured6 = agreedState
    }

    constructor(
        host: androidx.fragment.app.G_2,
        onResult: Function1<*, *>,
        onSelect: Function2<*, *, *>,
        images: List<*>,
        launcher: androidx.activity.compose.p_2,
        selectedState: MutableState<*>,
        selectPos: MutableState<*>,
        isTrainingImg: MutableState<*>
    ) {
        // Image card variant for body 0. selectedState in captured6 gives the card's selected flag
        // and selectPos in captured8 gives its index argument. isTrainingImg in captured7 is only
        // passed into the click lambda.
        caseIndex = 0
        captured1 = host
        captured2 = onResult
        captured3 = onSelect
        captured4 = images
        captured5 = launcher
        captured6 = selectedState
        captured8 = selectPos
        captured7 = isTrainingImg
    }

    constructor(
        first: Any?,
        second: Any?,
        callback: Function<*>,
        third: Any?,
        selectedState: MutableState<*>,
        activeState: MutableState<*>,
        flagState: MutableState<*>,
        extraState: MutableState<*>,
        caseIndex: Int
    ) {
        // The other three constructors fix caseIndex at 3, 4 and 0, so bodies 1 and 2 are reached
        // only through this one, and the caller's tag decides how the slots are read back.
        this.caseIndex = caseIndex
        captured1 = first
        captured2 = second
        captured3 = callback
        captured4 = third
        // Body 1 reads captured6 as the text state given to both buttons, captured8 as
        // confirmState, captured7 as isTrainingImg and captured5 as show. Body 2 reads captured6
        // as the selected path, captured8 as the playing path, captured7 as isTrainingImg and
        // captured5 as show.
        captured6 = selectedState
        captured8 = activeState
        captured7 = flagState
        captured5 = extraState
    }

    /**
     * receiver is never read. changed must be an Int and composerArg the composer, or the casts at
     * the top of each body throw.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changed: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // host, the two callbacks, images and launcher are cast as nullable, but selectPos
                // is cast as non-null and its value must be a Number, and captured6 must hold a
                // Boolean.
                val host = captured1 as androidx.fragment.app.G_2?
                val onResult = captured2 as Function1<*, *>?
                val onSelect = captured3 as Function2<*, *, *>?
                val images = captured4 as List<*>?
                val launcher = captured5 as androidx.activity.compose.p_2?
                val selectPos = captured8 as MutableState<*>
                val isTrainingImg = captured7 as MutableState<*>?
                val flags = changed as Int
                // The flag test receives flags and 1, plus whether flags and 0x11 differs from 16.
                // For example, flags 17 gives 1 and true, flags 16 gives 0 and false, and flags 1
                // gives 1 and true.
                val composer = composerArg as androidx.compose.runtime.x_2
                // skips the body when nothing it reads has changed
                if (composer.T(flags and 1, (flags and 0x11) != 16)) {
                    val selected = captured6.value as Boolean
                    // selectPos may hold any Number and toInt truncates it, so 2.7 becomes 2
                    // before it reaches addImageCard.
                    val selectedValue = (selectPos.value as Number).toInt()
                    // The infix or does not short-circuit, so all five checks run on every pass: h
                    // for host, images and launcher, and f for the two callbacks.
                    val capturesChanged = composer.h(host) or composer.f(onResult) or composer.f(onSelect) or
                        composer.h(images) or composer.h(launcher)
                    var onCardClick = composer.Q()
                    // The value read by Q is reused unless a check above is true or that value is
                    // the sentinel r_2.b. Only then is a new DispatchLambda with tag 4 built,
                    // passed to n0 and used as the card's click.
                    if (capturesChanged || onCardClick === androidx.compose.runtime.r_2.b) {
                        val clickLambda = DispatchLambda(host, onResult, onSelect, isTrainingImg, images, launcher, 4)
                        composer.n0(clickLambda)
                        onCardClick = clickLambda
                    }
                    AgentItems.addImageCard(selectedValue, 0, onCardClick as () -> Unit, composer, selected)
                } else {
                    composer.W()
                }
            }

            1 -> {
                // Body 1 is a sheet with a delete button above a cancel button. Every capture is
                // cast as nullable here; only flags and the composer are not.
                val coroutineScope = captured1 as kotlinx.coroutines.z_2?
                val path = captured2 as String?
                val onDeleted = captured3 as Function3<*, *, *, *>?
                val context = captured4 as Context?
                val confirmState = captured8 as MutableState<*>?
                val isTrainingImg = captured7 as MutableState<*>?
                val show = captured5 as MutableState<*>?
                val flags = changed as Int
                val composer = composerArg as androidx.compose.runtime.x_2
                if (composer.T(flags and 1, (flags and 0x11) != 16)) {
                    val modifierCompanion = androidx.compose.ui.v_2.Companion
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                    val sheetColor = androidx.compose.ui.graphics.G_2.c(4280229924L)
                    val corner = 16f
                    // The corner value 16 fills the first two arguments of the shape and is also
                    // the second padding value, with 24 as the first.
                    val sheetModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.z_2.f(fullWidth, sheetColor, t0.f_2.d(corner, corner, 0.0f, 12)),
                        24f,
                        corner
                    )
                    val spacing = 12f
                    // spacing 12 sets both the column arrangement and the rounded shape of each
                    // button below.
                    val arrangement = q0.h_2.i(spacing)
                    val columnPolicy = q0.p_2.a(arrangement, androidx.compose.ui.c_2.n, composer, 6)
                    // The hash, the locals from l and the modifier passed through L are taken
                    // before g0. The setters then apply them in the order policy, locals, key
                    // hash, modifier, and every node in this class repeats that order.
                    val columnHash = composer.T_3.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = com.bumptech.glide.c_2.L(composer, sheetModifier)
                    // emit the column node
                    val nodeFactory = androidx.compose.ui.node.r_2.b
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
                    // The call to y is skipped when S is false and Q already returns columnHash.
                    if (composer.S || composer.Q() != columnHash) {
                        A.G_2.y(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, columnModifier)
                    val buttonWidth = androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f)
                    val buttonHeight = 48f
                    val deleteBackground = androidx.compose.foundation.z_2.f(
                        androidx.compose.foundation.layout.c_2.g(buttonWidth, buttonHeight),
                        androidx.compose.ui.graphics.G_2.c(4281282612L),
                        t0.f_2.b(spacing)
                    )
                    // The delete action is rebuilt when the coroutine scope, path, onDeleted or
                    // context check reports a change. The states it holds (txt, confirmState,
                    // isTrainingImg, show) are not among the checks, because the lambda keeps the
                    // same state objects and reads whatever they hold.
                    val deleteChanged = composer.h(coroutineScope) or composer.f(path) or composer.f(onDeleted) or
                        composer.h(context)
                    var onDeleteClick = composer.Q()
                    // txt is the captured6 state, and the delete action and the cancel action
                    // share it.
                    val txt = captured6
                    val empty = androidx.compose.runtime.r_2.b
                    if (deleteChanged || onDeleteClick === empty) {
                        val deleteLambda = DeleteAction(coroutineScope, txt, path, onDeleted, context, confirmState, isTrainingImg, show)
                        composer.n0(deleteLambda)
                        onDeleteClick = deleteLambda
                    }
                    val deleteModifier = androidx.compose.foundation.z_2.l(15, onDeleteClick as () -> Unit, deleteBackground, null, false)
                    val centerAlignment = androidx.compose.ui.c_2.f
                    val deletePolicy = q0.l_2.d(centerAlignment, false)
                    val deleteHash = composer.T_3.hashCode()
                    val deleteLocals = composer.l()
                    val deleteMaterialized = com.bumptech.glide.c_2.L(composer, deleteModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, deletePolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, deleteLocals)
                    if (composer.S || composer.Q() != deleteHash) {
                        A.G_2.y(deleteHash, composer, deleteHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, deleteMaterialized)
                    val deleteText = k9.a_2.S(R.string.del, composer)
                    val deleteFontSize = V0.f_2.K(14)
                    val deleteLineHeight = V0.f_2.K(22)
                    val deleteWeight = androidx.compose.ui.text.font.F_2(500)
                    androidx.compose.material3.l5_2.b(
                        deleteText, null, androidx.compose.ui.graphics.G_2.c(4292889419L), deleteFontSize,
                        null, deleteWeight, null, 0L, null, null, deleteLineHeight, 0, false, 0, 0, null, null, composer,
                        200064, 6, 130002
                    )
                    // Each g0 in this body is matched by a later q(true), and this one pairs with
                    // the delete box. The next pairs with the cancel box and the last with the
                    // column, so the order must stay delete, cancel, column.
                    composer.q(true)
                    val cancelBackground = androidx.compose.foundation.z_2.f(
                        androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f),
                            buttonHeight
                        ),
                        androidx.compose.ui.graphics.G_2.c(4281282612L),
                        t0.f_2.b(spacing)
                    )
                    // The cancel action has no change checks. It is built once, when the read
                    // value is the sentinel, as AgentStateLambda tag 15 over the same text state
                    // the delete action uses.
                    var onCancelClick = composer.Q()
                    if (onCancelClick === empty) {
                        onCancelClick = AgentStateLambda(15, txt)
                        composer.n0(onCancelClick)
                    }
                    val cancelModifier = androidx.compose.foundation.z_2.l(15, onCancelClick as () -> Unit, cancelBackground, null, false)
                    val cancelPolicy = q0.l_2.d(centerAlignment, false)
                    val cancelHash = composer.T_3.hashCode()
                    val cancelLocals = composer.l()
                    val cancelMaterialized = com.bumptech.glide.c_2.L(composer, cancelModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, cancelPolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, cancelLocals)
                    if (composer.S || composer.Q() != cancelHash) {
                        A.G_2.y(cancelHash, composer, cancelHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, cancelMaterialized)
                    val cancelText = k9.a_2.S(R.string.cancel, composer)
                    val cancelFontSize = V0.f_2.K(14)
                    val cancelLineHeight = V0.f_2.K(22)
                    val cancelWeight = androidx.compose.ui.text.font.F_2(500)
                    androidx.compose.material3.l5_2.b(
                        cancelText, null,
                        androidx.compose.ui.graphics.D_2.c(androidx.compose.ui.graphics.D_2.d, 0.87f), cancelFontSize, null,
                        cancelWeight, null, 0L, null, null, cancelLineHeight, 0, false, 0, 0, null, null, composer,
                        200064, 6, 130002
                    )
                    composer.q(true)
                    // This q(true) pairs with the column's g0, which was started before the two
                    // buttons.
                    composer.q(true)
                } else {
                    composer.W()
                }
            }

            2 -> {
                // Body 2 is a single audio row. playingPath and isTrainingImg are cast as
                // non-null, while show may be null.
                val audioPath = captured1 as String?
                val player = captured2 as MediaPlayer?
                val onEditAudio = captured3 as Function2<*, *, *>?
                val audioName = captured4 as String?
                val playingPath = captured8 as MutableState<*>
                val isTrainingImg = captured7 as MutableState<*>
                val show = captured5 as MutableState<*>?
                val flags = changed as Int
                val composer = composerArg as androidx.compose.runtime.x_2
                if (composer.T(flags and 1, (flags and 0x11) != 16)) {
                    val selectedPath = captured6
                    // selected compares the stored path with audioPath by string equality, so two
                    // nulls also count as selected. For example, selectedPath holding "a" and
                    // audioPath "a" gives true.
                    val selected = (selectedPath.value as String?) == audioPath
                    // selecting needs both a matching playing path and isTrainingImg set to true,
                    // so a matching path with isTrainingImg false gives false. The && skips the
                    // Boolean cast whenever the paths differ.
                    val selecting = (playingPath.value as String?) == audioPath && isTrainingImg.value as Boolean
                    // The check action, DispatchLambda tag 9, is rebuilt when the player or
                    // audioPath check reports a change. It also holds the playing path,
                    // isTrainingImg, show and selected path states.
                    val playerChanged = composer.h(player) or composer.f(audioPath)
                    var onCheck = composer.Q()
                    val empty = androidx.compose.runtime.r_2.b
                    if (playerChanged || onCheck === empty) {
                        val checkLambda = DispatchLambda(audioPath, player, playingPath, isTrainingImg, show, selectedPath, 9)
                        composer.n0(checkLambda)
                        onCheck = checkLambda
                    }
                    val onCheckClick = onCheck as () -> Unit
                    // The edit action depends only on onEditAudio and audioName, and it is rebuilt
                    // as ClickHandlerLambda tag 6 when either check reports a change.
                    val editChanged = composer.f(onEditAudio) or composer.f(audioName)
                    var onEdit = composer.Q()
                    if (editChanged || onEdit === empty) {
                        onEdit = ClickHandlerLambda(6, onEditAudio, audioName)
                        composer.n0(onEdit)
                    }
                    com.bumptech.glide.d_2.b(
                        "自定义音频",
                        true,
                        selected,
                        selecting,
                        onCheckClick,
                        onEdit as () -> Unit,
                        composer,
                        54
                    )
                } else {
                    composer.W()
                }
            }

            3 -> {
                // Body 3 lists videos for one of two tabs, and firstVideos and secondVideos must
                // be non-null State objects. tabIndex is cast as nullable here but cast again as
                // non-null q1_2 below, so a null tabIndex throws there.
                val tabIndex = captured1 as androidx.compose.runtime.o0_2?
                val firstVideos = captured2 as State<*>
                val secondVideos = captured3 as State<*>
                val navigator = captured4 as p2.I_2?
                val context = captured5 as Context?
                val selectedIndex = captured7 as androidx.compose.runtime.o0_2?
                val editState = captured8 as MutableState<*>?
                val flags = changed as Int
                val composer = composerArg as androidx.compose.runtime.x_2
                if (composer.T(flags and 1, (flags and 0x11) != 16)) {
                    // An i() result of 0 picks firstVideos and any other result picks
                    // secondVideos, so 1 and -1 both show the second list.
                    val value: GetVideos? = if ((tabIndex as androidx.compose.runtime.q1_2).i() == 0) {
                        firstVideos.value as GetVideos?
                    } else {
                        secondVideos.value as GetVideos?
                    }
                    // A null GetVideos and a GetVideos with a null list both take the empty
                    // branch.
                    val list: List<GetVideosItem>? = value?.list
                    // separate groups for the missing and the loaded list
                    if (list == null) {
                        composer.c0(-116597997)
                    } else {
                        // The loaded branch uses the key one above the empty branch's key. Both
                        // branches are followed by the same q(false), which pairs with whichever
                        // c0 ran.
                        composer.c0(-116597996)
                        // The list is copied with toMutableList on every pass, so changes the
                        // receiver makes to its list never reach value.list. VideoItemContent gets
                        // the same navigator, context, tab, selection state, selected index and
                        // edit state for every item.
                        k9.c_2.h(
                            2, list.toMutableList(), false, null, 20,
                            J0.i_2.c(
                                2077991844,
                                VideoItemContent(navigator, context, tabIndex, captured6, selectedIndex, editState),
                                composer
                            ),
                            composer, 221190, 12
                        )
                    }
                    composer.q(false)
                } else {
                    composer.W()
                }
            }

            else -> {
                // The final body runs for 4 and any caseIndex outside 0 to 3. It draws the
                // unsubscribe sheet: a column holding a title box with a close icon, the content
                // text, a next-step button and an agreement checkbox.
                val scrollState = captured1 as androidx.compose.foundation.W0_2?
                val contentModifier = captured2 as androidx.compose.ui.v_2?
                val coroutineScope = captured3 as kotlinx.coroutines.z_2?
                val sheetState = captured4 as androidx.compose.material3.N3_2?
                val onNextStep = captured5 as Function0<*>?
                val onAgreementClick = captured8 as Function0<*>?
                val onDismiss = captured7 as Function0<*>?
                val flags = changed as Int
                val composer = composerArg as androidx.compose.runtime.x_2
                if (composer.T(flags and 1, (flags and 0x11) != 16)) {
                    val modifierCompanion = androidx.compose.ui.v_2.Companion
                    val scrollModifier = androidx.compose.foundation.z_2.w(
                        androidx.compose.foundation.layout.c_2.i(
                            androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f),
                            0.0f,
                            572f,
                            1
                        ),
                        scrollState,
                        false,
                        14
                    )
                    val sheetBrush = CommonViews.sheetBrush
                    val outerSpacing = 20f
                    // outerSpacing 20 is the size given to the background shape here and the
                    // fourth padding value of the button and the checkbox below. innerPadding 12
                    // pads both the column and the close icon.
                    val backgroundModifier = androidx.compose.foundation.z_2.e(scrollModifier, sheetBrush, t0.f_2.b(outerSpacing), 4)
                    val innerPadding = 12f
                    val columnModifier = androidx.compose.foundation.layout.a_2.n(backgroundModifier, innerPadding, 0.0f, 2)
                    // Unlike body 1, this column uses the fixed arrangement q0.h_2.c rather than
                    // one built from a spacing value.
                    val columnPolicy = q0.p_2.a(q0.h_2.c, androidx.compose.ui.c_2.o, composer, 48)
                    val columnHash = composer.T_3.hashCode()
                    val columnLocals = composer.l()
                    val materializedColumn = com.bumptech.glide.c_2.L(composer, columnModifier)
                    // emit the column node
                    val nodeFactory = androidx.compose.ui.node.r_2.b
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
                    if (composer.S || composer.Q() != columnHash) {
                        A.G_2.y(columnHash, composer, columnHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, materializedColumn)
                    // The title box is the only node sized from contentModifier, the one modifier
                    // the caller supplies. Every other node starts from the companion.
                    val titleBoxModifier = androidx.compose.foundation.layout.c_2.e(contentModifier, 1.0f)
                    val titleBoxPolicy = q0.l_2.d(androidx.compose.ui.c_2.g, false)
                    val titleBoxHash = composer.T_3.hashCode()
                    val titleBoxLocals = composer.l()
                    val materializedTitleBox = com.bumptech.glide.c_2.L(composer, titleBoxModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, titleBoxPolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, titleBoxLocals)
                    if (composer.S || composer.Q() != titleBoxHash) {
                        A.G_2.y(titleBoxHash, composer, titleBoxHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, materializedTitleBox)
                    // topSpacing 24 is the padding value given to both the title and the content
                    // text.
                    val title = k9.a_2.S(R.string.unsubscribe, composer)
                    val topSpacing = 24f
                    val titleModifier = androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.p(modifierCompanion, 0.0f, topSpacing, 0.0f, 0.0f, 13),
                            1.0f
                        ),
                        42f
                    )
                    val titleFontSize = V0.f_2.K(18)
                    val titleLineHeight = V0.f_2.K(26)
                    val titleWeight = androidx.compose.ui.text.font.F_2(500)
                    androidx.compose.material3.l5_2.b(
                        title, titleModifier,
                        com.bumptech.glide.d_2.B(R.color.input_field_left_text, composer), titleFontSize, null, titleWeight,
                        null, 0L, null, androidx.compose.runtime.m_2.r(n1.y.Companion, 3), titleLineHeight, 0, false, 0, 0,
                        null, null, composer, 199728, 6, 129488
                    )
                    val closeIcon = com.bumptech.glide.c_2.x()
                    val closeModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.m(modifierCompanion, 48f),
                        innerPadding
                    )
                    // The close action, SheetCloseLambda tag 0, is rebuilt when the scope, sheet
                    // state or onDismiss check reports a change.
                    val closeChanged = composer.h(coroutineScope) or composer.f(sheetState) or composer.f(onDismiss)
                    var onClose = composer.Q()
                    val empty = androidx.compose.runtime.r_2.b
                    if (closeChanged || onClose === empty) {
                        onClose = SheetCloseLambda(coroutineScope, sheetState, onDismiss, 0)
                        composer.n0(onClose)
                    }
                    androidx.compose.material3.F0_2.b(
                        closeIcon, null, k9.a_2.u(closeModifier, onClose as () -> Unit),
                        com.bumptech.glide.d_2.B(R.color.annotated_click_text, composer), composer, 48, 0
                    )
                    // This q(true) pairs with the title box's g0, so the content text, button and
                    // checkbox fall outside that pairing and inside the column's.
                    composer.q(true)
                    val content = k9.a_2.S(R.string.unsubscribe_dialog_content, composer)
                    val contentTextModifier = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.a_2.n(modifierCompanion, 0.0f, topSpacing, 1),
                        1.0f
                    )
                    val contentFontSize = V0.f_2.K(14)
                    val contentLineHeight = V0.f_2.K(22)
                    val contentWeight = androidx.compose.ui.text.font.F_2(400)
                    androidx.compose.material3.l5_2.b(
                        content, contentTextModifier,
                        com.bumptech.glide.d_2.B(R.color.black, composer), contentFontSize, null, contentWeight, null, 0L,
                        null, null, contentLineHeight, 0, false, 0, 0, null, null, composer, 199728, 6, 130000
                    )
                    val buttonModifier = androidx.compose.foundation.layout.a_2.p(
                        modifierCompanion, 0.0f, 0.0f, 0.0f,
                        outerSpacing, 7
                    )
                    val nextStep = k9.a_2.S(R.string.next_step, composer)
                    // The next-step action, SheetActionLambda tag 14, also holds agreedState. Only
                    // the scope, sheet state and onNextStep are checked, because captured6 is a
                    // val and holds the same state object for the life of this instance.
                    val nextChanged = composer.h(coroutineScope) or composer.f(sheetState) or composer.f(onNextStep)
                    var onNext = composer.Q()
                    val agreedState = captured6
                    if (nextChanged || onNext === empty) {
                        val nextLambda = SheetActionLambda(coroutineScope, sheetState, onNextStep, agreedState, 14)
                        composer.n0(nextLambda)
                        onNext = nextLambda
                    }
                    // The button always gets true as its third argument, whatever agreedState
                    // holds.
                    CommonViews.GradientButton(
                        buttonModifier, nextStep, true, onNext as () -> Unit, null, null, 0.0f, null, 0L, composer, 390,
                        496
                    )
                    val checkboxModifier = androidx.compose.foundation.layout.a_2.p(
                        modifierCompanion, 0.0f, 0.0f, 0.0f,
                        outerSpacing, 7
                    )
                    // agreedState must hold a Boolean. Its value is read on each pass and passed
                    // as the second argument to AgreementCheckbox.
                    val agreed = agreedState.value as Boolean
                    val agreeRead = k9.a_2.S(R.string.agree_read, composer)
                    val userUnsubscribe = k9.a_2.S(R.string.user_unsubscribe, composer)
                    val agreementChanged = composer.f(onAgreementClick)
                    var onAgreement = composer.Q()
                    if (agreementChanged || onAgreement === empty) {
                        onAgreement = OptionalText(6, onAgreementClick)
                        composer.n0(onAgreement)
                    }
                    val onAgreementText = onAgreement as () -> Unit
                    // The checked-change handler has no change checks. It is built once as
                    // StateUpdateLambda tag 28 over agreedState, which is enough because captured6
                    // is fixed for this instance.
                    var onCheckedChange = composer.Q()
                    if (onCheckedChange === empty) {
                        onCheckedChange = StateUpdateLambda(28, agreedState)
                        composer.n0(onCheckedChange)
                    }
                    CommonViews.AgreementCheckbox(
                        checkboxModifier, agreed, onAgreementText, null, null, onCheckedChange as (Boolean) -> Unit,
                        agreeRead, userUnsubscribe, null, null, true, false, 0L, 0L, 0L, composer, 196614, 6, 31512
                    )
                    // This q(true) pairs with the column's g0. After it, no g0 in this body is
                    // left without its q(true).
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
        }
        // Every body falls through to here, so invoke returns Unit in all cases, including the
        // branches that only call W.
        return Unit
    }
}
