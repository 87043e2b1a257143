package ru.obtavia.app.ui.fragments.paywall

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.DividerItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The fragment's own view model of type [T], made by Koin on first use. */
inline fun <reified T : ViewModel> Fragment.fragmentViewModel(): Lazy<T> = viewModel<T>()

/** Height of the gap the decoration draws between rows, in px: setting it gives the decoration a clear divider. */
var DividerItemDecoration.dividerHeight: Int
    get() = drawable?.intrinsicHeight ?: 0
    set(value) {
        setDrawable(GradientDrawable().apply { setSize(0, value) })
    }
