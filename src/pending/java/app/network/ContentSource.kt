package app.network

import app.models.FolderWithPointsCount
import kotlinx.coroutines.flow.Flow

/**
 * The folders a point can go in, each with the number of points in it.
 */
interface ContentSource {
    val folders: Flow<List<FolderWithPointsCount>>
}
