/*
 * Holds a date range as two Date bounds; nothing here checks their order.
 */
package app.models

import java.util.Date

data class DateFilter(
    val startDate: Date,
    val endDate: Date
)
