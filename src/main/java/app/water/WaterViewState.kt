package app.water

import app.models.AppException
import app.models.Water

/** What the waters screen shows: WaterViewModel.debouncedState holds one (WaterFragmentObserver renders it). */
sealed class WaterViewState {
    object Empty : WaterViewState()
    object Loading : WaterViewState()
    data class Error(val errorException: AppException) : WaterViewState()
    data class Header(val header: String) : WaterViewState()
    data class RenderWaters(val waters: List<Water>) : WaterViewState()
    data class Toast(val resId: Int) : WaterViewState()
}
