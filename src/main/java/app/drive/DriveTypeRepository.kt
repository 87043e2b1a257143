/*
 * Chooses the route repository for the drive type kept in preferences. It returns the empty source
 * for EMPTY_DRIVE or a failed track fetch; otherwise it returns the Koin-bound repository named
 * after that type, built from the fetched tracks.
 */
package app.drive

import app.network.PreferencesStore
import app.models.Success
import app.models.Failure2 as Failure
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import location.RouteRepository
import location.TrackStorage
import ru.obtavia.domain.models.DriveType

class DriveTypeRepository(val driveTypeSource: PreferencesStore) : KoinComponent {

    suspend fun loadDriveType(): RouteRepository {
        val driveType = driveTypeSource.getDriveType()

        return when(driveType) {
            DriveType.EMPTY_DRIVE -> {
                EmptyDriveDataSource()
            }

            else -> {
                // The track storage and the route repository are both looked up under the drive
                // type's name, so each non-empty type must have both bound under that name.
                val result = get<TrackStorage>(named(driveType.name)).fetchTracks()

                when(result) {
                    is Success<String> -> {
                        get<RouteRepository>(named(driveType.name)) { parametersOf(result.data) }
                    }
                    is Failure -> {
                        EmptyDriveDataSource()
                    }
                }
            }
        }
    }
}
