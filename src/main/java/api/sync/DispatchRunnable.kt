/*
 * Runs one of four jobs when executed as a Runnable, picked by arityFlag from six untyped captured
 * values that run() casts to the types that job needs. One job forwards its values to
 * EntryDispatcher.dispatch and another asks a FeatureFlagsLoader to load flags. A third measures
 * styled text inside a Compose snapshot under a trace section. The fourth sets up the one-click
 * phone login page at most once per shared AtomicBoolean. The login job reads three Ref.ObjectRef
 * holders whose element must be set before run() reaches it, or it throws
 * UninitializedPropertyAccessException.
 */
package api.sync

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Handler
import android.os.Trace
import android.view.Gravity
import androidx.compose.runtime.snapshots.Snapshot
import app.login.PrivacyDialogDelegate
import camera.EntryDispatcher
import co.quanotro.hifly.LayoutRes
import co.quanotro.hifly.StringResourceIds
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import flags.FeatureFlagsCallback
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import layoutunits.DensitySpec
import layoutunits.DirectionSpec
import options.OptionSource
import textmeasure.ParagraphMeasurer
import textmeasure.StyleSpec
import textmeasure.StyledText
import textmeasure.resolveStyle

/**
 * targetArg is the receiver or first input of the chosen job, and firstArg through fifthArg are
 * its other inputs, in the order each branch casts them. Nothing is checked at construction, so a
 * value of the wrong type fails with ClassCastException only when run() reaches that branch.
 */
class DispatchRunnable(
    private val targetArg: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
    private val fifthArg: Any?,
    private val arityFlag: Int,
) : java.lang.Runnable {
    override fun run() {
        // Values 0, 1 and 2 each select their own branch; every other value, including negatives,
        // falls through to text measurement.
        when (arityFlag) {
            1 -> {
                val t = targetArg as EntryDispatcher
                // Passes the five values in constructor order with no checks, so a null in any of
                // them fails its non-null cast before dispatch is called.
                t.dispatch(
                    firstArg as androidx.camera.core.impl.M_2,
                    secondArg as androidx.camera.core.impl.M_2,
                    thirdArg as OptionSource,
                    fourthArg as OptionSource,
                    fifthArg as Map.Entry<*, *>,
                )
            }
            // Expects, in order: the launch guard, the Handler that holds the timeout callbacks,
            // the holder of the pre-login timeout Runnable, the Activity, the holder of the auth
            // helper and the holder of the auth-page timeout Runnable.
            2 -> {
                val hasLaunched = targetArg as AtomicBoolean
                val handler = firstArg as Handler
                @Suppress("UNCHECKED_CAST")
                val task = secondArg as Ref.ObjectRef<Runnable?>
                val activity = thirdArg as Activity
                @Suppress("UNCHECKED_CAST")
                val auth = fourthArg as Ref.ObjectRef<PhoneNumberAuthHelper?>
                @Suppress("UNCHECKED_CAST")
                val runnable = fifthArg as Ref.ObjectRef<Runnable?>
                // compareAndSet lets only the first run that finds the flag false go on. Every
                // later run sharing the same AtomicBoolean skips the whole block, so the page is
                // configured and the token requested at most once.
                if (hasLaunched.compareAndSet(false, true)) {
                    // Cancel pre-login timeout safety net
                    handler.removeCallbacks(
                        task.element ?: throw UninitializedPropertyAccessException(
                            "lateinit property preLoginTimeoutRunnable has not been initialized",
                        ),
                    )

                    // Calculate responsive dialog width: screen width - 24dp*2 margins, clamped
                    val widthPx = activity.resources.displayMetrics.widthPixels
                    val density = activity.resources.displayMetrics.density
                    // Widths are in dp, and toInt truncates. Examples: 1080 px at density 2.75
                    // gives 392, minus 48 is 344, clamped to 340. 720 px at 2.0 gives 312, which
                    // is kept. 640 px at 2.0 gives 272, which is raised to 296.
                    val dialogWidth =
                        ((widthPx / density).toInt() - 48).coerceIn(296, 340)

                    // Builds the whole login page and privacy alert in one chain, then hands the
                    // result to the auth helper in also, throwing if the helper holder is still
                    // empty. The checkbox starts unchecked. The login button's toast is hidden and
                    // the privacy alert is shown in its place, with auto-login requested after
                    // agreeing. The alert's own agree button gets transparent text, a transparent
                    // background image and a 1 by 1 size, and its close button is hidden, so the
                    // visible buttons are those of the layout registered below.
                    AuthUIConfig.Builder()
                        .setNavColor(Color.TRANSPARENT)
                        .setStatusBarColor(Color.TRANSPARENT)
                        .setLightColor(true)
                        .setPackageName(activity!!.packageName)
                        // Nav bar: transparent, no text
                        .setNavText("")
                        .setNavReturnHidden(false)
                        .setNavReturnImgPath("auth_close_gray")
                        .setNavReturnImgWidth(24)
                        .setNavReturnImgHeight(24)
                        // Logo: 72dp
                        .setLogoImgPath("ic_logo")
                        .setLogoWidth(72)
                        .setLogoHeight(72)
                        .setLogoOffsetY(96)
                        // Slogan: below logo
                        .setSloganTextColor(Color.rgb(153, 153, 153))
                        .setSloganTextSizeDp(13)
                        .setSloganOffsetY(312)
                        // Phone number
                        .setNumberColor(0xFF000000.toInt())
                        .setNumberSizeDp(28)
                        .setNumFieldOffsetY(260)
                        // One-click login button
                        .setLogBtnText(activity.getString(StringResourceIds.one_click_login_with_local_number))
                        .setLogBtnTextSizeDp(16)
                        .setLogBtnTextColor(0xFFFFFFFF.toInt())
                        .setLogBtnBackgroundPath("one_click_login_btn_bg")
                        .setLogBtnHeight(52)
                        .setLogBtnMarginLeftAndRight(28)
                        .setLogBtnOffsetY(360)
                        // Switch to SMS code login
                        .setSwitchAccText(activity.getString(StringResourceIds.sms_code_login))
                        .setSwitchAccTextColor(Color.rgb(51, 51, 51))
                        .setSwitchAccTextSizeDp(16)
                        .setSwitchOffsetY(428)
                        // Privacy agreements
                        .setAppPrivacyOne(
                            "《${activity.getString(StringResourceIds.agreement)}》",
                            "https://app.example/eula.html",
                        )
                        .setAppPrivacyTwo(
                            "《${activity.getString(StringResourceIds.privacy)}》",
                            "https://app.example/privacy_agreement_app.html",
                        )
                        .setAppPrivacyColor(
                            Color.rgb(102, 102, 102),
                            Color.rgb(67, 45, 211),
                        )
                        // Checkbox
                        .setPrivacyState(false)
                        .setCheckedImgPath("auth_checkbox_checked_purple")
                        .setUncheckedImgPath("ic_unselect")
                        .setCheckBoxWidth(20)
                        .setCheckBoxHeight(20)
                        .setPrivacyOffsetY_B(28)
                        // Hide the toast, show the privacy alert on click instead
                        .setLogBtnToastHidden(true)
                        .setPrivacyAlertIsNeedShow(true)
                        .setPrivacyAlertIsNeedAutoLogin(true)
                        .setTapPrivacyAlertMaskCloseAlert(true)
                        // Mask overlay
                        .setPrivacyAlertMaskIsNeedShow(true)
                        .setPrivacyAlertMaskColor(Color.BLACK)
                        .setPrivacyAlertMaskAlpha(0.55f)
                        // Dialog: centered, responsive width, fixed height
                        .setPrivacyAlertAlignment(Gravity.CENTER)
                        .setPrivacyAlertWidth(dialogWidth)
                        .setPrivacyAlertHeight(260)
                        .setPrivacyAlertCornerRadiusArray(
                            intArrayOf(20, 20, 20, 20),
                        )
                        .setPrivacyAlertPageBackgroundPath("protocol_dialog_bg")
                        // Dialog segments - transparent backgrounds, single background only
                        .setPrivacyAlertBackgroundColor(Color.TRANSPARENT)
                        .setPrivacyAlertTitleBackgroundColor(Color.TRANSPARENT)
                        .setPrivacyAlertContentBackgroundColor(Color.TRANSPARENT)
                        // Title
                        .setPrivacyAlertTitleContent(
                            activity.getString(StringResourceIds.protocol_dialog_title),
                        )
                        .setPrivacyAlertTitleTextSize(18)
                        .setPrivacyAlertTitleColor(Color.BLACK)
                        .setPrivacyAlertTitleAlignment(Gravity.CENTER)
                        .setPrivacyAlertTitleOffsetY(22)
                        // Content text
                        .setPrivacyAlertBefore(
                            activity.getString(StringResourceIds.one_click_login_protocol_dialog_prefix),
                        )
                        .setPrivacyAlertEnd("")
                        .setPrivacyAlertContentTextSize(13)
                        .setPrivacyAlertContentBaseColor(Color.rgb(102, 102, 102))
                        .setPrivacyAlertContentColor(Color.rgb(67, 45, 211))
                        .setPrivacyAlertOneColor(Color.rgb(67, 45, 211))
                        .setPrivacyAlertTwoColor(Color.rgb(67, 45, 211))
                        .setPrivacyAlertOperatorColor(Color.rgb(67, 45, 211))
                        .setPrivacyAlertContentAlignment(Gravity.START)
                        .setPrivacyAlertContentHorizontalMargin(12)
                        .setPrivacyAlertContentVerticalMargin(44)
                        // Confirm button
                        .setPrivacyAlertBtnContent(activity.getString(StringResourceIds.agree))
                        .setPrivacyAlertBtnTextSize(14)
                        .setPrivacyAlertBtnTextColor(Color.TRANSPARENT)
                        .setPrivacyAlertBtnBackgroundImgPath("protocol_dialog_transparent_bg")
                        .setPrivacyAlertBtnWidth(1)
                        .setPrivacyAlertBtnHeigth(1)
                        .setPrivacyAlertCloseBtnShow(false)
                        // Portrait lock via SDK
                        .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .create()
                        .also {
                            (
                                auth.element ?: throw UninitializedPropertyAccessException(
                                    "lateinit property authHelper has not been initialized",
                                )
                                ).setAuthUIConfig(it)
                        }

                    // Register custom privacy dialog with app-styled buttons
                    (
                        auth.element ?: throw UninitializedPropertyAccessException(
                            "lateinit property authHelper has not been initialized",
                        )
                        ).apply {
                        // Clears any privacy view and XML configs already registered on this
                        // helper before adding the new one, so earlier dialog layouts are not left
                        // attached beside it.
                        removePrivacyAuthRegisterViewConfig()
                        removePrivacyRegisterXmlConfig()
                        // Binds the one_click_privacy_dialog_buttons layout through a
                        // PrivacyDialogDelegate built around this same auth helper. Inside apply,
                        // this refers to the helper, not to the runnable.
                        addPrivacyRegisterXmlConfig(
                            AuthRegisterXmlConfig.Builder()
                                .setLayout(
                                    LayoutRes.one_click_privacy_dialog_buttons,
                                    PrivacyDialogDelegate(this),
                                )
                                .build(),
                        )
                    }

                    // Reset the protocol checked state
                    (
                        auth.element ?: throw UninitializedPropertyAccessException(
                            "lateinit property authHelper has not been initialized",
                        )
                        ).setProtocolChecked(false)

                    (
                        auth.element ?: throw UninitializedPropertyAccessException(
                            "lateinit property authHelper has not been initialized",
                        )
                        ).getLoginToken(activity!!, 5000)
                    // The UI config and privacy layout are set before getLoginToken is called with
                    // its 5000 ms timeout. The auth-page timeout is then posted for 7000 ms on the
                    // same Handler that held the pre-login timeout, and it throws before posting
                    // if its holder is empty.
                    handler.postDelayed(
                        runnable.element ?: throw UninitializedPropertyAccessException(
                            "lateinit property authPageTimeoutRunnable has not been initialized",
                        ),
                        7000,
                    )
                }
            }
            // Unpacks a feature-flag load in the same order as the fields of
            // PendingFeatureFlagsRequest: the distinct id, the optional anonymous id, the optional
            // groups, then the internal and public callbacks. It passes true as the sixth
            // argument.
            0 -> {
                val loader = this.targetArg as FeatureFlagsLoader
                @Suppress("UNCHECKED_CAST")
                loader.loadFeatureFlags(
                    firstArg as String,
                    secondArg as String?,
                    thirdArg as Map<String, String>?,
                    fourthArg as FeatureFlagsCallback?,
                    fifthArg as FeatureFlagsCallback?,
                    true,
                )
            }
            else -> {
                val style = targetArg as StyleSpec
                val direction = firstArg as DirectionSpec
                @Suppress("UNCHECKED_CAST")
                val placeholders = secondArg as List<Any?>?
                val text = thirdArg as StyledText
                val density = fourthArg as DensitySpec
                val fontResolver = fifthArg as androidx.compose.ui.text.font.n_2
                // beginSection and endSection must pair on the same thread. The finally block
                // keeps them paired even when resolving or measuring throws.
                Trace.beginSection("BackgroundTextMeasurement")
                try {
                    // Measure the text inside an isolated mutable snapshot
                    Snapshot.withMutableSnapshot {
                        val resolvedStyle = resolveStyle(style, direction)
                        // A null placeholder list is measured as an empty one. The other inputs
                        // have non-null casts, so a null there fails before measuring starts.
                        val placeholderList = placeholders ?: emptyList()
                        ParagraphMeasurer(text, resolvedStyle, placeholderList, density, fontResolver).measure()
                    }
                } finally {
                    Trace.endSection()
                }
            }
        }
    }
}
