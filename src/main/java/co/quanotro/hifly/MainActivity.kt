/*
 * Hosts the Compose UI in a Hilt-backed activity. onCreate builds the activity component, locks
 * portrait, registers the IWXAPI instance and publishes it on App.appViewModel. It then composes
 * the navigation host along with the dialogs and effects driven by that view model's flows, so
 * App.onCreate must already have run. Back presses go through a two-press exit callback. onResume
 * records app_open analytics once privacy consent is no longer pending.
 */
package co.quanotro.hifly

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import co.quanotro.hifly.notification.MessageManager
import co.quanotro.hifly.utils.NotificationUtils
import co.quanotro.hifly.utils.SensitiveWordInitTask
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import co.quanotro.hifly.base.BaseActivity
import co.quanotro.hifly.base.local.UserManager as MMKVS
import co.quanotro.hifly.navigation.AgentNavHost
import co.quanotro.hifly.ui.theme.AppTheme
import co.quanotro.hifly.utils.Analytics
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import timber.log.Timber

class MainActivity : BaseActivity(), GeneratedComponentManager<Any> {
    @Volatile
    private var componentHolder: ActivityComponentManager? = null

    override fun generatedComponent(): Any = component.generatedComponent()


    lateinit var api: IWXAPI

    private val lock = Any()


    lateinit var navHostController: NavHostController

    /**
     * Epoch milliseconds of the last back press that only showed the toast; it starts at 0.
     */
    var lastBackPressTime = 0L

    @Composable
    fun showPermissionDialog(
        onDismiss: () -> Unit,
        onGoToSettings: () -> Unit
    ) {
        // Both a dismiss request and the Cancel button call onDismiss; only the confirm button
        // calls onGoToSettings.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onGoToSettings) { Text("Go to settings") }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) { Text("Cancel") }
            },
            title = { Text("Permission required") },
            text = { Text("Please grant the permission in the system settings.") }
        )
    }

    
    val component: ActivityComponentManager
        get() {
            if (componentHolder == null) {
                synchronized(lock) {
                    if (componentHolder == null) {
                        componentHolder = ActivityComponentManager(this)
                    }
                }
            }
            return componentHolder!!
        }

    
    /**
     * Hilt's activity factory wraps the default factory, so injected view models and plain ones
     * come from the same provider.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    var stateHolder: SavedStateHandleHolder? = null

    private var initialized = false

    init {
        addOnContextAvailableListener {
            if (!initialized) {
                initialized = true
                // Builds the component on the first context-available callback. The initialized
                // flag keeps later callbacks for this instance from repeating it.
                generatedComponent()
            }
        }
    }

    /**
     * super.onCreate must run first. Extras are filled only when the holder has none.
     */
    fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is kept in stateHolder so that onDestroy can clear it.
        val holder = component.savedStateHandleHolder
        stateHolder = holder
        if (holder.isInvalid) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateInternal(savedInstanceState)
        // Portrait is requested after the component setup in onCreateInternal.
        // onConfigurationChanged requests it again if the device reports landscape.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")

        // Other code reads the registered api through the view model's wxApi value.
        App.appViewModel.wxApi.value = api
        // The multimedia module's capture setting, which the live video wizard records with.
        lifecycleScope.launch(block = VideoPickerLauncher(App.appViewModel, this))

        // Both the light and dark colours of the navigation bar are the transparent resource.
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.light(
                ContextCompat.getColor(this, R.color.transparent),
                ContextCompat.getColor(this, R.color.transparent),
            )
        )
        setContent {
            // Lets content draw behind the system bars while keeping a stable layout.
            window?.decorView?.systemUiVisibility =
                (android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            // rememberNavController returns the same controller across recompositions. The
            // lateinit field is set on the first composition, and reading it earlier throws.
            navHostController = rememberNavController()
            AppTheme(true, false) { AgentNavHost(navHostController) }
            // route is null until the graph has a current destination. Keying LaunchedEffect on it
            // cancels the previous RouteLogger block and starts a new one on each route change.
            val route = navHostController.currentBackStackEntryAsState().value?.destination?.route
            LaunchedEffect(route) { RouteLogger(route)(this) }
            val vm = App.appViewModel
            // The notification permission was refused: "later" closes the dialog, "settings" opens
            // the app's notification settings.
            val showPermission by vm.showPermission.collectAsState()
            if (showPermission) {
                // The dialog stays composed as long as showPermission is true, so either action
                // has to change that flow to close it.
                showPermissionDialog(DismissPermissionAction(vm), MultiAction(21, vm, this))
            }
            // First start: the SDKs that wait for privacy consent start once it is given.
            val agreed by vm.agreedFlow.collectAsState()
            val showConsent by vm.showMsgState.collectAsState()
            // The dialog appears only when consent is missing and showMsgState is set. After
            // agreeing, agreedFlow is re-read from storage, so the dialog leaves the composition
            // once isAgreed returns true. Disagreeing runs PrivacyConsentAction without the
            // activity.
            if (!agreed && showConsent) {
                PrivacyConsentDialog(
                    onAgree = {
                        PrivacyConsentAction(vm, this).invoke()
                        vm.agreedFlow.value = MMKVS.isAgreed()
                    },
                    onDisagree = { PrivacyConsentAction(vm).invoke() },
                )
            }
            // The first-start flag is read from storage once and kept across recompositions. The
            // requester started once by LaunchedEffect(Unit) receives it as mutable state.
            val isFirstApp = remember { mutableStateOf(MMKVS.isFirstApp) }
            LaunchedEffect(Unit) {
                NotificationPermissionRequester(this@MainActivity, this@MainActivity, isFirstApp)(this)
            }
            // A push message (MyMessageReceiver) is kept in the app and posted as a notification.
            val isShowMessage = remember { mutableStateOf(false) }
            // Each new LiveData value restarts the effect, and a non-null message is handed to
            // ShowPushMessageCoroutine together with the isShowMessage state.
            val arrived by MessageManager.message.observeAsState()
            LaunchedEffect(arrived) {
                arrived?.let { ShowPushMessageCoroutine(vm, it, isShowMessage)(this) }
            }
            val pushMessage by vm.pushMessage.collectAsState()
            // The effect is keyed on both values, so it reruns when either changes, and it posts
            // only when both a message and the flag are set. For example, a message that arrives
            // while the flag is false is posted later, when the flag turns true.
            LaunchedEffect(pushMessage, isShowMessage.value) {
                val message = pushMessage
                if (message != null && isShowMessage.value) {
                    NotificationUtils.showSimpleNotification(this@MainActivity, message.title, message.content)
                }
            }
            // login: a user who is logged in at the start has the user info loaded again.
            val isLoginState = remember { mutableStateOf(MMKVS.isLoggedIn()) }
            // Runs once for the lifetime of this composition, with isLoginState seeded from the
            // stored login status.
            LaunchedEffect(Unit) {
                LoginStateCollector(vm, isLoginState)(this)
            }
        }
        // This runs in lifecycleScope, so it is cancelled if the activity is destroyed before it
        // finishes.
        lifecycleScope.launch { SensitiveWordInitTask.run() }
        // backPressCallback is initialised when the activity is constructed, so it exists here.
        // Passing this ties the callback to the activity's lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    /** A second back press within two seconds leaves the app; the first one says so. */
    val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val now = System.currentTimeMillis()
            // The first press always toasts, because now minus 0 is far above 2000. For example, a
            // press at 10000 ms followed by one at 11500 ms gives a 1500 ms gap, which is below
            // 2000, so the activity finishes. A second press at 12500 ms gives a 2500 ms gap,
            // which toasts again and becomes the new reference.
            if (now - lastBackPressTime < 2000) {
                finish()
            } else {
                lastBackPressTime = now
                Toast.makeText(this@MainActivity, R.string.toast_double_back_exit, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While consent is pending, resumes send nothing; after that, every resume sends app_open
        // with isFirstOpen false.
        if (MMKVS.isPrivacyConsentPending()) {
            Timber.tag("Analytics").d("skip app_open before privacy consent")
            return
        }
        trackAppOpen(false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // stateHolder is null if onCreate never assigned it, and then nothing is cleared.
        stateHolder?.clear()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Portrait is requested again only when the new configuration is landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    companion object {
        /**
         * app_open is sent on every call with the same params. first_event_track is decided
         * afterwards by the stored flag and the consent check.
         */
        fun trackAppOpen(isFirstOpen: Boolean) {
            Timber.tag("Analytics").d("track app_open, isFirstOpen=$isFirstOpen")
            val params = mapOf(
                "is_first_open" to isFirstOpen,
                "page_route" to "main_activity"
            )
            Analytics.trackEvent("app_open", params)
            // Once first_event_tracked is true in the store, every later call stops after
            // app_open.
            if (MMKVS.store().getBoolean("first_event_tracked", false)) {
                Timber.tag("Analytics").d("skip first_event_track because it was already tracked")
                return
            }
            Timber.tag("Analytics").d("track first_event_track, isFirstOpen=$isFirstOpen")
            // The flag is written before the consent check, so once this line has run,
            // first_event_track is never attempted again.
            MMKVS.store().putBoolean("first_event_tracked", true)
            if (!Analytics.hasPrivacyConsent()) {
                Timber.tag("Analytics").d("skip track before privacy consent: first_event_track")
                return
            }
            Analytics.trackEvent("first_event_track", params)
        }
    }
}
