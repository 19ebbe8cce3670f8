/*
 * Holds many small two-argument bodies in one function object and runs the one its fixed selector
 * names. Most bodies take a Composer and an Int flag word, then either emit text, icons, images or
 * layout nodes, or call composer.W. A few bodies turn an index and a CoverTemplate into a key. The
 * last bodies turn scoped values into two-element lists for saving. Composable bodies return Unit,
 * the key bodies return a String, branch 3 returns false, and the saving bodies return a list.
 */
package co.quanotro.hifly.ui.assets

import agent.AgentUtilsKt
import androidx.compose.material3.F0_2
import androidx.compose.material3.b3_2
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.A0
import androidx.compose.ui.text.font.FontWeight
import co.quanotro.hifly.R
import co.quanotro.hifly.ui.livev2.LiveV2ComposablesKt
import co.quanotro.hifly.ui.work.api.CoverTemplate
import co.quanotro.hifly.view.FilePickerKt
import common.StateUtils
import drawables.FutureFactory
import helpers.MicIconCache
import helpers.UiHelpers
import images.ImageViews
import layouts.Arrangements
import layouts.ColumnPolicy
import layouts.RowPolicy
import nodes.NodeHelpers
import paths.VectorPathBuilder
import saving.SaveScope
import shapes.ShapeHelpers
import style.FloatPair
import style.TextAlignment
import style.UnitPair
import style.WrappedValue
import text.RangeItem
import text.Savers
import text.StyleSpec
import textunits.TextUnitHelpers
import unitvalues.UnitValue
import vectors.VectorIcons

/**
 * The selector is a val, so one instance always runs the same branch. Any selector outside 0 to
 * 28, negatives included, falls to the else branch.
 */
class ComposableLambdaSwitch(val selector: Int) : (Any?, Any?) -> Any? {

    /**
     * The first argument is dropped and only the second becomes the selector, so (7, 5) builds the
     * same object as a primary constructor call with 5.
     */
    constructor(ignored: Int, selector: Int) : this(selector)

    /**
     * onAction is neither stored nor called; every instance built this way runs branch 20.
     */
    constructor(onAction: Function0<*>) : this(20)

    /**
     * Each branch casts its arguments to the types it expects. A caller that pairs a selector with
     * the wrong argument types gets a ClassCastException from the first failing cast, not a null
     * result.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? = when (selector) {
        0 -> {
            val composer = arg1 as Composer
            // bits is the lowest bit of arg2. changed compares the low two bits with 2, because
            // infix and binds tighter than !=. For example, arg2 = 2 gives bits 0 and changed
            // false, arg2 = 3 gives 1 and true, and arg2 = 6 gives 0 and false. Every branch that
            // computes this pair passes it to composer.T, and the result picks between emitting
            // content and calling composer.W.
            val bits = (arg2 as Int and 1)
            val changed = (arg2 and 3 != 2)
            composer as ComposerImpl
            if (composer.T(bits, changed)) {
                // The label comes from the rename_hint resource at 14 sp, coloured with
                // tab_unSelect_color. The trailing integer arguments are passed through as
                // written.
                val text = UiHelpers.getString(R.string.rename_hint, composer)
                val fontSize = TextUnitHelpers.sp(14)
                l5_2.b(
                    text, null, com.bumptech.glide.d_2.B(R.color.tab_unSelect_color, composer), fontSize,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058
                )
            } else {
                composer.W()
            }
            // Each composable branch ends in Unit, because the declared result type is Any? and
            // the body value would otherwise be whatever the last call returned.
            Unit
        }

        1 -> {
            val composer = arg1 as Composer
            val bits = (arg2 as Int and 1)
            val changed = (arg2 and 3 != 2)
            composer as ComposerImpl
            if (composer.T(bits, changed)) {
                val text = UiHelpers.getString(R.string.input_voice_name, composer)
                val fontSize = TextUnitHelpers.sp(12)
                val fontWeight = FontWeight(400)
                // Unlike branch 0, colour, size and weight go into a StyleSpec, and the direct
                // colour and size slots of l5_2.b stay 0L.
                val color = com.bumptech.glide.d_2.B(R.color.input_field_hint, composer)
                l5_2.b(
                    text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    StyleSpec(color, fontSize, fontWeight, null, null, 0L, null, null, 0, 0L, 16777208),
                    composer, 0, 0, 65534
                )
            } else {
                composer.W()
            }
            Unit
        }

        2 -> {
            val composer = arg1 as Composer
            arg2 as Int
            // The Int flag is cast but otherwise ignored; StateContent always receives the same
            // c_2.L(1) value.
            StateUtils.StateContent(androidx.compose.runtime.c_2.L(1), composer)
            Unit
        }

        3 -> {
            arg1 as Int
            arg2 as String
            // Whatever index and string are given, this branch returns false once both casts
            // succeed.
            false
        }

        4 -> {
            val composer = arg1 as Composer
            val bits = (arg2 as Int and 1)
            val changed = (arg2 and 3 != 2)
            composer as ComposerImpl
            if (composer.T(bits, changed)) {
                // The second argument here is 2, the same as in branch 16. Branch 13 passes 0 for
                // the same call.
                coil3.network.k_2.l(0, 2, composer, UiHelpers.getString(R.string.home, composer))
            } else {
                composer.W()
            }
            Unit
        }

        5 -> {
            val composer = arg1 as Composer
            val bits = (arg2 as Int and 1)
            val changed = (arg2 and 3 != 2)
            composer as ComposerImpl
            if (composer.T(bits, changed)) {
                // The microphone vector is built once and then cached.
                var icon = MicIconCache.icon
                if (icon == null) {
                    // The builder is named Filled.Mic, with a 24 by 24 size and viewport.
                    val builder = androidx.compose.ui.graphics.vector.f_2(
                        "Filled.Mic", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                    )
                    val fill = A0(androidx.compose.ui.graphics.D_2.b)
                    val pathBuilder = VectorPathBuilder(1, false)
                    val nodes = pathBuilder.nodes
                    // The first subpath starts at (12, 14), curves by (2.99, -3) to (14.99, 11),
                    // and lines to (15, 5). It then curves by (-3, -3) to (12, 2).
                    pathBuilder.moveTo(12.0f, 14.0f)
                    pathBuilder.curveToRelative(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f)
                    pathBuilder.lineTo(15.0f, 5.0f)
                    pathBuilder.curveToRelative(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                    // This node goes straight into the builder's node list rather than through a
                    // pathBuilder method. It still lands in order between the relative curve
                    // before it and the vertical line after it.
                    nodes.add(androidx.compose.ui.graphics.vector.r_2(9.0f, 3.34f, 9.0f, 5.0f))
                    pathBuilder.verticalLineToRelative(6.0f)
                    pathBuilder.curveToRelative(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                    pathBuilder.close()
                    // The second subpath starts at (17.3, 11) and curves by (-5.3, 5.1) before the
                    // directly added node.
                    pathBuilder.moveTo(17.3f, 11.0f)
                    pathBuilder.curveToRelative(0.0f, 3.0f, -2.54f, 5.1f, -5.3f, 5.1f)
                    nodes.add(androidx.compose.ui.graphics.vector.r_2(6.7f, 14.0f, 6.7f, 11.0f))
                    pathBuilder.lineTo(5.0f, 11.0f)
                    pathBuilder.curveToRelative(0.0f, 3.41f, 2.72f, 6.23f, 6.0f, 6.72f)
                    // From (11, 21) the path moves right 2 to (13, 21), then up 3.28 to (13,
                    // 17.72), before the final curve.
                    pathBuilder.lineTo(11.0f, 21.0f)
                    pathBuilder.horizontalLineToRelative(2.0f)
                    pathBuilder.verticalLineToRelative(-3.28f)
                    pathBuilder.curveToRelative(3.28f, -0.48f, 6.0f, -3.3f, 6.0f, -6.72f)
                    pathBuilder.horizontalLineToRelative(-1.7f)
                    pathBuilder.close()
                    // The collected nodes and the fill are handed to the builder. The value
                    // returned by builder.b() becomes the icon that is cached, so the path code
                    // only runs while the cache is empty.
                    androidx.compose.ui.graphics.vector.f_2.a(builder, nodes, fill)
                    icon = builder.b()
                    MicIconCache.icon = icon
                }
                // The icon is drawn with c_2.m(Modifier, 21f) and D_2.d. Branch 6 passes exactly
                // these arguments, taking only its icon from a different source.
                F0_2.b(
                    icon,
                    null,
                    androidx.compose.foundation.layout.c_2.m(Modifier, 21f),
                    androidx.compose.ui.graphics.D_2.d,
                    composer,
                    3504,
                    0
                )
            } else {
                composer.W()
            }
            Unit
        }

        6 -> {
            val composer = arg1 as Composer
            val bits = (arg2 as Int and 1)
            val changed = (arg2 and 3 != 2)
            composer as ComposerImpl
            if (composer.T(bits, changed)) {
                // VectorIcons.icon() is called on every composition here; this branch keeps no
                // cache of its own.
                val icon = VectorIcons.icon()
                F0_2.b(
                    icon,
                    null,
                    androidx.compose.foundation.layout.c_2.m(Modifier, 21f),
                    androidx.compose.ui.graphics.D_2.d,
                    composer,
                    3504,
                    0
                )
            } else {
                composer.W()
            }
            Unit
        }

        7 -> {
            val composer = arg1 as Composer
            val bits = (arg2 as Int and 1)
            val changed = (arg2 and 3 != 2)
            composer as ComposerImpl
            if (composer.T(bits, changed)) {
                // This branch differs from branch 6 only in its icon source, in using 20f instead
                // of 21f, and in taking its colour from subtitleColor.
                val icon = StateUtils.stateIcon()
                F0_2.b(
                    icon,
                    null,
                    androidx.compose.foundation.layout.c_2.m(Modifier, 20f),
                    LiveV2ComposablesKt.subtitleColor,
                    composer,
                    3504,
                    0
                )
            } else {
                composer.W()
            }
            Unit
        }

        8 -> {
            val composer = arg1 as Composer
            arg2 as Int
            // As in branch 2, the flag word is cast and ignored, and the call always receives
            // c_2.L(1).
            coil3.network.k_2.p(androidx.compose.runtime.c_2.L(1), composer)
            Unit
        }

        9 -> {
            val composer = arg1 as Composer
            val bits = (arg2 as Int and 1)
            val changed = (arg2 and 3 != 2)
            composer as ComposerImpl
            if (composer.T(bits, changed)) {
                // The label is edit_project_name at 12 sp with a 20 sp line height. Its colour is
                // a literal passed to G_2.c, not a resource.
                val text = UiHelpers.getString(R.string.edit_project_name, composer)
                val fontSize = TextUnitHelpers.sp(12)
                val lineHeight = TextUnitHelpers.sp(20)
                val fontWeight = FontWeight(400)
                // Branch 11 repeats this call with the same trailing integers; only the string
                // resource and the colour literal differ.
                l5_2.b(
                    text, null, androidx.compose.ui.graphics.G_2.c(4281545523L), fontSize, null, fontWeight,
                    null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 200064, 6, 130002
                )
            } else {
                composer.W()
            }
            Unit
        }

        10 -> {
            val composer = arg1 as Composer
            val bits = (arg2 as Int and 1)
            val changed = (arg2 and 3 != 2)
            composer as ComposerImpl
            if (composer.T(bits, changed)) {
                // The agent_edit drawable is drawn at size 16f. Branch 12 uses the same call with
                // agent_icon_delete at 18f.
                androidx.compose.foundation.z_2.b(
                    FutureFactory.painter(R.drawable.agent_edit, 0, composer), null,
                    androidx.compose.foundation.layout.c_2.m(Modifier, 16f), null, null, 0.0f, null, composer, 432, 120
                )
            } else {
                composer.W()
            }
            Unit
        }

        11 -> {
            val composer = arg1 as Composer
            val bits = (arg2 as Int and 1)
            val changed = (arg2 and 3 != 2)
            composer as ComposerImpl
            if (composer.T(bits, changed)) {
                val text = UiHelpers.getString(R.string.delete_project, composer)
                val fontSize = TextUnitHelpers.sp(12)
                val lineHeight = TextUnitHelpers.sp(20)
                val fontWeight = FontWeight(400)
                l5_2.b(
                    text, null, androidx.compose.ui.graphics.G_2.c(4292889419L), fontSize, null, fontWeight,
                    null, 0L, null, null, lineHeight, 0, false, 0, 0, null, null, composer, 200064, 6, 130002
                )
            } else {
                composer.W()
            }
            Unit
        }

        12 -> {
            val composer = arg1 as Composer
            val bits = (arg2 as Int and 1)
            val changed = (arg2 and 3 != 2)
            composer as ComposerImpl
            if (composer.T(bits, changed)) {
                androidx.compose.foundation.z_2.b(
                    FutureFactory.painter(R.drawable.agent_icon_delete, 0, composer), null,
                    androidx.compose.foundation.layout.c_2.m(Modifier, 18f), null, null, 0.0f, null, composer, 432, 120
                )
            } else {
                composer.W()
            }
            Unit
        }

        13 -> {
            val composer = arg1 as Composer
            val bits = (arg2 as Int and 1)
            val changed = (arg2 and 3 != 2)
            composer as ComposerImpl
            if (composer.T(bits, changed)) {
                val text = UiHelpers.getString(R.string.user, composer)
                // This branch calls c0 with a fixed key and then q(false) before the label call.
                // Branches 4 and 16 make the label call without either step.
                composer.c0(999177431)
                composer.q(false)
                coil3.network.k_2.l(0, 0, composer, text)
            } else {
                composer.W()
            }
            Unit
        }

        14 -> {
            val i = arg1 as Int
            val coverTemplate = arg2 as CoverTemplate
            // The template id wins when it is not null; otherwise the index becomes the key. For
            // example, index 3 with a null id yields "3".
            coverTemplate.id ?: i.toString()
        }

        15 -> {
            val i = arg1 as Int
            val coverTemplate = arg2 as CoverTemplate
            // The fallback here is built by m_2.j from "m" and the index rather than from the
            // index alone. Only a null id reaches it.
            coverTemplate.id ?: androidx.compose.runtime.m_2.j("m", i)
        }

        16 -> {
            val composer = arg1 as Composer
            val bits = (arg2 as Int and 1)
            val changed = (arg2 and 3 != 2)
            composer as ComposerImpl
            if (composer.T(bits, changed)) {
                // The label is the work string resource, passed with the same second argument 2
                // that branch 4 uses for home.
                coil3.network.k_2.l(0, 2, composer, UiHelpers.getString(R.string.work, composer))
            } else {
                composer.W()
            }
            Unit
        }

        17 -> {
            val composer = arg1 as Composer
            arg2 as Int
            // Branches 17 and 18 have the same shape: cast, ignore the flag, and pass c_2.L(1) to
            // one AgentUtilsKt function.
            AgentUtilsKt.AgentContent(androidx.compose.runtime.c_2.L(1), composer)
            Unit
        }

        18 -> {
            val composer = arg1 as Composer
            arg2 as Int
            AgentUtilsKt.AgentBody(androidx.compose.runtime.c_2.L(1), composer)
            Unit
        }

        19 -> {
            val composer = arg1 as Composer
            val bits = (arg2 as Int and 1)
            val changed = (arg2 and 3 != 2)
            composer as ComposerImpl
            if (composer.T(bits, changed)) {
                // c0 is called with a fixed key before the row is built. The branch ends with
                // q(true) followed by q(false), in that order.
                composer.c0(227716394)
                val modifier = Modifier
                // The row modifier is a_2.p(modifier, 0, 0, 12f, 0, 11) chained with c_2.b. The
                // child icon later starts from the plain modifier, not this one.
                val rowModifier = androidx.compose.foundation.layout.a_2.p(modifier, 0.0f, 0.0f, 12f, 0.0f, 11)
                    .then(androidx.compose.foundation.layout.c_2.b)
                // The row measure policy pairs the horizontal arrangement with c_2.l.
                val measurePolicy = RowPolicy.measurePolicy(
                    Arrangements.horizontal, androidx.compose.ui.c_2.l, composer, 48
                )
                // Emits the row node that holds the country code and the dropdown arrow.
                val keyHash = composer.T_3.hashCode()
                val localMap = composer.l()
                val materialized = com.bumptech.glide.c_2.L(composer, rowModifier)
                val constructor = androidx.compose.ui.node.r_2.b
                composer.g0()
                // When composer.S is true the node is created through k with constructor;
                // otherwise q0 is called instead.
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.q0()
                }
                // Four values are set on the node in turn: the measure policy, the local map, the
                // key hash (only when S is true or Q() differs), and then the materialized
                // modifier.
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composer, measurePolicy)
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composer, localMap)
                val setKeyHash = androidx.compose.ui.node.r_2.i
                if (composer.S || composer.Q() != keyHash) {
                    NodeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composer, materialized)

                // Text part
                val fontSize = TextUnitHelpers.sp(14)
                val lineHeight = TextUnitHelpers.sp(22)
                val fontWeight = FontWeight(400)
                // The country code is the fixed literal "+86", not a resource. It uses the
                // input_field_left_text colour, 14 sp type with a 22 sp line height, and alignment
                // from m_2.r(TextAlignment.Companion, 3).
                l5_2.b(
                    "+86", null, com.bumptech.glide.d_2.B(R.color.input_field_left_text, composer),
                    fontSize, null, fontWeight, null, 0L, null,
                    androidx.compose.runtime.m_2.r(TextAlignment.Companion, 3), lineHeight, 0,
                    false, 0, 0, null, null, composer, 199686, 6, 129490
                )

                // Icon part
                ImageViews.image(
                    FutureFactory.painter(R.drawable.ic_dp_down, 0, composer),
                    androidx.compose.foundation.layout.c_2.m(
                        androidx.compose.foundation.layout.a_2.p(modifier, 2f, 0.0f, 0f, 0.0f, 10), 16f
                    ),
                    null, null, 0.0f, null, composer, 48, 60
                )

                composer.q(true)
                composer.q(false)
            } else {
                composer.W()
            }
            Unit
        }

        20 -> {
            val composer = arg1 as Composer
            val bits = (arg2 as Int and 1)
            val changed = (arg2 and 3 != 2)
            composer as ComposerImpl
            if (composer.T(bits, changed)) {
                // Only c0 with a fixed key and q(false) run here. This is the branch every
                // instance from the Function0 constructor runs.
                composer.c0(-222024894)
                composer.q(false)
            } else {
                composer.W()
            }
            Unit
        }

        21 -> {
            // Branches 21, 23 and 24 only cast both arguments to Int and return Unit. They fail
            // only when an argument is not an Int.
            arg1 as Int
            arg2 as Int
            Unit
        }

        22 -> {
            val composer = arg1 as Composer
            val bits = (arg2 as Int and 1)
            val changed = (arg2 and 3 != 2)
            composer as ComposerImpl
            if (composer.T(bits, changed)) {
                val modifier = Modifier
                // The box modifier is built inside out: a_2.l with 20f, c_2.q with 140f, c_2.g
                // with 118f, then z_2.f with the loading_bg colour and a 16f rounded shape.
                val boxModifier = androidx.compose.foundation.z_2.f(
                    androidx.compose.foundation.layout.c_2.g(
                        androidx.compose.foundation.layout.c_2.q(
                            androidx.compose.foundation.layout.a_2.l(modifier, 20f), 140f
                        ),
                        118f
                    ),
                    com.bumptech.glide.d_2.B(R.color.loading_bg, composer),
                    ShapeHelpers.rounded(16f)
                )
                val arrangement = Arrangements.vertical
                // The column measure policy pairs the vertical arrangement with c_2.o.
                val measurePolicy = ColumnPolicy.measurePolicy(arrangement, androidx.compose.ui.c_2.o, composer, 54)
                // Emits the column node that holds the progress indicator.
                val keyHash = composer.T_3.hashCode()
                val localMap = composer.l()
                val materialized = com.bumptech.glide.c_2.L(composer, boxModifier)
                val constructor = androidx.compose.ui.node.r_2.b
                composer.g0()
                if (composer.S) {
                    composer.k(constructor)
                } else {
                    composer.q0()
                }
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composer, measurePolicy)
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composer, localMap)
                val setKeyHash = androidx.compose.ui.node.r_2.i
                if (composer.S || composer.Q() != keyHash) {
                    NodeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composer, materialized)
                val indicatorModifier = androidx.compose.foundation.layout.c_2.m(modifier, 40f)
                // The progress indicator gets a 40f size modifier and the progress and progress_bg
                // colours, plus the fixed integers shown.
                b3_2.c(
                    5, 0, 390, 16,
                    com.bumptech.glide.d_2.B(R.color.progress, composer),
                    com.bumptech.glide.d_2.B(R.color.progress_bg, composer),
                    composer,
                    indicatorModifier
                )
                // Unlike branch 19, this branch makes no c0 call before the node and closes with a
                // single q(true).
                composer.q(true)
            } else {
                composer.W()
            }
            Unit
        }

        23 -> {
            arg1 as Int
            arg2 as Int
            Unit
        }

        24 -> {
            arg1 as Int
            arg2 as Int
            Unit
        }

        25 -> {
            val composer = arg1 as Composer
            arg2 as Int
            // FilePicker receives the same fixed c_2.L(1) value as the other flag-ignoring
            // branches.
            FilePickerKt.FilePicker(androidx.compose.runtime.c_2.L(1), composer)
            Unit
        }

        26 -> {
            // The result has two slots: the raw item, then the range value saved with valueSaver
            // in the given scope. For example, an item x with value v becomes [x, saved v].
            val values = arrayOfNulls<Any>(2)
            val scope = arg1 as SaveScope
            val range = arg2 as RangeItem
            values[0] = range.item
            values[1] = Savers.save(range.value, Savers.valueSaver, scope)
            UiHelpers.listOfValues(values)
        }

        27 -> {
            // The scope is cast but unused; the result is just the wrapped value.
            arg1 as SaveScope
            (arg2 as WrappedValue).value
        }

        28 -> {
            arg1 as SaveScope
            // The two floats are copied in order, so FloatPair(1.5, 2.0) becomes [1.5, 2.0], with
            // no saver applied.
            val values = arrayOfNulls<Float>(2)
            val pair = arg2 as FloatPair
            values[0] = pair.first
            values[1] = pair.second
            UiHelpers.listOfValues(values)
        }

        else -> {
            // Each half of the pair is wrapped in UnitValue and saved with unitSaver in the same
            // scope. Element 0 is the saved first half and element 1 the saved second half.
            val values = arrayOfNulls<Any>(2)
            val scope = arg1 as SaveScope
            val pair = arg2 as UnitPair
            val first = pair.first
            val firstValue = UnitValue(first)
            val saver = Savers.unitSaver
            values[0] = Savers.save(firstValue, saver, scope)
            val second = pair.second
            values[1] = Savers.save(UnitValue(second), saver, scope)
            UiHelpers.listOfValues(values)
        }
    }
}
