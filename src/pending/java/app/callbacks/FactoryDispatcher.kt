/*
 * Maps an integer mode to one of many two-argument callbacks. The constructor fixes the mode, and
 * each invoke casts its two untyped arguments to whatever that mode expects. Modes 0 to 20 are
 * small helpers for scroll state, layout offsets, thread-local context folding, failing a
 * data-store update and saveable state, plus forwarding to credential controller helpers. Modes 21
 * to 28 and the fallback branch act as dependency factories: the first argument is a
 * DependencyScope from which collaborators are resolved, and a new repository, store or client is
 * built from them. A wrong argument type fails at that mode's cast.
 */
package app.callbacks

import android.os.CancellationSignal
import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController
import java.util.concurrent.CancellationException
import okhttp3.OkHttpClient
import app.layout.Direction
import app.state.RestorableController
import app.runtime.IntStateCell
import app.lists.ListScrollState
import app.saveable.StateRegistry
import app.util.ListUtil
import app.context.ContextUtil
import app.network.SyncRepository
import app.points2.TrackRepository
import app.network.LocalRepository
import app.network.LocalRepositoryHelper
import app.network.RequestRouter
import app.remote.RemoteClient
import app.session.SessionStore
import app.security.SecureStorage
import app.storage.KeyStoreCipher
import app.storage.SecureTokenStorage
import app.storage2.LegacyTokenMigrator
import app.points2.PointStore
import app.points2.SchemeStore
import app.points2.RemoteSchemeStore
import app.points2.RecordStore
import app.coroutines.WorkScope
import app.tasks.CoroutineLauncher
import app.coroutines.FailedResult
import app.coroutines.JobContext
import app.coroutines.JobContextElement
import app.coroutines.internal.ThreadValueElement
import app.coroutines.internal.ThreadStateSnapshot
import app.coroutines.scheduling.IoDispatcher
import app.datastore.UpdateRequest
import app.datastore.FileBackedStorage
import app.datastore.PersistentStore
import app.datastore.KeyValueStore
import app.prefs.PrefsSerializer
import app.prefs.PrefsStore
import app.di.scope.DependencyScope
import app.di.parameter.DependencyParameters
import app.di.qualifier.NameQualifier
import app.di.android.ScopeContext
import app.compose.ActionHandler
import app.fallback.FallbackHandler
import app.providers.ScopedFactory
import app.ui.DispatchingAction

/**
 * Holds nothing but the mode chosen at construction, so one instance can be invoked repeatedly and
 * takes the same branch each time.
 */
class FactoryDispatcher(
    val searchMode: Int
) : Function2<Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Which argument is used, and as what type, depends on the mode; several modes ignore one
        // of the two.
        val rawPayload = p1 as Any? 
        val rawInjector = p2 as Any?
        
        val navMode = Direction.Ltr
        
        // Each branch returns directly, so no mode falls through to another; any mode without its
        // own branch, including negative values, reaches the final RequestRouter branch.
        when (searchMode) {
            0 -> {
                // Mode 0 ignores the first argument and returns the int currently held by the
                // holder's value state.
                return (rawInjector as ScrollHolder).valueState.readInt()
            }
            
            1 -> {
                // Mode 1 returns the payload unchanged, so any value that isn't a Boolean fails at
                // this cast.
                val flag1 = rawPayload as Boolean
                return flag1
            }
            
            2 -> {
                // Modes 2 and 3 run the same code: the element in the second argument is added to
                // the context in the first with plus, and whatever plus yields is returned.
                return (rawPayload as JobContext)
                    .plus(
                        rawInjector
                            as JobContextElement
                    )
            }
            
            3 -> {
                return (rawPayload as JobContext)
                    .plus(
                        rawInjector
                            as JobContextElement
                    )
            }
            
            4 -> {
                // Modes 4 through 10 only forward the cancellation signal and the callback to a
                // static helper on the matching credential controller and return its result
                // unchanged.
                return CredentialProviderBeginSignInController
                    .`$r8$lambda$s7gLnk0tya07XH5YR16e_nLUe5Y`(
                        rawPayload 
                            as CancellationSignal, 
                        rawInjector 
                            as Function0<Unit>
                    )
            }
            
            5 -> {
                return CredentialProviderCreatePasswordController
                    .`$r8$lambda$4xsE6_U8LdShzJF3hGdYEfLpzLA`(
                        rawPayload 
                            as CancellationSignal, 
                        rawInjector 
                            as Function0<Unit>
                    )
            }
            
            6 -> {
                return CredentialProviderCreatePublicKeyCredentialController
                    .`$r8$lambda$2HjwAtxekOufSUPFX5duZGbr2_s`(
                        rawPayload 
                            as CancellationSignal, 
                        rawInjector 
                            as Function0<Unit>
                    )
            }
            
            7 -> {
                return CredentialProviderGetSignInIntentController
                    .`$r8$lambda$2JnOX4lfJWytLDIv3mbXNALxy_g`(
                        rawPayload 
                            as CancellationSignal, 
                        rawInjector 
                            as Function0<Unit>
                    )
            }
            
            8 -> {
                return CreateDigitalCredentialController
                    .`$r8$lambda$J1htrB2uNdrJnHrX43CVgGEgs7o`(
                        rawPayload 
                            as CancellationSignal, 
                        rawInjector 
                            as Function0<Unit>
                    )
            }
            
            9 -> {
                return CreatePasswordCredentialController
                    .`$r8$lambda$Quqqj6qbZSWGgsJrcTRm9MJ7N5o`(
                        rawPayload 
                            as CancellationSignal, 
                        rawInjector 
                            as Function0<Unit>
                    )
            }
            
            10 -> {
                return CreatePublicKeyCredentialController
                    .`$r8$lambda$uNYywg7u0Ju2PbfZaAH3uLb_Bsk`(
                        rawPayload 
                            as CancellationSignal, 
                        rawInjector 
                            as Function0<Unit>
                    )
            }
            
            11 -> {
                // Mode 11 returns the saved state of the controller passed as the second argument;
                // the first argument is unused.
                return (rawInjector as RestorableController).saveState()
            }
            
            12 -> {
                val index = rawPayload as Int
                // Mode 12 returns the index after the given one, for example 4 gives 5.
                return java.lang.Integer.valueOf(index + 1)
            }
            
            13 -> {
                val width = rawPayload as Int
                // Under Ltr the factor is 1, so the result is width / 2 × 2, the full width; any
                // other direction gives factor −1 and a result of 0. For example, width 100 yields
                // 100 under Ltr and 0 otherwise.
                val factor = if (rawInjector != navMode) -1.0f else 1.0f
                return java.lang.Integer.valueOf(
                    Math
                        .round(
                            (width - 0) / 2.0f * (1.0f 
                                + factor)
                        )
                )
            }
            
            14 -> {
                // Mode 14 mirrors mode 13: under Ltr the factor is 1 + (−1) = 0, so width 100
                // yields 0, while any other direction yields the full 100.
                return java.lang.Integer
                    .valueOf(
                        Math
                            .round(
                                (rawPayload 
                                    as Int) / 2.0f * (1.0f 
                                    + (if (rawInjector != navMode) 1.0f 
                                    else -1.0f)
                                )
                            )
                    )
            }
            
            15 -> {
                // Counts thread-bound elements; a zero count is replaced by the element itself
                if (rawInjector is ThreadValueElement) {
                    // A payload that isn't an Int, such as null at the start of a fold, counts as
                    // 1, so the first element gives 2; a payload of 3 gives 4.
                    var depth = 1
                    if (rawPayload is Int) {
                        depth = rawPayload
                    }
                    // Only a payload of exactly 0 returns the element itself instead of a count.
                    return if (depth == 0) rawInjector else java.lang.Integer.valueOf(depth + 1)
                }
                // Values that aren't thread-bound elements leave the running value untouched.
                return rawPayload
            }
            
            16 -> {
                // Mode 16 keeps the first non-null result: once a thread-bound element has been
                // found, later values are ignored, and null comes back only while none has been
                // seen.
                return if (rawPayload != null) rawPayload 
                    else if (rawInjector is ThreadValueElement) rawInjector 
                    else null
            }
            
            17 -> {
                // Installs each element's value in its thread local and remembers the previous one
                val accumulator = rawPayload as ThreadStateSnapshot
                val item = rawInjector
                
                if (item is ThreadValueElement) {
                    // The unchecked cast lets the element's value be stored into a thread local of
                    // any type.
                    val ref = item.threadLocal as ThreadLocal<Any?>
                    // The previous value is read before the set so it can later be restored from
                    // the snapshot.
                    val prev = ref.get()
                    ref.set(item.value)
                    val arr = accumulator.values
                    val idx = accumulator.index
                    // values and elements are written at the same index, so slot idx pairs each
                    // element with the value it replaced; both arrays need room for every element
                    // folded in, since the index grows by one per element.
                    arr[idx] = prev
                    val posArr = accumulator.elements
                    accumulator.index = idx + 1
                    posArr[idx] = item
                }
                // Non-element values leave the snapshot as it was, and the same accumulator object
                // is returned for the next fold step.
                return accumulator
            }
            
            18 -> {
                // Mode 18 always returns Unit; its effect is completing the request's ack with a
                // failure.
                val handler = rawPayload as UpdateRequest
                val errorState = rawInjector as Throwable?
                val msg = if (errorState != null) errorState else CancellationException("DataStore scope was cancelled before updateData could complete")
                // When no throwable is given, the CancellationException above is used instead, so
                // the waiting update always receives a failed result.
                handler.ack.completeWith(FailedResult(msg, false))
                return Unit
            }
            
            19 -> {
                val pair = rawInjector as ListScrollState
                // Mode 19 saves the scroll position as a two-item list with the index first and
                // the offset second, for example index 3 and offset 40 give [3, 40].
                return ListUtil.listOfAll(
                    (pair.position.indexState as IntStateCell).readInt(),
                    (pair.position.offsetState as IntStateCell).readInt()
                )
            }
            
            20 -> {
                val map = (rawInjector as StateRegistry).saveAll()
                // An empty saved map is returned as null rather than as an empty map.
                return if (map.isNotEmpty()) map else null
            }
            
            21 -> {
                val scope = rawPayload as DependencyScope
                val params = rawInjector as DependencyParameters
                // The first construction parameter must be a String; it is passed to RemoteClient
                // together with the scope's Android context and the OkHttpClient resolved by type.
                val path = params.valueAt(0, String::class) as String
                
                val context = ScopeContext.contextOf(scope)
                val client = scope.resolve(null, null, OkHttpClient::class) as OkHttpClient
                return RemoteClient(path, context, client)
            }
            
            22 -> {
                val scope = rawPayload as DependencyScope
                // Every resolve in this branch passes null for both leading arguments, so the
                // lookup is by type alone, unlike mode 27, which passes a name qualifier.
                val scopeObj = scope.resolve(null, null, WorkScope::class) as WorkScope
                val store = scope.resolve(null, null, SessionStore::class) 
                val storeImpl = store as SessionStore
                val secureStorage = scope.resolve(null, null, SecureStorage::class) as SecureStorage
                val httpClient = scope.resolve(null, null, OkHttpClient::class) as OkHttpClient
                
                val schemeStoreRaw = scope.resolve(
                    null, 
                    null, 
                    RemoteSchemeStore::class
                ) as RemoteSchemeStore
                
                return SyncRepository(
                    scopeObj, 
                    storeImpl, 
                    secureStorage, 
                    httpClient, 
                    schemeStoreRaw
                )
            }
            
            23 -> {
                val scope = rawPayload as DependencyScope
                val pointsStore = scope.resolve(null, null, PointStore::class) as PointStore
                // Mode 23 wraps the resolved PointStore in a new TrackRepository.
                return TrackRepository(pointsStore)
            }
            
            24 -> {
                val scope = rawPayload as DependencyScope
                val tokenStorage = scope.resolve(
                    null, 
                    null, 
                    SecureTokenStorage::class
                ) as SecureTokenStorage
                
                val rawRepo: SecureStorage = scope.resolve(null, null, SecureStorage::class) as SecureStorage
                // Both collaborators come from the same scope, so LocalRepository receives
                // whatever instances that scope provides for these two types.
                return LocalRepository(
                    tokenStorage, 
                    rawRepo
                )
            }
            
            25 -> {
                // Mode 25 needs no scope and returns a new KeyStoreCipher on each call.
                return KeyStoreCipher()
            }
            
            26 -> {
                // File-backed preferences store with the legacy token migration, run on the IO dispatcher
                val scope = rawPayload as DependencyScope
                
                val corruptionHandler = FallbackHandler(ActionHandler(18), 19)
                val context = ScopeContext.contextOf(scope)
                val cipher = scope.resolve(null, null, KeyStoreCipher::class) as KeyStoreCipher
                // The migrator gets the scope's Android context and the resolved cipher, and it is
                // the only entry in the migration list.
                val migrations = ListUtil.listOfOne(LegacyTokenMigrator(context, cipher))
                val fileProducer = ScopedFactory(scope, 0)
                
                val ioDispatcher = IoDispatcher.shared
                val job = CoroutineLauncher.newJob()
                // The store's coroutine scope combines the IO dispatcher with a newly created job,
                // so its work runs on that dispatcher under a job of its own rather than the
                // caller's.
                val storeScope = CoroutineLauncher.scopeOf(ContextUtil.combine(ioDispatcher, job))
                
                val fileAction = DispatchingAction(1, fileProducer)
                val innerAction = ActionHandler(1)
                val storage = FileBackedStorage(PrefsSerializer.INSTANCE, innerAction, fileAction)
                
                // The migration list goes into a CallbackTask built with mode 26, and that task is
                // the store's only init task.
                val initTasks = ListUtil.listOfOne(CallbackTask(migrations, null, 26))
                val store = PersistentStore(storage, initTasks, corruptionHandler, storeScope)
                val wrapped = PrefsStore(store)
                // PrefsStore is applied twice, so the returned PrefsStore wraps another
                // PrefsStore, which in turn wraps the PersistentStore.
                return PrefsStore(wrapped)
            }
            
            27 -> {
                val scope = rawPayload as DependencyScope
                
                // The key-value store is looked up under this name qualifier, not by type alone,
                // so it has to be bound under exactly this name.
                val name = NameQualifier("user_datastore.preferences_pb")
                val dataStore = scope.resolve(null, name, KeyValueStore::class) as KeyValueStore
                val cipher = scope.resolve(null, null, KeyStoreCipher::class) as KeyStoreCipher
                return SecureTokenStorage(dataStore, cipher)
            }
            
            28 -> {
                val scope = rawPayload as DependencyScope
                // Mode 28 wraps the resolved RecordStore in a LocalRepositoryHelper.
                val rawRepo = scope.resolve(null, null, RecordStore::class) as RecordStore
                return LocalRepositoryHelper(rawRepo)
            }
            
            else -> {
                // Every remaining mode expects a DependencyScope and builds a RequestRouter over
                // the resolved SchemeStore.
                val scope = rawPayload as DependencyScope
                val schemeStore = scope.resolve(
                    null, 
                    null, 
                    SchemeStore::class
                ) as SchemeStore
                return RequestRouter(schemeStore)
            }
        }
    }
}
