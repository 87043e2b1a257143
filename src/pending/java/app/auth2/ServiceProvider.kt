package app.auth2

import app.network.AuthRepository
import app.network.ColorMapper
import app.network.RequestRouter
import app.network.RouteStore
import app.palette2.PaletteLoader
import app.palette2.PaletteRepository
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
import kotlin.jvm.internal.a0_2
import nl.a_2
import ru.obtavia.db.points.PointsDatabase

/** Resolves one dependency from [scope]; [index] selects which one. */
public class ServiceProvider(private val index: Int, private val scope: a_2) : () -> Any? {
    /**
     * Each index maps to one fixed branch, and several types repeat (AppCache at 3, 7 and 22;
     * AppSettings at 10 and 16). Reordering or inserting a branch changes what existing indexes
     * return.
     */
    override fun invoke(): Any? = when (index) {
        // Every branch passes the same scope and two null trailing arguments; only the class
        // differs.
        0 -> m.c_2.e(a0_2.a, PaletteRepository::class.java, scope, null, null)
        // This is the same type as index 0, so both indexes must keep resolving PaletteRepository.
        1 -> m.c_2.e(a0_2.a, PaletteRepository::class.java, scope, null, null)
        2 -> m.c_2.e(a0_2.a, RouteDependencies::class.java, scope, null, null)
        3 -> m.c_2.e(a0_2.a, AppCache::class.java, scope, null, null)
        4 -> m.c_2.e(a0_2.a, MapSettings::class.java, scope, null, null)
        5 -> m.c_2.e(a0_2.a, AuthRepository::class.java, scope, null, null)
        6 -> m.c_2.e(a0_2.a, RequestRouter::class.java, scope, null, null)
        7 -> m.c_2.e(a0_2.a, AppCache::class.java, scope, null, null)
        8 -> m.c_2.e(a0_2.a, SecureTokenStorage::class.java, scope, null, null)
        9 -> m.c_2.e(a0_2.a, SyncCoordinator::class.java, scope, null, null)
        10 -> m.c_2.e(a0_2.a, AppSettings::class.java, scope, null, null)
        11 -> m.c_2.e(a0_2.a, ColorMapper::class.java, scope, null, null)
        12 -> m.c_2.e(a0_2.a, CoroutineScope::class.java, scope, null, null)
        13 -> m.c_2.e(a0_2.a, PointsDatabase::class.java, scope, null, null)
        14 -> m.c_2.e(a0_2.a, PaletteLoader::class.java, scope, null, null)
        15 -> m.c_2.e(a0_2.a, PlayServicesChecker::class.java, scope, null, null)
        16 -> m.c_2.e(a0_2.a, AppSettings::class.java, scope, null, null)
        17 -> m.c_2.e(a0_2.a, RouteSimplifier::class.java, scope, null, null)
        18 -> m.c_2.e(a0_2.a, PlayServicesChecker::class.java, scope, null, null)
        19 -> m.c_2.e(a0_2.a, RouteStore::class.java, scope, null, null)
        20 -> m.c_2.e(a0_2.a, RouteSimplifier::class.java, scope, null, null)
        21 -> m.c_2.e(a0_2.a, PaletteStore::class.java, scope, null, null)
        // Any index outside 0..22, including negatives, falls through to PlayServicesChecker
        // instead of failing.
        22 -> m.c_2.e(a0_2.a, AppCache::class.java, scope, null, null)
        else -> m.c_2.e(a0_2.a, PlayServicesChecker::class.java, scope, null, null)
    }
}
