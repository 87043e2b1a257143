package app.binding

import android.text.Editable
import android.text.TextWatcher
import app.models.region.RegionWithPoints
import kotlinx.coroutines.flow.MutableStateFlow
import ru.obtavia.app.map.dialogs.RegionActionsFragment

/**
 * The region dialog's name field (MultiTextWatcher kind 0): each change writes the whole current
 * text as the name of the region held in the view model's state; a null state stays null.
 */
class RegionNameWatcher(private val fragment: RegionActionsFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    @Suppress("UNCHECKED_CAST")
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val name = s.toString()
        val state = fragment.viewModel.state as MutableStateFlow<RegionWithPoints?>
        // Retries until the renamed region is stored without a concurrent change.
        do {
            val value = state.value
        } while (!state.compareAndSet(value, value?.let { RegionWithPoints(it.region.copy(name = name), it.points) }))
    }

    override fun afterTextChanged(s: Editable?) {}
}
