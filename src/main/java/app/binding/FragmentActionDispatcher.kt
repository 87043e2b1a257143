package app.binding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.obtavia.app.map.dialogs.RegionActionsFragment

/**
 * The confirm action of the region delete dialog (CallbackDispatcher 8): code 1 deletes the region
 * by its key in the view model's scope, which then posts CloseEvent.
 */
class FragmentActionDispatcher(val fragment: RegionActionsFragment, val code: Int) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch { ViewModelLoadCoroutine(code, viewModel) }
    }
}
