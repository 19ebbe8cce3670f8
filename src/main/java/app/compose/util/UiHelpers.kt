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

    abstract fun update(target: a6.s_2, first: Float, second: Float)

    companion object {
        // ═══════════════════════════════════════════════════
        // Static fields
        // ═══════════════════════════════════════════════════

        /** 通知数据适配器（VIVO推送） */
        @JvmField
        var notifyDataAdapter: BaseNotifyDataAdapter? = null

        /** 通知布局适配器（VIVO推送） */
        @JvmField
        var notifyLayoutAdapter: BaseNotifyLayoutAdapter? = null

        @JvmField
        var cachedImageVector: androidx.compose.ui.graphics.vector.h_2? = null

        /** API 29以下是否还可以尝试调用 */
        @JvmField
        var tryHiddenSuppressLayout: Boolean = true

        /** 是否可以使用带主题的Drawable加载 */
        @Volatile
        @JvmField
        var canUseThemedDrawable: Boolean = true

        // ═══════════════════════════════════════════════════
        // Methods
        // ═══════════════════════════════════════════════════

        /** setViewGroupFlag — setter operation */
        @JvmStatic
        fun setViewGroupFlag(group: ViewGroup, flag: Boolean) {
            // From API 29 on, the call is made directly. Below 29 it is tried until the first
            // NoSuchMethodError, after which tryHiddenSuppressLayout stays false and later calls
            // do nothing.
            if (Build.VERSION.SDK_INT >= 29) {
                D_2.b(group, flag)
            } else if (tryHiddenSuppressLayout) {
                try {
                    D_2.b(group, flag)
                } catch (e: NoSuchMethodError) {
                    tryHiddenSuppressLayout = false
                }
            }
        }

        /** showCoilImage — display / show */
        @JvmStatic
        fun showCoilImage(
            request: C3.h_2,
            modifier: androidx.compose.ui.v_2,
            composer: androidx.compose.runtime.s_2
        ) {
            val composerImpl = composer as x_2
            val imageLoader = B_2.a(composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context)
            k6.b_2.a(
                v3.b_2(
                    request,
                    composerImpl.j(coil3.compose.v_2.a) as coil3.compose.d_2,
                    imageLoader,
                ),
                modifier,
                coil3.compose.m_2.u,
                androidx.compose.ui.c_2.f,
                androidx.compose.ui.layout.m_2.c,
                composerImpl,
                432,
                0,
            )
        }

        /** VerificationCodeField — screen component */
        @JvmStatic
        fun VerificationCodeField(
            countdown: Int,
            onClick: () -> Unit,
            composer: androidx.compose.runtime.s_2,
            changed: Int
        ) {
            val composerImpl = composer as x_2
            composerImpl.e0(-477563319)
            // countdown takes the 4/2 values and onClick takes 32/16. The mask 0x13 compared
            // against 18 (2 | 16) skips the body only when both read unchanged and bit 0 is clear.
            val dirty = (if (composerImpl.d(countdown)) 4 else 2) or changed or (if (composerImpl.h(onClick)) 32 else 16)
            if (composerImpl.T(dirty and 1, (dirty and 0x13) != 18)) {
                val text: String
                // A positive countdown shows the resend text with the number of seconds. 0 or
                // below shows the get-code text.
                if (countdown > 0) {
                    composerImpl.c0(2137950729)
                    text = SharedHelpers.formatStringResource(
                        StringResourceIds.resend_after_seconds,
                        arrayOf<Any>(countdown),
                        composerImpl
                    )
                    composerImpl.q(false)
                } else {
                    composerImpl.c0(2138035731)
                    text = SharedHelpers.stringResource(StringResourceIds.get_verification_code, composerImpl)
                    composerImpl.q(false)
                }
                val modifier = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.ui.v_2.Companion, 0.0f, 16f, 0.0f, 0.0f, 13
                        ),
                        1.0f
                    ),
                    28f, 0.0f, 0.0f, 0.0f, 14
                )
                // 倒计时结束后才可点击
                val enabled = countdown == 0
                // The click wrapper is rebuilt only when onClick reports a change (32 in its
                // slot). Countdown changes reuse the stored wrapper, because enabled is passed
                // separately.
                val onClickChanged = (dirty and 0x70) == 32
                var clickAction = composerImpl.Q()
                if (onClickChanged || clickAction === androidx.compose.runtime.r_2.b) {
                    clickAction = AssetsClickLambda(10, onClick)
                    composerImpl.n0(clickAction)
                }
                @Suppress("UNCHECKED_CAST")
                val clickableModifier = z_2.l(14, clickAction as () -> Unit, modifier, null, enabled)
                l5_2.b(
                    text, clickableModifier, com.bumptech.glide.d_2.B(ColorResourceIds.input_field_hint, composerImpl),
                    V0.f_2.K(12), null, null, null, 0L, null, null, V0.f_2.K(20), 0, false, 0, 0, null, null,
                    composerImpl, 3072, 6, 130032
                )
            } else {
                composerImpl.W()
            }
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = VerificationCodeFieldRestart(countdown, changed, onClick)
            }
        }

        /**
         * 校验数字大小：
         * @param px 值，px
         *  @throws IllegalArgumentException
         */
        @JvmStatic
        fun requirePositivePx(px: Int) {
            // Zero is rejected too: 0 and -1 both throw IllegalArgumentException with "px must be
            // > 0.".
            require(px > 0) { "px must be > 0." }
        }

        /** 登录页面：顶部栏 + 登录内容 */
        @JvmStatic
        fun LoginScreen(
            navHostController: I_2,
            viewModel: LoginViewModel?,
            composer: androidx.compose.runtime.s_2,
            changed: Int
        ) {
            val composerImpl = composer as x_2
            composerImpl.e0(866350332)
            // navHostController's slot is computed here, while 0x10 (2 in the second slot) marks
            // viewModel as unchanged. A new view model object alone therefore never forces this
            // body to run.
            val dirty = (if (composerImpl.h(navHostController)) 4 else 2) or changed or 0x10
            val resolvedViewModel: LoginViewModel?
            if (composerImpl.T(dirty and 1, (dirty and 0x13) != 18)) {
                composerImpl.Y()
                // When bit 0 of changed is set and C() is false, the viewModel argument is kept.
                // Otherwise a view model is obtained from the current ViewModelStoreOwner.
                val currentViewModel: LoginViewModel?
                if ((changed and 1) != 0 && !composerImpl.C()) {
                    composerImpl.W()
                    currentViewModel = viewModel
                } else {
                    composerImpl.d0(1890788296)
                    // Composition without a ViewModelStoreOwner throws IllegalStateException here,
                    // so this screen needs one above it.
                    val owner = g2.a_2.a(composerImpl)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val factory = k6.b_2.m(owner, composerImpl)
                    composerImpl.d0(1729797275)
                    // Owners of that type supply their own default creation extras. Any other
                    // owner gets the fixed default instance.
                    val extras = if (owner is androidx.lifecycle.l_2) owner.defaultViewModelCreationExtras else f2.b_2.INSTANCE
                    val created = SharedHelpers.createViewModel(LoginViewModel::class.java, owner, factory, extras, composerImpl)
                    composerImpl.q(false)
                    composerImpl.q(false)
                    currentViewModel = created as LoginViewModel
                }
                composerImpl.r()
                val empty = androidx.compose.runtime.r_2.b
                // Six pieces of screen state are each created once and kept across recompositions.
                // Phone and code start empty, countdown starts at 0, agreement and dialog start
                // false, and the login type starts as Phone.
                var phoneNumberState = composerImpl.Q()
                if (phoneNumberState === empty) {
                    phoneNumberState = androidx.compose.runtime.c_2.A("")
                    composerImpl.n0(phoneNumberState)
                }
                val phoneNumber = phoneNumberState as q0_2
                var verificationCodeState = composerImpl.Q()
                if (verificationCodeState === empty) {
                    verificationCodeState = androidx.compose.runtime.c_2.A("")
                    composerImpl.n0(verificationCodeState)
                }
                val verificationCode = verificationCodeState as q0_2
                var countdownState = composerImpl.Q()
                if (countdownState === empty) {
                    countdownState = androidx.compose.runtime.c_2.w(0)
                    composerImpl.n0(countdownState)
                }
                val countdown = countdownState as o0_2
                var privacyAgreedState = composerImpl.Q()
                if (privacyAgreedState === empty) {
                    privacyAgreedState = androidx.compose.runtime.c_2.A(false)
                    composerImpl.n0(privacyAgreedState)
                }
                val privacyAgreed = privacyAgreedState as q0_2
                var showDialogState = composerImpl.Q()
                if (showDialogState === empty) {
                    showDialogState = androidx.compose.runtime.c_2.A(false)
                    composerImpl.n0(showDialogState)
                }
                val showAgreementDialog = showDialogState as q0_2
                var loginTypeState = composerImpl.Q()
                if (loginTypeState === empty) {
                    loginTypeState = androidx.compose.runtime.c_2.A(LoginType.Phone)
                    composerImpl.n0(loginTypeState)
                }
                val loginType = loginTypeState as q0_2
                // viewModel must be non-null at this point. A null passed through the reuse path
                // above throws NullPointerException here.
                val uiState = androidx.compose.runtime.c_2.m(currentViewModel!!.uiState, composerImpl)
                val context = composerImpl.j(AndroidCompositionLocals_androidKt.b) as Context
                var termsUrlValue = composerImpl.Q()
                if (termsUrlValue === empty) {
                    // URLEncoder.encode turns ':' and '/' into %3A and %2F, so each URL travels as
                    // one value without path separators. Both URLs are encoded once and then kept.
                    termsUrlValue = URLEncoder.encode("https://app.example/eula.html", "UTF-8")
                    composerImpl.n0(termsUrlValue)
                }
                val termsUrl = termsUrlValue as String
                var privacyUrlValue = composerImpl.Q()
                if (privacyUrlValue === empty) {
                    privacyUrlValue = URLEncoder.encode("https://app.example/privacy_agreement_app.html", "UTF-8")
                    composerImpl.n0(privacyUrlValue)
                }
                val privacyUrl = privacyUrlValue as String
                // The init effect object is made once, and its key argument is Unit, which never
                // changes.
                var initEffect = composerImpl.Q()
                if (initEffect === empty) {
                    initEffect = LoginInitEffect(2, null)
                    composerImpl.n0(initEffect)
                }
                @Suppress("UNCHECKED_CAST")
                androidx.compose.runtime.c_2.f(initEffect as suspend kotlinx.coroutines.z_2.() -> Unit, composerImpl, Unit)
                // The countdown effect object is made once, but the current countdown value is
                // passed as its key, so each new value gives it a new key.
                val countdownValue = (countdown as q1_2).i()
                var countdownEffect = composerImpl.Q()
                if (countdownEffect === empty) {
                    countdownEffect = CountdownEffect(countdown, null)
                    composerImpl.n0(countdownEffect)
                }
                @Suppress("UNCHECKED_CAST")
                androidx.compose.runtime.c_2.f(
                    countdownEffect as suspend kotlinx.coroutines.z_2.() -> Unit,
                    composerImpl,
                    countdownValue
                )
                val companion = androidx.compose.ui.v_2.Companion
                val backgroundModifier = z_2.e(
                    androidx.compose.foundation.layout.c_2.c(companion, 1.0f),
                    ViewBrushes.loginBackground, null, 6
                )
                val boxPolicy = q0.l_2.d(androidx.compose.ui.c_2.b, false)
                val hashCode = java.lang.Long.hashCode(composerImpl.T_3)
                val localMap = composerImpl.l()
                val materialized = com.bumptech.glide.c_2.L(composerImpl, backgroundModifier)
                val factory = androidx.compose.ui.node.r_2.b
                composerImpl.g0()
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.q0()
                }
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composerImpl, boxPolicy)
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composerImpl, localMap)
                val setHash = androidx.compose.ui.node.r_2.i
                if (composerImpl.S || composerImpl.Q() != hashCode) {
                    G_2.y(hashCode, composerImpl, hashCode, setHash)
                }
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composerImpl, materialized)
                val fillModifier = androidx.compose.foundation.layout.c_2.c(companion, 1.0f)
                val topBar = J0.i_2.c(-1586445114, L_2(navHostController, loginType, verificationCode, 14), composerImpl)
                // The resolved view model, not the possibly null parameter, is handed to the
                // restart lambda so that a restart reuses the same instance.
                resolvedViewModel = currentViewModel
                y3_2.a(
                    fillModifier, topBar, null, null, null, 0, androidx.compose.ui.graphics.D_2.g, 0L, null,
                    J0.i_2.c(
                        777758417,
                        LoginScreenContent(
                            uiState, currentViewModel, navHostController, context, loginType, phoneNumber,
                            privacyAgreed, showAgreementDialog, countdown, verificationCode, termsUrl, privacyUrl
                        ),
                        composerImpl
                    ),
                    composerImpl, 806879286, 444
                )
                composerImpl.q(true)
            } else {
                composerImpl.W()
                resolvedViewModel = viewModel
            }
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = LoginScreenRestart(navHostController, resolvedViewModel, changed, 0)
            }
        }

        /** submitVerificationCode — 提交验证码校验 */
        @JvmStatic
        fun submitVerificationCode(
            uiState: E1_2,
            viewModel: LoginViewModel,
            verificationCode: q0_2,
            privacyAgreementChecked: q0_2,
            showAgreementDialog: q0_2,
            phoneNumber: q0_2,
            navHostController: I_2,
            privacyAgreementFromPrefs: Boolean
        ) {
            // 防重复提交
            if ((uiState.value as UiState).showLoading) return

            // 1. 校验验证码长度
            if ((verificationCode.value as String).length < 6) {
                // Only a minimum length is enforced. "12345" is rejected, while "123456" and
                // "1234567" both pass, and the characters themselves are not checked.
                val toastUtils = ToastUtils
                val companion = BaseApplication.Companion
                val context = companion.appContext()
                androidx.compose.runtime.m_2.u(
                    companion.appContext(),
                    StringResourceIds.please_edit_verification_code,
                    "getString(...)",
                    toastUtils,
                    context
                )
                return // 验证码长度不足，直接返回
            }

            // 2. 校验隐私协议同意
            val isPrivacyAgreed = privacyAgreementFromPrefs || privacyAgreementChecked.value as Boolean
            // A stored agreement short-circuits the check. The checkbox state is read only when
            // the preference is false.
            if (!isPrivacyAgreed) {
                // Only the dialog flag is set and no request is sent, so the user has to submit
                // again after agreeing.
                showAgreementDialog.value = true
                return // 未同意隐私协议，显示协议对话框
            }

            // 3. 执行登录逻辑
            val mobile = phoneNumber.value as String
            val code = verificationCode.value as String
            val onSuccess = ViewModelCallback(16)
            val onNavigate = NavigationCallback(navHostController, 17)
            // Loading is switched on before the request is launched, never after it.
            ViewModelExtensions.setLoading(viewModel, true)
            ViewModelExtensions.launchRequest(
                viewModel,
                LoginRequest(null, onSuccess, onNavigate, viewModel, code, mobile),
                null,
                LoginErrorHandler(viewModel, null),
                2
            )
        }

        /** submitPhoneNumber — 提交手机号获取验证码 */
        @JvmStatic
        fun submitPhoneNumber(
            uiState: E1_2,
            viewModel: LoginViewModel,
            phoneNumber: q0_2,
            privacyAgreementChecked: q0_2,
            showAgreementDialog: q0_2,
            countdownState: o0_2,
            verificationCode: q0_2,
            myText: q0_2,
            privacyAgreementFromPrefs: Boolean
        ) {
            // 防重复提交
            if ((uiState.value as UiState).showLoading) return

            // 1. 非空校验
            if (X9.o_2.t0(phoneNumber.value as String)) {
                // Empty input gets its own message before the length check, so an empty field
                // never reports a wrong-length error.
                val toastUtils = ToastUtils
                val companion = BaseApplication.Companion
                val context = companion.appContext()
                androidx.compose.runtime.m_2.u(
                    companion.appContext(),
                    StringResourceIds.phone_number_empty,
                    "getString(...)",
                    toastUtils,
                    context
                )
                return // 手机号为空，直接返回
            }

            // 2. 长度校验（中国手机号11位）
            if ((phoneNumber.value as String).length != 11) {
                // Exactly 11 characters are required, so 10 or 12 fail. Only the length is tested
                // here.
                val toastUtils = ToastUtils
                val companion = BaseApplication.Companion
                val context = companion.appContext()
                androidx.compose.runtime.m_2.u(
                    companion.appContext(),
                    StringResourceIds.phone_number_length,
                    "getString(...)",
                    toastUtils,
                    context
                )
                return // 手机号长度错误，直接返回
            }

            // 3. 校验隐私协议同意
            val isPrivacyAgreed = privacyAgreementFromPrefs || privacyAgreementChecked.value as Boolean
            // The agreement rule is the same as in submitVerificationCode: the preference wins,
            // then the checkbox.
            if (!isPrivacyAgreed) {
                showAgreementDialog.value = true
                return // 未同意隐私协议，显示协议对话框
            }

            // 4. 执行获取验证码逻辑（倒计时结束后才允许）
            if ((countdownState as q1_2).i() <= 0) {
                // While the countdown is above 0 the call does nothing: no toast is shown and
                // loading is left untouched.
                val mobile = phoneNumber.value as String
                val onSuccess = ViewModelCallback(17)
                val onCodeSent = P_2(verificationCode, countdownState, myText, 19)
                ViewModelExtensions.setLoading(viewModel, true)
                ViewModelExtensions.launchRequest(
                    viewModel,
                    VerifyCodeRequest(null, onSuccess, onCodeSent, viewModel, mobile, "hf-app"),
                    null,
                    VerifyCodeErrorHandler(viewModel, null),
                    2
                )
            }
        }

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
            val composerImpl = composer as x_2
            composerImpl.e0(-572816025)
            // Each parameter owns a three-bit slot in changed, starting at bit 1 (modifier 0x6,
            // pagerState 0x30, contentPadding 0x180, and so on). A slot the caller left at 0 is
            // filled here with 4 shifted into place when the check reports a change, or 2 when it
            // does not. Slots the caller already set are kept as given.
            var dirty = if ((changed and 6) == 0) {
                changed or (if (composerImpl.f(modifier)) 4 else 2)
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composerImpl.f(pagerState)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composerImpl.f(contentPadding)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                // A fixed false fills this slot so that every later parameter keeps its bit
                // position.
                dirty = dirty or (if (composerImpl.g(false)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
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
                // A fixed 0 fills this slot for the same reason: later slots such as pageSpacing
                // stay at their positions.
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
            // horizontalAlignment is fixed here, yet it still takes its own slot in dirty1 (0xc00)
            // like a real parameter.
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
            // The body is skipped only when bit 0 is clear and every slot reads 2, meaning
            // unchanged. 0x12492492 (306783378) is ten unchanged slots in dirty and 0x92492
            // (599186) is seven in dirty1. Any slot reading 4 or 0 makes the comparison differ and
            // runs the body.
            if (composerImpl.T(dirty and 1, (dirty and 0x12492493) != 306783378 || (0x92493 and dirty1) != 599186)) {
                val stateFlags = dirty and 0x70
                val empty = androidx.compose.runtime.r_2.b
                var pageCountValue = composerImpl.Q()
                // 32 in the pagerState slot means a new pager state. Only then, or on first
                // composition, is the page-count holder rebuilt.
                if (stateFlags == 32 || pageCountValue === empty) {
                    pageCountValue = androidx.compose.foundation.pager.e_2(pagerState, 0)
                    composerImpl.n0(pageCountValue)
                }
                @Suppress("UNCHECKED_CAST")
                val pageCount = pageCountValue as () -> Any?
                val shiftedDirty = dirty shr 3
                // providerFlags repacks three slots into the first three positions: pagerState
                // from dirty bits 4-6, pageContent from dirty1 bits 19-21, and key from dirty1
                // bits 7-9.
                val stateDirty = shiftedDirty and 0xe
                val shiftedDirty1 = dirty1 shr 15
                val providerFlags = stateDirty or (shiftedDirty1 and 0x70) or (dirty1 and 0x380)
                val latestContent = androidx.compose.runtime.c_2.F(pageContent, composerImpl)
                val latestKey = androidx.compose.runtime.c_2.F(key, composerImpl)
                // The per-slot test ((slot xor 6) > 4) is true only for 0, so an unknown slot
                // falls back to an equality check. A slot reading 4 counts as changed outright,
                // and 2 or 6 count as unchanged. Example: slot 0 gives 6 > 4, so it compares; slot
                // 4 gives 2, not > 4, but (4 and 6) == 4, so it is changed.
                val providerChanged =
                    ((((providerFlags and 0xe) xor 6) > 4 && composerImpl.f(pagerState)) || (providerFlags and 6) == 4) or
                        composerImpl.f(latestContent) or composerImpl.f(latestKey) or composerImpl.f(pageCount)
                var itemProvider = composerImpl.Q()
                // The item provider is rebuilt when pagerState changed, or when the latest
                // content, key or page-count values differ from the stored ones.
                if (providerChanged || itemProvider === empty) {
                    val stateClass = E1_2::class.java
                    val contentPolicy = androidx.compose.runtime.c_2.D()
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
                // policyFlags gathers every slot the measure policy depends on into one word. The
                // checks below read it slot by slot with the same 0/2/4 rule.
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
                // The measure policy is rebuilt if any input it captures changed, including the
                // coroutine scope and the second pager-state holder. Otherwise the stored policy
                // object is reused.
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
                // This state depends only on pagerState and on whether the orientation is
                // vertical, so switching orientation also rebuilds it.
                val semanticStateChanged =
                    (((stateDirty xor 6) > 4 && composerImpl.f(pagerState)) || (shiftedDirty and 6) == 4) or
                        composerImpl.g(isVertical)
                var semanticStateValue = composerImpl.Q()
                if (semanticStateChanged || semanticStateValue === empty) {
                    semanticStateValue = androidx.compose.foundation.lazy.d_2(pagerState, isVertical, 1)
                    composerImpl.n0(semanticStateValue)
                }
                val semanticState = semanticStateValue as u0_2
                // Fling handling is rebuilt when pagerState (32) or flingBehavior (131072, which
                // is 4 in the 0x30000 slot) reports a change.
                val flingChanged = stateFlags == 32 || (dirty and 0x70000) == 131072
                var pagerFlingValue = composerImpl.Q()
                if (flingChanged || pagerFlingValue === empty) {
                    pagerFlingValue = androidx.compose.foundation.pager.P_2(flingBehavior, pagerState)
                    composerImpl.n0(pagerFlingValue)
                }
                val pagerFling = pagerFlingValue as androidx.compose.foundation.pager.P_2
                val bringIntoViewSpec = composerImpl.j(androidx.compose.foundation.gestures.g_2.a) as androidx.compose.foundation.gestures.e_2
                // Bring-into-view handling is rebuilt when pagerState changed or when the spec
                // read from the composition local differs.
                val bringChanged = (stateFlags == 32) or composerImpl.f(bringIntoViewSpec)
                var pagerBringValue = composerImpl.Q()
                if (bringChanged || pagerBringValue === empty) {
                    pagerBringValue = androidx.compose.foundation.pager.l_2(pagerState, bringIntoViewSpec)
                    composerImpl.n0(pagerBringValue)
                }
                val pagerBringIntoView = pagerBringValue as androidx.compose.foundation.pager.l_2
                val beyondBoundsModifier: androidx.compose.ui.v_2
                // Beyond-bounds handling is added only when the user can scroll. With scrolling
                // off, an empty modifier takes its place.
                if (userScrollEnabled) {
                    composerImpl.c0(-853761213)
                    val companion = androidx.compose.ui.v_2.Companion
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
                val semanticsModifier = androidx.compose.foundation.lazy.layout.o_2.k(
                    modifier.j(pagerState.y_2).j(pagerState.w), itemProviderLambda, semanticState,
                    orientation, userScrollEnabled
                )
                val verticalScroll = orientation == vertical
                // Scroll semantics actions are attached only when userScrollEnabled is true.
                // Otherwise the chain is extended by an empty modifier.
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
            val scope = composerImpl.v()
            if (scope != null) {
                // The restart lambda receives the caller's original changed and changed1, not the
                // computed dirty words.
                scope.d = androidx.compose.foundation.pager.f_2(
                    modifier, pagerState, contentPadding, orientation, flingBehavior, userScrollEnabled,
                    overscrollEffect, pageSpacing, pageSize, pageNestedScrollConnection, key, verticalAlignment,
                    snapPosition, pageContent, changed, changed1
                )
            }
        }

        // 行列排列的Grid容器
        @JvmStatic
        fun RowGrid(
            columns: Int,
            data: List<*>,
            showStickerTab: Boolean,
            icon: ((androidx.compose.runtime.s_2, Int) -> Unit)?,
            spacing: Float,
            content: (Int, Any?, androidx.compose.runtime.s_2, Int) -> Unit,
            composer: androidx.compose.runtime.s_2,
            changed: Int,
            defaultsMask: Int
        ) {
            val composerImpl = composer as x_2
            composerImpl.e0(-1076383206)
            // 未传入的参数使用默认值
            val showDividers = if ((defaultsMask and 4) != 0) false else showStickerTab
            // Bits 4, 8 and 0x10 of defaultsMask mark showStickerTab, icon and spacing as omitted.
            // They then default to false, null and 12f.
            val divider = if ((defaultsMask and 8) != 0) null else icon
            val rowSpacing = if ((defaultsMask and 0x10) != 0) 12f else spacing
            // 计算总项数
            val totalItemCount = data.size
            // 计算需要的行数（向上取整）
            val rowCount = (totalItemCount + columns - 1) / columns
            // rowCount is a ceiling division. 7 items in 3 columns give (7 + 2) / 3 = 3 rows, and
            // an empty list gives 0 rows. columns must be above 0, or the division throws
            // ArithmeticException.
            val companion = androidx.compose.ui.v_2.Companion
            val columnArrangement = q0.h_2.c
            val columnPolicy = q0.p_2.a(columnArrangement, androidx.compose.ui.c_2.n, composerImpl, 0)
            val hashCode = java.lang.Long.hashCode(composerImpl.T_3)
            val localMap = composerImpl.l()
            val materialized = com.bumptech.glide.c_2.L(composerImpl, companion)
            val factory = androidx.compose.ui.node.r_2.b
            composerImpl.g0()
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.q0()
            }
            androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composerImpl, columnPolicy)
            androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composerImpl, localMap)
            val setHash = androidx.compose.ui.node.r_2.i
            if (composerImpl.S || composerImpl.Q() != hashCode) {
                G_2.y(hashCode, composerImpl, hashCode, setHash)
            }
            androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composerImpl, materialized)
            composerImpl.d0(335454018)
            // 外层循环（垂直方向，按行遍历）
            for (rowIndex in 0 until rowCount) {
                val rowArrangement = q0.h_2.i(rowSpacing)
                val rowCompanion = androidx.compose.ui.v_2.Companion
                val rowPolicy = d0_2.a(rowArrangement, androidx.compose.ui.c_2.k, composerImpl, 0)
                val rowHash = java.lang.Long.hashCode(composerImpl.T_3)
                val rowLocalMap = composerImpl.l()
                val rowMaterialized = com.bumptech.glide.c_2.L(composerImpl, rowCompanion)
                val rowFactory = androidx.compose.ui.node.r_2.b
                composerImpl.g0()
                if (composerImpl.S) {
                    composerImpl.k(rowFactory)
                } else {
                    composerImpl.q0()
                }
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composerImpl, rowPolicy)
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composerImpl, rowLocalMap)
                val rowSetHash = androidx.compose.ui.node.r_2.i
                if (composerImpl.S || composerImpl.Q() != rowHash) {
                    G_2.y(rowHash, composerImpl, rowHash, rowSetHash)
                }
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composerImpl, rowMaterialized)
                val rowScope = g0_2.INSTANCE
                composerImpl.d0(1948484067)
                // 内层循环（水平方向，按列遍历）
                for (columnIndex in 0 until columns) {
                    // 计算当前项的全局索引
                    val itemIndex = rowIndex * columns + columnIndex
                    // 边界校验（关键：处理最后一行列数不足的情况）
                    if (itemIndex < totalItemCount) {
                        // Cells past the end of data still take a place, built with the same
                        // rowScope call as real cells, so columns line up in the last row. With 7
                        // items in 3 columns, the last row holds item 6 and two placeholders.
                        composerImpl.d0(686373658)
                        val cellModifier = rowScope.b(androidx.compose.ui.v_2.Companion, true)
                        val boxPolicy = q0.l_2.d(androidx.compose.ui.c_2.b, false)
                        val cellHash = java.lang.Long.hashCode(composerImpl.T_3)
                        val cellLocalMap = composerImpl.l()
                        val cellMaterialized = com.bumptech.glide.c_2.L(composerImpl, cellModifier)
                        val cellFactory = androidx.compose.ui.node.r_2.b
                        composerImpl.g0()
                        if (composerImpl.S) {
                            composerImpl.k(cellFactory)
                        } else {
                            composerImpl.q0()
                        }
                        androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composerImpl, boxPolicy)
                        androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composerImpl, cellLocalMap)
                        val cellSetHash = androidx.compose.ui.node.r_2.i
                        if (composerImpl.S || composerImpl.Q() != cellHash) {
                            G_2.y(cellHash, composerImpl, cellHash, cellSetHash)
                        }
                        // The caller's flags for content, bits 16-18 of changed, are shifted down
                        // by 9 to bits 7-9 before each call.
                        androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composerImpl, cellMaterialized)
                        // 调用外部item块渲染当前格子
                        content(
                            itemIndex,
                            data[itemIndex], // 取出对应数据
                            composerImpl,
                            changed shr 9 and 0x380 // 传递content参数的变更标志
                        )
                        composerImpl.q(true)
                        composerImpl.q(false)
                    } else {
                        // 空位用占位Spacer填充
                        composerImpl.d0(686373828)
                        r0_2.b(composerImpl, rowScope.b(androidx.compose.ui.v_2.Companion, true))
                        composerImpl.q(false)
                    }
                }
                composerImpl.q(false)
                composerImpl.q(true)
                composerImpl.d0(1948484594)
                // 行之间绘制分割线（最后一行除外）
                if (showDividers && rowIndex < rowCount - 1) {
                    // Dividers go only between rows, so 3 rows get 2 dividers. A caller-supplied
                    // divider replaces the default one, which is drawn with 0.5f.
                    if (divider != null) {
                        composerImpl.d0(1948484687)
                        t.o_2.n(changed shr 9 and 0xe, divider, composerImpl, false)
                    } else {
                        composerImpl.d0(1948484742)
                        y0.F_2.INSTANCE.a(null, 0.5f, 0L, composerImpl, y0.F_2.`$stable` shl 9 or 0x30)
                        composerImpl.q(false)
                    }
                }
                composerImpl.q(false)
            }
            composerImpl.q(false)
            composerImpl.q(true)
            val scope = composerImpl.v()
            if (scope != null) {
                // The restart lambda receives the already-defaulted values together with
                // defaultsMask.
                scope.d = com.evbenor.compose.ui.a_2(
                    columns, data, showDividers, divider, rowSpacing, content, changed, defaultsMask
                )
            }
        }

        /** 单个输入格：显示已输入的字符，聚焦时显示光标 */
        @JvmStatic
        fun InputField(
            changed: Int,
            composer: androidx.compose.runtime.s_2,
            modifier: androidx.compose.ui.v_2,
            text: String,
            isFocused: Boolean
        ) {
            val composerImpl = composer as x_2
            composerImpl.e0(-539338988)
            // Flag slots follow the order text, isFocused, modifier (4, 32 and 256 when changed),
            // not the order this function declares its parameters. The restart lambda passes them
            // in that same order.
            val dirty = changed or (if (composerImpl.f(text)) 4 else 2) or
                (if (composerImpl.g(isFocused)) 32 else 16) or (if (composerImpl.f(modifier)) 256 else 128)
            // 0x93 covers bit 0 and the low bits of three slots. 146 (0x92) means all three read
            // unchanged.
            if (composerImpl.T(dirty and 1, (dirty and 0x93) != 146)) {
                val sizedModifier = androidx.compose.foundation.layout.c_2.g(modifier, 50f)
                val backgroundColor = com.bumptech.glide.d_2.B(ColorResourceIds.input_field_bg, composerImpl)
                val cornerRadius = 12f
                val backgroundModifier = z_2.f(sizedModifier, backgroundColor, t0.f_2.b(cornerRadius))
                val borderWidth = 1f
                val borderColor: Long
                // The border is drawn in both states with width 1f. Only its color changes, so the
                // cell's size stays the same when focus moves.
                if (isFocused) {
                    composerImpl.c0(1386289056)
                    borderColor = com.bumptech.glide.d_2.B(ColorResourceIds.input_field_left_text, composerImpl)
                    composerImpl.q(false)
                } else {
                    composerImpl.c0(1386290815)
                    composerImpl.q(false)
                    borderColor = androidx.compose.ui.graphics.D_2.g
                }
                val borderModifier = z_2.h(backgroundModifier, borderWidth, borderColor, t0.f_2.b(cornerRadius))
                val boxPolicy = q0.l_2.d(androidx.compose.ui.c_2.f, false)
                val hashCode = java.lang.Long.hashCode(composerImpl.T_3)
                val localMap = composerImpl.l()
                val materialized = com.bumptech.glide.c_2.L(composerImpl, borderModifier)
                val factory = androidx.compose.ui.node.r_2.b
                composerImpl.g0()
                if (composerImpl.S) {
                    composerImpl.k(factory)
                } else {
                    composerImpl.q0()
                }
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.f, composerImpl, boxPolicy)
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.e, composerImpl, localMap)
                val setHash = androidx.compose.ui.node.r_2.i
                if (composerImpl.S || composerImpl.Q() != hashCode) {
                    G_2.y(hashCode, composerImpl, hashCode, setHash)
                }
                androidx.compose.runtime.c_2.G(androidx.compose.ui.node.r_2.c, composerImpl, materialized)
                // Non-empty text is drawn as text. Empty and focused draws only a small filled bar
                // (2f by 28f) as a caret. Empty and unfocused leaves the box blank.
                if (text.length > 0) {
                    composerImpl.c0(1303541448)
                    val fontSize = V0.f_2.K(20)
                    val lineHeight = V0.f_2.K(28)
                    val fontWeight = androidx.compose.ui.text.font.F_2(500)
                    l5_2.b(
                        text, null, com.bumptech.glide.d_2.B(ColorResourceIds.black, composerImpl), fontSize, null,
                        fontWeight, null, 0L, null, androidx.compose.runtime.m_2.r(n1.y.Companion, 3), lineHeight, 0,
                        false, 0, 0, null, null, composerImpl, (dirty and 0xe) or 0x30c00, 6, 129490
                    )
                    composerImpl.q(false)
                } else {
                    if (isFocused) {
                        composerImpl.c0(1303842520)
                        q0.l_2.a(
                            z_2.f(
                                androidx.compose.foundation.layout.c_2.g(
                                    androidx.compose.foundation.layout.c_2.q(androidx.compose.ui.v_2.Companion, 2f),
                                    28f
                                ),
                                com.bumptech.glide.d_2.B(ColorResourceIds.black, composerImpl),
                                androidx.compose.ui.graphics.P_2.a
                            ),
                            composerImpl,
                            0
                        )
                    } else {
                        composerImpl.c0(1288931272)
                    }
                    composerImpl.q(false)
                }
                composerImpl.q(true)
            } else {
                composerImpl.W()
            }
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = ComposableRestartLambda(text, isFocused, modifier, changed, 3)
            }
        }

        /**
         * 登录输入框组件
         * @param text 输入框当前文本
         * @param onTextChange 文本变化回调
         * @param onInputComplete 随文本变化触发的回调
         * @param modifier 组件修饰符
         */
        @JvmStatic
        fun LoginTextField(
            text: String,
            onTextChange: (String) -> Unit,
            onInputComplete: () -> Unit,
            modifier: androidx.compose.ui.v_2,
            composer: androidx.compose.runtime.s_2,
            changed: Int
        ) {
            val composerImpl = composer as x_2
            composerImpl.e0(-797914539)
            // onTextChange (bits 4-6) and modifier (bits 10-12) are never compared here; their
            // slots are taken from changed as given. 0x493 compared against 1170 (0x492) skips the
            // body when all four slots read unchanged.
            val dirty = changed or (if (composerImpl.f(text)) 4 else 2) or (if (composerImpl.h(onInputComplete)) 256 else 128)
            if (composerImpl.T(dirty and 1, (dirty and 0x493) != 1170)) {
                val empty = androidx.compose.runtime.r_2.b
                var focusRequesterValue = composerImpl.Q()
                if (focusRequesterValue === empty) {
                    focusRequesterValue = androidx.compose.ui.focus.z_2()
                    composerImpl.n0(focusRequesterValue)
                }
                val focusRequester = focusRequesterValue as androidx.compose.ui.focus.z_2
                val keyboardController = composerImpl.j(J1_2.p) as w2_2
                val keyboardChanged = composerImpl.f(keyboardController)
                var focusEffect = composerImpl.Q()
                // The focus effect is recreated only when the keyboard controller changes, and its
                // key argument is Unit.
                if (keyboardChanged || focusEffect === empty) {
                    focusEffect = FocusRequestEffect(focusRequester, keyboardController, null)
                    composerImpl.n0(focusEffect)
                }
                @Suppress("UNCHECKED_CAST")
                androidx.compose.runtime.c_2.f(focusEffect as suspend kotlinx.coroutines.z_2.() -> Unit, composerImpl, Unit)
                val textFlags = dirty and 0xe
                // The input effect is rebuilt when text (4) or onInputComplete (256) reports a
                // change. text is also its key argument, so every edit gives it a new key.
                val inputEffectChanged = textFlags == 4 || (dirty and 0x380) == 256
                var inputEffect = composerImpl.Q()
                if (inputEffectChanged || inputEffect === empty) {
                    inputEffect = CodeInputEffect(text, onInputComplete, null)
                    composerImpl.n0(inputEffect)
                }
                @Suppress("UNCHECKED_CAST")
                androidx.compose.runtime.c_2.f(inputEffect as suspend kotlinx.coroutines.z_2.() -> Unit, composerImpl, text)
                val fieldModifier = androidx.compose.foundation.layout.c_2.g(
                    androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.a_2.n(modifier, 28f, 0.0f, 2),
                        1.0f
                    ),
                    58f
                )
                val contentType = androidx.compose.ui.autofill.q_2.c
                val focusedModifier = androidx.compose.ui.focus.c_2.k(
                    androidx.compose.ui.semantics.s_2.a(fieldModifier, false, androidx.compose.ui.autofill.m_2(contentType)),
                    focusRequester
                )
                val keyboardOptions = n0_2(3, 115)
                val textColor = androidx.compose.ui.graphics.D_2.g
                val textStyle = i0_2(textColor, 0L, null, null, null, 0L, null, null, 0, 0L, 16777214)
                var valueChange = composerImpl.Q()
                // This is built only once, so it keeps the onTextChange from the first
                // composition. A later, different callback is not picked up here.
                if (valueChange === empty) {
                    valueChange = A0(onTextChange, 3)
                    composerImpl.n0(valueChange)
                }
                @Suppress("UNCHECKED_CAST")
                androidx.compose.foundation.text.o_2.b(
                    text, valueChange as (String) -> Unit, focusedModifier, false, false, textStyle, keyboardOptions,
                    null, true, 0, 0, null, null, null, null,
                    J0.i_2.c(1084183224, LoginTextFieldDecoration(text, 0), composerImpl),
                    composerImpl, textFlags or 0x61b0000, 196608, 32408
                )
            } else {
                composerImpl.W()
            }
            val scope = composerImpl.v()
            if (scope != null) {
                scope.d = Z_2(text, onTextChange, onInputComplete, modifier, changed)
            }
        }

        // 保存推送服务Push的过期时间
        @JvmStatic
        fun saveExpireTime(
            context: Context,
            appId: String?,
            expireTime: Int
        ) {
            // 处理appId为空的情况
            val actualAppId = if (TextUtils.isEmpty(appId)) {
                // A null or empty appId falls back to the stored "app_id" in the same preferences
                // file, opened with mode 0 (MODE_PRIVATE). savePushId uses the same rule, so both
                // keys are derived from the same resolved id.
                context.getSharedPreferences("com.meizu.flyme.push", 0)
                    .getString("app_id", "")
            } else {
                appId
            }
            // 封装字符串，生成过期时间的key
            val expireTimeKey = G_2.l(actualAppId, ".push_id_expire_time")
            // 写入SharedPreferences（保存Int类型过期时间）
            context.getSharedPreferences("com.meizu.flyme.push", 0)
                .edit()
                .putInt(expireTimeKey, expireTime) // 写入过期时间
                .apply()
        }

        // 保存推送服务Push的pushId到SharedPreferences
        @JvmStatic
        fun savePushId(context: Context, appId: String?, pushId: String?) {
            // 处理appId为空的情况
            val actualAppId = if (TextUtils.isEmpty(appId)) {
                // 从SharedPreferences获取appId
                context.getSharedPreferences("com.meizu.flyme.push", 0)
                    .getString("app_id", "")
            } else {
                // apply() writes to disk asynchronously, but later reads through the same
                // preferences object see the new value at once.
                appId
            }
            // 封装字符串，生成最终的key
            val pushIdKey = G_2.l(actualAppId, ".push_id")
            // 写入SharedPreferences（保存字符串类型的pushId）
            context.getSharedPreferences("com.meizu.flyme.push", 0)
                .edit()
                .putString(pushIdKey, pushId) // 写入最终的key和pushId值
                .apply()
        }

        /**
         * 缩放水平数字
         * @param minimumZoom
         * @param mediumZoom
         * @param maximumZoom
         */
        @JvmStatic
        fun checkZoomLevels(minimumZoom: Float, mediumZoom: Float, maximumZoom: Float) {
            // The ordering is strict: 1f, 1f, 3f fails the first check. The first violated rule is
            // the one reported.
            require(minimumZoom < mediumZoom) {
                "Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value"
            }
            require(mediumZoom < maximumZoom) {
                "Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value"
            }
        }

        /**
         * 查找系统应用提供的Emoji字体ContentProvider，并据此创建字体配置
         */
        @JvmStatic
        fun findEmojiFontConfig(context: Context): U1.s_2? {
            val packageManager = context.packageManager // 获取包管理器
            SharedHelpers.requireNonNull(packageManager, "Package manager required to locate emoji font provider")
            val queryIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT") // 定义查询意图

            // 查询所有支持该意图的ContentProvider
            val resolveInfos = packageManager.queryIntentContentProviders(queryIntent, 0)

            // 查找系统应用的 ContentProvider
            val providerInfo = resolveInfos
                .firstNotNullOfOrNull { info ->
                    val appInfo = info.providerInfo
                    // Only providers from system apps qualify, and the first match in the order
                    // the package manager returns wins.
                    if (appInfo != null && appInfo.applicationInfo != null &&
                        (appInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
                        appInfo
                    else null
                }
            val fontRequest: J1.e_2? = if (providerInfo != null) {
                try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName

                    // Every signature of the provider package is kept, as one certificate set
                    // inside a one-element list. signatures!! throws if the package reports none.
                    @Suppress("DEPRECATION")
                    val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                        .signatures!!
                        .map { signature -> signature.toByteArray() }
                    val mCertificates = Collections.singletonList(
                        signatures
                    )
                    J1.e_2(
                        authority,
                        packageName,
                        "emojicompat-emoji-font",
                        mCertificates,
                        null,
                        null
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // The package can disappear between the query and this lookup. That case is
                    // logged as wtf and produces null.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            // Returns null whenever no system provider was found or its package could not be read.
            return if (fontRequest != null) U1.s_2(U1.r_2(context, fontRequest)) else null
        }

        // 让两个浮点数相除，保留两位小数
        @JvmStatic
        fun divideFloats(dividend: Float, divisor: Float): Float {
            // 处理浮点数精度问题，将float转换为BigDecimal计算
            val dividendStr = dividend.toString()
            // Going through toString keeps the short decimal form. 0.1f becomes "0.1", not the
            // longer binary expansion that constructing BigDecimal from the float value would
            // give.
            val divisorStr = divisor.toString()
            val dividendBigDecimal = BigDecimal(dividendStr)
            // Rounding mode 1 is ROUND_DOWN, which rounds toward zero: 10/3 gives 3.33, -10/3
            // gives -3.33, and 2/3 gives 0.66. A zero divisor throws ArithmeticException. NaN or
            // infinite inputs already fail in the BigDecimal constructor with
            // NumberFormatException.
            val divisorBigDecimal = BigDecimal(divisorStr)
            // 除法保留两位小数，多余位直接舍去
            return dividendBigDecimal.divide(divisorBigDecimal, 2, 1).toFloat()
        }

        // 通过视图ID查找子视图
        @JvmStatic
        fun findChildViewById(view: View, id: Int): View? {
            // The view itself is never matched, only its children and their descendants. Children
            // are tried in index order and the first hit is returned. A view that is not a
            // ViewGroup yields null.
            if (view is ViewGroup) {
                val viewGroup: ViewGroup = view
                for (childCount in 0 until viewGroup.childCount) {
                    val findViewById = viewGroup.getChildAt(childCount).findViewById<View>(id)
                    if (findViewById != null) {
                        return findViewById
                    }
                }
            }
            return null
        }

        /** getThemedDrawable — value/data retrieval */
        // 获取主题Drawable
        @JvmStatic
        fun getThemedDrawable(
            context: Context,
            drawableContext: Context,
            resId: Int,
            theme: Resources.Theme?
        ): Drawable? {
            // The first NoClassDefFoundError clears canUseThemedDrawable, so later calls go
            // straight to the plain resources lookup below.
            try {
                if (canUseThemedDrawable) {
                    // 使用主题包装后的Context获取Drawable
                    return getDrawableWithTheme(drawableContext, resId, theme)
                }
            } catch (err: NoClassDefFoundError) {
                canUseThemedDrawable = false
            } catch (err: IllegalStateException) {
                // 同一个包的Context直接抛出，其他包的Context回退到ContextCompat
                if (context.packageName == drawableContext.packageName) {
                    throw err
                }
                return ContextCompat.getDrawable(drawableContext, resId)
            } catch (ignored: Resources.NotFoundException) {
            }

            // This point is reached when the themed path is disabled or did not find the resource.
            // A null theme falls back to drawableContext's own theme, and a missing resource
            // throws from here.
            val themedTheme = theme ?: drawableContext.theme
            val resources = drawableContext.resources
            D1.m_2.a
            return resources.getDrawable(resId, themedTheme)
        }

        // 将类型位标志转换为对应的数字索引
        @JvmStatic
        fun mapTypeToIndex(type: Int): Int {
            // 使用when表达式替代switch语句，并利用Kotlin的when可以作为表达式的特性直接返回结果
            return when (type) {
                // Only the single-bit values 1 through 512 map, each to its bit position: 8 gives
                // 3 and 512 gives 9. 0, combined flags such as 3, and anything above 512 throw.
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                512 -> 9
                else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
            }
        }

        // 初始化VIVO平台的通知适配器实例
        @Synchronized
        @JvmStatic
        fun initNotifyAdapters(context: Context) {
            // 优先使用VIVO SDK中的适配器类，不存在时使用默认实现
            if (notifyDataAdapter == null) {
                // Each adapter is set only while still null, so the first context wins and later
                // calls change nothing. The class is looked up by name and built with its
                // no-argument constructor. A missing class or a failed construction falls back to
                // the base type, and a loaded object that is not a subtype fails the cast with
                // ClassCastException.
                val defaultInstance = BaseNotifyDataAdapter()
                var clazz: Class<*>? = null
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
                val adapter = (instance ?: defaultInstance) as BaseNotifyDataAdapter
                notifyDataAdapter = adapter
                adapter.init(context)
            }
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
                // The layout adapter is not given the context itself; it keeps only the package
                // name and Resources.
                adapter.packageName = context.packageName
                adapter.resources = context.resources
            }
        }

        // Check if a permission is granted
        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        // 将 %s 占位符依次替换为参数
        @JvmStatic
        fun formatMessage(message: String, vararg arguments: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val args = arguments as Array<Any?>
            // Arguments are replaced by their string form in the same array. Null becomes "null".
            // A toString that throws is logged at WARNING and replaced by "<ClassName@hex threw
            // ExceptionClass>".
            for (i in args.indices) {
                val arg = args[i]
                args[i] = if (arg == null) {
                    "null"
                } else {
                    try {
                        arg.toString()
                    } catch (e: Exception) {
                        // toString() 抛异常时记录日志并用对象标识代替
                        val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        "<" + objectToString + " threw " + e.javaClass.name + ">"
                    }
                }
            }
            // The capacity is only a starting size, with 16 extra characters per argument: a
            // 10-character message with 2 arguments starts at 42.
            val builder = StringBuilder(message.length + 16 * args.size) // 为每个参数额外预留16个字符的容量
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                // Only "%s" counts as a placeholder, and placeholders are filled left to right.
                // "a=%s b=%s" with the single argument 1 gives "a=1 b=%s", and "%d" is left as it
                // is.
                val placeholderStart = message.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(message, templateStart, placeholderStart)
                builder.append(args[i])
                templateStart = placeholderStart + "%s".length
                i++
            }
            builder.append(message, templateStart, message.length)

            // 处理多余的参数
            if (i < args.size) {
                // Leftover arguments are appended in brackets: "x %s" with 1, 2, 3 gives "x 1 [2,
                // 3]".
                builder.append(" [")
                builder.append(args[i++])
                while (i < args.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        // 获取主题Drawable
        @JvmStatic
        fun getDrawableWithTheme(
            context: Context,
            id: Int,
            theme: Resources.Theme?
        ): Drawable? {
            var context = context
            if (theme != null) {
                // 用指定主题包装Context
                val themedContext = androidx.appcompat.view.d_2(context)
                themedContext.b = theme
                themedContext.a(theme.resources.configuration)
                context = themedContext
            }

            return E.r_2.x(context, id)
        }

        /** adjustTypeface — normalize/adjust value */
        // 如果有则调整字重
        @JvmStatic
        fun adjustTypeface(configuration: Configuration, font: Typeface?): Typeface? {
            // Resolve typeface, if weight adjustment occurred.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 如果是安卓12即31以上
                // Returns null, not the input font, whenever nothing is adjusted: below API 31,
                // for an undefined or zero adjustment, or for a null font.
                val adjustedFontWeight = configuration.fontWeightAdjustment
                var newFont: Typeface? = null

                if (adjustedFontWeight != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED
                    &&  adjustedFontWeight != 0 && font != null
                ) { //    如果有字重调整
                    val weight = font.weight
                    // The weight is clamped to 1..1000. 400 + 300 gives 700, 900 + 300 gives 1000,
                    // and 100 - 300 gives 1.
                    val newWeight = (weight + adjustedFontWeight).coerceIn(1, 1000)
                    val italic = font.isItalic
                    newFont = Typeface.create(
                        font, newWeight, // 调整字重
                        italic
                    )
                }
                return newFont
            } else {
                return null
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
            // 1 and 2 are the platform's text and toggle autofill types. The default of 1 stays
            // for editable nodes and for nodes with a content data type. Non-editable toggleable
            // nodes get 2. Any other node gets no autofill type at all.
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
            // The first pass reads the node's own configuration. Disabled state and text come from
            // the merged configuration in the second pass.
            val properties = config?.a
            if (properties != null) {
                val keys = properties.b
                val values = properties.c
                val metadata = properties.a
                // metadata packs eight one-byte slot tags into each Long. A tag below 128 (high
                // bit clear) marks a filled slot, whose entry sits at groupIndex * 8 + slotIndex
                // in keys and values.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var groupIndex = 0
                    while (true) {
                        // A word is skipped when every byte has its high bit set and its low bit
                        // clear, that is, when none of its eight slots is filled.
                        var slot = metadata[groupIndex]
                        // 遍历ScatterMap中已占用的槽位
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // slotCount is 8 for every word before lastIndex and 7 for the word at
                            // lastIndex. (groupIndex - lastIndex).inv() is non-negative while
                            // groupIndex is smaller and -1 when they are equal, so ushr 31 yields
                            // 0 or 1. After a 7-slot word the scan ends.
                            val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                            for (slotIndex in 0 until slotCount) {
                                if ((slot and 0xffL) < 128L) {
                                    val index = (groupIndex shl 3) + slotIndex
                                    val key = keys[index] as X_2
                                    val value = values[index]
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
                                        // The presence of the password key alone marks the node,
                                        // whatever its value.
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
                                // Shifting by 8 brings the next slot's tag into the low byte.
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
            // 合并子节点的语义配置
            var mergedConfig = layoutNode.x()
            if (mergedConfig != null && mergedConfig.c && !mergedConfig.d) {
                mergedConfig = mergedConfig.a()
                val stack = androidx.collection.M_2<androidx.compose.ui.semantics.q_2>(
                    ((layoutNode.n() as K_2).b as androidx.compose.runtime.collection.b_2).c
                )
                // The walk uses an explicit stack, taking the last entry each time, instead of
                // recursing into children.
                stack.h(layoutNode.n())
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
            // A node for which u() returns null is reported with virtual id -1. The same id is
            // used for both setAutofillId and setId.
            var semanticsId: Int? = layoutNode.b
            if (layoutNode.u() == null) {
                semanticsId = null
            }
            val virtualId = semanticsId ?: -1
            structure.setAutofillId(id, virtualId)
            structure.setId(virtualId, packageName, null, null)
            if (contentDataType != null) {
                contentDataType as androidx.compose.ui.autofill.e_2
            } else if (!isEditable) {
                autofillType = if (toggleableState != null) 2 else null
            }
            if (autofillType != null) {
                structure.setAutofillType(autofillType.toInt())
            }
            if (contentType != null) {
                val hints = SharedHelpers.autofillHints(contentType)
                if (hints != null) {
                    structure.setAutofillHints(hints)
                }
            }
            rectManager.a.b(layoutNode.b, androidx.compose.ui.autofill.t_2(autofillApi, structure))
            if (selected != null) {
                structure.setSelected(selected!!)
            }
            if (toggleableState != null) {
                // A toggleable state takes precedence over selection. The node is checked only
                // when the state equals On, so any other state reads as unchecked.
                structure.setCheckable(true)
                structure.setChecked(toggleableState == d1.a_2.On)
            } else if (selected != null) {
                // 角色为Tab时不作为可勾选项
                if (role == null || role!!.a != 4) {
                    structure.setCheckable(true)
                    structure.setChecked(selected!!)
                }
            }
            // The password hint is the first hint for that content type. The !! assumes the lookup
            // always yields one.
            val passwordHint = SharedHelpers.autofillHints(androidx.compose.ui.autofill.q_2.b)!!.first()
            val currentContentType = contentType
            val hasPasswordHint = if (currentContentType != null) {
                val hints = SharedHelpers.autofillHints(currentContentType)
                hints != null && passwordHint in hints
            } else {
                false
            }
            val isSensitive = isPassword || hasPasswordHint
            if (isSensitive) {
                structure.setDataIsSensitive(true)
            }
            // 0 and 4 are View.VISIBLE and View.INVISIBLE. A node that is not shown is still
            // reported, just marked invisible.
            structure.setVisibility(if (!layoutNode.E_3.d.g1()) 0 else 4)
            val texts = textList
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
            // The role's class name applies only to nodes without children. It is set after the
            // text class and before the editable check, so an editable node always ends up as
            // EditText.
            if ((layoutNode.n() as K_2).isEmpty() && role != null) {
                val className = P1_2.r(role!!.a)
                if (className != null) {
                    structure.setClassName(className)
                }
            }
            if (isEditable) {
                structure.setClassName("android.widget.EditText")
                if (maxTextLength != null) {
                    // maxTextLength and the autofill value are collected for every node but
                    // reported only for editable ones.
                    structure.setMaxTextLength(maxTextLength!!.toInt())
                }
                if (editableText != null) {
                    structure.setAutofillValue(AutofillValue.forText(editableText!!.b))
                }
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
                // Any other Throwable is not thrown here. It is wrapped and goes through the same
                // completion path as a normal result.
                result = kotlinx.coroutines.s_2(false, e)
            }
            val suspended = kotlin.coroutines.intrinsics.a_2.COROUTINE_SUSPENDED
            if (result !== suspended) {
                val state = coroutine.I(result)
                if (state !== t0_2.COMPLETING_WAITING_CHILDREN) {
                    // A state of COMPLETING_WAITING_CHILDREN skips this branch and returns the
                    // suspended marker instead of a result.
                    coroutine.Z()
                    if (state is kotlinx.coroutines.s_2) {
                        if (!throwOnTimeout) {
                            val cause = state.a
                            // 由本协程自身超时引起时返回原结果
                            if (cause is H0_2 && cause.a === coroutine) {
                                if (result is kotlinx.coroutines.s_2) {
                                    throw result.a
                                }
                                return result
                            }
                        }
                        throw state.a
                    }
                    return t0_2.a(state)
                }
            }
            return suspended
        }
    }
}
