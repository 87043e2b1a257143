package app.modules.data

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.room.Room
import app.db.migrations.Migrations
import app.db.migrations.PaletteSeeder
import app.db.schemes.SchemeMigrations
import app.network.PointRepository
import app.network.RequestRouter
import app.points2.PointStore
import app.points2.RemoteSchemeStore
import app.points2.SchemeStore
import app.storage.KeyStoreCipher
import app.storage.MapSettings
import app.storage.SecureTokenStorage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asExecutor
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import ru.obtavia.db.points.PointsDatabase
import ru.obtavia.db.schemes.SchemesDatabase

/**
 * Settings and stored data (the bodies in app/compose/ActionHandler 17 and
 * app/callbacks/FactoryDispatcher 25-27): map settings, the key cipher, the user data store and
 * the token storage over it; the points database with the palette DAO that App.migrateData imports
 * into (ru/evtatia/sdk/auth/passport/presentation/ServiceFactory 18 and 20).
 */
object StorageModule {
    /** The qualifier of the user data store; a lookup must pass the same name. */
    const val USER_DATASTORE = "user_datastore.preferences_pb"

    val module = module {
        factory { MapSettings(androidContext()) }
        single { KeyStoreCipher() }
        single<DataStore<Preferences>>(named(USER_DATASTORE)) {
            val context = androidContext()
            PreferenceDataStoreFactory.create(
                // A corrupt file is reported and replaced by empty preferences.
                corruptionHandler = ReplaceFileCorruptionHandler { error ->
                    FirebaseCrashlytics.getInstance().recordException(error)
                    emptyPreferences()
                },
                // Each store gets a scope of its own on the IO dispatcher.
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
            ) { context.preferencesDataStoreFile("user_datastore") }
        }
        single { SecureTokenStorage(get(named(USER_DATASTORE)), get()) }
        single {
            val builder = Room.databaseBuilder(androidContext(), PointsDatabase::class.java, "points-db")
            builder.setQueryExecutor(Dispatchers.IO.asExecutor())
            builder.allowMainThreadQueries()
            builder.fallbackToDestructiveMigration(true)
            builder.enableMultiInstanceInvalidation()
            builder.addMigrations(
                Migrations.MIGRATION_1_2,
                Migrations.MIGRATION_2_3,
                Migrations.MIGRATION_3_4,
                Migrations.MIGRATION_5_6,
                Migrations.MIGRATION_7_8,
                Migrations.MIGRATION_8_9
            )
            // The seeder fills the palette tables from the bundled assets when the database opens.
            builder.addCallback(PaletteSeeder(get(), androidContext()))
            builder.build()
        }
        single { get<PointsDatabase>().getPaletteDao() }
        // The schemes database, its two DAOs, the points, track and region DAOs, and the stores
        // over them (ru/evtatia/sdk/auth/passport/presentation/ServiceFactory 12, 15, 17, 19, 21,
        // 22, 25, 26, 28); the router over the scheme store (app/callbacks/FactoryDispatcher, last
        // case).
        single {
            val builder = Room.databaseBuilder(androidContext(), SchemesDatabase::class.java, "schemes-db")
            builder.setQueryExecutor(Dispatchers.IO.asExecutor())
            builder.allowMainThreadQueries()
            builder.fallbackToDestructiveMigration(true)
            builder.enableMultiInstanceInvalidation()
            // Upgrades with no step here (such as 3 to 4 before the automatic ones) start afresh.
            builder.addMigrations(
                SchemeMigrations.migration12,
                SchemeMigrations.migration23,
                SchemeMigrations.migration56,
                SchemeMigrations.migration67
            )
            builder.build()
        }
        single { get<SchemesDatabase>().schemeDao }
        single { get<SchemesDatabase>().userSchemeDao }
        single { get<PointsDatabase>().getPointDao() }
        single { get<PointsDatabase>().getTrackDao() }
        single { get<PointsDatabase>().getRegionDao() }
        single { RemoteSchemeStore(get()) }
        single { SchemeStore(get()) }
        single { PointStore(get()) }
        single { PointRepository(get()) }
        single { RequestRouter(get()) }
    }
}
