/*
 * Resolves one track service dependency from its Koin scope on each call, chosen by selector: 0
 * gives LocationProvider, 1 gives LocalRepositoryHelper, 2 gives CoroutineScope and 3 gives
 * NotificationHelper. Any other value, including negatives, gives RouteSimplifier.
 */
package app.tracking

import app.location.LocationProvider
import app.network.LocalRepositoryHelper
import app.di.NotificationHelper
import app.routing.RouteSimplifier
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.getKoinScope
import ru.obtavia.app.services.TrackService

class TrackServiceProvider(private val service: TrackService, private val selector: Int) : () -> Any? {
    override fun invoke(): Any? = when (selector) {
        0 -> service.getKoinScope().get<LocationProvider>()
        1 -> service.getKoinScope().get<LocalRepositoryHelper>()
        2 -> service.getKoinScope().get<CoroutineScope>()
        3 -> service.getKoinScope().get<NotificationHelper>()
        else -> service.getKoinScope().get<RouteSimplifier>()
    }
}
