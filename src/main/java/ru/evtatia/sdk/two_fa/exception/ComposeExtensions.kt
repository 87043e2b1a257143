/*
 * Fetches a ViewModel of type T stored under an explicit key, so one class can have several
 * instances per store owner. Without a composition store owner, the default argument throws. The
 * factory is only consulted when nothing is stored under the key yet.
 */
package ru.evtatia.sdk.two_fa.exception

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

@Composable
inline fun <reified T : ViewModel> viewModel(
    key: String,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    },
    noinline factory: () -> ViewModelProvider.Factory
): T {
    return ViewModelProvider(
        viewModelStoreOwner.viewModelStore,
        factory()
    ).get(key, T::class.java)
}
