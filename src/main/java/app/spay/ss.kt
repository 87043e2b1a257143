package app.spay

import androidx.datastore.preferences.core.Preferences
import app.mappers.toModel
import app.storage.SecureTokenStorage
import kotlinx.coroutines.flow.FlowCollector

/**
 * The second collector that a LaunchedFlow puts before the downstream collector; by [mode] it maps
 * each value. 3: the token store's Preferences -> the stored auth type ordinal (Int?);
 * 4: the token store's Preferences -> Pair(login, auth type ordinal); 5: the token store's Preferences -> the
 * login (the account's name the delete dialog asks about, UserDataLambda 0); 21: tracks rows with their
 * points -> track models; 22: one such row or null -> its model or null; 20: tracks rows with their points -> TrackWithDistance
 * (the model and its first point, 0, 0 for none). Other modes join with
 * their callers.
 */
class ss(val collector: FlowCollector<Any?>, val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            3 -> collector.emit((value as Preferences)[SecureTokenStorage.AUTH_TYPE_KEY]?.toIntOrNull())
            4 -> {
                val preferences = value as Preferences
                collector.emit(
                    Pair(
                        preferences[SecureTokenStorage.LOGIN_KEY],
                        preferences[SecureTokenStorage.AUTH_TYPE_KEY]?.toIntOrNull()
                    )
                )
            }
            5 -> collector.emit((value as Preferences)[SecureTokenStorage.LOGIN_KEY])
            20 -> collector.emit((value as List<*>).map { (it as app.tracks2.TrackWithPoints).toModel().let { t -> (t.points.firstOrNull() as app.models.TrackPoint?).let { p -> app.models.TrackWithDistance(t.track, p?.latitude ?: 0.0, p?.longitude ?: 0.0) } } })
            21 -> collector.emit((value as List<*>).map { (it as app.tracks2.TrackWithPoints).toModel() })
            22 -> collector.emit((value as app.tracks2.TrackWithPoints?)?.toModel())
            else -> throw IllegalStateException("ss mode $mode is not in the build")
        }
    }
}
