/*
 * Draws a sheet body made of one column that holds two boxes, each showing a label from
 * StringResourceIds.del or StringResourceIds.cancel, and attaches a () -> Unit action to each box
 * through androidx.compose.foundation.z_2.l. The instance is called as a three-argument function.
 * invoke casts its arguments to a column scope, a composer and an Int of flags, then runs one of
 * three branches picked by variant. The three branches emit the same column and boxes in the same
 * order and differ only in the actions they attach. The delete action is a SheetDeleteAction built
 * from context, all five state fields and scope. The cancel action sees only sheetState. Both
 * actions are cached through the composer, and the delete one is rebuilt when scope or context
 * gives a true result from composer.h.
 */
package co.quanotro.hifly.ui.agent

import android.content.Context
import co.quanotro.hifly.StringResourceIds
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnContentScope
import layout.ColumnPolicies
import app.callbacks.ComposeSlotHelper
import app.compose.util.StringResolver
import shapes.RoundedShapes
import units.TextUnits

/**
 * Content of the bottom sheet that offers a delete and a cancel button.
 * [variant] selects which delete and cancel actions are wired to the buttons.
 */
class ModalSheetContent(
    @JvmField val variant: Int,
    @JvmField val context: Context,
    @JvmField val sheetState: androidx.compose.runtime.q0_2,
    @JvmField val secondState: androidx.compose.runtime.q0_2,
    @JvmField val thirdState: androidx.compose.runtime.q0_2,
    @JvmField val fourthState: androidx.compose.runtime.q0_2,
    @JvmField val fifthState: androidx.compose.runtime.q0_2,
    @JvmField val scope: kotlinx.coroutines.z_2
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Every branch ends with Unit, so callers never get another value back. The when has explicit
     * cases only for 0 and 1, so any other variant, negative ones included, takes the else branch.
     * The casts at the top of each branch throw when the caller passes a different type, so invoke
     * works only with a ColumnContentScope, an x_2 composer and an Int flag value.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        return when (variant) {
            0 -> {
                val columnScope = receiver as ColumnContentScope
                val changed = changedArg as Int
                // shouldRun is false only when bit 4 (16) is set and bit 0 is clear. For changed =
                // 16, 16 and 17 = 16, so it is false. For changed = 17 the result is 17, so true.
                // For changed = 0 or 2 the result is 0, so true. No other bits affect it.
                val shouldRun = (changed and 0x11) != 16
                // skipBit keeps only bit 0, so it is always 0 or 1. It is passed together with
                // shouldRun to composer.T, which decides whether anything below is built.
                val skipBit = changed and 1
                val composer = composerArg as androidx.compose.runtime.x_2
                // All node, action and label work sits inside this branch. When composer.T returns
                // false, the else part calls only composer.W.
                if (composer.T(skipBit, shouldRun)) {
                    val modifier = androidx.compose.ui.v_2.Companion
                    // fullWidth feeds only sheetModifier. Each button background starts again from
                    // the bare modifier instead of reusing it.
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val sheetColor = androidx.compose.ui.graphics.G_2.c(4280229924L)
                    val corner = 16f
                    // sheetModifier first wraps fullWidth with z_2.f (sheet color plus shape) and
                    // then wraps that result with a_2.m and the values 24f and corner. corner (16)
                    // appears as the first two cornerShape arguments and as the last a_2.m
                    // argument, so editing it changes all three places at once.
                    val sheetModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.z_2.f(fullWidth, sheetColor, RoundedShapes.cornerShape(corner, corner, 0.0f, 12)),
                        24f,
                        corner
                    )
                    val spacing = 12f
                    // spacing (12) sets the column arrangement and is reused below for
                    // RoundedShapes.rounded on both box backgrounds. Changing it changes both the
                    // gaps and the box rounding.
                    val arrangement = Arrangements.spaced(spacing)
                    val columnPolicy = ColumnPolicies.columnPolicy(arrangement, androidx.compose.ui.c_2.n, composer, 6)
                    // keyHash, localMap and columnModifier are taken before composer.g0 and
                    // written into the column through the c_2.G and setKeyHash calls that follow,
                    // before either box begins.
                    val keyHash = composer.T_3.hashCode()
                    val localMap = composer.l()
                    val columnModifier = com.bumptech.glide.c_2.L(composer, sheetModifier)
                    val createNode = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    // composer.S picks between two calls: k with createNode when it is true, q0
                    // otherwise. The same test appears before each of the three nodes in the
                    // branch.
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.r_2.f
                    // The measure policy, the local map and the modifier are written
                    // unconditionally through c_2.G, each with its r_2 setter. Only the key hash
                    // write has a guard.
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, columnPolicy)
                    val setLocalMap = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocalMap, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.r_2.i
                    // setKeyHash runs when composer.S is true or when the value from composer.Q
                    // differs from keyHash. On a pass where S is false and the hash matches, the
                    // write is skipped.
                    if (composer.S || composer.Q() != keyHash) {
                        ComposeSlotHelper.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    // The column's modifier goes last, after policy, map and hash. Both boxes
                    // below repeat this same four-step order.
                    androidx.compose.runtime.c_2.G(setModifier, composer, columnModifier)

                    // Delete button
                    val buttonHeight = 48f
                    // deleteBackground chains a 1.0f fraction, buttonHeight via c_2.g, then a
                    // fixed color and a shape rounded by spacing. cancelBackground repeats the
                    // identical expression, so any change to one button's box must be made to
                    // both, and in all three branches.
                    val deleteBackground = androidx.compose.foundation.z_2.f(
                        androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), buttonHeight),
                        androidx.compose.ui.graphics.G_2.c(4281282612L),
                        RoundedShapes.rounded(spacing)
                    )
                    val currentScope = this.scope
                    // Kotlin's or on Booleans does not short-circuit, and scopeChanged is computed
                    // first anyway, so composer.h is always called for both scope and context on
                    // every pass.
                    val scopeChanged = composer.h(currentScope)
                    val currentContext = this.context
                    val inputsChanged = scopeChanged or composer.h(currentContext)
                    // The value from composer.Q is compared by identity with empty (r_2.b). A new
                    // SheetDeleteAction is stored with n0 only when inputsChanged is true or that
                    // value is empty. Otherwise the earlier value is used as is. The five state
                    // fields are not checked, so replacing one while scope and context stay the
                    // same keeps the earlier action.
                    var deleteAction = composer.Q()
                    val shownState = this.sheetState
                    val empty = androidx.compose.runtime.r_2.b
                    // The delete action is remembered until the scope or context changes
                    if (inputsChanged || deleteAction === empty) {
                        // The first argument is the literal 0 for this branch. The action receives
                        // context, all five state fields and scope in this order.
                        val action = SheetDeleteAction(0, currentContext, shownState, secondState, thirdState, fourthState, fifthState, currentScope)
                        composer.n0(action)
                        deleteAction = action
                    }
                    // The cast to () -> Unit throws if the value reused from composer.Q is not a
                    // function.
                    val deleteModifier = androidx.compose.foundation.z_2.l(15, deleteAction as () -> Unit, deleteBackground, null, false)
                    val center = androidx.compose.ui.c_2.f
                    // Both boxes use the c_2.f alignment with false as the second argument. Their
                    // policies are rebuilt on every pass that reaches this point.
                    val deletePolicy = BoxPolicies.boxPolicy(center, false)
                    val deleteKeyHash = composer.T_3.hashCode()
                    val deleteLocalMap = composer.l()
                    val deleteBoxModifier = com.bumptech.glide.c_2.L(composer, deleteModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, deletePolicy)
                    androidx.compose.runtime.c_2.G(setLocalMap, composer, deleteLocalMap)
                    if (composer.S || composer.Q() != deleteKeyHash) {
                        ComposeSlotHelper.setKeyHash(deleteKeyHash, composer, deleteKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, deleteBoxModifier)
                    val deleteText = StringResolver.getString(StringResourceIds.del, composer)
                    // The delete label uses a fixed color constant, 14 sp size, 22 sp line height
                    // and weight 500. The cancel label repeats size, line height and weight and
                    // differs only in color.
                    val deleteFontSize = TextUnits.sp(14)
                    val deleteLineHeight = TextUnits.sp(22)
                    val deleteWeight = androidx.compose.ui.text.font.F_2(500)
                    androidx.compose.material3.l5_2.b(deleteText, null, androidx.compose.ui.graphics.G_2.c(4292889419L), deleteFontSize,
                        null, deleteWeight, null, 0L, null, null, deleteLineHeight, 0, false, 0, 0, null, null, composer, 200064, 6, 130002)
                    // The calls here nest as column g0, delete g0, q(true), cancel g0, q(true),
                    // q(true). This q(true) pairs with the delete box's g0. Moving it after the
                    // cancel box would place that box inside the delete one.
                    composer.q(true)

                    // Cancel button
                    val cancelBackground = androidx.compose.foundation.z_2.f(
                        androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), buttonHeight),
                        androidx.compose.ui.graphics.G_2.c(4281282612L),
                        RoundedShapes.rounded(spacing)
                    )
                    // The cancel action has no composer.h check. It is created only when
                    // composer.Q returns empty. After that, the stored action is reused even if
                    // sheetState refers to a different object.
                    var cancelAction = composer.Q()
                    if (cancelAction === empty) {
                        // In variant 0 the cancel action is lazy.k_2 built from 29 and shownState.
                        // The other two branches use SheetStateAction instead.
                        cancelAction = androidx.compose.foundation.lazy.k_2(29, shownState)
                        composer.n0(cancelAction)
                    }
                    val cancelModifier = androidx.compose.foundation.z_2.l(15, cancelAction as () -> Unit, cancelBackground, null, false)
                    val cancelPolicy = BoxPolicies.boxPolicy(center, false)
                    val cancelKeyHash = composer.T_3.hashCode()
                    val cancelLocalMap = composer.l()
                    val cancelBoxModifier = com.bumptech.glide.c_2.L(composer, cancelModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, cancelPolicy)
                    androidx.compose.runtime.c_2.G(setLocalMap, composer, cancelLocalMap)
                    if (composer.S || composer.Q() != cancelKeyHash) {
                        ComposeSlotHelper.setKeyHash(cancelKeyHash, composer, cancelKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, cancelBoxModifier)
                    val cancelText = StringResolver.getString(StringResourceIds.cancel, composer)
                    val cancelFontSize = TextUnits.sp(14)
                    val cancelLineHeight = TextUnits.sp(22)
                    val cancelWeight = androidx.compose.ui.text.font.F_2(500)
                    // The cancel label color comes from D_2.c applied to D_2.d with 0.87f, not
                    // from a fixed constant like the delete label.
                    androidx.compose.material3.l5_2.b(cancelText, null,
                        androidx.compose.ui.graphics.D_2.c(androidx.compose.ui.graphics.D_2.d, 0.87f), cancelFontSize, null,
                        cancelWeight, null, 0L, null, null, cancelLineHeight, 0, false, 0, 0, null, null, composer, 200064, 6, 130002)
                    // This q(true) pairs with the cancel box's g0. The next one pairs with the
                    // column's g0 opened at the top of the branch.
                    composer.q(true)
                    composer.q(true)
                } else {
                    // With composer.T false, W is the only call. No node, action or label is
                    // built, and the cached actions stay as they are.
                    composer.W()
                }
                Unit
            }
            // Variant 1 emits the same column, boxes, colors and labels as variant 0. Only the
            // number given to SheetDeleteAction and the kind of cancel action differ.
            1 -> {
                val columnScope = receiver as ColumnContentScope
                val changed = changedArg as Int
                // Same flag test as variant 0. For example, changed = 48 gives 48 and 17 = 16, so
                // shouldRun is false. changed = 49 gives 17, so it is true.
                val shouldRun = (changed and 0x11) != 16
                val skipBit = changed and 1
                val composer = composerArg as androidx.compose.runtime.x_2
                if (composer.T(skipBit, shouldRun)) {
                    val modifier = androidx.compose.ui.v_2.Companion
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val sheetColor = androidx.compose.ui.graphics.G_2.c(4280229924L)
                    val corner = 16f
                    val sheetModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.z_2.f(fullWidth, sheetColor, RoundedShapes.cornerShape(corner, corner, 0.0f, 12)),
                        24f,
                        corner
                    )
                    val spacing = 12f
                    val arrangement = Arrangements.spaced(spacing)
                    // The column policy here uses the same spacing-based arrangement, alignment
                    // and trailing 6 as variant 0.
                    val columnPolicy = ColumnPolicies.columnPolicy(arrangement, androidx.compose.ui.c_2.n, composer, 6)
                    val keyHash = composer.T_3.hashCode()
                    val localMap = composer.l()
                    val columnModifier = com.bumptech.glide.c_2.L(composer, sheetModifier)
                    val createNode = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, columnPolicy)
                    val setLocalMap = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocalMap, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.r_2.i
                    // The guard mirrors variant 0: the hash is written when composer.S is true or
                    // composer.Q returns a different value.
                    if (composer.S || composer.Q() != keyHash) {
                        ComposeSlotHelper.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, columnModifier)

                    // Delete button
                    val buttonHeight = 48f
                    // The delete box background is the same chain as in variant 0: full width,
                    // buttonHeight, fixed color and a 12-rounded shape.
                    val deleteBackground = androidx.compose.foundation.z_2.f(
                        androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), buttonHeight),
                        androidx.compose.ui.graphics.G_2.c(4281282612L),
                        RoundedShapes.rounded(spacing)
                    )
                    val currentScope = this.scope
                    val scopeChanged = composer.h(currentScope)
                    val currentContext = this.context
                    // Both composer.h calls run every pass here too. A true result for either
                    // scope or context replaces the cached delete action.
                    val inputsChanged = scopeChanged or composer.h(currentContext)
                    var deleteAction = composer.Q()
                    val shownState = this.sheetState
                    val empty = androidx.compose.runtime.r_2.b
                    // The delete action is remembered until the scope or context changes
                    if (inputsChanged || deleteAction === empty) {
                        // The literal 1 is the only argument that differs from variant 0's
                        // SheetDeleteAction. Context, the five states and scope are passed in the
                        // same order.
                        val action = SheetDeleteAction(1, currentContext, shownState, secondState, thirdState, fourthState, fifthState, currentScope)
                        composer.n0(action)
                        deleteAction = action
                    }
                    val deleteModifier = androidx.compose.foundation.z_2.l(15, deleteAction as () -> Unit, deleteBackground, null, false)
                    val center = androidx.compose.ui.c_2.f
                    val deletePolicy = BoxPolicies.boxPolicy(center, false)
                    val deleteKeyHash = composer.T_3.hashCode()
                    val deleteLocalMap = composer.l()
                    val deleteBoxModifier = com.bumptech.glide.c_2.L(composer, deleteModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, deletePolicy)
                    androidx.compose.runtime.c_2.G(setLocalMap, composer, deleteLocalMap)
                    if (composer.S || composer.Q() != deleteKeyHash) {
                        ComposeSlotHelper.setKeyHash(deleteKeyHash, composer, deleteKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, deleteBoxModifier)
                    val deleteText = StringResolver.getString(StringResourceIds.del, composer)
                    val deleteFontSize = TextUnits.sp(14)
                    val deleteLineHeight = TextUnits.sp(22)
                    val deleteWeight = androidx.compose.ui.text.font.F_2(500)
                    androidx.compose.material3.l5_2.b(deleteText, null, androidx.compose.ui.graphics.G_2.c(4292889419L), deleteFontSize,
                        null, deleteWeight, null, 0L, null, null, deleteLineHeight, 0, false, 0, 0, null, null, composer, 200064, 6, 130002)
                    // This q(true) pairs with the delete box's g0, keeping both boxes at the same
                    // level inside the column.
                    composer.q(true)

                    // Cancel button
                    val cancelBackground = androidx.compose.foundation.z_2.f(
                        androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), buttonHeight),
                        androidx.compose.ui.graphics.G_2.c(4281282612L),
                        RoundedShapes.rounded(spacing)
                    )
                    // As in variant 0, the cancel action is built only once, when composer.Q
                    // returns empty, with no change check on shownState.
                    var cancelAction = composer.Q()
                    if (cancelAction === empty) {
                        // Here the cancel action is SheetStateAction with 7. The else branch uses
                        // 12 with the same state, so that number is the only difference between
                        // their cancel actions.
                        cancelAction = SheetStateAction(7, shownState)
                        composer.n0(cancelAction)
                    }
                    val cancelModifier = androidx.compose.foundation.z_2.l(15, cancelAction as () -> Unit, cancelBackground, null, false)
                    val cancelPolicy = BoxPolicies.boxPolicy(center, false)
                    val cancelKeyHash = composer.T_3.hashCode()
                    val cancelLocalMap = composer.l()
                    val cancelBoxModifier = com.bumptech.glide.c_2.L(composer, cancelModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, cancelPolicy)
                    androidx.compose.runtime.c_2.G(setLocalMap, composer, cancelLocalMap)
                    if (composer.S || composer.Q() != cancelKeyHash) {
                        ComposeSlotHelper.setKeyHash(cancelKeyHash, composer, cancelKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, cancelBoxModifier)
                    val cancelText = StringResolver.getString(StringResourceIds.cancel, composer)
                    val cancelFontSize = TextUnits.sp(14)
                    val cancelLineHeight = TextUnits.sp(22)
                    val cancelWeight = androidx.compose.ui.text.font.F_2(500)
                    // Same 0.87f-based color as the other cancel labels, unlike the fixed delete
                    // color.
                    androidx.compose.material3.l5_2.b(cancelText, null,
                        androidx.compose.ui.graphics.D_2.c(androidx.compose.ui.graphics.D_2.d, 0.87f), cancelFontSize, null,
                        cancelWeight, null, 0L, null, null, cancelLineHeight, 0, false, 0, 0, null, null, composer, 200064, 6, 130002)
                    composer.q(true)
                    // This q(true) pairs with the column's g0 from the top of the branch.
                    composer.q(true)
                } else {
                    // When composer.T returns false, only W runs and nothing in this variant is
                    // built.
                    composer.W()
                }
                Unit
            }
            else -> {
                // Every variant other than 0 and 1 reaches this branch. Variant 2, variant 5 and
                // variant -1 all build the identical tree and actions.
                val columnScope = receiver as ColumnContentScope
                val changed = changedArg as Int
                // Same two-bit test as the other branches. Only bits 0 and 4 of changed decide
                // shouldRun.
                val shouldRun = (changed and 0x11) != 16
                val skipBit = changed and 1
                val composer = composerArg as androidx.compose.runtime.x_2
                if (composer.T(skipBit, shouldRun)) {
                    val modifier = androidx.compose.ui.v_2.Companion
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    val sheetColor = androidx.compose.ui.graphics.G_2.c(4280229924L)
                    val corner = 16f
                    val sheetModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.z_2.f(fullWidth, sheetColor, RoundedShapes.cornerShape(corner, corner, 0.0f, 12)),
                        24f,
                        corner
                    )
                    val spacing = 12f
                    val arrangement = Arrangements.spaced(spacing)
                    // Column layout and spacing match the other two branches, so a visual change
                    // to the sheet needs editing in all three.
                    val columnPolicy = ColumnPolicies.columnPolicy(arrangement, androidx.compose.ui.c_2.n, composer, 6)
                    val keyHash = composer.T_3.hashCode()
                    val localMap = composer.l()
                    val columnModifier = com.bumptech.glide.c_2.L(composer, sheetModifier)
                    val createNode = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.r_2.f
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, columnPolicy)
                    val setLocalMap = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocalMap, composer, localMap)
                    val setKeyHash = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != keyHash) {
                        ComposeSlotHelper.setKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, columnModifier)

                    // Delete button
                    val buttonHeight = 48f
                    val deleteBackground = androidx.compose.foundation.z_2.f(
                        androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), buttonHeight),
                        androidx.compose.ui.graphics.G_2.c(4281282612L),
                        RoundedShapes.rounded(spacing)
                    )
                    val currentScope = this.scope
                    val scopeChanged = composer.h(currentScope)
                    val currentContext = this.context
                    // Both composer.h results are combined with a non-short-circuit or, exactly as
                    // in the other branches.
                    val inputsChanged = scopeChanged or composer.h(currentContext)
                    var deleteAction = composer.Q()
                    val shownState = this.sheetState
                    val empty = androidx.compose.runtime.r_2.b
                    // The delete action is remembered until the scope or context changes
                    if (inputsChanged || deleteAction === empty) {
                        // 2 is a literal, not the variant field. For variant 5, SheetDeleteAction
                        // still receives 2, the same as for variant 2.
                        val action = SheetDeleteAction(2, currentContext, shownState, secondState, thirdState, fourthState, fifthState, currentScope)
                        composer.n0(action)
                        deleteAction = action
                    }
                    val deleteModifier = androidx.compose.foundation.z_2.l(15, deleteAction as () -> Unit, deleteBackground, null, false)
                    val center = androidx.compose.ui.c_2.f
                    val deletePolicy = BoxPolicies.boxPolicy(center, false)
                    val deleteKeyHash = composer.T_3.hashCode()
                    val deleteLocalMap = composer.l()
                    val deleteBoxModifier = com.bumptech.glide.c_2.L(composer, deleteModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, deletePolicy)
                    androidx.compose.runtime.c_2.G(setLocalMap, composer, deleteLocalMap)
                    if (composer.S || composer.Q() != deleteKeyHash) {
                        ComposeSlotHelper.setKeyHash(deleteKeyHash, composer, deleteKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, deleteBoxModifier)
                    val deleteText = StringResolver.getString(StringResourceIds.del, composer)
                    val deleteFontSize = TextUnits.sp(14)
                    val deleteLineHeight = TextUnits.sp(22)
                    val deleteWeight = androidx.compose.ui.text.font.F_2(500)
                    androidx.compose.material3.l5_2.b(deleteText, null, androidx.compose.ui.graphics.G_2.c(4292889419L), deleteFontSize,
                        null, deleteWeight, null, 0L, null, null, deleteLineHeight, 0, false, 0, 0, null, null, composer, 200064, 6, 130002)
                    // Pairs with the delete box's g0 before the cancel box starts.
                    composer.q(true)

                    // Cancel button
                    val cancelBackground = androidx.compose.foundation.z_2.f(
                        androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), buttonHeight),
                        androidx.compose.ui.graphics.G_2.c(4281282612L),
                        RoundedShapes.rounded(spacing)
                    )
                    // The cached cancel action is reused whenever composer.Q returns anything
                    // other than empty.
                    var cancelAction = composer.Q()
                    if (cancelAction === empty) {
                        // SheetStateAction with 12 and shownState is the cancel action for every
                        // variant that reaches this branch.
                        cancelAction = SheetStateAction(12, shownState)
                        composer.n0(cancelAction)
                    }
                    val cancelModifier = androidx.compose.foundation.z_2.l(15, cancelAction as () -> Unit, cancelBackground, null, false)
                    val cancelPolicy = BoxPolicies.boxPolicy(center, false)
                    val cancelKeyHash = composer.T_3.hashCode()
                    val cancelLocalMap = composer.l()
                    val cancelBoxModifier = com.bumptech.glide.c_2.L(composer, cancelModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(createNode)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, cancelPolicy)
                    androidx.compose.runtime.c_2.G(setLocalMap, composer, cancelLocalMap)
                    if (composer.S || composer.Q() != cancelKeyHash) {
                        ComposeSlotHelper.setKeyHash(cancelKeyHash, composer, cancelKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, cancelBoxModifier)
                    val cancelText = StringResolver.getString(StringResourceIds.cancel, composer)
                    val cancelFontSize = TextUnits.sp(14)
                    val cancelLineHeight = TextUnits.sp(22)
                    val cancelWeight = androidx.compose.ui.text.font.F_2(500)
                    androidx.compose.material3.l5_2.b(cancelText, null,
                        androidx.compose.ui.graphics.D_2.c(androidx.compose.ui.graphics.D_2.d, 0.87f), cancelFontSize, null,
                        cancelWeight, null, 0L, null, null, cancelLineHeight, 0, false, 0, 0, null, null, composer, 200064, 6, 130002)
                    composer.q(true)
                    // Pairs with the column's g0 from the start of this branch, closing the
                    // three-level nesting.
                    composer.q(true)
                } else {
                    // When composer.T is false, only W runs, just as in the other branches.
                    composer.W()
                }
                Unit
            }
        }
    }
}
