/*
 * Application entry point that turns on analytics, starts Koin with all modules, then starts a
 * coroutine for the data migration and the crash-report user id, activates AppMetrica and
 * initialises the SbpSession. Koin has to be started before any getKoin lookup, and migrateData
 * finishes before reportToken in the same coroutine. migrateData compares the stored version code
 * with the installed one. On a mismatch it deletes a database, clears a prefs flag, seeds palettes
 * from the bundled JSON through syncPalettes and saves the new version.
 */
package ru.obtavia.app

import android.app.Application
import android.os.Build
import androidx.core.content.edit
import androidx.work.WorkManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.helpers.PackageUtils
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import app.log.LoggerRegistry
import app.palette2.ReplacementColorLoader
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.koin.workManagerFactory
import ru.obtavia.R
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin
import app.modules.data.ServiceModule
import app.modules.data.StorageModule
import app.modules.main.MainModule
import app.modules.ui.ViewModelModule
import app.modules.ui.StartViewModels
import app.modules.ui.ScreenViewModels
import app.modules.ui.MapScreenViewModels
import app.modules.ui.ContentViewModels
import app.modules.ui.AccountViewModels
import app.modules.ui.SavePointModule
import app.modules.ui.RecordingModule
import app.modules.ui.PaletteModule
import app.modules.data.DriveModule
import app.network.NetworkModule
import app.palette.BaseColor
import app.palette.Palette
import app.palette.ReplacementColor
import app.palette2.BaseColorEntity
import app.palette2.PaletteEntity
import app.palette2.ReplacementColorEntity
import sbp.SbpSession
import app.storage.MapSettings
import app.storage.SecureTokenStorage
import tasks.TasksKey

class App : Application(), KoinComponent {

    override fun onCreate() {
        super.onCreate()

        // Collection is switched on again at every start, before any other setup.
        FirebaseAnalytics.getInstance(applicationContext).setAnalyticsCollectionEnabled(true)

        startKoin {
            androidContext(this@App)
            // As the original start block: the injecting worker factory only when no WorkManager exists yet.
            if (!WorkManager.isInitialized()) workManagerFactory()
            modules(MainModule.module, StorageModule.module, ServiceModule.module, ViewModelModule.module, NetworkModule.module,
                StartViewModels.module, DriveModule.module, ScreenViewModels.module, MapScreenViewModels.module,
                ContentViewModels.module, AccountViewModels.module, SavePointModule.module, RecordingModule.module,
                PaletteModule.module)
        }

        // The lazy delegate resolves the scope from Koin only on first use on the next line, which
        // comes after startKoin.
        val scope: CoroutineScope by getKoin().inject()
        // onCreate does not wait for this coroutine, so the migration runs while the rest of
        // startup continues.
        scope.launch {
            migrateData(this@App)
            reportToken(this@App)
        }

        // The AppMetrica key comes from a string resource.
        val configuration = AppMetricaConfig
            .newConfigBuilder(getString(R.string.appmetrica_api_key))
            .build()

        AppMetrica.activate(applicationContext, configuration)

        try {
            // Only FileNotFoundException is caught and logged; a null session simply skips
            // initialize.
            val session = TasksKey.getInstance(this).session as SbpSession?
            session?.initialize()
        } catch (e: FileNotFoundException) {
            LoggerRegistry.rootLogger.error(e)
        }
    }

    companion object {

        // After an app update the palette database is recreated from the bundled assets.
        private suspend fun migrateData(app: App) {
            val koin = app.getKoin()
            val storage: MapSettings by koin.inject()

            // Defaults to 0 when no version was ever saved, so on a first install with, say,
            // version 42 the check below mismatches and the seeding runs.
            val appVersion = storage.getPrefs().getInt("key_app_version", 0)
            val info = PackageUtils.getPackageInfoCompat(app.packageManager, app.packageName)

            val currentVersionCode =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // longVersionCode is cut down to an Int, which keeps only its low 32 bits;
                    // older systems use the Int versionCode directly.
                    info.longVersionCode.toInt()
                } else {
                    info.versionCode
                }

            if (currentVersionCode != appVersion) {

                // Drops the whole file named waterways-db and resets point_db_state to false.
                app.deleteDatabase("waterways-db")
                storage.getPrefs().edit {
                    putBoolean("point_db_state", false)
                }

                val source: ReplacementColorLoader by koin.inject()
                // ignoreUnknownKeys lets the asset files hold fields that the serialized classes
                // lack.
                val json = Json { ignoreUnknownKeys = true }

                val base = app.assets
                    .open("palette/base_colors.json")
                    .bufferedReader()
                    .use {
                        // runCatching turns a decode failure into null; it wraps only the
                        // decoding, not opening the asset.
                        runCatching {
                            json.decodeFromString(ListSerializer(BaseColor.serializer()), it.readText())
                        }.getOrNull()
                    }

                val palettes = app.assets
                    .open("palette/palettes.json")
                    .bufferedReader()
                    .use {
                        runCatching {
                            json.decodeFromString(ListSerializer(Palette.serializer()), it.readText())
                        }.getOrNull()
                    }

                val colors = app.assets
                    .open("palette/replacement_colors.json")
                    .bufferedReader()
                    .use {
                        runCatching {
                            json.decodeFromString(ListSerializer(ReplacementColor.serializer()), it.readText())
                        }.getOrNull()
                    }

                // Sync runs only when all three files parse. If any one fails, nothing is synced,
                // yet the version below is still saved, so the seeding is not retried until the
                // version changes again.
                if (base != null && palettes != null && colors != null) {
                    // Each decoded DTO is copied field by field into its Room entity before the
                    // single syncPalettes call.
                    source.syncPalettes(
                        base = base.map {
                            BaseColorEntity(
                                rgb = it.rgb,
                                labL = it.labL,
                                labA = it.labA,
                                labB = it.labB,
                                order = it.order,
                            )
                        },
                        palettes = palettes.map {
                            PaletteEntity(
                                id = it.id,
                                name = it.name,
                                isSystem = it.isSystem,
                                isFree = it.isFree,
                            )
                        },
                        replacements = colors.map {
                            ReplacementColorEntity(
                                labL = it.labL,
                                labA = it.labA,
                                labB = it.labB,
                                baseRgb = it.baseRgb,
                                rgb = it.rgb,
                                paletteId = it.paletteId
                            )
                        }
                    )
                }

                // Saved last, so an exception thrown earlier leaves the old version in place and
                // the next start tries again.
                storage.getPrefs().edit {
                    putInt("key_app_version", currentVersionCode)
                }
            }
        }

        private suspend fun reportToken(app: App) {
            val storage: SecureTokenStorage by app.getKoin().inject()
            // When no user id is stored, the Crashlytics user id is left unchanged.
            val token = storage.readFirst(SecureTokenStorage.USER_ID_KEY)
            token?.let {
                FirebaseCrashlytics.getInstance().setUserId(
                    it
                )
            }
        }

    }
}
