/*
 * Fetches scheme data from DapApi and keeps a local remoteSchemes table through Room. Each request
 * method calls one API endpoint and turns the response into Success or Failure2. A failure's type
 * depends on the HTTP status and its message on the error body. Unexpected exceptions are recorded
 * with Crashlytics, and bodies are converted with toMapModel. Room flows re-query remoteSchemes
 * whenever the table changes, and saveRating, streamChanges and refreshItems write to the same
 * database. loadItems and refreshItems share isInitialSync, so once either gets a successful
 * response, loadItems stops fetching.
 */
package app.network

import api.DapApi
import app.mappers.toMapModel
import app.coroutines.SyncSchemesBlock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.data.DatabaseQuery
import app.db.migrations.BoundsQueryFunction
import app.models.BoundingBox
import androidx.room.coroutines.createFlow
import app.drive.transfer.BackupTask
import app.mappers.toSchemeModel
import app.models.AppEventBase
import app.models.BadRequestException
import app.models.ConflictException
import app.models.DataIsNull
import app.models.DownloadingState
import app.models.Failure2
import app.models.ForbiddenException
import app.models.NeedAuthException
import app.models.NotFoundException
import app.models.Rating
import app.models.Scheme
import app.models.Success
import app.models.UnknownException
import app.points2.RemoteSchemeStore
import app.points2.RemoteSchemesFlow
import app.repository.SchemeRepository
import app.scheme2.SchemeQueryDispatcher
import app.schemes.UpdateSchemeBlock
import app.util.getOrNull
import app.util.mapSuccess
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.room.util.performInTransactionSuspending
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit

class ItemRepository(
    val scope: CoroutineScope,
    private val sessionStore: Retrofit,
    val api: DapApi,
    private val httpClient: OkHttpClient,
    private val settings: RemoteSchemeStore,
) : SchemeRepository {
    val state = MutableStateFlow(DownloadingState())
    /**
     * Background jobs keyed by scheme id; syncItem cancels the entry for an item before it starts
     * new work for that item.
     */
    val jobsById = HashMap<String, Job>()
    private val pendingItems = arrayListOf<Scheme>()
    /**
     * Read from settings once, when the repository is constructed.
     */
    private val schemes = settings.remoteSchemes
    /**
     * True until loadItems or refreshItems gets a successful response; loadItems only contacts the
     * server while it is true.
     */
    private var isInitialSync = true
    val items = MutableStateFlow<List<Scheme>>(emptyList())
    /**
     * Holds the same MutableStateFlow object as items, so a value set through either name is seen
     * through both.
     */
    private val itemsCopy = items

    /**
     * Builds a RemoteSchemesFlow around a Room flow on the remoteSchemes table, which reruns the
     * SchemeQueryDispatcher query each time that table is invalidated, so collectors see writes
     * such as saveRating or refreshItems.
     */
    fun remoteSchemes() = RemoteSchemesFlow(
        createFlow(settings.supabaseClient.session, false, arrayOf("remoteSchemes"), SchemeQueryDispatcher(20)),
        0,
    )

    /**
     * Watches the same table as remoteSchemes but queries it through DatabaseQuery with specId,
     * and passes 1 instead of 0 as the second RemoteSchemesFlow argument.
     */
    fun remoteSchemesFor(specId: String) = RemoteSchemesFlow(
        createFlow(settings.supabaseClient.session, false, arrayOf("remoteSchemes"), DatabaseQuery(specId, 10)),
        1,
    )

    /** The stored server schemes whose centre lies within [bounds], again on every change of the table. */
    fun remoteSchemesWithin(bounds: BoundingBox) = RemoteSchemesFlow(
        createFlow(settings.supabaseClient.session, false, arrayOf("remoteSchemes"), BoundsQueryFunction(bounds.south, bounds.north, bounds.west, bounds.east)),
        0,
    )


    /**
     * Fetches one item through getSchemeDetails and converts a successful body with toMapModel. A
     * null token sends a null header, while token "abc" is sent as "Bearer abc".
     */
    suspend fun createSession(token: String?, id: String): AppEventBase {
        val resp = try {
            val authHeader = token?.let { "Bearer $it" }
            val resp = api.getSchemeDetails(authHeader, id)
            val result = if (resp.isSuccessful) {
                val body = resp.body()
                if (body != null) {
                    Success(body)
                } else Failure2(DataIsNull)
            } else {
                // Error responses carry a JSON body with a "message" field
                var errorMsg: String? = null
                // getString throws JSONException when the body is not JSON or lacks the key, which
                // gives an empty message; a missing error body leaves null, which the next step
                // also turns into an empty message.
                try {
                    val jObjError = resp.errorBody()?.string()?.let {
                        JSONObject(it)
                    }
                    errorMsg = jObjError?.getString("message")
                } catch (ex: JSONException) {
                    errorMsg = ""
                }
                val msg = errorMsg ?: ""
                // Example: a 404 whose body is {"message":"missing"} gives
                // Failure2(NotFoundException("missing")); a 500 or any other unlisted code falls
                // to UnknownException.
                when (resp.code()) {
                    400 -> Failure2(BadRequestException(msg))
                    401 -> Failure2(NeedAuthException(msg))
                    403 -> Failure2(ForbiddenException(msg))
                    404 -> Failure2(NotFoundException(msg))
                    409 -> Failure2(ConflictException(msg))
                    else -> Failure2(UnknownException(msg))
                }
            }
            result
        } catch (ex: Exception) {
            // Cancellation goes on to the caller. Any other exception from the call, the body
            // conversion or the status mapping is recorded and returned as a Failure2, so callers
            // get a result instead of a throw.
            if (ex is CancellationException) throw ex
            FirebaseCrashlytics.getInstance().recordException(ex)
            Failure2(UnknownException(ex.message ?: ""))
        }
        // The body here is a single object converted directly, unlike the list bodies that the
        // methods below convert element by element.
        return when (resp) {
            is Success -> {
                Success(resp.value.toMapModel())
            }
            is Failure2 -> {
                Failure2(resp.error)
            }
        }
    }
    /**
     * Works like createSession but calls getWaterSchemes; the successful body is a list, so
     * mapSuccess converts each element with toMapModel.
     */
    suspend fun updateSession(token: String?, id: String): AppEventBase {
        val resp = try {
            val authHeader = token?.let { "Bearer $it" }
            val resp = api.getWaterSchemes(authHeader, id)
            val result = if (resp.isSuccessful) {
                val body = resp.body()
                if (body != null) {
                    Success(body)
                } else Failure2(DataIsNull)
            } else {
                var errorMsg: String? = null
                try {
                    val jObjError = resp.errorBody()?.string()?.let {
                        JSONObject(it)
                    }
                    errorMsg = jObjError?.getString("message")
                } catch (ex: JSONException) {
                    errorMsg = ""
                }
                val msg = errorMsg ?: ""
                when (resp.code()) {
                    400 -> Failure2(BadRequestException(msg))
                    401 -> Failure2(NeedAuthException(msg))
                    403 -> Failure2(ForbiddenException(msg))
                    404 -> Failure2(NotFoundException(msg))
                    409 -> Failure2(ConflictException(msg))
                    else -> Failure2(UnknownException(msg))
                }
            }
            result
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            FirebaseCrashlytics.getInstance().recordException(ex)
            Failure2(UnknownException(ex.message ?: ""))
        }
        return resp.mapSuccess {
            it.map { item ->
                item.toMapModel()
            }
        }
    }
    /**
     * Calls getWaters with no token or id and returns the raw body unconverted, so callers get the
     * API model rather than the toMapModel form; error mapping matches the other request methods.
     */
    suspend fun getCurrentUser(): AppEventBase {
        return try {
            val resp = api.getWaters()
            val result = if (resp.isSuccessful) {
                val body = resp.body()
                if (body != null) {
                    Success(body)
                } else Failure2(DataIsNull)
            } else {
                var errorMsg: String? = null
                try {
                    val jObjError = resp.errorBody()?.string()?.let {
                        JSONObject(it)
                    }
                    errorMsg = jObjError?.getString("message")
                } catch (ex: JSONException) {
                    errorMsg = ""
                }
                val msg = errorMsg ?: ""
                when (resp.code()) {
                    400 -> Failure2(BadRequestException(msg))
                    401 -> Failure2(NeedAuthException(msg))
                    403 -> Failure2(ForbiddenException(msg))
                    404 -> Failure2(NotFoundException(msg))
                    409 -> Failure2(ConflictException(msg))
                    else -> Failure2(UnknownException(msg))
                }
            }
            result
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            FirebaseCrashlytics.getInstance().recordException(ex)
            Failure2(UnknownException(ex.message ?: ""))
        }
    }
    /**
     * Sends id as the search argument to searchSchemes and converts every returned element with
     * toMapModel; search calls this with a null token.
     */
    suspend fun fetchSession(token: String?, id: String): AppEventBase {
        val resp = try {
            val authHeader = token?.let { "Bearer $it" }
            val resp = api.searchSchemes(authHeader, id)
            val result = if (resp.isSuccessful) {
                val body = resp.body()
                if (body != null) {
                    Success(body)
                } else Failure2(DataIsNull)
            } else {
                var errorMsg: String? = null
                try {
                    val jObjError = resp.errorBody()?.string()?.let {
                        JSONObject(it)
                    }
                    errorMsg = jObjError?.getString("message")
                } catch (ex: JSONException) {
                    errorMsg = ""
                }
                val msg = errorMsg ?: ""
                when (resp.code()) {
                    400 -> Failure2(BadRequestException(msg))
                    401 -> Failure2(NeedAuthException(msg))
                    403 -> Failure2(ForbiddenException(msg))
                    404 -> Failure2(NotFoundException(msg))
                    409 -> Failure2(ConflictException(msg))
                    else -> Failure2(UnknownException(msg))
                }
            }
            result
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            FirebaseCrashlytics.getInstance().recordException(ex)
            Failure2(UnknownException(ex.message ?: ""))
        }
        return resp.mapSuccess {
            it.map { item ->
                item.toMapModel()
            }
        }
    }
    /**
     * The schemes whose name matches [query], as the search request finds them without a token;
     * an empty list when the request fails.
     */
    @Suppress("UNCHECKED_CAST")
    fun search(query: String): Flow<List<Scheme>> = flow {
        // For any Failure2 the as? cast yields null and the flow emits an empty list; the list
        // cast is unchecked, so element types are not verified here.
        emit(((fetchSession(null, query) as? Success<*>)?.value as List<Scheme>?) ?: emptyList())
    }

    /** Stores the server's new [rating] of the remote scheme [id] (a comment on it changed it). */
    suspend fun saveRating(id: String, rating: Rating): Any? = performSuspending(
        settings.supabaseClient.session,
        false,
        true,
    ) { connection: SQLiteConnection ->
        connection.prepare("UPDATE remoteSchemes SET ratingaverage = ?, ratingcount = ? WHERE id = ?").use { statement ->
            statement.bindDouble(1, rating.average.toDouble())
            statement.bindLong(2, rating.count.toLong())
            statement.bindText(3, id)
            // Placeholders are numbered from 1 in SQL order; if no row has this id, step changes
            // nothing and raises no error.
            statement.step()
        }
    }

    /**
     * Runs UpdateSchemeBlock, built from the token, 2 and flag, through performSuspending with the
     * same flags saveRating uses, and returns whatever the block returns.
     */
    suspend fun streamChanges(token: String?, flag: Boolean): Any? = performSuspending(
        settings.supabaseClient.session,
        false,
        true,
        UpdateSchemeBlock(token, 2, flag),
    )

    /**
     * Cancels any job already stored under this scheme's id, then launches a BackupTask for it on
     * the IO dispatcher in scope, returning without waiting for the task.
     */
    fun syncItem(item: Scheme) {
        jobsById[item.id]?.cancel()
        scope.launch(Dispatchers.IO) { BackupTask(this@ItemRepository, item)() }
    }

    /**
     * Fetches the purchased schemes once and stores them through saveRemoteSchemes; the token is
     * always prefixed with "Bearer " here, with no null check.
     */
    suspend fun loadItems(token: String?) {
        // Only fetched until the first successful sync
        if (!isInitialSync) return
        val response = try {
            val token1 = "Bearer $token"
            val response = api.getPurchasedSchemes(token1)
            val next = if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    Success(body)
                } else Failure2(DataIsNull)
            } else {
                var errorMsg: String? = null
                try {
                    val errorJObj = response.errorBody()?.string()?.let {
                        JSONObject(it)
                    }
                    errorMsg = errorJObj?.getString("message")
                } catch (e: JSONException) {
                    errorMsg = ""
                }
                val msg = errorMsg ?: ""
                when (response.code()) {
                    400 -> Failure2(BadRequestException(msg))
                    401 -> Failure2(NeedAuthException(msg))
                    403 -> Failure2(ForbiddenException(msg))
                    404 -> Failure2(NotFoundException(msg))
                    409 -> Failure2(ConflictException(msg))
                    else -> Failure2(UnknownException(msg))
                }
            }
            next
        } catch (ex: Exception) {
            // This catch does not rethrow CancellationException; every exception, cancellation
            // included, is recorded and turned into a Failure2.
            FirebaseCrashlytics.getInstance().recordException(ex)
            Failure2(UnknownException(ex.message ?: ""))
        }
        val result = response.mapSuccess {
            it.map { remote ->
                remote.toMapModel()
            }
        }.getOrNull()
        // getOrNull yields null for any failure, leaving isInitialSync true so the next call
        // retries. A successful empty list still ends the initial sync but saves nothing. Example:
        // three schemes returned means the flag is cleared, three models are saved, and later
        // calls return at once.
        if (result != null) {
            isInitialSync = false
            if (result.isNotEmpty()) {
                settings.saveRemoteSchemes(result)
            }
        }
    }

    /**
     * Fetches all schemes, converts them through toMapModel and then toSchemeModel, and writes
     * them in one transaction; returns true only when a non-empty list was stored.
     */
    suspend fun refreshItems(token: String?): Boolean {
        val response = try {
            val authHeader = token?.let { "Bearer $it" }
            val response = api.getSchemes(authHeader)

            val next = if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    Success(body)
                } else Failure2(DataIsNull)
            } else {
                // Starts as an empty string, so a JSONException leaves it empty; a missing error
                // body sets it to null, which the next step turns back into an empty message.
                var errorMsg: String? = ""
                try {
                    val errorJObj = response.errorBody()?.string()?.let {
                        JSONObject(it)
                    }
                    errorMsg = errorJObj?.getString("message")
                } catch (e: JSONException) {
                }
                val msg = errorMsg ?: ""
                when (response.code()) {
                    400 -> Failure2(BadRequestException(msg))
                    401 -> Failure2(NeedAuthException(msg))
                    403 -> Failure2(ForbiddenException(msg))
                    404 -> Failure2(NotFoundException(msg))
                    409 -> Failure2(ConflictException(msg))
                    else -> Failure2(UnknownException(msg))
                }
            }
            next
        } catch (ex: Exception) {
            if (ex is CancellationException) throw ex
            FirebaseCrashlytics.getInstance().recordException(ex)
            Failure2(UnknownException(ex.message ?: ""))
        }
        val result = response.mapSuccess {
            it.map { remote ->
                remote.toMapModel()
            }
        }
        if (result !is Success) return false
        val value = result.value
        // Any success, even an empty list, clears the flag, so after this call loadItems no longer
        // fetches.
        isInitialSync = false
        if (value.isEmpty()) return false
        val supabaseClient = settings.supabaseClient
        // The toMapModel results are converted again with toSchemeModel, the form that
        // SyncSchemesBlock receives together with the client and 22.
        val mapped = value.map { it.toSchemeModel() }
        // Store the fetched schemes in a single database transaction
        performInTransactionSuspending(supabaseClient.session, SyncSchemesBlock(supabaseClient, mapped, 22))
        return true
    }

}
