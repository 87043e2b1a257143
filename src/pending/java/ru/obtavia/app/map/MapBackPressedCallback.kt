package ru.obtavia.app.map

import androidx.activity.OnBackPressedCallback

/**
 * The map screen's back press: the view model decides, and answers with BackPressed(canExit), which the
 * fragment turns into leaving the app or a hint to press again.
 */
class MapBackPressedCallback(val fragment: MapFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.viewModel.onBackPressed()
    }
}
