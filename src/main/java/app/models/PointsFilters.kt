/*
 * Point filter settings, where folder, text query and date range are each optional.
 */
package app.models

data class PointsFilters(
    val folder: Folder?,
    val query: String?,
    val dateFilter: DateRange?
)
