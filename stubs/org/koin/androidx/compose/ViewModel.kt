// Stand-in for Koin's Compose view-model lookup (io.insert-koin:koin-androidx-compose; its
// Android dependencies are not served). The app declares no Koin modules, so this gives the
// view model of type T from the current ViewModelStoreOwner and its default factory - the same
// instance that viewModel()/hiltViewModel() would give for that owner and key.
package org.koin.androidx.compose

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
inline fun <reified T : ViewModel> koinViewModel(
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
): T = viewModel<T>(viewModelStoreOwner = viewModelStoreOwner, key = key)
