/*
 * Runs one of several coroutine bodies for PointsFragment, chosen by the index given at
 * construction, so one class can serve every launch site. Cases 1 to 3, 5 and 6 collect a
 * view-model or settings flow into fragment callbacks and stay suspended while the flow keeps
 * emitting. Cases 4 and 7 wrap another body in repeatOnLifecycle. Case 0 and the default branch
 * read the date range once and write it into views.
 */
package app.points

import app.tasks.PointsTabCollectors
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.tracks.SchemeStateCollector as FragmentEventCollector
import app.ui.helpers.ViewUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.points.PointsFragment

/**
 * Корутины [PointsFragment]; [caseIndex] выбирает, какая из них выполняется.
 */
class PointsFragmentCoroutine(
    private val fragment: PointsFragment,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    /** The form the Java callers use: [completion] is the continuation slot of the lambda's form (null). */
    constructor(
        fragment: PointsFragment,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
        caseIndex: Int,
    ) : this(fragment, caseIndex)

    /**
     * Any index outside 0 to 7, for example 8 or -1, runs the else branch.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {

            // Показ фильтра дат в панели фрагмента
            0 -> {
                // The same range object feeds both the label text and setDateFilter, so the shown
                // dates and the applied filter match.
                val dateFilter = fragment.viewModel.startDateFlow()
                // The non-null assertion throws if the binding has already been cleared, for
                // example when this runs after the view is destroyed.
                val dateFilterBar = fragment.binding!!.dateFilterBinding
                (dateFilterBar.secondView as TextView).text = String.format(
                    fragment.getString(R.string.date_filter),
                    ViewUtils.formatLongDate(dateFilter.startDate),
                    ViewUtils.formatLongDate(dateFilter.endDate),
                )
                (dateFilterBar.firstView as View).visibility = View.VISIBLE
                fragment.viewModel.setDateFilter(dateFilter)
            }

            1 -> fragment.viewModel.uiState.collect(
                collector = fragment::showPoints
            )

            2 -> fragment.viewModel.folders.collect(
                collector = fragment::showFolders
            )

            3 -> fragment.viewModel.filtersState.collect(
                collector = fragment::showFilters
            )

            // Collection of filtersState through case 3 restarts each time the view reaches
            // RESUMED and is cancelled when it drops below.
            4 -> fragment.viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.RESUMED,
                PointsFragmentCoroutine(fragment, 3)
            )

            // The emitted sort order value is ignored; each emission only invalidates the toolbar
            // menu so it gets rebuilt.
            5 -> fragment.viewModel.sortOrder.collect(
                collector = FlowCollector { fragment.binding!!.toolbar.invalidateMenu() }
            )

            // Each map-settings emission goes to a collector built with this fragment and index 5.
            6 -> fragment.settings.observeMapSettings().collect(
                collector = FragmentEventCollector(fragment, 5)
            )

            // As in case 4, the wrapped body starts each time the view lifecycle reaches RESUMED
            // and is cancelled when it falls below.
            7 -> fragment.viewLifecycleOwner.repeatOnLifecycle(
                Lifecycle.State.RESUMED,
                PointsTabCollectors(fragment, null, 24)
            )

            // Заполнение полей диапазона дат
            else -> {
                // Unlike case 0, this only fills the search holder's start and end fields and
                // leaves the view model's filter unchanged.
                val dateFilter = fragment.viewModel.startDateFlow()
                fragment.searchStateHolder.value.apply {
                    startText.text = ViewUtils.formatLongDate(dateFilter.startDate)
                    endText.text = ViewUtils.formatLongDate(dateFilter.endDate)
                }
            }
        }
    }
}
