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

/**
 * Keeps the current start date; with no filter, fetchEarliestPointTime() supplies the start (the pending
 * FolderSyncCoroutine's syncEndDate, whose file can't compile yet).
 */
internal suspend fun TrackPointsViewModel.syncEndDate(date: Date) {
    while (true) {
        val value = filtersState.value
        val dateRange = value.dateFilter?.copy(endDate = date)
            ?: DateRange(fetchEarliestPointTime(), date)
        if (filtersState.compareAndSet(value, value.copy(dateFilter = dateRange))) {
            break
        }
    }
}
