package co.quanotro.hifly

import androidx.compose.foundation.text.f0_2
import androidx.lifecycle.ViewModelProvider
import co.quanotro.hifly.base.BaseApplication

class App : BaseApplication(), y9.b_2 {
    companion object {
        lateinit var appViewModel: AppViewModel
    }

    private var initialized = false

    override fun a(): Any = appViewModelLazy.a()

    private val appViewModelLazy = w9.f_2(f0_2(12, this))

    fun initDependencies() {
        // The injector cast runs only on the first call; super.onCreate still runs on every call.
        if (!initialized) {
            initialized = true
            // The generated component has to be the application's injector
            appViewModelLazy.a() as AppGeneratedInjector
        }
        super.onCreate()
    }

    override fun onCreate() {
        initDependencies()

        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        // Other classes read this lateinit field, so it must be set before they run.
        appViewModel = ViewModelProvider(this, viewModelFactory as ViewModelProvider.Factory)
            .get(AppViewModel::class)
    }
}
