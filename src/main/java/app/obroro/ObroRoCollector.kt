/*
 * Feeds values from the fragment's view-model flows into its schemes adapter, and mode chooses how
 * each value is read. Mode 0 treats it as a whole list to submit, and any other mode as a single
 * download update.
 */
package app.obroro

import app.models.DownloadingState
import app.models.Completed as LoadFinished
import app.models.SchemeBase as SchemeItem
import app.models.TrackStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment

internal class ObroRoCollector(
    private val fragment: ObroRoFragment,
    private val mode: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<SchemeItem>
                // submitList is called on the main dispatcher.
                withContext(Dispatchers.Main) {
                    fragment.schemesAdapter.submitList(list)
                }
            }
            else -> {
                val state = value as DownloadingState
                val scheme = state.scheme
                // A state without a scheme, or whose scheme id is not in the displayed list, is
                // dropped.
                scheme?.let {
                    val adapter = fragment.schemesAdapter
                    val id = it.id
                    val progress = state.progress
                    val item = adapter.currentList.find { current -> current.id == id }
                    item?.let { found ->
                        val position = adapter.currentList.indexOf(found)
                        // The cast throws if the match is not a TrackStorage. The progress is
                        // stored on the displayed item itself, and then the payload picks the
                        // bind: the whole item when the load is finished (a full rebind),
                        // otherwise just getTrack()'s value.
                        found as TrackStorage
                        found.setTrack(progress)
                        if (progress is LoadFinished) {
                            adapter.notifyItemChanged(position, found)
                        } else {
                            adapter.notifyItemChanged(position, found.getTrack())
                        }
                    }
                }
            }
        }
    }
}
