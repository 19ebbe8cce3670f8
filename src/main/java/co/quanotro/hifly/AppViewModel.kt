/*
 * Holds app-wide UI state as StateFlows, each seeded once at construction from UserManager (also
 * imported as FeatureFlags) and then changed through the setters or by writing the exposed flows
 * directly. It covers consent, push and notification switches, login and user data, the privacy
 * and permission dialogs, the badge, the selected tab, the last push message and the last upload.
 * It also binds and unbinds the push account through the cloud push service, and reloads user info
 * by running FetchUserInfoJob inside launchTask.
 */
package co.quanotro.hifly

import com.priromex.multimedia.settings.GlobalSetting
import androidx.lifecycle.MutableLiveData
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import co.quanotro.hifly.base.EventViewModel
import co.quanotro.hifly.base.data.userInfo
import co.quanotro.hifly.base.launchTask
import co.quanotro.hifly.base.local.UserManager
import co.quanotro.hifly.base.local.UserManager as FeatureFlags
import co.quanotro.hifly.notification.PushMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.util.concurrent.atomic.AtomicBoolean
import co.quanotro.hifly.ui.bean.UpLoad
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AppViewModel : EventViewModel() {
    private val _agreedState = MutableStateFlow(FeatureFlags.isAgreed())
    /**
     * Exposes the MutableStateFlow itself rather than a read-only view, so any holder can write
     * it; pushEnabledFlow, notifyFlow and badgeCountFlow below work the same way.
     */
    val agreedFlow = _agreedState

    fun launchCollector(
        onCollectStart: () -> Any? = { null },
        onCollectEach: (Any?) -> Any? = { null },
    ) {
        // Wraps both callbacks in fresh lambdas and hands them to FetchUserInfoJob together with
        // this view model. Both defaults return null, so a caller can pass neither.
        launchTask({ FetchUserInfoJob(this@AppViewModel, { onCollectStart() }, { onCollectEach(it) }).execute() })
    }

    private val _pushEnabledState = MutableStateFlow(FeatureFlags.isPushEnabled())
    val pushEnabledFlow = _pushEnabledState
    /**
     * A separate AtomicBoolean that starts as the inverse of the initial push-enabled value; later
     * writes to _pushEnabledState do not change it.
     */
    val pushDisabledFlag = AtomicBoolean(!_pushEnabledState.value)

    private val _notifyState = MutableStateFlow(FeatureFlags.isNotifyAllowed())
    val notifyFlow = _notifyState

    val badgeCount = MutableStateFlow(value = 0)
    val badgeCountFlow = badgeCount
    fun bindPushAccount(account: String) {
        // A bind is requested only while the stored "bindAccount" flag is false. The failure
        // callback records nothing, so after a failed bind the next call tries again.
        if (FeatureFlags.prefs().getBoolean("bindAccount", false)) return
        PushServiceFactory
            .getCloudPushService()
            .bindAccount(account, object : CommonCallback {
                // Records the successful bind through UserManager.bindAccount(true).
                override fun onSuccess(response: String?) = UserManager.bindAccount(true)

                override fun onFailed(errorCode: String?, errorMessage: String?) {}
            })
    }

    val pushMessage = MutableStateFlow<PushMessage?>(null)
    val pushMessageFlow get() = pushMessage

    val bindingState = MutableStateFlow<Any?>(null)
    val bindingFlow get() = bindingState

    fun setPushMessage(pushMessage: PushMessage) {
        // MutableStateFlow skips values equal to the current one, so setting an equal message does
        // not notify collectors again.
        this.pushMessage.value = pushMessage
    }

    val updateState = MutableStateFlow<Any?>(null)
    val updateFlow get() = updateState

    init {
        MutableLiveData(false)
    }

    /** Whether the privacy consent dialog is up: while consent is pending, until declined. */
    val showMsgState = MutableStateFlow<Boolean>(value = FeatureFlags.isPrivacyConsentPending())
    val showMsgFlow get() = showMsgState

    /** Whether the notification-permission dialog is up: raised when the permission is refused. */
    val showPermission = MutableStateFlow(false)

    fun setBadgeCount(count: Int) {
        badgeCount.value = count
    }

    val pendingIntentState = MutableStateFlow<GlobalSetting?>(null)
    val pendingIntentFlow get() = pendingIntentState


    val wxApi = MutableStateFlow<IWXAPI?>(null)

    /** The selected tab of the main screen's bottom bar. */
    val currentNavigationIndex = MutableStateFlow(0)

    fun setCurrentNavigationIndex(index: Int) {
        currentNavigationIndex.value = index
    }

    private val _isLogin = MutableStateFlow(UserManager.isLogin)

    fun isLogin(): StateFlow<Boolean> = _isLogin

    fun setIsLogin(isLogin: Boolean) {
        _isLogin.value = isLogin
    }

    val userInfo = MutableStateFlow(UserManager.getUser())
    /**
     * Read-only view of userInfo; setUser is the way to change it from outside.
     */
    val user: StateFlow<userInfo?> get() = userInfo

    fun setUser(user: userInfo?) {
        userInfo.value = user
    }

    /** Stops pushes to the account, so that the next login binds again. */
    fun pushUnBindAccount(account: String) {
        PushServiceFactory.getCloudPushService().unbindAccount(object : CommonCallback {
            // A successful unbind records false through UserManager.bindAccount(false); a failure
            // leaves the stored flag unchanged.
            override fun onSuccess(response: String?) = UserManager.bindAccount(false)

            override fun onFailed(errorCode: String?, errorMessage: String?) {}
        })
    }

    // User area (personal centre): reloads the signed-in user's info (FetchUserInfoJob).
    fun refreshUserInfo() {
        // Calls launchCollector with both default callbacks, so the job runs with no-op start and
        // per-item handlers.
        launchCollector()
    }

    // assets: the last upload address handed out (upload_url), which the voice clone form sends
    internal val mutableUpload = MutableStateFlow<UpLoad?>(null)
    /**
     * Read-only view; mutableUpload is internal, so only code in this module can replace the
     * stored UpLoad.
     */
    val upLoad: StateFlow<UpLoad?> = mutableUpload
}
