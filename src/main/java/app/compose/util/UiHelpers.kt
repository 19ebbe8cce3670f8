/*
 * Gathers static helpers, exposed to Java through @JvmStatic, that range from Compose pieces of
 * the login page to view and drawable utilities, push preference writes, and small numeric and
 * string routines. LoginScreen owns the page's remembered state and hands it to
 * LoginScreenContent. submitPhoneNumber and submitVerificationCode then check that state in a
 * fixed order and call the LoginViewModel only once every check has passed. Their success
 * callbacks move the page from phone entry to code entry, or away from the page. Three mutable
 * static fields are shared by all callers; two of them switch a code path off for later calls
 * after it fails once, and nothing here switches it back on.
 */
package app.compose.util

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
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TabRowDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.provider.FontRequest
import androidx.core.util.Preconditions
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.navigation.LoginGateAction
import co.quanotro.hifly.navigation.NavigationCallback
import co.quanotro.hifly.ui.login.CodeInputEffect
import co.quanotro.hifly.ui.login.CountdownEffect
import co.quanotro.hifly.ui.login.FocusRequestEffect
import co.quanotro.hifly.ui.login.LoginMode
import co.quanotro.hifly.ui.login.LoginPageViewEffect
import co.quanotro.hifly.ui.login.LoginScreenContent
import co.quanotro.hifly.ui.login.otpInputRow
import co.quanotro.hifly.ui.login.viewmodel.LoginViewModel
import co.quanotro.hifly.utils.Analytics
import co.quanotro.hifly.utils.ToastUtil
import co.quanotro.hifly.view.verticalGradient
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import java.math.BigDecimal
import java.net.URLEncoder
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger

// Some members of this class, copies of library code, stay out of the build: see
// UiHelpersLibraryCopies.kt.
abstract class UiHelpers {

    /**
     * Every member lives in the companion object, so the abstract outer class never needs an
     * instance, and the fields below act as process-wide state.
     */
    companion object {
        // ═══════════════════════════════════════════════════
        // Static fields
        // ═══════════════════════════════════════════════════

        @JvmField
        var cachedImageVector: ImageVector? = null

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
            // From API 29 on, suppressLayout is called directly. Below that, the call is tried
            // until it first fails.
            if (Build.VERSION.SDK_INT >= 29) {
                group.suppressLayout(flag)
            } else if (tryHiddenSuppressLayout) {
                try {
                    group.suppressLayout(flag)
                } catch (e: NoSuchMethodError) {
                    // After the first NoSuchMethodError the flag stays false, so every later call
                    // below API 29 does nothing at all rather than failing again.
                    tryHiddenSuppressLayout = false
                }
            }
        }

        /** showCoilImage — display / show */
        @Composable
        @JvmStatic
        fun showCoilImage(
            request: ImageRequest,
            modifier: Modifier,
        ) {
            // Takes the shared image loader for the current context, so every image drawn through
            // here uses the same loader and its caches.
            val imageLoader = SingletonImageLoader.get(LocalContext.current)
            // contentDescription is null, so accessibility services treat the image as decorative.
            AsyncImage(model = request, contentDescription = null, imageLoader = imageLoader, modifier = modifier)
        }

        /** VerificationCodeField — screen component */
        @Composable
        @JvmStatic
        fun VerificationCodeField(
            countdown: Int,
            onClick: () -> Unit,
        ) {
            // While countdown is above zero the text shows the seconds left, for example 42,
            // through the resend string. At zero or below it shows the plain get-code text.
            val text = if (countdown > 0) {
                stringResource(R.string.resend_after_seconds, countdown)
            } else {
                stringResource(R.string.get_verification_code)
            }
            // 倒计时结束后才可点击
            val enabled = countdown == 0
            // clickable is passed enabled = false during the countdown, so taps are ignored but
            // the text stays visible. A negative countdown shows the get-code text yet is not
            // clickable, because enabled needs exactly zero.
            Text(
                text = text,
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth()
                    .padding(start = 28.dp)
                    .clickable(enabled = enabled, onClick = onClick),
                color = colorResource(R.color.input_field_hint),
                fontSize = 12.sp,
                lineHeight = 20.sp,
            )
        }

        /**
         * 校验数字大小：
         * @param px 值，px
         *  @throws IllegalArgumentException
         */
        @JvmStatic
        fun requirePositivePx(px: Int) {
            // Zero and negative values fail, for example px = 0 throws IllegalArgumentException
            // with the message below.
            require(px > 0) { "px must be > 0." }
        }


        /** 登录页面：顶部栏 + 登录内容 */
        @Composable
        @JvmStatic
        fun LoginScreen(
            navHostController: NavHostController,
            viewModel: LoginViewModel?,
        ) {
            // A view model passed in is kept; otherwise one is obtained from the current
            // ViewModelStoreOwner.
            val currentViewModel: LoginViewModel = viewModel ?: hiltViewModel()
            // These remembered states belong to this composable and are all handed to
            // LoginScreenContent, which reads and writes them. remember keeps them across
            // recompositions but not when the composable leaves the composition.
            val phoneNumber = remember { mutableStateOf("") }
            val verificationCode = remember { mutableStateOf("") }
            val countdown = remember { mutableIntStateOf(0) }
            val privacyAgreed = remember { mutableStateOf(false) }
            val showAgreementDialog = remember { mutableStateOf(false) }
            val loginType = remember { mutableStateOf(LoginMode.Phone) }
            // collectAsState turns the view model's flow into Compose state, so each new UiState
            // recomposes the page. The same State is later passed to the submit functions for
            // their loading check.
            val uiState = currentViewModel.uiState.collectAsState()
            val context = LocalContext.current
            // URLEncoder escapes characters such as ':' and '/' with percent codes. remember means
            // the encoding is done once, not on each recomposition.
            val termsUrl = remember { URLEncoder.encode("https://app.example/eula.html", "UTF-8") }
            val privacyUrl = remember { URLEncoder.encode("https://app.example/privacy_agreement_app.html", "UTF-8") }
            // Called before the Scaffold on every composition. What it runs is defined by
            // LoginPageViewEffect itself.
            LoginPageViewEffect()
            // Keyed on the current countdown value, so each new value restarts it.
            CountdownEffect(countdown)
            Box(modifier = Modifier.fillMaxSize().background(verticalGradient)) {
                Scaffold(
                    modifier = Modifier.fillMaxSize(),
                    topBar = {
                        // Back from the code step returns to the phone step; from the phone step
                        // it leaves the page.
                        Box(modifier = Modifier.fillMaxWidth().height(48.dp)) {
                            Icon(
                                painter = painterResource(R.drawable.icon_back),
                                contentDescription = "back",
                                modifier = Modifier
                                    .align(Alignment.CenterStart)
                                    .padding(start = 12.dp)
                                    .size(24.dp)
                                    .clickable(onClick = LoginGateAction(navHostController, loginType, verificationCode, 1)::invoke),
                            )
                        }
                    },
                    containerColor = Color.Transparent,
                ) { padding ->
                    LoginScreenContent(
                        padding, uiState, currentViewModel, navHostController, context, loginType, phoneNumber,
                        privacyAgreed, showAgreementDialog, countdown, verificationCode, termsUrl, privacyUrl,
                    )
                }
            }
        }

        /** A full-width button of the login page with the text of the string resource value. */
        @Composable
        @JvmStatic
        fun ActionButton(value: Int, onClick: () -> Unit) {
            co.quanotro.hifly.view.Button(
                modifier = Modifier.padding(top = 32.dp),
                text = stringResource(value),
                onClick = onClick,
            )
        }

        /** submitVerificationCode — 提交验证码校验 */
        @JvmStatic
        fun submitVerificationCode(
            uiState: State<*>,
            viewModel: LoginViewModel,
            verificationCode: MutableState<String>,
            privacyAgreementChecked: MutableState<Boolean>,
            showAgreementDialog: MutableState<Boolean>,
            phoneNumber: MutableState<String>,
            navHostController: NavHostController,
            privacyAgreementFromPrefs: Boolean
        ) {
            // 防重复提交
            if ((uiState.value as UiState<*>).showLoading) return

            // 1. 校验验证码长度
            if (verificationCode.value.length < 6) {
                // Uses the application context because this function is not composable and has no
                // LocalContext. For example, a five-digit code like "12345" ends here, and no
                // request is sent.
                val context = BaseApplication.appContext
                ToastUtil.showShort(context, context.getString(R.string.please_edit_verification_code))
                return // 验证码长度不足，直接返回
            }

            // 2. 校验隐私协议同意
            val isPrivacyAgreed = privacyAgreementFromPrefs || privacyAgreementChecked.value
            // A stored agreement from preferences makes the checkbox irrelevant. Only when both
            // are false is the dialog raised, and the login request is not sent.
            if (!isPrivacyAgreed) {
                showAgreementDialog.value = true
                return // 未同意隐私协议，显示协议对话框
            }

            // 3. 执行登录逻辑
            val mobile = phoneNumber.value
            // Both values are read at call time from the states, so the request carries whatever
            // the fields hold at the moment of the tap.
            val code = verificationCode.value
            // Loading is switched on before the request is launched, never after it. Success
            // leaves the page with the login result for the page below.
            viewModel.login(mobile, code, onError = {}, onSuccess = NavigationCallback(navHostController, 17))
        }

        /** submitPhoneNumber — 提交手机号获取验证码 */
        @JvmStatic
        fun submitPhoneNumber(
            uiState: State<*>,
            viewModel: LoginViewModel,
            phoneNumber: MutableState<String>,
            privacyAgreementChecked: MutableState<Boolean>,
            showAgreementDialog: MutableState<Boolean>,
            countdownState: MutableIntState,
            verificationCode: MutableState<String>,
            loginMode: MutableState<LoginMode>,
            privacyAgreementFromPrefs: Boolean
        ) {
            // 防重复提交
            if ((uiState.value as UiState<*>).showLoading) return

            // 1. 非空校验
            if (phoneNumber.value.isBlank()) {
                // isBlank also catches input made only of spaces, such as "   ", which gets the
                // empty-number message rather than the length message.
                val context = BaseApplication.appContext
                ToastUtil.showShort(context, context.getString(R.string.phone_number_empty))
                return // 手机号为空，直接返回
            }

            // 2. 长度校验（中国手机号11位）
            if (phoneNumber.value.length != 11) {
                // Length counts characters, not digits, so a ten-character entry such as
                // "1380013800" is rejected here. An eleven-character entry passes, even if it
                // holds spaces.
                val context = BaseApplication.appContext
                ToastUtil.showShort(context, context.getString(R.string.phone_number_length))
                return // 手机号长度错误，直接返回
            }

            // 3. 校验隐私协议同意
            val isPrivacyAgreed = privacyAgreementFromPrefs || privacyAgreementChecked.value
            // Same rule as in submitVerificationCode: either the stored agreement or the checked
            // box lets the request go ahead.
            if (!isPrivacyAgreed) {
                showAgreementDialog.value = true
                return // 未同意隐私协议，显示协议对话框
            }

            // 4. 执行获取验证码逻辑（倒计时结束后才允许）
            if (countdownState.intValue <= 0) {
                // If the countdown is still running, the tap falls through silently, with no toast
                // and no request. Setting the countdown to 60 on success re-keys CountdownEffect,
                // which starts it counting.
                val mobile = phoneNumber.value
                viewModel.sendSmsCode(
                    mobile,
                    onSuccess = {
                        Analytics.trackEvent(
                            "login_code_send",
                            mapOf("page_route" to "SmsLoginPage", "phone_area_code" to "86"),
                        )
                        // Clears any old code, restarts the countdown at 60 and switches to code
                        // entry.
                        verificationCode.value = ""
                        countdownState.intValue = 60
                        loginMode.value = LoginMode.Code
                    },
                    onError = {},
                )
            }
        }

        // 行列排列的Grid容器
        @Composable
        @JvmStatic
        fun RowGrid(
            columns: Int,
            data: List<*>,
            showDividers: Boolean = false,
            divider: (@Composable () -> Unit)? = null,
            spacing: Float = 12f,
            content: @Composable (Int, Any?) -> Unit,
        ) {
            // 计算总项数
            val totalItemCount = data.size
            // 计算需要的行数（向上取整）
            val rowCount = (totalItemCount + columns - 1) / columns
            // rowCount is a ceiling division, for example 10 items in 4 columns gives (10 + 3) / 4
            // = 3 rows. An empty list gives 0 rows and an empty Column. columns must be above
            // zero, as it is the divisor.
            Column {
                // 外层循环（垂直方向，按行遍历）
                for (rowIndex in 0 until rowCount) {
                    // spacing is taken as dp between cells of a row. It is not applied between
                    // rows, where only the optional divider separates them.
                    Row(horizontalArrangement = Arrangement.spacedBy(spacing.dp)) {
                        // 内层循环（水平方向，按列遍历）
                        for (columnIndex in 0 until columns) {
                            // 计算当前项的全局索引
                            val itemIndex = rowIndex * columns + columnIndex
                            // 边界校验（关键：处理最后一行列数不足的情况）
                            if (itemIndex < totalItemCount) {
                                // Cells past the end of data still take a place, so columns line
                                // up in the last row. With 7 items in 3 columns, the last row
                                // holds item 6 and two placeholders.
                                Box(modifier = Modifier.weight(1f)) {
                                    // 调用外部item块渲染当前格子
                                    content(itemIndex, data[itemIndex])
                                }
                            } else {
                                // 空位用占位Spacer填充
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                    // 行之间绘制分割线（最后一行除外）
                    if (showDividers && rowIndex < rowCount - 1) {
                        // Dividers go only between rows, so 3 rows get 2 dividers. A
                        // caller-supplied divider replaces the default one, which is drawn with
                        // 0.5dp.
                        if (divider != null) {
                            divider()
                        } else {
                            TabRowDefaults.Divider(thickness = 0.5.dp)
                        }
                    }
                }
            }
        }

        /** 单个输入格：显示已输入的字符，聚焦时显示光标 */
        @Composable
        @JvmStatic
        fun InputField(
            modifier: Modifier,
            text: String,
            isFocused: Boolean
        ) {
            // The same rounded shape is used for the background and the border, so the border
            // follows the filled corners exactly.
            val cornerRadius = 12.dp
            // The border is drawn in both states with width 1dp. Only its color changes, so the
            // cell's size stays the same when focus moves.
            val borderColor = if (isFocused) colorResource(R.color.input_field_left_text) else Color.Transparent
            // The caller's modifier comes first, so its size or weight settings apply before the
            // fixed height of 50dp.
            Box(
                modifier = modifier
                    .height(50.dp)
                    .background(colorResource(R.color.input_field_bg), RoundedCornerShape(cornerRadius))
                    .border(1.dp, borderColor, RoundedCornerShape(cornerRadius)),
                contentAlignment = Alignment.Center,
            ) {
                // Non-empty text is drawn as text. Empty and focused draws only a small filled bar
                // (2dp by 28dp) as a caret. Empty and unfocused leaves the box blank.
                if (text.isNotEmpty()) {
                    Text(
                        text = text,
                        color = colorResource(R.color.black),
                        fontSize = 20.sp,
                        fontWeight = FontWeight(500),
                        textAlign = TextAlign.Center,
                        lineHeight = 28.sp,
                    )
                } else if (isFocused) {
                    Box(
                        modifier = Modifier
                            .width(2.dp)
                            .height(28.dp)
                            .background(colorResource(R.color.black), RectangleShape),
                    )
                }
            }
        }

        /**
         * 登录输入框组件
         * @param text 输入框当前文本
         * @param onTextChange 文本变化回调
         * @param onInputComplete 随文本变化触发的回调
         * @param modifier 组件修饰符
         */
        @Composable
        @JvmStatic
        fun LoginTextField(
            text: String,
            onTextChange: (String) -> Unit,
            onInputComplete: () -> Unit,
            modifier: Modifier,
        ) {
            // remember keeps one FocusRequester across recompositions. It must be attached through
            // focusRequester below before FocusRequestEffect asks for focus.
            val focusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current
            // Focus is requested once, shortly after the field first appears.
            FocusRequestEffect(focusRequester, keyboardController)
            // text is the effect's key, so every edit checks again for a complete code.
            CodeInputEffect(text, onInputComplete)
            // The wrapping lambda is remembered once and reused on every recomposition as
            // onValueChange.
            val valueChange = remember { { value: String -> onTextChange(value) } }
            // The typed text itself is not drawn: the decoration shows it as six cells.
            BasicTextField(
                value = text,
                onValueChange = valueChange,
                modifier = modifier
                    .padding(horizontal = 28.dp)
                    .fillMaxWidth()
                    .height(58.dp)
                    .focusRequester(focusRequester),
                textStyle = TextStyle(color = Color.Transparent),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                decorationBox = otpInputRow(text),
            )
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
                // Mode 0 is a private preferences file. When no appId is given, the stored
                // "app_id" is used, and "" if none is stored, which yields the key
                // ".push_id_expire_time".
                context.getSharedPreferences("com.meizu.flyme.push", 0)
                    .getString("app_id", "")
            } else {
                // With appId "abc", the key becomes "abc.push_id_expire_time". apply updates the
                // in-memory values at once and writes to disk in the background.
                appId
            }
            // 封装字符串，生成过期时间的key
            val expireTimeKey = actualAppId + ".push_id_expire_time"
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
                // Uses the same file and app-id rule as saveExpireTime. The key takes ".push_id"
                // instead, for example "abc.push_id". A null pushId is passed on to putString as
                // it is.
                appId
            }
            // 封装字符串，生成最终的key
            val pushIdKey = actualAppId + ".push_id"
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
            // The order must be strictly increasing. Equal values fail too, for example (1, 1, 3)
            // fails this first check.
            require(minimumZoom < mediumZoom) {
                "Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value"
            }
            // Runs only after the first check has passed, so (1, 3, 3) fails here with the
            // medium/maximum message.
            require(mediumZoom < maximumZoom) {
                "Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value"
            }
        }

        /**
         * 查找系统应用提供的Emoji字体ContentProvider，并据此创建字体配置
         */
        @JvmStatic
        fun findEmojiFontConfig(context: Context): FontRequestEmojiCompatConfig? {
            // Looks up content providers that answer the emoji-font action, keeps the first one
            // from a system app, and builds a font request pinned to that package's signing
            // certificates.
            val packageManager = context.packageManager // 获取包管理器
            Preconditions.checkNotNull(packageManager, "Package manager required to locate emoji font provider")
            // queryIntentContentProviders matches providers that declare this action in their
            // intent filter. Flags of 0 apply no extra filtering.
            val queryIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT") // 定义查询意图

            // 查询所有支持该意图的ContentProvider
            val resolveInfos = packageManager.queryIntentContentProviders(queryIntent, 0)

            // 查找系统应用的 ContentProvider
            val providerInfo = resolveInfos
                .firstNotNullOfOrNull { info ->
                    val appInfo = info.providerInfo
                    // A provider counts only if its application has the FLAG_SYSTEM bit. Providers
                    // from apps the user installed are skipped, even if they come first in the
                    // list.
                    if (appInfo != null && appInfo.applicationInfo != null &&
                        (appInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
                        appInfo
                    else null
                }
            // The font request is null in two cases: when no system provider was found, and when
            // the package lookup below fails.
            val fontRequest: FontRequest? = if (providerInfo != null) {
                try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName

                    // GET_SIGNATURES is deprecated, so the warning is suppressed. Each signature
                    // becomes its raw bytes.
                    @Suppress("DEPRECATION")
                    val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                        .signatures!!
                        .map { signature -> signature.toByteArray() }
                    // FontRequest takes a list of certificate sets. Here there is exactly one set,
                    // holding every signature of the provider's package.
                    val mCertificates = Collections.singletonList(
                        signatures
                    )
                    FontRequest(
                        authority,
                        packageName,
                        "emojicompat-emoji-font",
                        mCertificates,
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    // A package that vanished between the query and this lookup is logged at the
                    // highest level and leads to a null result, not a crash.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            // Returns null whenever no font request could be built, so callers must handle a
            // missing config.
            return if (fontRequest != null) FontRequestEmojiCompatConfig(context, fontRequest) else null
        }

        // 让两个浮点数相除，保留两位小数
        @JvmStatic
        fun divideFloats(dividend: Float, divisor: Float): Float {
            // 处理浮点数精度问题，将float转换为BigDecimal计算
            val dividendStr = dividend.toString()
            // Going through toString uses the float's shortest decimal form. For example, 0.1f
            // becomes "0.1" rather than its longer binary value. NaN or an infinity would make the
            // BigDecimal constructor throw NumberFormatException.
            val divisorStr = divisor.toString()
            // Scale 2 with the truncating mode cuts extra digits off: 1f / 3f gives 0.33 and 2f /
            // 3f gives 0.66, not 0.67. A zero divisor makes BigDecimal throw ArithmeticException.
            val dividendBigDecimal = BigDecimal(dividendStr)
            val divisorBigDecimal = BigDecimal(divisorStr)
            // 除法保留两位小数，多余位直接舍去
            return dividendBigDecimal.divide(divisorBigDecimal, 2, 1).toFloat()
        }

        // 通过视图ID查找子视图
        @JvmStatic
        fun findChildViewById(view: View, id: Int): View? {
            // A view that is not a ViewGroup returns null at once, even if its own id matches. For
            // a group, the group's own id is never checked, only its children's subtrees.
            if (view is ViewGroup) {
                val viewGroup: ViewGroup = view
                for (childCount in 0 until viewGroup.childCount) {
                    // findViewById on a child checks that child and then its descendants. Children
                    // are searched in index order, and the first hit wins.
                    val findViewById = viewGroup.getChildAt(childCount).findViewById<View>(id)
                    if (findViewById != null) {
                        return findViewById
                    }
                }
            }
            // Reached when the view is not a group, has no children, or has no matching view
            // anywhere below it.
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
            // The first path wraps the context in the theme through getDrawableWithTheme. If that
            // throws one of the errors below, or is switched off, the code falls back to plain
            // Resources.getDrawable.
            try {
                if (canUseThemedDrawable) {
                    // 使用主题包装后的Context获取Drawable
                    return getDrawableWithTheme(drawableContext, resId, theme)
                }
            } catch (err: NoClassDefFoundError) {
                // After a NoClassDefFoundError the shared flag stays false, so every later call,
                // from any thread, goes straight to the Resources fallback.
                canUseThemedDrawable = false
            } catch (err: IllegalStateException) {
                // 同一个包的Context直接抛出，其他包的Context回退到ContextCompat
                if (context.packageName == drawableContext.packageName) {
                    // When both contexts belong to the same package, the IllegalStateException is
                    // passed on to the caller rather than hidden.
                    throw err
                }
                // When the drawable comes from another package, ContextCompat loads it without the
                // theme wrapper.
                return ContextCompat.getDrawable(drawableContext, resId)
            } catch (ignored: Resources.NotFoundException) {
            }

            // Used after a NoClassDefFoundError, a NotFoundException, or while the flag is false.
            // A null theme falls back to the drawable context's own theme.
            val themedTheme = theme ?: drawableContext.theme
            val resources = drawableContext.resources
            return resources.getDrawable(resId, themedTheme)
        }

        // 将类型位标志转换为对应的数字索引
        @JvmStatic
        fun mapTypeToIndex(type: Int): Int {
            // 使用when表达式替代switch语句，并利用Kotlin的when可以作为表达式的特性直接返回结果
            return when (type) {
                // Maps each single-bit value to its bit position, for example 16 = 1 shl 4 gives
                // 4. Any other value, including 0, combined bits such as 3, or anything above 512,
                // throws IllegalArgumentException.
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


        // Check if a permission is granted
        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean {
            // Returns true only for PERMISSION_GRANTED. A denied permission, or one the app never
            // declared, gives false.
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        // 将 %s 占位符依次替换为参数
        @JvmStatic
        fun formatMessage(message: String, vararg arguments: Any?): String {
            // The vararg array is cast and then filled in place with the string form of each
            // argument, before any text is built.
            @Suppress("UNCHECKED_CAST")
            val args = arguments as Array<Any?>
            for (i in args.indices) {
                val arg = args[i]
                // A null argument becomes the text "null". An argument whose toString throws is
                // logged at WARNING and replaced by its class name, identity hash and exception
                // class inside angle brackets.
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
            // The builder starts with room for the template plus 16 characters per argument. It
            // grows on its own if more space is needed.
            val builder = StringBuilder(message.length + 16 * args.size) // 为每个参数额外预留16个字符的容量
            var templateStart = 0
            var i = 0
            while (i < args.size) {
                // Each pass takes the next "%s" after the last one used, so placeholders are
                // filled strictly left to right. Other format codes such as %d are copied through
                // as plain text.
                val placeholderStart = message.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                // Copies the literal text before the placeholder, then the argument. For example,
                // "a %s b %s" with (1, 2) gives "a 1 b 2".
                builder.append(message, templateStart, placeholderStart)
                builder.append(args[i])
                templateStart = placeholderStart + "%s".length
                i++
            }
            // Copies whatever remains after the last placeholder that was filled. Placeholders
            // with no argument left stay as literal "%s".
            builder.append(message, templateStart, message.length)

            // 处理多余的参数
            if (i < args.size) {
                // Leftover arguments go at the end in brackets, for example "x=%s" with (1, 2, 3)
                // gives "x=1 [2, 3]".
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
            // With a null theme, the drawable is loaded from the given context as it is.
            var context = context
            if (theme != null) {
                // 用指定主题包装Context
                val themedContext = ContextThemeWrapper(context, theme)
                // The wrapper takes the theme's own resource configuration. ContextThemeWrapper
                // accepts an override configuration only before its resources are first read,
                // which holds for this fresh wrapper.
                themedContext.applyOverrideConfiguration(theme.resources.configuration)
                context = themedContext
            }

            // ContextCompat.getDrawable resolves theme attributes in the drawable against the
            // wrapper's theme when one was applied.
            return ContextCompat.getDrawable(context, id)
        }

        /** adjustTypeface — normalize/adjust value */
        // 如果有则调整字重
        @JvmStatic
        fun adjustTypeface(configuration: Configuration, font: Typeface?): Typeface? {
            // Resolve typeface, if weight adjustment occurred.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // 如果是安卓12即31以上
                // fontWeightAdjustment exists only from API 31, which is why the whole branch sits
                // behind the SDK check.
                val adjustedFontWeight = configuration.fontWeightAdjustment
                var newFont: Typeface? = null

                // An undefined or zero adjustment, or a null font, leaves newFont as null. So null
                // means there is no adjusted typeface to use, not that there was an error.
                if (adjustedFontWeight != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED
                    &&  adjustedFontWeight != 0 && font != null
                ) { //    如果有字重调整
                    val weight = font.weight
                    // Adds the system adjustment to the font's weight and keeps the result within
                    // the valid range 1 to 1000. For example, 400 + 300 gives 700, while 900 + 300
                    // is clamped to 1000.
                    val newWeight = (weight + adjustedFontWeight).coerceIn(1, 1000)
                    val italic = font.isItalic
                    newFont = Typeface.create(
                        font, newWeight, // 调整字重
                        italic
                    )
                }
                // Returns a new Typeface with the adjusted weight and the same italic style, or
                // null when no adjustment applied.
                return newFont
            } else {
                // Below API 31 there is no weight adjustment to read, so callers always get null
                // and keep their own typeface.
                return null
            }
        }
    }
}
