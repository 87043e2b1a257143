package app.modules.data

import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.storage.KeyStoreCipher
import app.storage.MapSettings
import app.storage.SecureTokenStorage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Settings and stored data (the bodies in app/compose/ActionHandler 17 and
 * app/callbacks/FactoryDispatcher 25-27): map settings, the key cipher, the user data store and
 * the token storage over it.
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
    }
}
