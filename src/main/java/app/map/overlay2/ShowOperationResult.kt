package app.map.overlay2

import app.models.AppEventBase

/**
 * A one-off screen event: the outcome of an operation ([result], a Success or a failure) and the
 * tag naming the operation ([state], e.g. "reconnect_to_drive"), by which the screen picks what to
 * do with it (its validateTag / validateDialog).
 */
data class ShowOperationResult(val result: AppEventBase, val state: String) : AppEvent()
