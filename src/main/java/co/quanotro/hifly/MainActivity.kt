package co.quanotro.hifly

import C8.z0_2
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.Q_2
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import co.quanotro.hifly.base.BaseActivity
import co.quanotro.hifly.utils.AnalyticsUtils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch
import p2.I_2
import storage.MMKVS

class MainActivity : BaseActivity(), y9.b_2 {
    @Volatile
    private var componentHolder: w9.b_2? = null

    override fun a(): Any = component.a()


    lateinit var api: IWXAPI

    private val lock = Any()


    lateinit var pendingAction: I_2

    var lastBackPressTime = 0L

    @Composable
    fun showPermissionDialog(
        onDismiss: () -> Unit,
        onGoToSettings: () -> Unit
    ) {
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

    
    /**
     * Built lazily with double-checked locking; the volatile holder lets a thread that skips the
     * lock see a fully built instance.
     */
    val component: w9.b_2
        get() {
            if (componentHolder == null) {
                synchronized(lock) {
                    if (componentHolder == null) {
                        componentHolder = w9.b_2(this, 0)
                    }
                }
            }
            return componentHolder!!
        }

    
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return F7.a_2.F(this, super.getDefaultViewModelProviderFactory())
    }

    var stateHolder: z0_2? = null

    private var initialized = false

    /**
     * Builds the component once the context is available; the flag keeps a repeated notification
     * from calling a() again.
     */
    init {
        addOnContextAvailableListener {
            if (!initialized) {
                initialized = true
                a()
            }
        }
    }

    /**
     * super.onCreate must run first. Extras are filled only when the holder has none, and that
     * requires holder.a to be true, else creation throws.
     */
    fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val retainedManager = component.d as w9.b_2
        val holder = ViewModelProvider(retainedManager.b, f2.e_2(2, retainedManager.d as BaseActivity))
            .get(w9.d_2::class).b
        stateHolder = holder
        if (holder.b == null) {
            val defaultViewModelCreationExtras = defaultViewModelCreationExtras
            if (!holder.a) {
                throw IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity")
            }
            holder.b = defaultViewModelCreationExtras
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateInternal(savedInstanceState)
        // Locks the screen to portrait; onConfigurationChanged re-applies it if a landscape change
        // still arrives.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")

        // Needs App.appViewModel set; Android runs App.onCreate before any activity, so it is
        // initialized here.
        App.appViewModel.wxApi.value = api

        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.light(
                ContextCompat.getColor(this, R.color.transparent),
                ContextCompat.getColor(this, R.color.transparent),
            )
        )
        setContent { }
        // Bound to this activity's lifecycle, so the callback is dropped when it is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    val backPressCallback = Q_2(this, 2)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so app_open is tracked each time the screen returns, unless
        // consent is still pending.
        if (MMKVS.isPrivacyConsentPending()) {
            r8.a_2.c("Analytics").B("skip app_open before privacy consent", null)
            return
        }
        trackAppOpen(false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the stored extras so the holder keeps nothing from this destroyed instance.
        stateHolder?.b = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    companion object {
        fun trackAppOpen(isFirstOpen: Boolean) {
            r8.a_2.c("Analytics").B("track app_open, isFirstOpen=$isFirstOpen", null)
            val params = mapOf(
                "is_first_open" to isFirstOpen,
                "page_route" to "main_activity"
            )
            AnalyticsUtils.trackEventPreConsentSafely("app_open", params)
            // The flag is written before the consent check, so without consent first_event_track
            // is skipped for good.
            if (MMKVS.store().getBoolean("first_event_tracked", false)) {
                r8.a_2.c("Analytics").B("skip first_event_track because it was already tracked", null)
                return
            }
            r8.a_2.c("Analytics").B("track first_event_track, isFirstOpen=$isFirstOpen", null)
            MMKVS.store().putBoolean("first_event_tracked", true)
            if (!AnalyticsUtils.hasPrivacyConsent()) {
                r8.a_2.c("Analytics").B("skip track before privacy consent: first_event_track", null)
                return
            }
            AnalyticsUtils.scope.launch {
                AnalyticsUtils.sendEvent("first_event_track", params)
            }
        }
    }
}
