/*
 * Enumerates four operations: exporting or importing tracks or points.
 */
package ru.obtavia.app.models

enum class OperationType {
    EXPORT_TRACKS,
    EXPORT_POINTS,
    IMPORT_TRACKS,
    IMPORT_POINTS
}
