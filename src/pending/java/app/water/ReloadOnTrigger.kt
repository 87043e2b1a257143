package app.water

import androidx.lifecycle.ViewModel
import feed.FeedViewModel
import io.CatalogViewModel
import kotlinx.coroutines.flow.FlowCollector
import mapping.mapSuccess
import outcome.ContentPayload
import outcome.Outcome
import outcome.Success
import repository.DefaultLoader
import search.SearchViewModel
import summary.SummaryViewModel

/**
 * Reloads the owning view model's data each time the trigger flow emits and
 * passes the loaded value on to the collector. [kind] selects the view model.
 */
internal class ReloadOnTrigger(
    private val kind: Int,
    private val owner: ViewModel
) : suspend (FlowCollector<Any?>, Boolean) -> Unit {

    /**
     * The trigger value is never read: every emission, true or false, causes a reload.
     */
    override suspend fun invoke(collector: FlowCollector<Any?>, trigger: Boolean) {
        // Each branch casts owner to its view model type; a kind paired with another owner type
        // throws ClassCastException.
        when (kind) {
            0 -> {
                val viewModel = owner as OverviewViewModel
                // Throws ClassCastException unless the loader is a DefaultLoader.
                collector.emit((viewModel.loader as DefaultLoader).load())
            }
            1 -> {
                val viewModel = owner as SearchViewModel
                val query = viewModel.query
                // A blank query yields an empty result without asking the repository.
                val result: Outcome = if (query.isBlank()) {
                    Success(ContentPayload(""))
                } else {
                    viewModel.repository.search(query)
                }
                collector.emit(result)
            }
            2 -> {
                val viewModel = owner as FeedViewModel
                collector.emit(viewModel.repository.loadList())
            }
            3 -> {
                val viewModel = owner as CatalogViewModel
                val result: Outcome = viewModel.catalogRepository.loadCatalog()
                    .mapSuccess { viewModel.toUiModel(it) }
                collector.emit(result)
            }
            else -> {
                // Every kind outside 0 to 3 lands here, not only 4.
                val viewModel = owner as SummaryViewModel
                collector.emit(viewModel.repository.loadSummary())
            }
        }
    }
}
