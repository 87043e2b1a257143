package ru.obtavia.app.ui.fragments.operationlog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The view model of type [T] held by the store [owner] gives (Koin makes it on first use). */
inline fun <reified T : ViewModel> Fragment.fragmentViewModel(noinline owner: () -> Any?): Lazy<T> =
    viewModel<T>(ownerProducer = { owner() as ViewModelStoreOwner })
