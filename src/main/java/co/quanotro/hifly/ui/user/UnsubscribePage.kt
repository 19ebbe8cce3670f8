/*
 * Renders the account deletion screen: an info banner, a reconfirm heading, explanatory text and a
 * centered confirm button. Pressing the button only flips a local flag that shows a confirmation
 * dialog, and deregistration starts only from that dialog's confirm callback through
 * LoginViewModel. When deregister invokes its callback, the page shows a toast, calls
 * UserManager.logout and navigates to the login route. UserViewModel's ui state drives a separate
 * loading dialog, and dismissing that dialog clears the same view model's loading flag.
 */
package co.quanotro.hifly.ui.user

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import co.quanotro.hifly.R
import co.quanotro.hifly.base.BaseViewModel
import co.quanotro.hifly.base.data.UiState
import co.quanotro.hifly.base.local.UserManager
import co.quanotro.hifly.ui.login.viewmodel.LoginViewModel
import co.quanotro.hifly.ui.user.viewmodel.UserViewModel
import co.quanotro.hifly.utils.ToastUtil
import co.quanotro.hifly.view.Button
import co.quanotro.hifly.view.CommonDialog
import co.quanotro.hifly.view.LoadingDialog
import co.quanotro.hifly.view.TitleBarCenter
import co.quanotro.hifly.view.unsubscribeDialogGradient

/**
 * Both view models default to hiltViewModel(), so callers can omit them; deregistration goes
 * through loginViewModel, while the loading overlay reads only viewModel.
 */
@Composable
fun UnsubscribePage(
    navHostController: NavHostController,
    viewModel: UserViewModel = hiltViewModel(),
    loginViewModel: LoginViewModel = hiltViewModel(),
) {
    // remember keeps the flag across recompositions but not across configuration changes, so an
    // open confirmation dialog closes if the activity is recreated.
    var showDialog by remember { mutableStateOf(false) }
    // Captured during composition because the deregister callback runs later, outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    // Each new uiState value recomposes the page, which re-evaluates the loading check near the
    // end.
    val uiState by viewModel.uiState.collectAsState()
    // The container and content colors are transparent so the gradient background set on the
    // modifier shows through.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .background(unsubscribeDialogGradient),
        topBar = {
            TitleBarCenter(
                title = stringResource(id = R.string.unsubscribe_title),
                textColor = colorResource(id = R.color.black),
                onBack = {
                    navHostController.popBackStack()
                },
            )
        },
        containerColor = colorResource(id = R.color.transparent),
        contentColor = colorResource(id = R.color.transparent),

    ) {
        // padding(it) applies the Scaffold's inner padding so the content starts below the title
        // bar.
        Column(
            Modifier
                .padding(it)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Fixed 68dp banner with a 24dp gap underneath; its text is vertically centered and
            // left aligned.
            Box (
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .fillMaxWidth()
                    .height(68.dp)
                    .background(colorResource(id = R.color.unsubscribe_tab_bg)),
                contentAlignment = Alignment.CenterStart
            ){
                Text(
                    text = stringResource(id = R.string.unsubscribe_tab),
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth(),
                    color = colorResource(id = R.color.unsubscribe_tab_text),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start,
                    fontWeight = FontWeight(400),
                    lineHeight = 22.sp
                )
            }
            Text(
                text = stringResource(id = R.string.reconfirm),
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .fillMaxWidth(),
                color = colorResource(id = R.color.black),
                fontSize = 20.sp,
                fontWeight = FontWeight(500),
                lineHeight = 28.sp
            )
            Text(
                text = stringResource(id = R.string.unsubscribe_content),
                modifier = Modifier
                    .padding(vertical = 17.dp, horizontal = 24.dp)
                    .fillMaxWidth(),
                color = colorResource(id = R.color.black),
                fontSize = 14.sp,
                fontWeight = FontWeight(400),
                lineHeight = 22.sp
            )

            // The Column aligns children to Start, so this full-width Box with Center alignment is
            // what centers the 200dp button.
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ){
                // Clicking sends nothing to the server; it only opens the confirmation dialog
                // below.
                Button(
                    modifier = Modifier
                        .width(200.dp)
                        .height(44.dp),
                    text = stringResource(id = R.string.confirm_unsubscribe),
                    onClick = {
                        showDialog = true
                    }
                )
            }

            //显示确认注销对话框
            if (showDialog) {
                // Cancelling clears the flag so the dialog leaves composition; confirming hands
                // off to loginViewModel.deregister, whose lambda runs the logout steps.
                CommonDialog(
                    onDismiss = {
                        showDialog = false
                    },
                    onSuccess =  {
                        loginViewModel.deregister {
                            ToastUtil.showShort(context,context.getString(R.string.unsubscribe_success))
                            // Called after the toast and before navigate, so logout runs before
                            // the login route is pushed.
                            UserManager.logout()
                            navHostController.navigate("LoginPage") {
                                // With inclusive false, every entry above the "main" route is
                                // removed but main stays; for example, a stack of main plus two
                                // pages above it becomes main followed by LoginPage.
                                popUpTo("main") { inclusive = false }
                                launchSingleTop = true  // 避免重复创建
                            }
                        }
                    },
                    title = stringResource(id = R.string.unsubscribe_title),
                    content = stringResource(id = R.string.isUnsubscribe_content)
                )
            }

           //显示Loading
            if ((uiState as UiState<*>).showLoading){
                // Shown while uiState.showLoading is true. Dismissing it turns this page's loading
                // off.
                LoadingDialog(onDismiss = {
                    BaseViewModel.setLoading(viewModel, false)
                })
            }


        }

    }

}
