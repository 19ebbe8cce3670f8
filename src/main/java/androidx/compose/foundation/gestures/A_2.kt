/*
 * Implements a three-argument function whose behaviour is chosen by kind, with each branch casting
 * captured and the arguments to the types that branch expects. Kinds 0, 3, 6 and 7, and the else
 * branch, forward to a captured callback, view model, lock, permit object or handler. Kind 1
 * measures and places a child, and kind 2 applies a selection range. Kinds 4, 5, 8 and 9 emit
 * content through the composer passed as p2. The caller fixes which captured object goes with
 * which kind, and a mismatch fails with ClassCastException at the first cast.
 */
package androidx.compose.foundation.gestures

import androidx.compose.material3.P3_2
import androidx.compose.material3.X3
import androidx.compose.material3.l5_2
import androidx.compose.material3.q4_2

// Several lambda bodies merged into one class; [kind] selects which body runs.
class A_2(
    val kind: Int,
    val captured: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds a kind 6 instance with lock as the captured object, so invoke later clears its owner
     * and unlocks it.
     */
    constructor(lock: sync.OwnedLock, owner: sync.LockOwner) : this(6, lock)

    /**
     * Return values differ by branch: Unit, a Boolean for kind 2, or the placement result for kind
     * 1, so callers must know which kind they hold.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST") val onPress = captured as (geometry.Offset) -> Unit
            val change = p2 as androidx.compose.ui.input.pointer.z_2
            // Only change.c is read from the pointer change, and it is wrapped in an Offset before
            // the callback receives it.
            onPress(geometry.Offset(change.c))
            Unit
        }
        1 -> {
            val y0 = captured as androidx.compose.foundation.text.Y0_2
            val scope = p1 as androidx.compose.ui.layout.a0
            val measurable = p2 as androidx.compose.ui.layout.X_2
            val cons = p3 as constraints.Constraints
            // y0.f packs two Ints: the upper 32 bits are used for width and the lower 32 bits for
            // height. Example: upper 200, lower 50, width range 0..100 and height range 80..300
            // give 100 and 80.
            val offset = y0.f
            // The minimum size is kept inside the incoming constraints.
            val placeable = measurable.w(
                constraints.Constraints.copy(
                    cons.value,
                    (offset shr 32).toInt().coerceIn(
                        constraints.Constraints.minWidth(cons.value),
                        constraints.Constraints.maxWidth(cons.value),
                    ),
                    0,
                    (offset and 0xffffffffL).toInt().coerceIn(
                        constraints.Constraints.minHeight(cons.value),
                        constraints.Constraints.maxHeight(cons.value),
                    ),
                    0,
                    10,
                ),
            )
            // The value of this placement call is what kind 1 returns.
            androidx.compose.ui.layout.a0.J(
                scope,
                placeable.a,
                placeable.b,
                androidx.compose.foundation.lazy.layout.p_2(placeable, 1),
            )
        }
        2 -> {
            val k = captured as androidx.compose.foundation.text.input.internal.k_2
            var start = p1 as Int
            var end = p2 as Int
            val isLeftToRight = p3 as Boolean
            // For right-to-left input both ends are mapped through k.v.h first, so every
            // comparison below uses mapped offsets.
            if (!isLeftToRight) start = k.v.h(start)
            if (!isLeftToRight) end = k.v.h(end)
            // When k.u is false nothing is changed and false is returned.
            if (k.u) {
                // k.r.b packs the current range with start in the upper 32 bits and end in the
                // lower 32 bits; an identical range returns false without touching k.w or k.s.
                val current = k.r.b
                val curStart = (current shr 32).toInt()
                val curEnd = (current and 0xffffffffL).toInt()
                if ((start != curStart) || (end != curEnd)) {
                    val min = Math.min(start, end)
                    val max = Math.max(start, end)
                    val len = k.r.a.b.length
                    // Only the smaller end must be at least 0 and the larger at most the text
                    // length, so reversed ranges pass. Example: length 10, start 5, end 2 gives
                    // min 2 and max 5 and is accepted, while end 12 is rejected and returns false.
                    if ((min >= 0) && (max <= len)) {
                        // A non-empty right-to-left range calls k.w.j(true); every other accepted
                        // range gets the same w(false) and Z_2.None reset used on the rejection
                        // path.
                        if (!isLeftToRight && (start != end)) {
                            k.w.j(true)
                        } else {
                            k.w.w(false)
                            k.w.s(androidx.compose.foundation.text.Z_2.None)
                        }
                        val newRange = textrange.TextRanges.of(start, end)
                        // The new value reuses k.r.a with the new range and a null third argument,
                        // and true tells the caller the range was applied.
                        k.s.v.invoke(androidx.compose.ui.text.input.J(k.r.a, newRange, null))
                        true
                    } else {
                        k.w.w(false)
                        k.w.s(androidx.compose.foundation.text.Z_2.None)
                        false
                    }
                } else false
            } else false
        }
        3 -> {
            val k = captured as co.quanotro.hifly.ui.agent.viewmodel.AgentViewModel
            // Each argument must be an Int or null; any other type throws ClassCastException here.
            k.update(p1 as Int?, p2 as Int?, p3 as Int?)
            Unit
        }
        4 -> {
            val c0 = captured as co.quanotro.hifly.ui.livev2.LiveInputState
            @Suppress("UNCHECKED_CAST") val inner = p1 as Function2<Any?, Any?, Any?>
            val s = p2 as androidx.compose.runtime.x_2
            val mask = p3 as Int
            var flags = mask
            // If mask has neither the 2 nor the 4 bit set, flags gains 4 when s.h(inner) is true
            // and 2 otherwise. Example: mask 0 with s.h(inner) true gives flags 4.
            if ((mask and 6) == 0) {
                flags = flags or (if (!s.h(inner)) 2 else 4)
            }
            // Content is emitted only when s.T returns true; otherwise s.W() runs. Example: flags
            // 4 gives flags and 19 equal to 4, which differs from 18, so the second argument is
            // true.
            if (s.T(flags and 1, (flags and 19) != 18)) {
                val modifier = androidx.compose.ui.v_2.Companion
                val box = layout.BoxLayout.measurePolicy(androidx.compose.ui.c_2.b, false)
                // The hash taken from s.T_3 is written below only when s.S is true or s.Q()
                // differs from it.
                val key = java.lang.Long.hashCode(s.T_3)
                val composerLocals = s.l()
                val combined = com.bumptech.glide.c_2.L(s, modifier)
                val factory = androidx.compose.ui.node.r_2.b
                s.g0()
                // The node steps run in a fixed order: g0, then k(factory) when s.S is true or q0
                // otherwise, then the G setters for measure policy, locals, key hash and modifier.
                if (s.S) s.k(factory) else s.q0()
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, s, box)
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, s, composerLocals)
                val setHash = androidx.compose.ui.node.r_2.i
                if (s.S || (s.Q() != key)) {
                    nodes.NodeUpdates.setCompositeKeyHash(key, s, key, setHash)
                }
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, s, combined)
                // Blank input, including whitespace only, shows the fixed hint text in
                // LiveColors.hint at 13 sp. Each branch calls c0 with its own key, so the single
                // s.q(false) below follows either path.
                if (c0.inputText.isBlank()) {
                    s.c0(-1978526946)
                    l5_2.b(
                        "输入想让人物说的内容，或带入原视频识别脚本",
                        null,
                        co.quanotro.hifly.ui.livev2.LiveColors.hint,
                        textunit.TextUnits.sp(13),
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        s,
                        3462,
                        0,
                        131058,
                    )
                } else {
                    s.c0(-1997038348)
                }
                s.q(false)
                // inner receives only the flags and 14 bits together with s.
                content.ContentCalls.invokeInner(flags and 14, inner, s, true)
            } else s.W()
            Unit
        }
        5 -> {
            val p3scope = captured as P3_2
            val c = p1 as q4_2
            val composer = p2 as androidx.compose.runtime.x_2
            val par = p3 as Int
            var flags = par
            // When neither the 2 nor the 4 bit is set, the 8 bit of par picks composer.f or
            // composer.h for c, and a true result adds 4, otherwise 2.
            if ((par and 6) == 0) {
                flags = flags or (
                    if ((par and 8) == 0) {
                        if (composer.f(c)) 4 else 2
                    } else {
                        if (composer.h(c)) 4 else 2
                    }
                )
            }
            if (composer.T(flags and 1, (flags and 19) != 18)) {
                // The second-to-last argument combines a fixed constant, q4_2.$stable and the low
                // bits flags and 14; the modifier comes from c_2.g with 4f.
                X3.INSTANCE.b(
                    c,
                    androidx.compose.foundation.layout.c_2.g(androidx.compose.ui.v_2.Companion, 4f),
                    false,
                    p3scope,
                    null,
                    null,
                    0,
                    0f,
                    composer,
                    0x6186030 or q4_2.`$stable` or (flags and 14),
                    164,
                )
            } else composer.W()
            Unit
        }
        6 -> {
            val c = captured as sync.OwnedLock
            // The owner slot is set to null before unlock, so the lock has no recorded owner once
            // it is released.
            sync.OwnedLock.OWNER.set(c, null)
            c.unlock(null)
            Unit
        }
        7 -> {
            val h = captured as sync.Permits
            // Each invoke calls release exactly once and ignores p1 to p3.
            h.release()
            Unit
        }
        8 -> {
            val navigator = captured as nav.Navigator
            val padding = p1 as layout.Padding
            val composer = p2 as androidx.compose.runtime.x_2
            val mask = p3 as Int
            var flags = mask
            if ((mask and 6) == 0) {
                // As in kind 4, flags gains 4 when composer.f(padding) is true and 2 otherwise,
                // but only if mask has neither the 2 nor the 4 bit set.
                flags = flags or (if (composer.f(padding)) 4 else 2)
            }
            if (composer.T(flags and 1, (flags and 19) != 18)) {
                val modifier = androidx.compose.ui.v_2.Companion
                val outer = androidx.compose.foundation.layout.a_2.k(modifier, padding)
                val top = layout.Arrangements.top
                // The outer node is a column with top arrangement, padded by the incoming padding,
                // and a box nested in it holds the header bar.
                val outerM = layout.ColumnLayout.measurePolicy(top, androidx.compose.ui.c_2.n, composer, 0)
                val key = java.lang.Long.hashCode(composer.T_3)
                val composerLocals = composer.l()
                val outerCombined = com.bumptech.glide.c_2.L(composer, outer)
                val factory = androidx.compose.ui.node.r_2.b
                composer.g0()
                if (composer.S) composer.k(factory) else composer.q0()
                val setPolicy = androidx.compose.ui.node.r_2.f
                androidx.compose.runtime.c_2.G(setPolicy, composer, outerM)
                val setLocals = androidx.compose.ui.node.r_2.e
                androidx.compose.runtime.c_2.G(setLocals, composer, composerLocals)
                val setHash = androidx.compose.ui.node.r_2.i
                if (composer.S || (composer.Q() != key)) {
                    nodes.NodeUpdates.setCompositeKeyHash(key, composer, key, setHash)
                }
                val setModifier = androidx.compose.ui.node.r_2.c
                androidx.compose.runtime.c_2.G(setModifier, composer, outerCombined)
                val inner = androidx.compose.foundation.layout.c_2.c(modifier, 1f)
                // The same 20f goes to a_2.n for the box and to a_2.p for the bar modifier, so
                // changing it moves both.
                val spacing = 20f
                val paddedRow = androidx.compose.foundation.layout.a_2.n(inner, spacing, 0f, 2)
                val rowArr = layout.BoxLayout.measurePolicy(androidx.compose.ui.c_2.b, false)
                val rowKey = java.lang.Long.hashCode(composer.T_3)
                val rowCompo = composer.l()
                val rowC = com.bumptech.glide.c_2.L(composer, paddedRow)
                composer.g0()
                if (composer.S) composer.k(factory) else composer.q0()
                androidx.compose.runtime.c_2.G(setPolicy, composer, rowArr)
                androidx.compose.runtime.c_2.G(setLocals, composer, rowCompo)
                if (composer.S || (composer.Q() != rowKey)) {
                    nodes.NodeUpdates.setCompositeKeyHash(rowKey, composer, rowKey, setHash)
                }
                androidx.compose.runtime.c_2.G(setModifier, composer, rowC)
                val barModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0f, spacing, 0f, 0f, 13)
                // The click callback is remembered and rebuilt only when the navigator changes.
                val changed = composer.h(navigator)
                // A new NavigationAction is built and stored through n0 when h(navigator) is true
                // or Q() returns r_2.b; otherwise the stored instance is reused.
                var onClick = composer.Q()
                if (changed || onClick == androidx.compose.runtime.r_2.b) {
                    onClick = co.quanotro.hifly.navigation.NavigationAction(navigator, 2)
                    composer.n0(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                header.HeaderBar.render(
                    barModifier,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    onClick as Function1<Any?, Any?>,
                    composer,
                    6,
                    510,
                )
                // Two q(true) calls follow the two nested node setups above.
                composer.q(true)
                composer.q(true)
            } else composer.W()
            Unit
        }
        9 -> {
            val g = captured as androidx.compose.ui.graphics.D_2?
            val scope = p1 as coil3.compose.x_2
            val composer = p2 as androidx.compose.runtime.x_2
            val mask = p3 as Int
            var flags = mask
            if ((mask and 6) == 0) {
                flags = flags or (if (composer.f(scope)) 4 else 2)
            }
            if (composer.T(flags and 1, (flags and 19) != 18)) {
                val scopePainter = scope.b
                // The value read from scopePainter.t through c_2.m decides which of three paths
                // runs.
                val stateValue = androidx.compose.runtime.c_2.m(scopePainter.t, composer).getValue() as coil3.compose.k_2
                // States g_2.INSTANCE, i_2 and h_2 share the fallback path, and j renders
                // ImageContent. Any other state calls c0 and q(false) and then throws
                // NoWhenBranchMatchedException.
                if (stateValue != coil3.compose.g_2.INSTANCE &&
                    stateValue !is coil3.compose.i_2 &&
                    stateValue !is coil3.compose.h_2
                ) {
                    if (stateValue !is coil3.compose.j) {
                        composer.c0(813039814)
                        composer.q(false)
                        throw NoWhenBranchMatchedException()
                    }
                    composer.c0(-565103765)
                    imagecontent.ImageContent.render(scope, null, null, null, null, 0f, false, composer, (flags and 14))
                    composer.q(false)
                } else {
                    composer.c0(-565425359)
                    // With a null g the fallback emits no Box and only calls c0 with its own key.
                    // Otherwise a Box is built from c_2.c with 1f and z_2.f with g.a and P_2.a.
                    if (g != null) {
                        composer.c0(-565380626)
                        val modifier = androidx.compose.ui.v_2.Companion
                        val arr = androidx.compose.foundation.layout.c_2.c(modifier, 1f)
                        val embedded = androidx.compose.foundation.z_2.f(arr, g.a, androidx.compose.ui.graphics.P_2.a)
                        layout.BoxLayout.Box(embedded, composer, 0)
                    } else composer.c0(-568033048)
                    composer.q(false)
                    composer.q(false)
                }
            } else composer.W()
            Unit
        }
        else -> {
            // Every kind outside 0 to 9 lands here: captured must be an a_2 and p1 a Throwable,
            // which is passed to handle.invoke.
            val handle = captured as androidx.compose.ui.viewinterop.a_2
            val ex = p1 as Throwable
            handle.invoke(ex)
            Unit
        }
    }
}
