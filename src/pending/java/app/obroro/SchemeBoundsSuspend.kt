/*
 * Reads the bounds from one scheme's mbtiles file and writes them to the database, reporting the
 * outcome as an operation-result event tagged calc_scheme_bound. The view model's loading flag is
 * set before the lookup and cleared on each return path shown: missing scheme, failure or success.
 */
package app.obroro

import androidx.room.util.performSuspending
import app.db.schemes.SchemeBoundsUpdateStatement
import app.map.overlay2.ShowOperationResult
import app.models.Failure
import app.models.NotFoundException
import app.models.Success
import app.models.UnknownException
import app.network.ContentRepository
import java.io.File

internal class SchemeBoundsSuspend(
    private val controller: ObroRoViewModel,
    private val useCache: Boolean,
    private val schemeId: String
) {

    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        controller.setLoading(true)

        // Without the cache the scheme is requested with a fallback; with it, waitUntilDone is
        // called. A null scheme ends the run with no event.
        val scheme = when {
            !useCache -> controller.repository.config.requestWithFallback(schemeId)
            else -> controller.repository.config.waitUntilDone(schemeId)
        } ?: run {
            controller.setLoading(false)

            return
        }

        val operationResult = try {
            // The scheme key is used directly as the file path.
            val file = File(scheme.key)

            // These checks report a not-found error instead of running the read below
            if (file.exists().not()) {
                Failure(NotFoundException("File does not exist: ${scheme.key}"))
            } else if (file.isFile.not()) {
                Failure(NotFoundException("Path is not a file: ${scheme.key}"))
            } else {
                val bbox = ContentRepository.readMbtilesBounds(file)

                if (bbox == null) {
                    Failure(UnknownException("Failed to read mbtiles bounds: ${scheme.key}"))
                } else {
                    Success(bbox)
                }
            }
        } catch (error: Exception) {
            // Any exception from the checks or the read becomes an UnknownException, with a null
            // message turned into an empty string.
            Failure(UnknownException(error.message.orEmpty()))
        }

        when (operationResult) {
            is Failure -> {
                controller.events.emit(ShowOperationResult(operationResult, state = "calc_scheme_bound"))
                controller.setLoading(false)
            }

            is Success -> {
                // The success event is emitted only after this write returns, and its result
                // carries the scheme id, not the bounds.
                performSuspending(
                    controller.repository.config.daoHolder.database,
                    false,
                    true,
                    SchemeBoundsUpdateStatement(
                        north = operationResult.value.north,
                        south = operationResult.value.south,
                        west = operationResult.value.west,
                        east = operationResult.value.east,
                        id = schemeId,
                        // The statement variant follows the lookup that found the scheme
                        type = if (useCache) 0 else 1
                    )
                )

                controller.events.emit(ShowOperationResult(Success(schemeId), state = "calc_scheme_bound"))
                controller.setLoading(false)
            }
        }
    }
}
