/*
 * Runs one of twenty composition bodies, picked by the constructor-fixed variant: variants 0
 * through 18, plus a fallback for any other value. Each body casts its three untyped arguments to
 * the types it expects. Most bodies read a composer and an integer of flags, pass values derived
 * from those flags to composer.T, and then either emit content or call composer.W. Some bodies
 * also receive a G_2 or O9.e_2 value and fold a check of it into the flags first. Variant 4 is a
 * measure step that returns a0.J's result, and every other branch returns B9.y.INSTANCE.
 */
package co.quanotro.hifly

import androidx.compose.material3.l5_2
import androidx.compose.runtime.I0_2
import androidx.compose.runtime.x_2
import androidx.compose.ui.graphics.P_2
import androidx.compose.ui.layout.X_2
import androidx.compose.ui.layout.Y_2
import androidx.compose.ui.layout.a0
import androidx.compose.ui.layout.m0_2
import androidx.compose.ui.node.S_2
import co.quanotro.hifly.ui.agent.PlacementLayoutLambda
import co.quanotro.hifly.ui.livev2.subtitleColor
import com.king.ultraswiperefresh.G_2
import q0.d0_2
import q0.e0_2
import q0.g0_2
import q0.r0_2

/**
 * Composable bodies of the video flow screens; [variant] selects which body runs.
 */
class VideoFlowComposables(val variant: Int) : O9.f_2 {

    /**
     * Callers must pass the arguments in the order and types of the chosen variant. Each `as` cast
     * throws when the runtime type does not match, and a null third argument fails the Int cast,
     * so a wrong argument order fails at once instead of producing wrong output.
     */
    override fun c(first: Any?, second: Any?, third: Any?): Any? {
        // The variant is a constructor value that never changes, so one instance runs the same
        // body on every call.
        when (variant) {
            0 -> {
                val composer = second as x_2
                val changed = third as Int
                // The first value keeps only bit 0, and the second tests bits 0 and 4 together.
                // For example, changed=16 gives 0 and false, changed=17 gives 1 and true, and
                // changed=0 gives 0 and true.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // Only the string and the composer come from this body. The other arguments
                    // are fixed literals, and the three trailing integers must stay aligned with
                    // l5_2.b's parameter order.
                    l5_2.b("去设置", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 6, 0, 131070)
                } else {
                    // This path runs when composer.T returns false, so nothing is emitted on this
                    // call.
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            1 -> {
                val composer = second as x_2
                val changed = third as Int
                // Same flag test and call as variant 0; only the string literal differs.
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    l5_2.b("稍后再说", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 6, 0, 131070)
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            2 -> {
                val composer = second as x_2
                val changed = third as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // Passes the composer and a modifier built by c_2.g with 8f to r0_2.b; the
                    // first argument is unused here.
                    r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(androidx.compose.ui.v_2.Companion, 8f))
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            3 -> {
                val composer = second as x_2
                val changed = third as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // Identical to variant 2 except that c_2.g gets 16f instead of 8f.
                    r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(androidx.compose.ui.v_2.Companion, 16f))
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            4 -> {
                val scope = first as a0
                val measurable = second as X_2
                val constraints = third as p1.b_2
                // Derives new constraints from constraints.a through p1.b_2.b with four zero
                // arguments and 10, then measures the child with them.
                val placeable: m0_2 = measurable.w(p1.b_2.b(constraints.a, 0, 0, 0, 0, 10))
                // The reported width comes from the incoming constraints, not from the placeable,
                // while the height argument below is placeable.b.
                val width = p1.b_2.i(constraints.a)
                // The placement lambda gets the same width and placeable that are reported to
                // a0.J, so the size and the placement use the same values.
                return a0.J(scope, width, placeable.b, PlacementLayoutLambda(width, placeable))
            }
            5 -> {
                val state = first as G_2
                val composer = second as x_2
                var changed = third as Int
                // The flags are derived here only when both bits of mask 6 are clear: `or 4` when
                // composer.f(state) is true, `or 2` otherwise. For example, changed=0 becomes 4 or
                // 2, while a caller value of 2 or 4 is kept as it is.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(state)) 4 else 2
                }
                // The second argument is false only when bits 0, 1 and 4 read exactly 0, 1, 1. For
                // example, changed=18 gives false, and changed=4 or changed=19 gives true.
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // `changed and 0xe` forwards only bits 1 to 3, so for example 20 becomes 4 and
                    // 18 becomes 2.
                    com.bumptech.glide.d_2.f(state, null, null, null, null, null, false, null, null, null, 0.0f, 0.0f,
                        null, composer, changed and 0xe, 0, 8190)
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            6 -> {
                val state = first as G_2
                val composer = second as x_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(state)) 4 else 2
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // Same flag handling as variant 5, but it calls c_2.b instead of d_2.f.
                    com.bumptech.glide.c_2.b(state, null, null, null, null, null, false, null, null, null, 0.0f, 0.0f,
                        null, composer, changed and 0xe, 0, 8190)
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            7 -> {
                val composer = second as x_2
                val changed = third as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // This base modifier is reused for the row, the spacers and every step cell.
                    val modifier = androidx.compose.ui.v_2.Companion
                    val fullWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    // `large` is both the argument to t0.f_2.b for the clip and the spacer value
                    // after the description, so changing it affects both.
                    val large = 16f
                    val clipped = androidx.compose.ui.draw.h_2.b(fullWidth, t0.f_2.b(large))
                    // The colour literal and P_2.a are handed to z_2.f here. The same P_2.a is
                    // reused for the divider inside each step.
                    val cardColor = androidx.compose.ui.graphics.G_2.c(4279702558L)
                    val rectangle = P_2.a
                    val cardModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.z_2.f(clipped, cardColor, rectangle), 18f)
                    val columnArrangement = q0.h_2.c
                    val startAlignment = androidx.compose.ui.c_2.n
                    // `startAlignment` is also handed to each step column below.
                    val columnPolicy = q0.p_2.a(columnArrangement, startAlignment, composer, 0)
                    // The hash is captured before the node opens and compared after it opens, to
                    // decide whether it must be written.
                    val columnHash = java.lang.Long.hashCode(composer.T_3)
                    val columnLocals: I0_2 = composer.l()
                    val columnModifier = com.bumptech.glide.c_2.L(composer, cardModifier)
                    val constructor: S_2 = androidx.compose.ui.node.r_2.b
                    // Each node opens with the same sequence: g0, then k(constructor) when
                    // composer.S is true or q0 otherwise. Every g0 in this body is later matched
                    // by a q(true), in reverse order.
                    composer.g0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.q0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.r_2.f
                    // The setters run in a fixed order for every node: measure policy, locals,
                    // hash, then modifier.
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = androidx.compose.ui.node.r_2.e
                    androidx.compose.runtime.c_2.G(setLocals, composer, columnLocals)
                    val setHash = androidx.compose.ui.node.r_2.i
                    // The hash is written only when composer.S is true or composer.Q() differs
                    // from the captured value. An unchanged hash skips the A.G_2.y call.
                    if (composer.S || composer.Q() != columnHash) {
                        A.G_2.y(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.r_2.c
                    androidx.compose.runtime.c_2.G(setModifier, composer, columnModifier)
                    val white = androidx.compose.ui.graphics.D_2.d
                    val titleSize = V0.f_2.K(17)
                    // The title passes white, titleSize and the font F_2.h; the flag integer
                    // 200070 matches the slots that are filled.
                    l5_2.b("3 \u6b65\u751f\u6210\u53e3\u64ad\u6210\u7247", null, white, titleSize, null,
                        androidx.compose.ui.text.font.F_2.h, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 200070, 0, 131026)
                    r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifier, 8f))
                    // This text passes K(13) for size and K(20) in a later slot; its flag integers
                    // differ from the title's because more slots are filled.
                    l5_2.b("\u4e0a\u4f20\u89c6\u9891\u6216\u76f4\u63a5\u5f55\u5236\u5e76\u9009\u62e9\u5904\u7406\u65b9\u5f0f \u2192 \u9010\u53e5\u7cbe\u526a / \u7f16\u8f91\u811a\u672c \u2192 \u667a\u80fd\u5305\u88c5\u4e0e\u58f0\u97f3\u6c1b\u56f4\u3002",
                        null, subtitleColor, V0.f_2.K(13), null, null, null, 0L, null,
                        null, V0.f_2.K(20), 0, false, 0, 0, null, null, composer, 3462, 6, 130034)
                    r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(modifier, large))
                    val rowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                    // The row repeats the node-opening sequence with a d0_2.a policy built from
                    // h_2.a and c_2.k.
                    val rowPolicy: e0_2 = d0_2.a(q0.h_2.a, androidx.compose.ui.c_2.k, composer, 0)
                    val rowHash = java.lang.Long.hashCode(composer.T_3)
                    val rowLocals: I0_2 = composer.l()
                    val materializedRow = com.bumptech.glide.c_2.L(composer, rowModifier)
                    composer.g0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(setMeasurePolicy, composer, rowPolicy)
                    androidx.compose.runtime.c_2.G(setLocals, composer, rowLocals)
                    if (composer.S || composer.Q() != rowHash) {
                        A.G_2.y(rowHash, composer, rowHash, setHash)
                    }
                    androidx.compose.runtime.c_2.G(setModifier, composer, materializedRow)
                    val rowScope: g0_2 = g0_2.INSTANCE
                    // This group wraps the whole loop and is closed by the q(false) right after
                    // the loop.
                    composer.c0(-239234671)
                    // `index` counts passes and feeds the divider test; it is incremented at the
                    // end of each pass.
                    var index = 0
                    // Three fixed pairs are handed to k9.a_2.H. Each pair's a() gives the label
                    // and b() gives the title.
                    for (item in k9.a_2.H(arrayOf(B9.n_2("Step 1", "\u5bfc\u5165\u7d20\u6750"),
                        B9.n_2("Step 2", "\u7d20\u6750\u526a\u8f91"),
                        B9.n_2("Step 3", "\u6210\u7247\u5305\u88c5")))) {
                        // The cast throws if an element is not a B9.n_2.
                        val step = item as B9.n_2
                        val label = step.a() as String
                        val title = step.b() as String
                        val itemModifier = androidx.compose.ui.v_2.Companion
                        // Every cell is built with the same chain, rowScope.b with true and then
                        // c_2.g with 50f, so all three cells get identical sizing arguments.
                        val cell = androidx.compose.foundation.layout.c_2.g(rowScope.b(itemModifier, true), 50f)
                        val gap = 4f
                        // `gap` (4f) feeds both this padding call and the spacer between label and
                        // title.
                        val paddedCell = androidx.compose.foundation.layout.a_2.n(cell, gap, 0.0f, 2)
                        val boxPolicy: Y_2 = q0.l_2.d(androidx.compose.ui.c_2.b, false)
                        val boxHash = java.lang.Long.hashCode(composer.T_3)
                        val boxLocals: I0_2 = composer.l()
                        val boxModifier = com.bumptech.glide.c_2.L(composer, paddedCell)
                        // Reads the same r_2.b constructor as the outer column; it is read again
                        // on each pass.
                        val itemConstructor: S_2 = androidx.compose.ui.node.r_2.b
                        composer.g0()
                        if (composer.S) {
                            composer.k(itemConstructor)
                        } else {
                            composer.q0()
                        }
                        val itemSetMeasurePolicy = androidx.compose.ui.node.r_2.f
                        androidx.compose.runtime.c_2.G(itemSetMeasurePolicy, composer, boxPolicy)
                        val itemSetLocals = androidx.compose.ui.node.r_2.e
                        androidx.compose.runtime.c_2.G(itemSetLocals, composer, boxLocals)
                        val itemSetHash = androidx.compose.ui.node.r_2.i
                        if (composer.S || composer.Q() != boxHash) {
                            A.G_2.y(boxHash, composer, boxHash, itemSetHash)
                        }
                        val itemSetModifier = androidx.compose.ui.node.r_2.c
                        androidx.compose.runtime.c_2.G(itemSetModifier, composer, boxModifier)
                        val boxScope = androidx.compose.foundation.layout.b_2.INSTANCE
                        val fillHeight = androidx.compose.foundation.layout.c_2.c(itemModifier, 1.0f)
                        // The step column uses h_2.e with the shared startAlignment, and passes 6
                        // where the outer column passed 0.
                        val stepColumnPolicy = q0.p_2.a(q0.h_2.e, startAlignment, composer, 6)
                        val stepColumnHash = java.lang.Long.hashCode(composer.T_3)
                        val stepColumnLocals: I0_2 = composer.l()
                        val stepColumnModifier = com.bumptech.glide.c_2.L(composer, fillHeight)
                        composer.g0()
                        if (composer.S) {
                            composer.k(itemConstructor)
                        } else {
                            composer.q0()
                        }
                        androidx.compose.runtime.c_2.G(itemSetMeasurePolicy, composer, stepColumnPolicy)
                        androidx.compose.runtime.c_2.G(itemSetLocals, composer, stepColumnLocals)
                        if (composer.S || composer.Q() != stepColumnHash) {
                            A.G_2.y(stepColumnHash, composer, stepColumnHash, itemSetHash)
                        }
                        androidx.compose.runtime.c_2.G(itemSetModifier, composer, stepColumnModifier)
                        // The label uses K(10) and subtitleColor. The title below uses K(11) in
                        // white, plus 2 and 1 in later slots.
                        l5_2.b(label, null, subtitleColor, V0.f_2.K(10), null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
                        r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(itemModifier, gap))
                        val titleColor = androidx.compose.ui.graphics.D_2.d
                        val stepTitleSize = V0.f_2.K(11)
                        l5_2.b(title, null, titleColor, stepTitleSize, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                            composer, 3456, 3120, 120818)
                        // Closes the step column before the divider, so the divider is emitted
                        // after the column closes and before the box does.
                        composer.q(true)
                        // A divider follows every step except the last one
                        if (index < 2) {
                            // Both branches open a group, each with its own key, so the q(false)
                            // that follows matches either path. Dropping the empty group would
                            // leave the closes unbalanced.
                            composer.c0(1071954911)
                            // The hard-coded 2 equals the list size minus one. With three steps,
                            // index 0 and 1 draw the divider and index 2 does not, so adding a
                            // step means changing this bound. The divider chain is boxScope.a with
                            // c_2.g, then c_2.q with 1f, c_2.g with 38f, and a background from a
                            // colour literal and P_2.a.
                            q0.l_2.a(androidx.compose.foundation.z_2.f(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.q(boxScope.a(itemModifier,
                                androidx.compose.ui.c_2.g), 1f), 38f),
                                androidx.compose.ui.graphics.G_2.c(4283517787L), rectangle), composer, 0)
                        } else {
                            composer.c0(1058475832)
                        }
                        composer.q(false)
                        // Closes this step's box, matching the g0 at the start of the pass.
                        composer.q(true)
                        index++
                    }
                    // Closes the loop group, then the row, then the outer column, in reverse of
                    // the order they opened.
                    composer.q(false)
                    composer.q(true)
                    composer.q(true)
                } else {
                    // When composer.T returns false, the whole card, its texts and its loop are
                    // not emitted.
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            8 -> {
                val composer = second as x_2
                val changed = third as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // Single text with K(11) for size and K(17) in a later slot, in subtitleColor.
                    l5_2.b("\u52fe\u9009 = \u526a\u9664\u3002\u7cfb\u7edf\u5df2\u81ea\u52a8\u9009\u4e2d\u68c0\u6d4b\u5230\u7684\u6c14\u53e3\u548c\u6c34\u8bcd\uff0c\u70b9\u53e5\u5b50\u53ef\u4fee\u6539\u6587\u5b57\u3002",
                        null, subtitleColor, V0.f_2.K(11), null, null, null, 0L, null,
                        null, V0.f_2.K(17), 0, false, 0, 0, null, null, composer, 3462, 6, 130034)
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            9 -> {
                val composer = second as x_2
                val changed = third as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val white = androidx.compose.ui.graphics.D_2.d
                    val titleSize = V0.f_2.K(15)
                    // Heading in white at K(15) with font F_2.g, where the title in variant 7
                    // passes F_2.h.
                    l5_2.b("\u58f0\u97f3", null, white, titleSize, null, androidx.compose.ui.text.font.F_2.g, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131026)
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            10 -> {
                val composer = second as x_2
                val changed = third as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // The colour is D_2.c applied to subtitleColor with 0.65f, rather than
                    // subtitleColor itself.
                    l5_2.b("\u786e\u8ba4\u811a\u672c\u540e\u5c06\u8fdb\u5165\u667a\u80fd\u5305\u88c5\uff08\u53bb\u6c14\u53e3 / \u53bb\u6c34\u8bcd / \u6539\u5b57\uff09",
                        null, androidx.compose.ui.graphics.D_2.c(subtitleColor, 0.65f),
                        V0.f_2.K(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                        3462, 0, 131058)
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            11 -> {
                val composer = second as x_2
                val changed = third as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val color = subtitleColor
                    val textSize = V0.f_2.K(12)
                    // This is the only text call here that passes a modifier: c_2.e with 1f, then
                    // a_2.n with 0f, 28f and 1. It also passes n1.y(3) in a later slot, so its
                    // flag integers 3510 and 130544 differ from the other calls.
                    l5_2.b("\u6682\u65e0\u5185\u7f6e\u97f3\u9891\uff0c\u53ef\u4e0a\u4f20\u672c\u5730\u6388\u6743\u97f3\u9891",
                        androidx.compose.foundation.layout.a_2.n(androidx.compose.foundation.layout.c_2.e(androidx.compose.ui.v_2.Companion,
                            1.0f), 0.0f, 28f, 1), color, textSize, null, null, null, 0L, null, n1.y(3), 0L, 0, false, 0, 0,
                        null, null, composer, 3510, 0, 130544)
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            12 -> {
                val state = first as G_2
                val composer = second as x_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(state)) 4 else 2
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // Same body as variant 5.
                    com.bumptech.glide.d_2.f(state, null, null, null, null, null, false, null, null, null, 0.0f, 0.0f,
                        null, composer, changed and 0xe, 0, 8190)
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            13 -> {
                val state = first as G_2
                val composer = second as x_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(state)) 4 else 2
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // Same body as variant 6.
                    com.bumptech.glide.c_2.b(state, null, null, null, null, null, false, null, null, null, 0.0f, 0.0f,
                        null, composer, changed and 0xe, 0, 8190)
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            14 -> {
                val state = first as G_2
                val composer = second as x_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(state)) 4 else 2
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // Same body as variant 5.
                    com.bumptech.glide.d_2.f(state, null, null, null, null, null, false, null, null, null, 0.0f, 0.0f,
                        null, composer, changed and 0xe, 0, 8190)
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            15 -> {
                val state = first as G_2
                val composer = second as x_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(state)) 4 else 2
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // Same body as variant 6.
                    com.bumptech.glide.c_2.b(state, null, null, null, null, null, false, null, null, null, 0.0f, 0.0f,
                        null, composer, changed and 0xe, 0, 8190)
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            16 -> {
                val inner = first as O9.e_2
                val composer = second as x_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    // Uses composer.h rather than composer.f because the first argument here is an
                    // O9.e_2, not a G_2.
                    changed = changed or if (composer.h(inner)) 4 else 2
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    val fillHeight = androidx.compose.foundation.layout.c_2.c(androidx.compose.ui.v_2.Companion,
                        1.0f)
                    // The box policy is built with c_2.e, and the modifier from c_2.c with 1f,
                    // then the box opens with the same node sequence used in variant 7.
                    val boxPolicy: Y_2 = q0.l_2.d(androidx.compose.ui.c_2.e, false)
                    val boxHash = java.lang.Long.hashCode(composer.T_3)
                    val boxLocals: I0_2 = composer.l()
                    val boxModifier = com.bumptech.glide.c_2.L(composer, fillHeight)
                    val constructor: S_2 = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.q0()
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composer, boxPolicy)
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composer, boxLocals)
                    val setHash = androidx.compose.ui.node.r_2.i
                    if (composer.S || composer.Q() != boxHash) {
                        A.G_2.y(boxHash, composer, boxHash, setHash)
                    }
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composer, boxModifier)
                    // Hands the masked flags, the inner value, the composer and true to t.o_2.n
                    // after the box's setters have run.
                    t.o_2.n(changed and 0xe, inner, composer, true)
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            17 -> {
                val composer = second as x_2
                val changed = third as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // A square modifier from c_2.m with 20f is clipped through h_2.b with
                    // t0.f_2.a, then given a D_2.d background and drawn by q0.l_2.a.
                    val dot = androidx.compose.ui.draw.h_2.b(androidx.compose.foundation.layout.c_2.m(androidx.compose.ui.v_2.Companion,
                        20f), t0.f_2.a)
                    q0.l_2.a(androidx.compose.foundation.z_2.f(dot, androidx.compose.ui.graphics.D_2.d, P_2.a), composer,
                        0)
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            18 -> {
                val state = first as G_2
                val composer = second as x_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(state)) 4 else 2
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // Same body as variant 5.
                    com.bumptech.glide.d_2.f(state, null, null, null, null, null, false, null, null, null, 0.0f, 0.0f,
                        null, composer, changed and 0xe, 0, 8190)
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
            else -> {
                // Any variant outside 0 to 18, including negative values, lands here and runs the
                // same body as variant 6.
                val state = first as G_2
                val composer = second as x_2
                var changed = third as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(state)) 4 else 2
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    com.bumptech.glide.c_2.b(state, null, null, null, null, null, false, null, null, null, 0.0f, 0.0f,
                        null, composer, changed and 0xe, 0, 8190)
                } else {
                    composer.W()
                }
                return B9.y.INSTANCE
            }
        }
    }
}
