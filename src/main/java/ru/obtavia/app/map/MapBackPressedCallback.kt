package ru.obtavia.app.map

import androidx.activity.OnBackPressedCallback

/**
 * The map screen's back press: the view model closes an open tool; with none open the press goes on
 * to the activity's other callbacks.
 */
class MapBackPressedCallback(val fragment: MapFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (fragment.viewModel.onBackPressed()) return
        isEnabled = false
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        isEnabled = true
    }
}
