package ru.obtavia.app.ui.fragments.operationlog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/**
 * The view model of type [T] held by the store [owner] gives (Koin makes it on first use, with the
 * [parameters] its definition reads).
 */
inline fun <reified T : ViewModel> Fragment.fragmentViewModel(
    noinline owner: () -> Any?,
    noinline parameters: (() -> ParametersHolder)? = null,
): Lazy<T> = viewModel<T>(ownerProducer = { owner() as ViewModelStoreOwner }, parameters = parameters)
