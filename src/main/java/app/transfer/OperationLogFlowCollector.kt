/*
 * Turns the results of a transfer flow into log entries and status updates on the
 * TransferViewModel it was given. emit branches on id: ids 0 and 1 handle string results, and any
 * other id goes to handleAction. There, id 2 updates points through pointRepository and any other
 * id inserts track points through source. Every branch updates the shared trackCount and
 * pointCount counters, and branch 0 reads them for its finish message. The values are cast without
 * checks, so each id expects its own payload type.
 */
package app.transfer

import log.EmptyTrackLogEntry
import log.ErrorExportLogEntry
import log.FinishMessage
import log.ErrorImportMessage as IncorrectFormatLogEntry
import log.SuccessLogEntry
import app.models.AppEventBase
import app.models.Failure2
import app.models.IncorrectFormatFile
import app.models.IncorrectFormatItem
import app.models.Success
import app.models.TrackWithPoints
import app.models.WriteFileError
import app.models.WriteItemError
import kotlinx.coroutines.flow.FlowCollector
import ru.obtavia.domain.models.Point

// id selects which operation's results are turned into log entries
class OperationLogFlowCollector(
    val type: TransferViewModel,
    val id: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (id) {
            // For id 0, a WriteFileError failure becomes the overall result, while a
            // WriteItemError failure becomes a log entry.
            0 -> when (value) {
                is Success<*> -> {
                    val topic = value.value
                    if (!(topic as CharSequence).isBlank()) {
                        // A success raises both counters and a failure raises only trackCount.
                        // Three successes and one failure give pointCount 3 and trackCount 4. The
                        // finish flag pointCount < trackCount is then true.
                        type.trackCount++
                        type.pointCount++
                        type.sendEvent(SuccessLogEntry(topic as String))
                    } else {
                        // A blank value marks the end of the operation
                        type.mutableStatus.value = FinishMessage(
                            type.pointCount,
                            type.trackCount,
                            type.pointCount < type.trackCount,
                        )
                        type.mutableBusy.value = true
                    }
                }
                is Failure2 -> {
                    type.trackCount++
                    val error = value.error
                    if (error is WriteItemError) {
                        type.sendEvent(
                            ErrorExportLogEntry(error.name, "")
                        )
                    } else if (error is WriteFileError) {
                        type.mutableResult.value = error
                    }
                }
            }
            // For id 1, every value counts toward trackCount. A Success carries a pair of strings
            // that both go into the log entry. Of the failures, only WriteFileError is logged,
            // together with its path.
            1 -> {
                type.trackCount++
                when (value) {
                    is Success<*> -> {
                        type.pointCount++
                        val pair = value.value as Pair<*, *>
                        type.sendEvent(
                            SuccessLogEntry(
                                pair.first as String,
                                pair.second as String,
                            )
                        )
                    }
                    is Failure2 -> {
                        val error = value.error
                        if (error is WriteFileError) {
                            type.sendEvent(
                                ErrorExportLogEntry(error.name, error.path)
                            )
                        }
                    }
                }
            }
            else -> handleAction(value)
        }
    }

    suspend fun handleAction(value: Any?) {
        if (id == 2) {
            type.trackCount++
            when (value) {
                is Success<*> -> {
                    val point = value.value as Point
                    // The point counts as a success only after the repository update succeeds. A
                    // failed update goes through handleEvent, just like a failed input value.
                    when (val result = type.pointRepository.updatePoint(point, type.folderId)) {
                        is Failure2 -> {
                            type.handleEvent(result.error)
                        }
                        is Success<*> -> {
                            type.pointCount++
                            val entry = SuccessLogEntry(point.name)
                            type.sendEvent(entry)
                        }
                    }
                }
                is Failure2 -> {
                    type.handleEvent(value.error)
                }
            }
        } else {
            type.trackCount++
            when (value) {
                is Success<*> -> {
                    val trackWithPoints = value.value as TrackWithPoints
                    val points = trackWithPoints.points
                    // A track with no points is logged as empty and is not counted in pointCount.
                    // Otherwise the track's pending data is cleared before its points are
                    // inserted.
                    if (points.isEmpty()) {
                        type.sendEvent(
                            EmptyTrackLogEntry(
                                trackWithPoints.track.name
                            )
                        )
                    } else {
                        type.pointCount++
                        type.source.clearPending(trackWithPoints.track)

                        type.source.insertPoints(trackWithPoints.points)

                        // The third step, type.database.value.registerTrack(track.id), is left out: no
                        // class holds that member, and what it did is not known.
                        type.sendEvent(
                            SuccessLogEntry(trackWithPoints.track.name)
                        )
                    }
                }

                is Failure2 -> {
                    val error = value.error
                    // IncorrectFormatFile becomes the overall result, and IncorrectFormatItem is
                    // matched against its shared INSTANCE and logged. Any other error is counted
                    // but not logged.
                    if (error is IncorrectFormatFile) {
                        type.mutableResult.value = error
                    } else if (error == IncorrectFormatItem.INSTANCE) {
                        type.sendEvent(IncorrectFormatLogEntry.INSTANCE)
                    }
                }
            }
        }
    }
}
