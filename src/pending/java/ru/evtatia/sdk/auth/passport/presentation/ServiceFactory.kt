/*
 * Dispatches a two-argument call by the integer id fixed at construction, casting both arguments
 * to the types that id expects and returning an untyped result. Ids 0 to 9 take assorted argument
 * pairs: an OAuth toggle, payment options, two-factor API responses wrapped in Result, and item
 * lookups. Ids 10 and above, and any unmatched id, take a Koin Scope and ParametersHolder,
 * matching the shape of a Koin definition, and build Room databases, DAOs or repositories. Many
 * branches resolve their dependencies from the same Scope, so the databases and sources they ask
 * for must be resolvable there.
 */
package ru.evtatia.sdk.auth.passport.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import androidx.room.Room
import app.tracks2.TrackRepository
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.asExecutor
import org.koin.core.parameter.ParametersHolder
import app.logging.AppUtils
import org.koin.core.scope.Scope
import og.ItemSource
import okhttp3.Headers
import okhttp3.ListFunction
import app.points2.FolderRepository
import app.points2.PaletteRepository
import app.points2.PointStore
import app.points2.PointsRepository
import app.points2.RemoteSchemeStore
import app.points2.ResultMapper
import app.points2.SchemeStore
import app.points2.SyncCoordinator
import app.points2.TrackRepository as TracksRepository
import ru.obtavia.db.points.PointsDatabase
import ru.obtavia.db.schemes.SchemesDatabase
import ru.obtavia.db.waterways.WaterwaysDatabase
import ru.evtatia.sdk.auth.api.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.kassa.payments.extensions.PaymentExtensions
import ru.evtatia.sdk.kassa.payments.model.PaymentOption
import ru.evtatia.sdk.kassa.payments.model.SavedBankCardOption
import ru.evtatia.sdk.two_fa.api.method.CheckAuthSessionApiResponse
import ru.evtatia.sdk.two_fa.api.method.GetAuthContextApiResponse
import ru.evtatia.sdk.two_fa.api.method.ListAuthSessionApiResponse
import ru.evtatia.sdk.two_fa.api.method.StartAuthSessionApiResponse
import ru.evtatia.sdk.two_fa.domain.toDomainModel
import kotlin.Unit
import up.FolderSource
import app.palette2.ReplacementColorLoader
import app.db.migrations.Migrations
import app.db.migrations.PaletteSeeder
import app.db.migrations.SchemeRepository
import app.region.RegionRepository
import app.db.schemes.MessageDrainer
import app.db.schemes.SchemeDaoHolder
import app.db.schemes.SchemeMigrations
import org.koin.android.ext.koin.androidContext
import zj.DiModuleHolder

/**
 * Two-argument callback whose behaviour is selected by [id].
 */
class ServiceFactory(@JvmField val id: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Every branch casts its arguments with as, so a wrongly typed argument throws instead of
     * returning. A null argument throws too, unless it is cast to a nullable type. The second
     * argument is cast even where its value is never read.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Read on every call, although only ids 8 and 9 use it.
        val module = DiModuleHolder.module
        return when (id) {
            // Passes the provider and the Boolean flag to onOauthServiceProviderToggle and returns
            // its result.
            0 -> onOauthServiceProviderToggle(first as OauthServiceProvider, second as Boolean)
            // Ids 1 and 2 make the same call, applying the payment option to the saved bank card
            // option through PaymentExtensions.
            1 -> PaymentExtensions.applyPaymentOption(first as SavedBankCardOption, second as PaymentOption)
            2 -> PaymentExtensions.applyPaymentOption(first as SavedBankCardOption, second as PaymentOption)
            // Only checks that first is a String; second is ignored and the result is always Unit.
            3 -> {
                first as String
                Unit
            }
            4 -> {
                // Ids 4 to 7 check that the second argument is nullable Headers, then wrap only
                // the mapped response in Result.success.
                val response = first as CheckAuthSessionApiResponse
                // A null second argument passes this cast; a non-null value that is not Headers
                // throws.
                second as Headers?
                Result.success(response.authProcessId)
            }
            5 -> {
                val response = first as GetAuthContextApiResponse
                second as Headers?
                Result.success(response.toDomainModel())
            }
            6 -> {
                // The result wraps one domain model per active session; for example, three active
                // sessions give a three-element list.
                val response = first as ListAuthSessionApiResponse
                second as Headers?
                Result.success(response.activeSessions.map { it.toDomainModel() })
            }
            7 -> {
                val response = first as StartAuthSessionApiResponse
                second as Headers?
                Result.success(response.toDomainModel())
            }
            // Ids 8 and 9 filter the list through AppUtils.filterItems using the module read
            // above, then search the filtered list from the source. They differ only in the
            // ListFunction argument, 2 versus 3, and in the conversion id 9 applies.
            8 -> {
                val source = first as ItemSource
                val list = second as List<*>
                val filtered = AppUtils.filterItems(module, list, true)
                AppUtils.findItem(source, filtered, ListFunction(list, 2))
            }
            9 -> {
                val source = first as ItemSource
                val list = second as List<*>
                val filtered = AppUtils.filterItems(module, list, true)
                // Only a non-null match is passed to AppUtils.convert; when nothing matches, null
                // is returned.
                AppUtils.findItem(source, filtered, ListFunction(list, 3))?.let { AppUtils.convert(it) }
            }
            // From here on, get resolves each dependency from the Scope by class, with the other
            // two arguments null. The ParametersHolder is type-checked but never read.
            10 -> {
                val scope = first as Scope
                second as ParametersHolder
                PointsRepository(scope.get(null, null, PointsDatabase::class) as PointsDatabase)
            }
            11 -> {
                val scope = first as Scope
                second as ParametersHolder
                PaletteRepository(scope.get(null, null, ReplacementColorLoader::class) as ReplacementColorLoader)
            }
            12 -> {
                val scope = first as Scope
                second as ParametersHolder
                // Builds the schemes database. Every builder setting below must be applied before
                // build, which reads them.
                val builder = Room.databaseBuilder(scope.androidContext(), SchemesDatabase::class.java, "schemes-db")
                val io = Dispatchers.IO
                // Room runs queries on an executor backed by Dispatchers.IO.
                builder.setQueryExecutor(io.asExecutor())
                // Main-thread queries are permitted and multi-instance invalidation is on. A
                // version change with no migration path makes Room recreate the database rather
                // than fail.
                builder.allowMainThread = true
                builder.fallbackToDestructiveMigration = true
                builder.multiInstanceInvalidation = true
                // Only these four schemes migrations are registered; an upgrade that no chain of
                // them covers falls to the destructive fallback set above.
                builder.addMigrations(
                    SchemeMigrations.migration12,
                    SchemeMigrations.migration23,
                    SchemeMigrations.migration56,
                    SchemeMigrations.migration67
                )
                builder.build() as SchemesDatabase
            }
            13 -> {
                val scope = first as Scope
                second as ParametersHolder
                ResultMapper(scope.get(null, null, RegionRepository::class) as RegionRepository)
            }
            14 -> {
                val scope = first as Scope
                second as ParametersHolder
                val builder = Room.databaseBuilder(scope.androidContext(), WaterwaysDatabase::class.java, "waterways-db")
                // Unlike the other two databases, the waterways database gets an asset file path
                // and registers no migrations, so any version change goes through the destructive
                // fallback.
                builder.assetFilePath = "kml_graph.db"
                val io = Dispatchers.IO
                builder.setQueryExecutor(io.asExecutor())
                builder.allowMainThread = true
                builder.fallbackToDestructiveMigration = true
                builder.multiInstanceInvalidation = true
                builder.build() as WaterwaysDatabase
            }
            // Ids 15 to 19 each return one DAO from the points database resolved from the Scope,
            // so the database that id 20 builds must be resolvable there.
            15 -> {
                val scope = first as Scope
                second as ParametersHolder
                (scope.get(null, null, PointsDatabase::class) as PointsDatabase).getPointDao()
            }
            16 -> {
                val scope = first as Scope
                second as ParametersHolder
                (scope.get(null, null, PointsDatabase::class) as PointsDatabase).getFolderDao()
            }
            17 -> {
                val scope = first as Scope
                second as ParametersHolder
                (scope.get(null, null, PointsDatabase::class) as PointsDatabase).getTrackDao()
            }
            18 -> {
                val scope = first as Scope
                second as ParametersHolder
                (scope.get(null, null, PointsDatabase::class) as PointsDatabase).getPaletteDao()
            }
            19 -> {
                val scope = first as Scope
                second as ParametersHolder
                (scope.get(null, null, PointsDatabase::class) as PointsDatabase).getRegionDao()
            }
            20 -> {
                val scope = first as Scope
                second as ParametersHolder
                // The points database uses the same executor and flags as the schemes database,
                // plus its own migrations and a seeding callback.
                val builder = Room.databaseBuilder(scope.androidContext(), PointsDatabase::class.java, "points-db")
                val io = Dispatchers.IO
                builder.setQueryExecutor(io.asExecutor())
                builder.allowMainThread = true
                builder.fallbackToDestructiveMigration = true
                builder.multiInstanceInvalidation = true
                // Only these six version steps are registered; an upgrade that no chain of them
                // covers is handled by the destructive fallback.
                builder.addMigrations(
                    Migrations.MIGRATION_1_2,
                    Migrations.MIGRATION_2_3,
                    Migrations.MIGRATION_3_4,
                    Migrations.MIGRATION_5_6,
                    Migrations.MIGRATION_7_8,
                    Migrations.MIGRATION_8_9
                )
                // The seeder takes a CoroutineScope resolved from the Koin scope and the Android
                // context. It is added to the callbacks before build so that the built database
                // carries it.
                val seeder = PaletteSeeder(
                    scope.get(null, null, CoroutineScope::class) as CoroutineScope,
                    scope.androidContext()
                )
                builder.callbacks.add(seeder)
                builder.build() as PointsDatabase
            }
            // Ids 21 and 22 take DAOs from the schemes database that id 12 builds, and id 23 takes
            // the waterway DAO from the database that id 14 builds.
            21 -> {
                val scope = first as Scope
                second as ParametersHolder
                (scope.get(null, null, SchemesDatabase::class) as SchemesDatabase).getSchemeDao()
            }
            22 -> {
                val scope = first as Scope
                second as ParametersHolder
                (scope.get(null, null, SchemesDatabase::class) as SchemesDatabase).getUserSchemeDao()
            }
            23 -> {
                val scope = first as Scope
                second as ParametersHolder
                (scope.get(null, null, WaterwaysDatabase::class) as WaterwaysDatabase).getWaterwayDao()
            }
            24 -> {
                val scope = first as Scope
                second as ParametersHolder
                // Ids 24 to 28 each construct one store or repository around a single dependency
                // resolved by class.
                SyncCoordinator(scope.get(null, null, CoroutineScope::class) as CoroutineScope)
            }
            25 -> {
                val scope = first as Scope
                second as ParametersHolder
                RemoteSchemeStore(scope.get(null, null, MessageDrainer::class) as MessageDrainer)
            }
            26 -> {
                val scope = first as Scope
                second as ParametersHolder
                SchemeStore(scope.get(null, null, SchemeDaoHolder::class) as SchemeDaoHolder)
            }
            27 -> {
                val scope = first as Scope
                second as ParametersHolder
                FolderRepository(scope.get(null, null, FolderSource::class) as FolderSource)
            }
            28 -> {
                val scope = first as Scope
                second as ParametersHolder
                PointStore(scope.get(null, null, SchemeRepository::class) as SchemeRepository)
            }
            else -> {
                // Any id not matched above, negative ones included, lands here. It wraps the
                // app.tracks2 TrackRepository in the app.points2 TrackRepository, which is
                // imported as TracksRepository to avoid the name clash.
                val scope = first as Scope
                second as ParametersHolder
                TracksRepository(scope.get(null, null, TrackRepository::class) as TrackRepository)
            }
        }
    }
}
