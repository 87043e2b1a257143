/*
 * Resolves one tile service dependency from its Koin scope on each call. Selector 0 yields
 * LocalRepositoryHelper, and any other value yields a CoroutineScope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.tracking

import app.network.LocalRepositoryHelper
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.getKoinScope
import ru.obtavia.app.services.TrackRecordTileService

class TrackRecordTileServiceProvider(private val service: TrackRecordTileService, private val selector: Int) : () -> Any? {
    override fun invoke(): Any? = when (selector) {
        0 -> service.getKoinScope().get<LocalRepositoryHelper>()
        else -> service.getKoinScope().get<CoroutineScope>()
    }
}
