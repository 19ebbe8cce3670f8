/*
 * Renders the login screen. It has a phone field, an SMS-code field whose button starts a
 * sixty-second resend countdown and asks the view model for a code, a login button, and a consent
 * checkbox with links to the agreement and privacy pages. All input lives in state remembered
 * inside LoginPage. The login button passes both field values to the view model only while the
 * checkbox is ticked, and otherwise opens a consent dialog. If consent was given earlier, a
 * one-time effect starts the one-click login flow when the page is entered.
 */
package co.quanotro.hifly.ui.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseApplication
import co.quanotro.hifly.base.local.UserManager
import co.quanotro.hifly.navigation.NavigationCallback
import co.quanotro.hifly.ui.login.viewmodel.LoginViewModel
import co.quanotro.hifly.utils.ToastUtil
import co.quanotro.hifly.view.Button
import co.quanotro.hifly.view.CheckoutProtocol
import co.quanotro.hifly.view.InputField
import co.quanotro.hifly.view.ProtocolDialog
import co.quanotro.hifly.view.TitleBarCenter
import co.quanotro.hifly.view.verticalGradient
import com.aliyun.emas.apm.Apm
import com.evbenor.compose.ui.image.PkImageView
import java.net.URLEncoder
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Centered title bar showing the login string in black text.
 */
@Composable
fun LoginTitleBar() {
    TitleBarCenter(title = stringResource(R.string.login), textColor = colorResource(R.color.black))
}

/**
 * When no view model is passed, Hilt supplies one, scoped by the navigation library to this
 * screen's back stack entry.
 */
@Composable
fun LoginPage(
    navHostController: NavHostController,
    viewModel: LoginViewModel =
        hiltViewModel()
) {
    // Text typed in the phone field; the send-code checks and the login button's enabled state
    // both read it.
    val phoneDataSource =
        remember { mutableStateOf("") }
    val passWordDataSource =
        remember { mutableStateOf("") }
    lateinit var countdownJob: Job
    val countdownScope = rememberCoroutineScope()
    // Label on the send-code button: empty when idle, otherwise the remaining seconds written by
    // startCountdown.
    val countDown = remember { mutableStateOf("") }
    // True while a countdown runs; the send-code click checks it, so a second tap within the sixty
    // seconds neither restarts the timer nor sends another code.
    val isCountDown = remember { mutableStateOf(false) }
    // Consent checkbox state; the login button calls the view model only while it is true.
    val checked = remember { mutableStateOf(false) }
    val showDialog =
        remember { mutableStateOf(false) }
    val context = LocalContext.current
    val isAds = UserManager.isFirstApp
    // The carrier's one-click login opens over this page once the user has given privacy consent
    // (before consent the app queries no SDK); it leaves the page when it ends.
    val hasStartedAuthPage = remember { mutableStateOf(false) }
    // Keyed on Unit, so the consent check runs once when the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        if (UserManager.isAgreed()) {
            OneClickLoginEffect(context, hasStartedAuthPage, viewModel, navHostController)
        }
    }

    /**
     * 启动倒计时
     */
    fun startCountdown() {
        isCountDown.value = true
        countdownJob = countdownScope.launch {
            // Ticks once per second from 60 down to 1, so the label reads 60 s first and 1 s last,
            // about a minute in all; the coroutine belongs to the page's scope and stops if the
            // page leaves composition.
            for (i in 60 downTo 1) {
                countDown.value = "重新获取" + i + " s"
                delay(1000)
            }
            // Clearing both values empties the label and lets the next tap send a code again.
            countDown.value = ""
            isCountDown.value = false
            countdownJob.cancel()
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(verticalGradient), contentAlignment = Alignment.TopStart
    ) {
        // The scaffold is transparent so the surrounding box's gradient shows through, and its
        // content padding is applied to the column.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {},
            containerColor = Color.Transparent
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(it),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PkImageView(
                    imagePainter = painterResource(id = R.drawable.ic_logo),
                    modifier = Modifier
                        .padding(top = 80.dp)
                        .size(60.dp)
                )
                PkImageView(
                    imagePainter = painterResource(id = R.drawable.ic_app_name),
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .height(40.dp)
                )
                InputField(
                    placeholder = stringResource(id = R.string.please_edit_phone_number),
                    modifier = Modifier.padding(top = 60.dp),
                    imeAction = ImeAction.Next,
                    onTextChange = { value ->
                        phoneDataSource.value = value
                    },
                )
                // The code typed here is stored in passWordDataSource and passed to login as the
                // second argument.
                InputField(
                    placeholder = stringResource(id = R.string.please_edit_verification_code),
                    modifier = Modifier.padding(top = 16.dp),
                    imeAction = ImeAction.Done,
                    isVerificationCode = true,
                    buttonText = countDown.value,
                    onButtonClick = {
                        if (phoneDataSource.value.isNotEmpty()) {
                            // Checks run in order: an empty field, then a length other than 11
                            // characters, each with its own toast; a 10-character entry, for
                            // example, gets the length toast and sends no code.
                            if (phoneDataSource.value.length == 11) {
                                if (!isCountDown.value) {
                                    // The countdown starts before the request and does not depend
                                    // on its result, since both callbacks are empty, so a failed
                                    // send still locks the button for sixty seconds.
                                    startCountdown()
                                    viewModel.sendSmsCode(
                                        phoneDataSource.value,
                                        onSuccess = {},
                                        onError = {}
                                    )
                                }
                            } else {
                                ToastUtil.showShort(
                                    BaseApplication.appContext,
                                    BaseApplication.appContext.getString(R.string.phone_number_length)
                                )
                            }
                        } else {
                            ToastUtil.showShort(
                                BaseApplication.appContext,
                                BaseApplication.appContext.getString(R.string.phone_number_empty)
                            )
                        }
                    },
                    onTextChange = { value ->
                        passWordDataSource.value = value
                    },
                )
                // Recomputed on each recomposition; both fields must be non-empty for the button
                // to be enabled.
                val enabled =
                    phoneDataSource.value.isNotEmpty() && passWordDataSource.value.isNotEmpty()
                // With the box unchecked, a tap opens the consent dialog instead of logging in;
                // after the dialog ticks the box, the user taps again to log in.
                Button(
                    modifier = Modifier.padding(top = 40.dp),
                    text = stringResource(R.string.login),
                    enabled = enabled,
                    onClick = {
                    if (checked.value)
                        viewModel.login(
                            phoneDataSource.value,
                            passWordDataSource.value,
                            {},
                            // The fourth callback leaves the login page, handing the login result
                            // to the page below.
                            NavigationCallback(navHostController, 17)
                        )
                    else
                        showDialog.value = true
                })
                // Encoding the whole address turns its colon and slashes into percent escapes, so
                // it travels as a single segment of the web route rather than adding path
                // segments.
                val agreement =
                    URLEncoder.encode(
                        "https://app.example/eula.html",
                        "UTF-8"
                    )
                val privacy =
                    URLEncoder.encode(
                        "https://app.example/privacy_agreement.html",
                        "UTF-8"
                    )
                // Each time the box turns ticked, Apm.start() is called from the change handler.
                CheckoutProtocol(
                    modifier = Modifier.padding(top = 24.dp),
                    checked = checked.value,
                    onCheckDocument = {
                        navHostController.navigate("web/${context.getString(R.string.agreement)}/${agreement}")
                    },
                    onPrivateDocument = {
                        navHostController.navigate("web/${context.getString(R.string.privacy)}/${privacy}")
                    },
                    onCheckedChange = { status ->
                        checked.value = status
                        if (checked.value) {
                            Apm.start()
                        }
                    },
                    preText = stringResource(R.string.agree_read)
                )
                // Shown after a login tap without consent; its onSuccess only ticks the checkbox,
                // and its links open the same web routes as the checkbox links.
                if (showDialog.value) {
                    ProtocolDialog(
                        onDismiss = { showDialog.value = false },
                        onSuccess = {
                            checked.value = true
                        },
                        onAgreementClick = {
                            navHostController.navigate("web/${context.getString(R.string.agreement)}/${agreement}")
                        },
                        onPrivacyClick = {
                            navHostController.navigate("web/${context.getString(R.string.privacy)}/${privacy}")
                        }
                    )
                }
            }
        }
    }
}
