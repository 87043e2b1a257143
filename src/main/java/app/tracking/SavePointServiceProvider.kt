/*
 * Resolves one dependency of the save-point service from its Koin scope on each call. Selector 0
 * gives the point repository, 1 gives the location provider, and any other value gives the
 * notification helper.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.tracking

import app.coroutine.LocationProvider
import app.network.PointRepository
import app.notify.NotificationHelper
import org.koin.android.ext.android.getKoinScope
import ru.obtavia.app.services.SavePointService

/** Зависимости [SavePointService], выбираемые по [selector]. */
class SavePointServiceProvider(private val service: SavePointService, private val selector: Int) : () -> Any? {
    override fun invoke(): Any? = when (selector) {
        0 -> service.getKoinScope().get<PointRepository>()
        1 -> service.getKoinScope().get<LocationProvider>()
        else -> service.getKoinScope().get<NotificationHelper>()
    }
}
