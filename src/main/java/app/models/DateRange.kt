package app.models

import java.util.Date

/**
 * The points list's date filter: points created from [startDate] to [endDate], both included.
 */
data class DateRange(
    @JvmField val startDate: Date,
    @JvmField val endDate: Date,
) {
    operator fun contains(date: Date): Boolean = !date.before(startDate) && !date.after(endDate)
}
