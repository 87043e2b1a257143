package ru.obtavia.app.ui

import app.map.overlay2.TrackRecordAction

/**
 * Reads the action a tile asked for from the activity's "extra_request_type" extra. A missing
 * extra or a name that matches no constant yields null; valueOf matches names case-sensitively.
 */
class RequestedTileAction(private val activity: TileActionActivity) : () -> TrackRecordAction? {
    override fun invoke(): TrackRecordAction? {
        val requestType = activity.intent.getStringExtra("extra_request_type") ?: return null
        return try {
            TrackRecordAction.valueOf(requestType)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
