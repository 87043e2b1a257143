/*
 * Acts as a zero-argument function that resolves one dependency from a Koin scope each time it is
 * called, with the type chosen by the index fixed at construction. Several indices map to the same
 * type: 0 and 1 give PaletteRepository; 3, 7 and 22 give AppCache; 10 and 16 give AppSettings; 17
 * and 20 give RouteSimplifier. Indices 15 and 18, and any index outside 0 to 22 (negatives
 * included), give PlayServicesChecker.
 */
package app.auth2

import app.network.AuthRepository
import app.network.ColorMapper
import app.network.RequestRouter
import app.network.RouteStore
import app.palette2.ReplacementColorLoader as PaletteLoader
import app.points2.PaletteRepository
import app.palette2.PaletteStore
import app.routing.RouteDependencies
import app.routing.RouteSimplifier
import app.settings.AppCache
import app.settings.AppSettings
import app.span.PlayServicesChecker
import app.storage.MapSettings
import app.storage.SecureTokenStorage
import kotlinx.coroutines.CoroutineScope
import app.points2.SyncCoordinator
import org.koin.core.scope.Scope
import ru.obtavia.db.points.PointsDatabase

/** Resolves one dependency from [scope]; [index] selects which one. */
public class ServiceProvider(private val scope: Scope, private val index: Int) : () -> Any? {
    /**
     * Example: ServiceProvider(scope, 12)() returns the scope's CoroutineScope.
     */
    override fun invoke(): Any? = when (index) {
        // Each lookup passes no qualifier and no parameters, so whether a new or a shared instance
        // comes back depends on the scope's own definition for that type.
        0 -> scope.get(PaletteRepository::class, null, null)
        1 -> scope.get(PaletteRepository::class, null, null)
        2 -> scope.get(RouteDependencies::class, null, null)
        3 -> scope.get(AppCache::class, null, null)
        4 -> scope.get(MapSettings::class, null, null)
        5 -> scope.get(AuthRepository::class, null, null)
        6 -> scope.get(RequestRouter::class, null, null)
        7 -> scope.get(AppCache::class, null, null)
        8 -> scope.get(SecureTokenStorage::class, null, null)
        9 -> scope.get(SyncCoordinator::class, null, null)
        10 -> scope.get(AppSettings::class, null, null)
        11 -> scope.get(ColorMapper::class, null, null)
        12 -> scope.get(CoroutineScope::class, null, null)
        13 -> scope.get(PointsDatabase::class, null, null)
        14 -> scope.get(PaletteLoader::class, null, null)
        15 -> scope.get(PlayServicesChecker::class, null, null)
        16 -> scope.get(AppSettings::class, null, null)
        17 -> scope.get(RouteSimplifier::class, null, null)
        18 -> scope.get(PlayServicesChecker::class, null, null)
        19 -> scope.get(RouteStore::class, null, null)
        20 -> scope.get(RouteSimplifier::class, null, null)
        21 -> scope.get(PaletteStore::class, null, null)
        22 -> scope.get(AppCache::class, null, null)
        else -> scope.get(PlayServicesChecker::class, null, null)
    }
}
