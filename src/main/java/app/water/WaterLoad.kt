package app.water

import app.models.AppException
import app.models.Failure2
import app.models.Success
import app.models.Water
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.StateFlow
import ru.obtavia.R

/**
 * Loads the waters each time the view model's reload flag changes (the flag's value is not read):
 * the loading flag is on while the server is asked, and the answer becomes the screen's state.
 */
class WaterLoad(private val viewModel: WaterViewModel) : suspend (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(trigger: Any?): Any? {
        viewModel.setFlag(true)
        val result: Any? = viewModel.scope.getCurrentUser()
        viewModel.setFlag(false)
        return when (result) {
            is Success<*> -> WaterViewState.RenderWaters(result.value as List<Water>)
            is Failure2 -> WaterViewState.Error(result.error)
            is AppException -> WaterViewState.Error(result)
            else -> WaterViewState.Empty
        }
    }
}

/** True while the waters are being loaded (ToggleViewModel's flag). */
@Suppress("UNCHECKED_CAST")
val WaterViewModel.isLoading: StateFlow<Boolean>
    get() = state as StateFlow<Boolean>

/** A water picked in the list: sent to the screen, which opens that water's schemes store. */
@Suppress("UNCHECKED_CAST")
fun WaterViewModel.onItemClick(item: Water) {
    (events as Channel<Any?>).trySend(item)
}

/**
 * The waters toolbar's menu: its search opens the schemes store with no water, which is the scheme
 * search (sent as a blank water, which the screen opens as it opens a picked one).
 */
fun WaterViewModel.onMenuItemClick(itemId: Int): Boolean {
    if (itemId != R.id.search_schemes) return false
    onItemClick(Water("", "", 0))
    return true
}
