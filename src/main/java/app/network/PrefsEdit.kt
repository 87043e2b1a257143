package app.network

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.storage.PrefsWriteLambda

/**
 * DataStore's edit for the Java edit block [PrefsWriteLambda]: Kotlin does not take the Java class
 * as a suspend block, though at run time it is one (a suspend lambda of arity 2).
 */
@Suppress("UNCHECKED_CAST")
suspend fun DataStore<Preferences>.edit(transform: PrefsWriteLambda): Preferences =
    edit(transform as suspend (MutablePreferences) -> Unit)
