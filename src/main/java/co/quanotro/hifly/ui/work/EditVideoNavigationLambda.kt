/*
 * Navigates to "EditVideoPage" when isLogin is true or U2.b_2.e() returns true; otherwise it does
 * nothing and returns Unit.
 */
package co.quanotro.hifly.ui.work

import androidx.compose.runtime.State
import androidx.navigation.NavHostController

/**
 * Lambda — 已登录或 [U2.b_2.e] 为真时跳转到编辑视频页。
 */
suspend fun EditVideoNavigationLambda(navHostController: NavHostController, isLogin: State<Boolean>) =
    if (isLogin.value || U2.b_2.e()) {
        navHostController.navigate("EditVideoPage", NavigationAction())
    } else {
        Unit
    }
