/*
 * Sets up the Hilt application component and exposes one AppViewModel through the companion so
 * that other code can read it statically. onCreate first calls initDependencies, which casts the
 * generated component once, guarded by the initialized flag, and then runs the base class's
 * onCreate. It then gets the view model from a ViewModelProvider built with the AndroidViewModel
 * factory for this application. Reading appViewModel before onCreate has finished throws.
 */
package co.quanotro.hifly

import androidx.lifecycle.ViewModelProvider
import co.quanotro.hifly.base.BaseApplication
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class App : BaseApplication(), GeneratedComponentManager<Any> {
    companion object {
        lateinit var appViewModel: AppViewModel
    }

    private var initialized = false

    private var viewModelFactory: ViewModelProvider.Factory? = null

    override fun generatedComponent(): Any = appViewModelLazy.generatedComponent()

    private val appViewModelLazy = ApplicationComponentManager { AppComponent() }

    fun initDependencies() {
        if (!initialized) {
            initialized = true
            // The generated component has to be the application's injector
            appViewModelLazy.generatedComponent() as App_GeneratedInjector
        }
        super.onCreate()
    }

    override fun onCreate() {
        initDependencies()

        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        appViewModel = ViewModelProvider(this, viewModelFactory as ViewModelProvider.Factory)
            .get(AppViewModel::class)
    }
}
