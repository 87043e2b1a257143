package ru.evtatia.sdk.guiCompose.theme.bottomSheets

import app.ui.slider.q0_2

// Each variant performs a single suspending call on the sheet state.
internal class ThemeBottomSheetContinuation(private val scope: q0_2, val resumeState: Int) {
    suspend fun run() {
        // Any resumeState outside 0..7 falls back to the same call as state 1.
        when (resumeState) {
            0 -> scope.c()
            1 -> scope.e()
            2 -> scope.c()
            3 -> scope.f()
            4 -> scope.c()
            5 -> scope.b()
            6 -> scope.f()
            7 -> scope.b()
            else -> scope.e()
        }
    }
}
