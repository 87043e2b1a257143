/*
 * A single suspend function object that dispatches on an integer variant to one of many unrelated
 * coroutine bodies, covering location lookup, sign-in result handling, preference storage, map
 * item actions, scheme import and deletion, and store loading. Each instance is built with a
 * variant and up to two untyped arguments, primary and secondary, and each branch casts them to
 * the types it expects, so a mismatched pairing fails with a ClassCastException when invoked. Most
 * branches return Unit. Variants 6, 7, 8 and 15 return whatever their final call yields, and
 * variant 8 yields a Long.
 */
package app.coroutine

import android.net.Uri
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.setFragmentResult
import androidx.room.util.performSuspending
import com.google.android.gms.location.FusedLocationProviderClient
import app.models.LinkedAccount
import app.models.RequestFailure
import app.models.RequestSuccess
import app.models.SchemeBase
import app.models.SchemeInfo
import app.models.StoreScheme
import app.models.UserScheme
import app.map.overlay.DeleteItem
import app.map.overlay.EditItem
import app.map.overlay.ItemAction
import app.map.overlay.KeepSelection
import app.map.overlay.OpenItem
import app.map.overlay.ShareItem
import app.map.overlay.UpdateEvent
import location.Entry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.serialization.json.Json
import app.network.SchemeFileRepository
import app.network.StoreSchemesRepository
import app.map.overlay2.ResultEvent
import ru.obtavia.R
import ru.obtavia.app.map.MapFragment
import ru.obtavia.app.ui.fragments.storeschemes.SchemesStoreFragment
import ru.obtavia.domain.models.Point
import app.ui.helpers.closeScreen
import app.ui.helpers.showMessage
import signin.AuthFragment
import signin.AuthViewModel
import yc.JavaDataStorage
import app.backup3.MapScreenViewModel
import app.obroro.SchemesViewModel
import app.scheme.adapter.StoreStateCollector
import app.scheme.adapter.StoreViewModel

/**
 * Suspend action whose behaviour depends on [variant].
 */
class SuspendAction(
    private val variant: Int,
    private val primary: Any? = null,
    private val secondary: Any? = null,
) : suspend (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        return when (variant) {
            0 -> {
                // Sends the last known location to the flow, or null when it can't be read
                val scope = receiver as cj.u_2<Any?>
                val source = secondary as LastLocationSource
                // The try covers both the readiness wait and listener registration, so a failure
                // in either sends null and passes the exception to pq.d_2.a.c.
                try {
                    // The client is not touched until readiness completes, so a suspended caller
                    // here may wait indefinitely if readiness never completes.
                    source.readiness.await()
                    val lastLocation = (source.client as FusedLocationProviderClient).lastLocation
                    // A result reaches the flow through the success or failure listener, or
                    // through the catch below.
                    lastLocation.addOnSuccessListener { location -> scope.r(location) }
                    lastLocation.addOnFailureListener { error ->
                        scope.r(null)
                        pq.d_2.a.c(error)
                    }
                } catch (e: Exception) {
                    scope.r(null)
                    pq.d_2.a.c(e)
                }
                // Unit is returned as soon as the listeners are registered, so this action
                // finishes before the location arrives and the result reaches the flow later.
                Unit
            }
            1 -> {
                (primary as EntryHolder).entry.emit(secondary as Entry)
                Unit
            }
            2 -> {
                val fragment = secondary as AuthFragment
                // Consumes events until the sequence ends, skipping anything that is not a
                // ResultEvent.
                for (event in fragment.viewModel.events) {
                    if (event !is ResultEvent) continue
                    // Loading is cleared for every ResultEvent, including those whose key matches
                    // neither branch below.
                    fragment.viewModel.setLoading(false)
                    val result = event.result
                    val key = event.key
                    if (key == "auth") {
                        fragment.onAuthResult(result)
                    } else if (key == "account_union") {
                        when (result) {
                            is RequestFailure -> fragment.showError(result.error)
                            is RequestSuccess -> {
                                // A success whose data is not a LinkedAccount ends up like a
                                // serialization failure: json stays null and the auth error
                                // message is shown.
                                val account = result.data as? LinkedAccount
                                val json = if (account != null) {
                                    try {
                                        // Serialization errors are caught and printed with the
                                        // account and exception message, giving null instead of
                                        // stopping the event loop.
                                        Json { ignoreUnknownKeys = true }
                                            .encodeToString(LinkedAccount.serializer(), account)
                                    } catch (e: Exception) {
                                        val message = e.message
                                        println(
                                            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u0440\u0435\u043e\u0431\u0440\u0430\u0437\u043e\u0432\u0430\u0442\u044c \u043e\u0431\u044a\u0435\u043a\u0442 " +
                                                account +
                                                " \u0432 json \u0441\u0442\u0440\u043e\u043a\u0443. \u041e\u0448\u0438\u0431\u043a\u0430: " +
                                                message
                                        )
                                        null
                                    }
                                } else {
                                    null
                                }
                                if (json != null) {
                                    // The encoded account goes back to the requesting screen
                                    // through the fragment result API under this request key and
                                    // bundle key.
                                    fragment.setFragmentResult(
                                        "linked_account_request_key",
                                        bundleOf("linked_account_string" to json),
                                    )
                                } else {
                                    showMessage(fragment.requireContext(), fragment.getString(R.string.auth_error))
                                }
                                // On success the screen closes whether or not the account could be
                                // sent back. A RequestFailure only shows the error and leaves the
                                // screen open.
                                closeScreen(fragment)
                            }
                        }
                    }
                }
                Unit
            }
            3 -> {
                val viewModel = primary as AuthViewModel
                // Loading is switched on before the credential request suspends, so the UI shows
                // progress for the whole request.
                viewModel.setLoading(true)
                when (val result = viewModel.requestCredential(secondary as androidx.fragment.app.q0_2)) {
                    is RequestFailure -> viewModel.onError(result)
                    is RequestSuccess -> viewModel.signIn(result.data as y9.b_2)
                }
                Unit
            }
            4 -> {
                val scope = receiver as CoroutineScope
                val node = secondary as y0.p_2
                node.o.a.a(bn.g0_2(25, node, scope))
                Unit
            }
            5 -> {
                val animatable = (primary as h0.t_2).c as Animatable<Float, AnimationVector1D>
                // Suspends until the value reaches 0 with the given spec, or until the animation
                // is cancelled.
                animatable.animateTo(0.0f, secondary as AnimationSpec<Float>)
                Unit
            }
            6 -> {
                val database = primary as t6.b0_2
                val block = secondary as Function1<Any?, Any?>
                // The result of database.r is returned as this action's result, unlike the
                // Unit-returning branches.
                database.r(false, y6.d_2(database, null, block, 1))
            }
            7 -> {
                val storage = primary as JavaDataStorage
                val transform = secondary as (MutablePreferences) -> Unit
                val editing = storage.editing
                // Rejects a nested edit while the flag is set, failing immediately with an
                // IllegalStateException instead of deadlocking.
                if (editing.get() == true) {
                    error("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                }
                // The flag is set before the edit starts and cleared in finally, so a throwing
                // transform or a cancelled edit cannot leave it set and block every later edit.
                editing.set(true)
                try {
                    storage.dataStore.edit { transform(it) }
                } finally {
                    editing.set(false)
                }
            }
            8 -> {
                val storage = primary as JavaDataStorage
                val key = secondary as Preferences.Key<Long>
                // Example: with no stored value for the key, or when the data flow completes
                // without emitting, the result is -1L.
                storage.dataStore.data.firstOrNull()?.get(key) ?: -1L
            }
            9 -> {
                val fragment = secondary as MapFragment
                for (event in fragment.viewModel.events) {
                    if (event is UpdateEvent) {
                        // Only UpdateEvent payloads are forwarded to the sink; other event types
                        // are dropped.
                        fragment.updateSink.accept(event.data)
                    }
                }
                Unit
            }
            10 -> {
                val action = primary as ItemAction
                val viewModel = secondary as MapScreenViewModel
                // Example: an EditItem first turns selection off and then calls editItem. A
                // KeepSelection leaves selection on and maps to null below.
                if (action !is KeepSelection) {
                    viewModel.setSelecting(false)
                }
                val result = when (action) {
                    is OpenItem -> viewModel.openItem(action.id)
                    is EditItem -> viewModel.editItem(action.id)
                    is ShareItem -> viewModel.shareItem(action.id)
                    is DeleteItem -> viewModel.deleteItem(action.id)
                    else -> null
                }
                // A null result, as for KeepSelection or unknown actions, leaves the previous
                // itemResult untouched.
                if (result != null) {
                    viewModel.itemResult.value = result
                }
                Unit
            }
            11 -> {
                (primary as MapScreenViewModel).pointStore.save(secondary as Point)
                Unit
            }
            12 -> {
                val onTap = secondary as () -> Unit
                c0.m2_2.d(receiver as i2.y_2, x0.q2(2, onTap))
                Unit
            }
            13 -> {
                // Removes the scheme record and, if a row was deleted, its file
                val scheme = primary as SchemeBase
                val viewModel = secondary as SchemesViewModel
                val files = viewModel.schemeFiles
                val repository = viewModel.schemeRepository
                // Other SchemeBase subtypes fall to the else branch and delete nothing.
                when (scheme) {
                    is UserScheme -> {
                        // User scheme ids are converted to Long for the query, while store scheme
                        // ids are passed through unchanged.
                        val id = scheme.id.toLong()
                        val deleted = performSuspending(
                            repository.localSource.dao.database, false, true, dj.n_2(id, 6),
                        )
                        // The file is deleted only when the database reports at least one removed
                        // row. Example: 0 rows deleted means the file stays on disk.
                        if ((deleted as Number).toInt() > 0) {
                            (files as SchemeFileRepository).deleteFile(scheme.filePath)
                        }
                    }
                    is StoreScheme -> {
                        val deleted = performSuspending(
                            repository.localSource.dao.database, false, true, x7.r_2(scheme.id, 14),
                        )
                        if ((deleted as Number).toInt() > 0) {
                            (files as SchemeFileRepository).deleteFile(scheme.filePath)
                        }
                    }
                    else -> Unit
                }
                Unit
            }
            14 -> {
                val viewModel = primary as SchemesViewModel
                val uri = secondary as Uri
                when (val result = (viewModel.schemeFiles as SchemeFileRepository).importScheme(uri.toString())) {
                    is RequestSuccess -> {
                        val loaded = result.data as Pair<*, *>
                        // The file name comes from the url's last path segment. Example: a url
                        // ending in /maps/city.mbtiles gives city.mbtiles, and a url with no path
                        // segment falls back to my.mbtiles.
                        val url = loaded.first as String
                        var info = loaded.second as SchemeInfo?
                        val fileName = Uri.parse(url).lastPathSegment ?: "my.mbtiles"
                        val repository = viewModel.schemeRepository
                        // A missing scheme description is replaced by SchemeInfo.DEFAULT, so the
                        // inserted record never holds null info.
                        if (info == null) {
                            info = SchemeInfo.DEFAULT
                        }
                        repository.localSource.insert(UserScheme(0.0f, 0, info, "", fileName, url, true))
                        viewModel.setLoading(false)
                    }
                    is RequestFailure -> {
                        viewModel.setLoading(false)
                        // The failure is posted under the key load_scheme, so observers of the
                        // events channel can tell it apart from other results.
                        viewModel.events.r(ResultEvent(result, "load_scheme"))
                    }
                }
                Unit
            }
            15 -> {
                val scope = receiver as CoroutineScope
                val fragment = secondary as SchemesStoreFragment
                // Suspends for as long as the state is collected, and hands the receiving scope to
                // the collector together with the fragment.
                fragment.viewModel.state.collect(StoreStateCollector(fragment, scope))
            }
            else -> {
                ((primary as StoreViewModel).storeRepository as StoreSchemesRepository)
                    .load(secondary as String, true)
                // Any variant outside 0 to 15, including negative ones, ends up here. The load
                // call's own result is discarded and Unit is returned.
                Unit
            }
        }
    }
}
