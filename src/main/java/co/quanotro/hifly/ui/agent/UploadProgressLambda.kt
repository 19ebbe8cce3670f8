/*
 * Supplies composable content chosen by kind, with count as its single input. Kind 0 hands
 * k6.b_2.A(count) to androidx.compose.foundation.z_2.b with a modifier built from 20. Kind 1
 * builds a card holding a progress indicator and a text formatted from count. Kind 2 forwards
 * count to WorkComposables.IntContent. The secondary constructor always yields kind 2.
 */
package co.quanotro.hifly.ui.agent

import co.quanotro.hifly.R

// kind 0: icon, kind 1: upload progress card, kind 2: recomposition of the work content
class UploadProgressLambda(@JvmField val count: Int, @JvmField val kind: Int, marker: Byte) : O9.e_2 {
    // marker only tells this constructor apart from the two-int one
    constructor(c: Int, i: Int) : this(c, 2, 0)
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.x_2; val f = p2 as Int
                // (f and 3) != 2 is false only when the low two bits equal 2: f of 2 or 6 goes to
                // composer.W, while f of 3 or 0 renders.
                if (composer.T(f and 1, (f and 3) != 2)) androidx.compose.foundation.z_2.b(k6.b_2.A(count, 0, composer), null, androidx.compose.foundation.layout.c_2.m(androidx.compose.ui.v_2.Companion, 20), null, null, 0.0f, null, composer, 432, 120)
                else composer.W()
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.x_2; val f = p2 as Int
                if (composer.T(f and 1, (f and 3) != 2)) {
                    // The card modifier chains, from the inside out, a 160 size, a shape from
                    // t0.f_2.b(16), the loading_bg color and then the values 20 and 24.
                    val modifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.z_2.f(androidx.compose.ui.draw.h_2.b(androidx.compose.foundation.layout.c_2.q(androidx.compose.ui.v_2.Companion, 160), t0.f_2.b(16)), com.bumptech.glide.d_2.B(R.color.loading_bg, composer), androidx.compose.ui.graphics.P_2.a), 20, 24)
                    val measurePolicy = q0.p_2.a(q0.h_2.e, androidx.compose.ui.c_2.o, composer, 54)
                    val hashCode = java.lang.Long.hashCode(composer.T_3)
                    val currentComposition = composer.l()
                    val modifier1 = com.bumptech.glide.c_2.L(composer, modifier)
                    val ApplyNode = androidx.compose.ui.node.r_2.b
                    composer.g0()
                    if (composer.S) composer.k(ApplyNode) else composer.q0()
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composer, measurePolicy)
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composer, currentComposition)
                    val set = androidx.compose.ui.node.r_2.i
                    // The composite hash is written only when composer.S is true or composer.Q()
                    // no longer matches hashCode, so an unchanged hash is not written again.
                    if (composer.S || composer.Q() != hashCode) A.G_2.y(hashCode, composer, hashCode, set)
                    androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composer, modifier1)
                    val indicatorModifier = androidx.compose.foundation.layout.c_2.m(androidx.compose.ui.v_2.Companion, 40)
                    // The indicator takes the progress and progress_bg colors and a modifier built
                    // from 40.
                    androidx.compose.material3.b3_2.c(5, 0, 390, 16, com.bumptech.glide.d_2.B(R.color.progress, composer), com.bumptech.glide.d_2.B(R.color.progress_bg, composer), composer, indicatorModifier)
                    q0.r0_2.b(composer, androidx.compose.foundation.layout.c_2.g(androidx.compose.ui.v_2.Companion, 14))
                    // count fills the single argument slot passed with
                    // video_clone_uploading_progress.
                    androidx.compose.material3.l5_2.b(k9.a_2.T(R.string.video_clone_uploading_progress, arrayOf<Any>(count), composer), null, androidx.compose.ui.graphics.G_2.c(4281545523L), V0.f_2.K(14), null, androidx.compose.ui.text.font.F_2.g, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 200064, 0, 131026)
                    composer.q(true)
                } else composer.W()
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.s_2
                // This branch casts p1 to runtime.s_2 instead of x_2 and ignores p2, passing count
                // together with androidx.compose.runtime.c_2.L(1).
                co.quanotro.hifly.ui.work.WorkComposables.IntContent(count, androidx.compose.runtime.c_2.L(1), composer)
            }
        }
        return B9.y
    }
}
