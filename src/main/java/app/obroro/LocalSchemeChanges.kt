package app.obroro

import androidx.lifecycle.viewModelScope
import androidx.room.util.performSuspending
import app.models.SchemeBase
import app.models.StoreScheme
import app.models.UserScheme
import app.network.RequestRouter
import app.tracks2.TrackUpdateQuery
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File

/**
 * Deletes a scheme from this device: its row (bought schemes in schemes, the user's own in
 * userSchemes) and its file. Other SchemeBase types are left alone.
 */
suspend fun RequestRouter.deleteScheme(scheme: SchemeBase) {
    val (table, path) = when (scheme) {
        is StoreScheme -> "schemes" to scheme.pathToFile
        is UserScheme -> "userSchemes" to scheme.pathToFile
        else -> return
    }
    performSuspending(config.localSource.database, false, true) { connection ->
        connection.prepare("DELETE FROM $table WHERE id = ?").use {
            it.bindText(1, scheme.id)
            it.step()
        }
    }
    if (path.isNotEmpty()) File(path).delete()
}

/**
 * Stores a scheme's place in the list order: its sort in schemes or userSchemes (TrackUpdateQuery
 * kind 4, or its default).
 */
suspend fun RequestRouter.updateSchemeSort(scheme: SchemeBase) {
    val query = when (scheme) {
        is StoreScheme -> TrackUpdateQuery(scheme.sort, scheme.id, 4)
        is UserScheme -> TrackUpdateQuery(scheme.sort, scheme.id, 5)
        else -> return
    }
    performSuspending(config.localSource.database, false, true, query)
}

/**
 * Stores the sort of every scheme in [schemes] (after a drag in the local list), then calls
 * [onDone] once, on the view model's scope.
 */
fun saveSchemeOrder(viewModel: ObroRoViewModel, schemes: List<SchemeBase>, onDone: () -> Unit): Job =
    viewModel.viewModelScope.launch {
        schemes.forEach { viewModel.requestRouter.updateSchemeSort(it) }
        onDone()
    }

/** Stores a scheme's transparency on the map: its transparency in schemes or userSchemes. */
suspend fun RequestRouter.updateSchemeTransparency(scheme: SchemeBase, transparency: Float) {
    val table = when (scheme) {
        is StoreScheme -> "schemes"
        is UserScheme -> "userSchemes"
        else -> return
    }
    performSuspending(config.localSource.database, false, true) { connection ->
        connection.prepare("UPDATE $table SET transparency = ? WHERE id = ?").use {
            it.bindDouble(1, transparency.toDouble())
            it.bindText(2, scheme.id)
            it.step()
        }
    }
}

/** Stores the transparency the user set on a scheme's slider, on the view model's scope. */
fun saveSchemeTransparency(viewModel: ObroRoViewModel, scheme: SchemeBase, transparency: Float): Job =
    viewModel.viewModelScope.launch { viewModel.requestRouter.updateSchemeTransparency(scheme, transparency) }
