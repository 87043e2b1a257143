package app.points

import app.models.DateRange
import java.util.Date

/**
 * Keeps the current end date; with no filter, fetchLatestPointTime() supplies the end.
 */
internal suspend fun TrackPointsViewModel.syncStartDate(date: Date) {
    while (true) {
        val value = filtersState.value
        val dateRange = value.dateFilter?.copy(startDate = date)
            ?: DateRange(date, fetchLatestPointTime())
        if (filtersState.compareAndSet(value, value.copy(dateFilter = dateRange))) {
            break
        }
    }
}
