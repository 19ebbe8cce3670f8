// Members of UiHelpers that stay out of the build (see README): copies of library code that the
// decompiler put into this class. They call internal APIs of the libraries (Compose foundation's
// pager and lazy layout, Compose UI's semantics and autofill, kotlinx.coroutines' job states) or
// types of an SDK that is not served (the VIVO push adapters), and nothing in the app calls them.
// The rest of UiHelpers is in UiHelpers.kt.
package app.compose.util

import A.G_2
import D0.P_2
import F2.D_2
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.collection.K_2
import androidx.compose.animation.core.A0
import androidx.compose.foundation.gestures.B0
import androidx.compose.foundation.gestures.L_2
import androidx.compose.foundation.lazy.layout.Z_2
import androidx.compose.foundation.lazy.layout.b0_2
import androidx.compose.foundation.lazy.layout.u0_2
import androidx.compose.foundation.text.n0_2
import androidx.compose.foundation.z_2
import androidx.compose.material3.l5_2
import androidx.compose.material3.y3_2
import androidx.compose.runtime.E1_2
import androidx.compose.runtime.o0_2
import androidx.compose.runtime.q0_2
import androidx.compose.runtime.q1_2
import androidx.compose.runtime.x_2
import androidx.compose.ui.input.pointer.V_2
import androidx.compose.ui.node.c0_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.J1_2
import androidx.compose.ui.platform.P1_2
import androidx.compose.ui.platform.w2_2
import androidx.compose.ui.semantics.O_2
import androidx.compose.ui.semantics.X_2
import androidx.core.content.ContextCompat
import co.quanotro.hifly.ColorResourceIds
import co.quanotro.hifly.StringResourceIds
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.base.ViewModelExtensions
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.navigation.NavigationCallback
import co.quanotro.hifly.ui.agent.ComposableRestartLambda
import co.quanotro.hifly.ui.assets.AssetsClickLambda
import co.quanotro.hifly.ui.assets.viewmodel.ViewModelCallback
import co.quanotro.hifly.ui.login.CodeInputEffect
import co.quanotro.hifly.ui.login.CountdownEffect
import co.quanotro.hifly.ui.login.FocusRequestEffect
import co.quanotro.hifly.ui.login.LoginInitEffect
import co.quanotro.hifly.ui.login.LoginScreenContent
import co.quanotro.hifly.ui.login.LoginScreenRestart
import co.quanotro.hifly.ui.login.LoginTextFieldDecoration
import co.quanotro.hifly.ui.login.LoginType
import co.quanotro.hifly.ui.login.VerificationCodeFieldRestart
import co.quanotro.hifly.ui.login.viewmodel.LoginErrorHandler
import co.quanotro.hifly.ui.login.viewmodel.LoginRequest
import co.quanotro.hifly.ui.login.viewmodel.LoginViewModel
import co.quanotro.hifly.ui.login.viewmodel.VerifyCodeErrorHandler
import co.quanotro.hifly.ui.login.viewmodel.VerifyCodeRequest
import co.quanotro.hifly.utils.ToastUtils
import co.quanotro.hifly.view.ViewBrushes
import coil3.B_2
import e1.i0_2
import java.math.BigDecimal
import java.net.URLEncoder
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.H0_2
import kotlinx.coroutines.s0_2
import kotlinx.coroutines.t0_2
import p2.I_2
import q0.d0_2
import q0.g0_2
import q0.r0_2

abstract class UiHelpers {

    /**
     * Subclasses must implement this, since the abstract class cannot be instantiated; no member
     * of the companion calls it.
     */
    abstract fun update(target: a6.s_2, first: Float, second: Float)

    companion object {
        /** 通知数据适配器（VIVO推送） */
        @JvmField
        var notifyDataAdapter: BaseNotifyDataAdapter? = null

        /** 通知布局适配器（VIVO推送） */
        @JvmField
        var notifyLayoutAdapter: BaseNotifyLayoutAdapter? = null

        /** 分页容器：根据参数变更标志决定是否重建测量策略与修饰符 */
        @JvmStatic
        fun HorizontalPager(
            modifier: androidx.compose.ui.v_2,
            pagerState: androidx.compose.foundation.pager.L_2,
            contentPadding: q0.Y_2,
            orientation: B0,
            flingBehavior: androidx.compose.foundation.gestures.snapping.j,
            userScrollEnabled: Boolean,
            overscrollEffect: androidx.compose.foundation.v_2,
            pageSpacing: Float,
            pageSize: androidx.compose.foundation.pager.j,
            pageNestedScrollConnection: androidx.compose.ui.input.nestedscroll.a_2,
            key: ((Int) -> Any)?,
            verticalAlignment: androidx.compose.ui.i_2,
            snapPosition: androidx.compose.foundation.gestures.snapping.o_2,
            pageContent: J0.h_2,
            composer: androidx.compose.runtime.s_2,
            changed: Int,
            changed1: Int
        ) {
            // This cast throws ClassCastException when the composer passed in is not an x_2; every
            // later call goes through this reference.
            val composerImpl = composer as x_2
            composerImpl.e0(-572816025)
            // Each argument owns a 3-bit field: bits 3i+1 to 3i+3 of changed for the i-th of the
            // first ten, and of changed1 for the next seven, with bit 0 kept apart. When the
            // caller left a field's lower two bits at zero, these steps fill them with the weight
            // 4 if the check call returns true and 2 if it returns false. A field the caller
            // already set is kept as given.
            var dirty = if ((changed and 6) == 0) {
                changed or (if (composerImpl.f(modifier)) 4 else 2)
            } else {
                changed
            }
            // For example, pagerState's field is bits 4 to 6: the mask 0x30 tests its lower two
            // bits, and f(pagerState) returning true adds 32, false adds 16.
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(pagerState)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(contentPadding)) 256 else 128)
            }
            // Fields 3 and 8 of dirty are fed fixed values (false here, 0 further down) rather
            // than parameters, so they carry only what g(false) and d(0) return. The same
            // constants are tested again when the measure policy is rebuilt.
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composerImpl.g(false)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                // Orientation is checked by its ordinal, an Int, rather than by the enum object.
                dirty = dirty or (if (composerImpl.d(orientation.ordinal)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composerImpl.f(flingBehavior)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composerImpl.g(userScrollEnabled)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composerImpl.f(overscrollEffect)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composerImpl.d(0)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.c(pageSpacing)) 536870912 else 268435456)
            }
            var dirty1 = if ((changed1 and 6) == 0) {
                changed1 or (if (composerImpl.f(pageSize)) 4 else 2)
            } else {
                changed1
            }
            if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(pageNestedScrollConnection)) 32 else 16)
            }
            if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(key)) 256 else 128)
            }
            // The horizontal alignment is not a parameter: it is fixed to c_2.o yet still gets
            // field 3 of dirty1, so the measure-policy check below compares it like any other
            // input.
            val horizontalAlignment = androidx.compose.ui.c_2.o
            if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(horizontalAlignment)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(verticalAlignment)) 16384 else 8192)
            }
            if ((changed1 and 0x30000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.f(snapPosition)) 131072 else 65536)
            }
            if ((changed1 and 0x180000) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(pageContent)) 1048576 else 524288)
            }
            // Worked numbers: with bit 0 clear and every check returning false, dirty becomes
            // 2+16+128+…+268435456 = 306783378 and dirty1 becomes 2+16+…+524288 = 599186, which
            // match both targets exactly. The masks 0x12492493 and 0x92493 pick bit 0 plus the
            // 2-weight bit of each field. Only in that case is the second argument to T false; any
            // field holding 4 alone, or a set bit 0, makes it true. When T returns false, the body
            // is skipped and W() runs instead.
            if (composerImpl.T(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x92493 and dirty1) != 599186)) {
                // stateFlags is pagerState's field. The value 32 means f(pagerState) returned true
                // or the caller supplied that pattern, and on its own it forces the page-count
                // lambda, the pager-state lambda, the fling wrapper and the bring-into-view
                // wrapper to be rebuilt.
                val stateFlags = dirty and 0x70
                val empty = androidx.compose.runtime.r_2.b
                // Every cached value follows the same steps. Q() returns the stored value and
                // r_2.b marks an empty slot. When the slot is empty or a watched flag says so, the
                // value is recomputed and handed to n0; otherwise the stored one is reused.
                var pageCountValue = composerImpl.Q()
                if (stateFlags == 32 || pageCountValue === empty) {
                    // The same factory e_2 is called with 0 here and with 1 for the pager-state
                    // lambda below. This result becomes the page count fed to the item provider,
                    // while the second goes to the measure policy.
                    pageCountValue = androidx.compose.foundation.pager.e_2(pagerState, 0)
                    composerImpl.n0(pageCountValue)
                }
                @Suppress("UNCHECKED_CAST")
                val pageCount = pageCountValue as () -> Any?
                val shiftedDirty = dirty shr 3
                val stateDirty = shiftedDirty and 0xe
                val shiftedDirty1 = dirty1 shr 15
                // providerFlags regroups three fields into positions 0 to 2. pagerState's field
                // moves from bits 4–6 down to 1–3, pageContent's field moves from dirty1 bits
                // 19–21 to bits 4–6, and key's field stays at bits 7–9. Only the first of these is
                // tested below.
                val providerFlags = stateDirty or (shiftedDirty1 and 0x70) or (dirty1 and 0x380)
                // These come from c_2.F applied to pageContent and key, and the provider check
                // compares these results, not the raw parameters.
                val latestContent = androidx.compose.runtime.c_2.F(pageContent, composerImpl)
                val latestKey = androidx.compose.runtime.c_2.F(key, composerImpl)
                val providerChanged =
                    ((((providerFlags and 0xe) xor 6) > 4 && composerImpl.f(pagerState)) || (providerFlags and 6) == 4) or
                        // The infix or does not short-circuit, so f runs on latestContent,
                        // latestKey and pageCount on every pass even when an earlier term is
                        // already true.
                        composerImpl.f(latestContent) or composerImpl.f(latestKey) or composerImpl.f(pageCount)
                var itemProvider = composerImpl.Q()
                if (providerChanged || itemProvider === empty) {
                    val stateClass = E1_2::class.java
                    val contentPolicy = androidx.compose.runtime.c_2.D()
                    // The provider is built in two layers. A value made from content, key and page
                    // count is wrapped under one c_2.D() policy, then combined with pagerState
                    // under a second policy. l_2 receives that second value along with E1_2's
                    // class and the name and JVM signature of its getter.
                    val intervalContent = androidx.compose.runtime.c_2.r(P_2(latestContent, latestKey, pageCount, 4), contentPolicy)
                    val providerPolicy = androidx.compose.runtime.c_2.D()
                    val providerState = androidx.compose.runtime.c_2.r(M0.c_2(9, intervalContent, pagerState), providerPolicy)
                    itemProvider = androidx.compose.foundation.lazy.l_2(
                        0, 2, stateClass, providerState, "value", "getValue()Ljava/lang/Object;"
                    )
                    composerImpl.n0(itemProvider)
                }
                val itemProviderLambda = itemProvider as V9.f_2
                var coroutineScopeValue = composerImpl.Q()
                // The coroutine scope is created only when its slot is empty and is never rebuilt
                // on later passes, though it is still compared when deciding whether to rebuild
                // the measure policy.
                if (coroutineScopeValue === empty) {
                    coroutineScopeValue = androidx.compose.runtime.c_2.o(E9.n_2.INSTANCE, composerImpl)
                    composerImpl.n0(coroutineScopeValue)
                }
                val coroutineScope = coroutineScopeValue as kotlinx.coroutines.z_2
                var pagerStateValue = composerImpl.Q()
                if (stateFlags == 32 || pagerStateValue === empty) {
                    pagerStateValue = androidx.compose.foundation.pager.e_2(pagerState, 1)
                    composerImpl.n0(pagerStateValue)
                }
                @Suppress("UNCHECKED_CAST")
                val pagerStateLambda = pagerStateValue as () -> Any?
                val shiftedDirty9 = dirty shr 9
                val shiftedDirty1Left = dirty1 shl 15
                // policyFlags packs the policy inputs into one word. Bits 4–15 of dirty stay in
                // place (pagerState, contentPadding, the false constant, orientation). The
                // constant 0 moves from bits 25–27 to 16–18, pageSpacing from 28–30 to 19–21, and
                // pageSize from dirty1 bits 1–3 to 22–24. The horizontal alignment moves from
                // dirty1 bits 10–12 to 25–27 and the vertical alignment from 13–15 to 28–30. Snap
                // position is read straight from shiftedDirty1.
                val policyFlags = (dirty and 0xfff0) or (shiftedDirty9 and 0x70000) or (shiftedDirty9 and 0x380000) or
                    ((dirty1 shl 21) and 0x1c00000) or (shiftedDirty1Left and 0xe000000) or
                    (shiftedDirty1Left and 0x70000000)
                val stateChanged =
                    (((policyFlags and 0x70) xor 0x30) > 32 && composerImpl.f(pagerState)) || (policyFlags and 0x30) == 32
                val layoutChanged =
                    ((((policyFlags and 0x380) xor 0x180) > 256 && composerImpl.f(contentPadding)) || (policyFlags and 0x180) == 256) or
                        stateChanged or
                        ((((policyFlags and 0x1c00) xor 0xc00) > 2048 && composerImpl.g(false)) || (policyFlags and 0xc00) == 2048) or
                        ((((policyFlags and 0xe000) xor 0x6000) > 16384 && composerImpl.d(orientation.ordinal)) || (policyFlags and 0x6000) == 16384)
                val alignmentChanged =
                    ((((policyFlags and 0xe000000) xor 0x6000000) > 67108864 && composerImpl.f(horizontalAlignment)) || (policyFlags and 0x6000000) == 67108864) or
                        layoutChanged or
                        ((((policyFlags and 0x70000000) xor 0x30000000) > 536870912 && composerImpl.f(verticalAlignment)) || (policyFlags and 0x30000000) == 536870912) or
                        ((((policyFlags and 0x380000) xor 0x180000) > 1048576 && composerImpl.c(pageSpacing)) || (policyFlags and 0x180000) == 1048576) or
                        ((((policyFlags and 0x1c00000) xor 0xc00000) > 8388608 && composerImpl.f(pageSize)) || (policyFlags and 0xc00000) == 8388608) or
                        ((((shiftedDirty1 and 0xe) xor 6) > 4 && composerImpl.f(snapPosition)) || (shiftedDirty1 and 6) == 4) or
                        composerImpl.f(pagerStateLambda)
                // The measure policy is rebuilt when any of those fields, pagerStateLambda or the
                // coroutine scope tests as changed. flingBehavior, userScrollEnabled and
                // overscrollEffect do not enter this check.
                val policyChanged =
                    ((((policyFlags and 0x70000) xor 0x30000) > 131072 && composerImpl.d(0)) || (policyFlags and 0x30000) == 131072) or
                        alignmentChanged or composerImpl.f(coroutineScope)
                var measurePolicyValue = composerImpl.Q()
                if (policyChanged || measurePolicyValue === empty) {
                    measurePolicyValue = androidx.compose.foundation.pager.x_2(
                        pagerState, orientation, contentPadding, pageSpacing, pageSize, itemProviderLambda,
                        pagerStateLambda, verticalAlignment, snapPosition, coroutineScope
                    )
                    composerImpl.n0(measurePolicyValue)
                }
                val measurePolicy = measurePolicyValue as b0_2
                val vertical = B0.Vertical
                val isVertical = orientation == vertical
                // The semantic state depends only on pagerState and on whether orientation equals
                // Vertical, so a change in isVertical rebuilds it and changes to the other
                // arguments do not.
                val semanticStateChanged =
                    (((stateDirty xor 6) > 4 && composerImpl.f(pagerState)) || (shiftedDirty and 6) == 4) or
                        composerImpl.g(isVertical)
                var semanticStateValue = composerImpl.Q()
                if (semanticStateChanged || semanticStateValue === empty) {
                    semanticStateValue = androidx.compose.foundation.lazy.d_2(pagerState, isVertical, 1)
                    composerImpl.n0(semanticStateValue)
                }
                val semanticState = semanticStateValue as u0_2
                // The fling wrapper is rebuilt only when pagerState's field equals 32 or when
                // flingBehavior's field (bits 16–18) equals exactly 131072, which is bit 17 with
                // bits 16 and 18 clear.
                val flingChanged = stateFlags == 32 || (dirty and 0x70000) == 131072
                var pagerFlingValue = composerImpl.Q()
                if (flingChanged || pagerFlingValue === empty) {
                    pagerFlingValue = androidx.compose.foundation.pager.P_2(flingBehavior, pagerState)
                    composerImpl.n0(pagerFlingValue)
                }
                val pagerFling = pagerFlingValue as androidx.compose.foundation.pager.P_2
                val bringIntoViewSpec = composerImpl.j(androidx.compose.foundation.gestures.g_2.a) as androidx.compose.foundation.gestures.e_2
                // This or does not short-circuit either, so f(bringIntoViewSpec) runs on every
                // pass; the spec itself is read through j(g_2.a) each time.
                val bringChanged = (stateFlags == 32) or composerImpl.f(bringIntoViewSpec)
                var pagerBringValue = composerImpl.Q()
                if (bringChanged || pagerBringValue === empty) {
                    pagerBringValue = androidx.compose.foundation.pager.l_2(pagerState, bringIntoViewSpec)
                    composerImpl.n0(pagerBringValue)
                }
                val pagerBringIntoView = pagerBringValue as androidx.compose.foundation.pager.l_2
                val beyondBoundsModifier: androidx.compose.ui.v_2
                // When userScrollEnabled is false, no beyond-bounds value is computed or cached
                // and the Companion is used as is. Each branch calls c0 with its own constant and
                // then q(false).
                if (userScrollEnabled) {
                    composerImpl.c0(-853761213)
                    val companion = androidx.compose.ui.v_2.Companion
                    // beyondFlags puts pagerState's field at bits 1–3 and the constant-0 field
                    // (dirty bits 25–27) at bits 4–6, so only those two fields drive a rebuild of
                    // the k_2 value.
                    val beyondFlags = stateDirty or ((dirty shr 21) and 0x70)
                    val beyondStateChanged =
                        (((beyondFlags and 0xe) xor 6) > 4 && composerImpl.f(pagerState)) || (beyondFlags and 6) == 4
                    val beyondChanged =
                        ((((beyondFlags and 0x70) xor 0x30) > 32 && composerImpl.d(0)) || (beyondFlags and 0x30) == 32) or
                            beyondStateChanged
                    var beyondBoundsValue = composerImpl.Q()
                    if (beyondChanged || beyondBoundsValue === empty) {
                        beyondBoundsValue = androidx.compose.foundation.pager.k_2(pagerState)
                        composerImpl.n0(beyondBoundsValue)
                    }
                    beyondBoundsModifier = androidx.compose.foundation.lazy.layout.o_2.j(
                        companion,
                        beyondBoundsValue as androidx.compose.foundation.pager.k_2,
                        pagerState.v,
                        orientation
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.c0(-853331429)
                    composerImpl.q(false)
                    beyondBoundsModifier = androidx.compose.ui.v_2.Companion
                }
                // The chain starts with the caller's modifier, then pagerState.y_2 and
                // pagerState.w, then the result of o_2.k with the provider and semantic state. The
                // scroll semantics, beyond-bounds, z_2.u, V_2.c and nested-scroll pieces are
                // appended after it in the order below.
                val semanticsModifier = androidx.compose.foundation.lazy.layout.o_2.k(
                    modifier.j(pagerState.y_2).j(pagerState.w), itemProviderLambda, semanticState,
                    orientation, userScrollEnabled
                )
                val verticalScroll = orientation == vertical
                // The extra semantics entry built by p_2 from orientation, pagerState and the
                // scope is added only when user scrolling is on; otherwise the Companion is
                // appended.
                val scrollModifier = if (userScrollEnabled) {
                    semanticsModifier.j(
                        androidx.compose.ui.semantics.s_2.a(
                            androidx.compose.ui.v_2.Companion, false,
                            androidx.compose.foundation.pager.p_2(verticalScroll, pagerState, coroutineScope)
                        )
                    )
                } else {
                    semanticsModifier.j(androidx.compose.ui.v_2.Companion)
                }
                // z_2.u receives the fling wrapper, pagerState.r and the bring-into-view wrapper
                // built above, along with a fixed false and the overscroll effect. The outer call
                // gets the provider, the full chain, pagerState.u and the measure policy.
                androidx.compose.foundation.lazy.layout.o_2.a(
                    itemProviderLambda,
                    androidx.compose.ui.input.nestedscroll.f_2.a(
                        z_2.u(
                            scrollModifier.j(beyondBoundsModifier), pagerState, orientation, userScrollEnabled,
                            pagerFling, pagerState.r, false, overscrollEffect, pagerBringIntoView
                        ).j(
                            V_2.c(
                                androidx.compose.ui.v_2.Companion, pagerState,
                                androidx.compose.foundation.u_2(3, pagerState)
                            )
                        ),
                        pageNestedScrollConnection,
                        null
                    ),
                    pagerState.u,
                    measurePolicy,
                    composerImpl,
                    0
                )
            } else {
                composerImpl.W()
            }
            // When v() returns a scope, its d is set to f_2 holding every argument plus the
            // caller's original changed and changed1, not the computed dirty and dirty1, so a
            // later rerun starts from the caller's flags. When v() returns null, nothing is
            // stored.
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = androidx.compose.foundation.pager.f_2(
                    modifier, pagerState, contentPadding, orientation, flingBehavior, userScrollEnabled,
                    overscrollEffect, pageSpacing, pageSize, pageNestedScrollConnection, key, verticalAlignment,
                    snapPosition, pageContent, changed, changed1
                )
            }
        }

        // 初始化VIVO平台的通知适配器实例
        @Synchronized
        @JvmStatic
        fun initNotifyAdapters(context: Context) {
            // 优先使用VIVO SDK中的适配器类，不存在时使用默认实现
            if (notifyDataAdapter == null) {
                // Calls are serialized by @Synchronized, so concurrent first calls cannot both see
                // null and install two data adapters. The default is built before the lookup, even
                // when a reflected instance later replaces it.
                val defaultInstance = BaseNotifyDataAdapter()
                var clazz: Class<*>? = null
                // Only Exception subclasses are caught here and around newInstance, so a missing
                // class or a constructor that throws falls back to the default. An Error such as
                // NoClassDefFoundError or ExceptionInInitializerError still propagates.
                try {
                    clazz = Class.forName("com.vivo.push.util.NotifyDataAdapter")
                } catch (ignored: Exception) {
                }
                var instance: Any? = null
                if (clazz != null) {
                    try {
                        instance = clazz.newInstance()
                    } catch (ignored: Exception) {
                    }
                }
                // The loaded class must extend BaseNotifyDataAdapter. Otherwise this cast throws
                // ClassCastException before the field is set, leaving it null so a later call
                // tries again.
                val adapter = (instance ?: defaultInstance) as BaseNotifyDataAdapter
                notifyDataAdapter = adapter
                // The field is assigned before init runs, so if init throws, the adapter stays
                // installed and later calls skip it.
                adapter.init(context)
            }
            // Each adapter is checked on its own, so a repeat call installs only whichever is
            // still null; once both are set, the method does nothing.
            if (notifyLayoutAdapter == null) {
                val defaultInstance = BaseNotifyLayoutAdapter()
                var clazz: Class<*>? = null
                try {
                    clazz = Class.forName("com.vivo.push.util.NotifyLayoutAdapter")
                } catch (ignored: Exception) {
                }
                var instance: Any? = null
                if (clazz != null) {
                    try {
                        instance = clazz.newInstance()
                    } catch (ignored: Exception) {
                    }
                }
                val adapter = (instance ?: defaultInstance) as BaseNotifyLayoutAdapter
                notifyLayoutAdapter = adapter
                // The layout adapter gets no init call. Instead it takes the package name and
                // resources of the context from the call that installs it, and later calls with
                // other contexts leave them unchanged.
                adapter.packageName = context.packageName
                adapter.resources = context.resources
            }
        }

        /** 将语义节点的属性填充到自动填充用的ViewStructure */
        @JvmStatic
        fun populateViewStructure(
            structure: ViewStructure,
            semanticsInfo: androidx.compose.ui.semantics.q_2,
            id: AutofillId,
            packageName: String?,
            rectManager: androidx.compose.ui.spatial.c_2
        ) {
            // The value 1 is View.AUTOFILL_TYPE_TEXT. It is changed only after both property
            // loops, and null means no type is set at all.
            var autofillType: Number? = 1
            val autofillApi = androidx.compose.ui.autofill.h_2.INSTANCE
            val layoutNode = semanticsInfo as c0_2
            val config = layoutNode.x()
            var contentDataType: androidx.compose.ui.autofill.p_2? = null
            var isEditable = false
            var toggleableState: d1.a_2? = null
            var contentType: androidx.compose.ui.autofill.r_2? = null
            var selected: Boolean? = null
            var role: androidx.compose.ui.semantics.k_2? = null
            var isPassword = false
            var maxTextLength: Number? = null
            var editableText: e1.i_2? = null
            // With a null config, both loops and the merge are skipped. The structure then gets
            // only its ids, the rect-manager entry and a visibility, and no autofill type because
            // the type falls to null.
            val properties = config?.a
            if (properties != null) {
                val keys = properties.b
                val values = properties.c
                val metadata = properties.a
                // With fewer than two metadata words, lastIndex is negative and nothing is
                // scanned; otherwise the scan runs from group 0 to lastIndex.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var groupIndex = 0
                    while (true) {
                        var slot = metadata[groupIndex]
                        // 遍历ScatterMap中已占用的槽位
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Before the last group, groupIndex - lastIndex is negative, its
                            // inverse is non-negative and ushr 31 gives 0, so 8 slots are read. At
                            // the last group the difference is 0, its inverse is -1, ushr 31 gives
                            // 1, and only 7 slots are read.
                            val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                            for (slotIndex in 0 until slotCount) {
                                // A low byte below 128 marks a filled slot, and shifting right by
                                // 8 after each slot brings the next byte down.
                                if ((slot and 0xffL) < 128L) {
                                    // For example, group 2, slot 3 reads keys[19] and values[19].
                                    val index = (groupIndex shl 3) + slotIndex
                                    val key = keys[index] as X_2
                                    val value = values[index]
                                    // Recognized keys either write to the structure at once
                                    // (description, focus, click, long click, focusable) or are
                                    // kept in locals for the decisions after the loops; any other
                                    // key is ignored.
                                    if (key == O_2.r) {
                                        contentDataType = value as androidx.compose.ui.autofill.p_2
                                    } else if (key == O_2.a) {
                                        @Suppress("UNCHECKED_CAST")
                                        val description = (value as List<String>).firstOrNull()
                                        if (description != null) {
                                            structure.setContentDescription(description)
                                        }
                                    } else if (key == O_2.q) {
                                        contentType = value as androidx.compose.ui.autofill.r_2
                                    } else if (key == O_2.E) {
                                        editableText = value as e1.i_2
                                    } else if (key == O_2.k) {
                                        structure.setFocused(value as Boolean)
                                    } else if (key == O_2.N) {
                                        maxTextLength = value as Int
                                    } else if (key == O_2.J_2) {
                                        // The presence of this key alone marks the node as a
                                        // password, whatever its value.
                                        isPassword = true
                                    } else if (key == O_2.x) {
                                        role = value as androidx.compose.ui.semantics.k_2
                                    } else if (key == O_2.H) {
                                        selected = value as Boolean
                                    } else if (key == O_2.I) {
                                        toggleableState = value as d1.a_2
                                    } else if (key == androidx.compose.ui.semantics.n_2.b) {
                                        structure.setClickable(true)
                                    } else if (key == androidx.compose.ui.semantics.n_2.c) {
                                        structure.setLongClickable(true)
                                    } else if (key == androidx.compose.ui.semantics.n_2.v) {
                                        structure.setFocusable(true)
                                    } else if (key == androidx.compose.ui.semantics.n_2.j) {
                                        isEditable = true
                                    }
                                }
                                slot = slot shr 8
                            }
                            // Only the last group reads fewer than 8 slots, so this ends the scan
                            // after it.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (groupIndex == lastIndex) {
                            break
                        }
                        groupIndex++
                    }
                }
            }
            // 合并子节点的语义配置
            var mergedConfig = layoutNode.x()
            // Merging happens only when the config has c set and d clear. The tree is then walked
            // with a stack seeded with the node's children, and each popped child is handled as
            // described below.
            if (mergedConfig != null && mergedConfig.c && !mergedConfig.d) {
                mergedConfig = mergedConfig.a()
                // The stack's initial capacity comes from the node's child count.
                val stack = androidx.collection.M_2<androidx.compose.ui.semantics.q_2>(
                    ((layoutNode.n() as K_2).b as androidx.compose.runtime.collection.b_2).c
                )
                stack.h(layoutNode.n())
                // Children are popped from the end. A child with a null config or with c set is
                // neither merged nor descended into, and a merged child with d set is not
                // descended into either.
                while (stack.e()) {
                    val child = stack.k(stack.b - 1) as c0_2
                    val childConfig = child.x()
                    if (childConfig != null && !childConfig.c) {
                        mergedConfig.d(childConfig)
                        if (!childConfig.d) {
                            stack.h(child.n())
                        }
                    }
                }
            }
            // This second scan reads the merged config, so text and the disabled key found on
            // merged descendants apply. The presence of O_2.i alone calls setEnabled(false).
            var textList: List<*>? = null
            val mergedProperties = mergedConfig?.a
            if (mergedProperties != null) {
                val keys = mergedProperties.b
                val values = mergedProperties.c
                val metadata = mergedProperties.a
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var groupIndex = 0
                    while (true) {
                        var slot = metadata[groupIndex]
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                            for (slotIndex in 0 until slotCount) {
                                if ((slot and 0xffL) < 128L) {
                                    val index = (groupIndex shl 3) + slotIndex
                                    val key = keys[index] as X_2
                                    val value = values[index]
                                    if (key == O_2.i) {
                                        structure.setEnabled(false)
                                    } else if (key == O_2.A) {
                                        textList = value as List<*>
                                    }
                                }
                                slot = slot shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (groupIndex == lastIndex) {
                            break
                        }
                        groupIndex++
                    }
                }
            }
            var semanticsId: Int? = layoutNode.b
            // The virtual id is b, or -1 when u() returns null; setId gets no type and no entry
            // name.
            if (layoutNode.u() == null) {
                semanticsId = null
            }
            val virtualId = semanticsId ?: -1
            structure.setAutofillId(id, virtualId)
            structure.setId(virtualId, packageName, null, null)
            // Type trace: with a content data type, the cast runs and the type stays 1. Without
            // one, an editable node keeps 1, while a non-editable node gets 2
            // (View.AUTOFILL_TYPE_TOGGLE) if it has a toggleable state and null otherwise.
            if (contentDataType != null) {
                contentDataType as androidx.compose.ui.autofill.e_2
            } else if (!isEditable) {
                autofillType = if (toggleableState != null) 2 else null
            }
            if (autofillType != null) {
                structure.setAutofillType(autofillType.toInt())
            }
            // Hints are set only when autofillHints returns a non-null array for the content type.
            if (contentType != null) {
                val hints = SharedHelpers.autofillHints(contentType)
                if (hints != null) {
                    structure.setAutofillHints(hints)
                }
            }
            // The node is registered with the rect manager under its id b, through a t_2 built
            // from the autofill API and this structure.
            rectManager.a.b(layoutNode.b, androidx.compose.ui.autofill.t_2(autofillApi, structure))
            if (selected != null) {
                structure.setSelected(selected!!)
            }
            // A toggleable state wins over selected: the node is checkable and checked only when
            // the state is On. Selected alone also makes a node checkable when it has no role.
            if (toggleableState != null) {
                structure.setCheckable(true)
                structure.setChecked(toggleableState == d1.a_2.On)
            } else if (selected != null) {
                // 角色为Tab时不作为可勾选项
                if (role == null || role!!.a != 4) {
                    structure.setCheckable(true)
                    structure.setChecked(selected!!)
                }
            }
            // This expects autofillHints to return a non-empty array for q_2.b; null would throw
            // NullPointerException and an empty array NoSuchElementException.
            val passwordHint = SharedHelpers.autofillHints(androidx.compose.ui.autofill.q_2.b)!!.first()
            val currentContentType = contentType
            val hasPasswordHint = if (currentContentType != null) {
                val hints = SharedHelpers.autofillHints(currentContentType)
                hints != null && passwordHint in hints
            } else {
                false
            }
            // A node is sensitive when it carries the password key or when its content type's
            // hints contain the password hint.
            val isSensitive = isPassword || hasPasswordHint
            if (isSensitive) {
                structure.setDataIsSensitive(true)
            }
            // 0 is View.VISIBLE and 4 is View.INVISIBLE; the node is invisible when g1() returns
            // true.
            structure.setVisibility(if (!layoutNode.E_3.d.g1()) 0 else 4)
            val texts = textList
            // Each entry's b is folded into text through m_2.l with a '\n' char. The class becomes
            // TextView whenever the list exists, even if it is empty and the text stays "".
            if (texts != null) {
                val size = texts.size
                var text = ""
                for (i in 0 until size) {
                    val annotatedString = texts[i] as e1.i_2
                    text = androidx.compose.runtime.m_2.l(G_2.s(text), annotatedString.b, '\n')
                }
                structure.setText(text)
                structure.setClassName("android.widget.TextView")
            }
            // The role decides the class only for nodes without children, and a null from P1_2.r
            // keeps the class set earlier.
            if ((layoutNode.n() as K_2).isEmpty() && role != null) {
                val className = P1_2.r(role!!.a)
                if (className != null) {
                    structure.setClassName(className)
                }
            }
            // This runs last, so an editable node ends up as EditText even when text or a role set
            // another class above.
            if (isEditable) {
                structure.setClassName("android.widget.EditText")
                if (maxTextLength != null) {
                    // The max length is only applied to editable nodes, even though it was
                    // collected for any node.
                    structure.setMaxTextLength(maxTextLength!!.toInt())
                }
                if (editableText != null) {
                    structure.setAutofillValue(AutofillValue.forText(editableText!!.b))
                }
                // Only an editable node gets the password input type, while any sensitive node
                // gets setDataIsSensitive. The value 129 is 1 + 128: the text class plus the
                // password variation.
                if (isSensitive) {
                    // 文本密码输入类型
                    structure.setInputType(129)
                }
            }
        }

        // 以不分发的方式启动协程；未挂起时直接返回结果或抛出异常
        @JvmStatic
        fun runCoroutineAndAwait(
            coroutine: ba.t_2,
            throwOnTimeout: Boolean,
            receiver: ba.t_2,
            block: (Any?, Any?) -> Any?
        ): Any? {
            var result: Any?
            try {
                // A block that is an F9.a_2 is invoked directly with receiver and coroutine; any
                // other block goes through E.r_2.O with the same values.
                result = if (block !is F9.a_2) {
                    E.r_2.O(block, receiver, coroutine)
                } else {
                    block(receiver, coroutine)
                }
            } catch (e: kotlinx.coroutines.K_2) {
                val completion = kotlinx.coroutines.s_2(false, e.cause)
                while (true) {
                    val state = coroutine.T(s0_2.a.get(coroutine), completion)
                    if (state !== t0_2.a && state !== t0_2.COMPLETING_WAITING_CHILDREN) {
                        if (state === t0_2.b) {
                            continue
                        }
                        coroutine.k(state)
                    }
                    throw e.cause!!
                }
            } catch (e: Throwable) {
                // Any other Throwable does not escape here. It is wrapped in s_2(false, e) and
                // goes through the completion step below like a normal result.
                result = kotlinx.coroutines.s_2(false, e)
            }
            val suspended = kotlin.coroutines.intrinsics.a_2.COROUTINE_SUSPENDED
            // The suspension marker is returned unchanged, and so is the marker when I(result)
            // reports COMPLETING_WAITING_CHILDREN.
            if (result !== suspended) {
                val state = coroutine.I(result)
                if (state !== t0_2.COMPLETING_WAITING_CHILDREN) {
                    coroutine.Z()
                    // A failed state throws its exception. The one exception is when
                    // throwOnTimeout is false and the cause is an H0_2 whose a is this coroutine.
                    if (state is kotlinx.coroutines.s_2) {
                        if (!throwOnTimeout) {
                            val cause = state.a
                            // 由本协程自身超时引起时返回原结果
                            if (cause is H0_2 && cause.a === coroutine) {
                                // In that branch, a result that is itself an s_2 wrapper, coming
                                // from the catch above, has its exception thrown rather than
                                // returning the wrapper.
                                if (result is kotlinx.coroutines.s_2) {
                                    throw result.a
                                }
                                return result
                            }
                        }
                        throw state.a
                    }
                    // Any other final state is passed to t0_2.a, and that call's value is
                    // returned.
                    return t0_2.a(state)
                }
            }
            return suspended
        }
    }
}
