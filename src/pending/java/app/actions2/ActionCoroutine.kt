/*
 * Runs many separate asynchronous jobs of the app and its bundled SDKs through one suspend-lambda
 * state machine. The jobs include the sessions start and fallback, the main screen and purchase
 * screen event loops, view model writes, database and cache work, periodic pings and refreshes,
 * and device data collection. invoke builds a fresh instance through create, which casts name and
 * scope to the types its caseId expects, and then runs invokeSuspend once. invokeSuspend picks the
 * body by caseId. Each body records its resume point in state, starts a suspending call with this
 * instance as continuation, and returns COROUTINE_SUSPENDED if that call has not finished, so the
 * next resume re-enters the same body with the call's result. Bodies that must keep a value across
 * a suspension store it in name, so name can change meaning during one run, and six bodies live in
 * private methods that follow the same state rules.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.actions2

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.util.Log
import android.webkit.WebView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import crashreports.CrashReporter
import data.PreferencesRepository
import dbaccess.DatabaseRunner
import decoding.ByteBuffers
import dialogs.DialogBuilder
import entities.EntityRecord
import entities.FindEntityQuery
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import listbuilders.ListBuilder
import mainevents.HideGpsDisabled
import mainevents.Initialize
import mainevents.LoadingError
import mainevents.MainEvent
import mainevents.OpenPhoneAlert
import mainevents.OpenSignIn
import mainevents.RegionImportError
import mainevents.RequestReview
import mainevents.ShowGpsDisabled
import mainevents.StartRecord
import mainevents.StopRecord
import mainevents.WrongGeoUri
import mainui.ActivityStartTask
import mainui.MainCallback
import app.schemes.MainScreenActivity
import mainui.MainViewModel
import mapstate.PointSelected
import app.spay.vh_2
import playcore.PlayLogger
import purchaseeffects.Close
import purchaseeffects.Confirm
import purchaseeffects.Refresh
import purchaseeffects.Retry
import purchaseeffects.RetryRequested
import purchaseeffects.TokenizationFinished
import purchaseeffects.Tokenize
import purchasemodel.PurchaseTask
import app.ui.purchase.PurchaseViewModel
import purchasetasks.TokenizationTask
import queries.RecordQuery
import records.RecordItem
import repositories.EntityRepository
import review.ReviewClient
import review.ReviewRequest
import reviewcodes.ReviewErrorCodes
import reviewconnection.ConnectorRequest
import reviewerrors.ReviewRequestException
import ru.obtavia.R
import ru.obtavia.app.services.TrackService
import ru.obtavia.app.ui.MainActivity
import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment
import ru.obtavia.domain.models.Point
import ru.fp.sdk.corext.ActivityWatcher
import ru.fp.sdk.corext.CachedEntry
import ru.fp.sdk.corext.Cart
import ru.fp.sdk.corext.CollectTask
import ru.fp.sdk.corext.CollectedInfo
import ru.fp.sdk.corext.ContextInitializer
import ru.fp.sdk.corext.ContextProvider
import ru.fp.sdk.corext.DefaultOptions
import ru.fp.sdk.corext.DeviceInfoCollector
import ru.fp.sdk.corext.DeviceReport
import ru.fp.sdk.corext.EventBus
import ru.fp.sdk.corext.Formatters
import ru.fp.sdk.corext.KeyColumns
import ru.fp.sdk.corext.KeyRequest
import ru.fp.sdk.corext.KeyStatement
import ru.fp.sdk.corext.PayloadEvent
import ru.fp.sdk.corext.PendingQueue
import ru.fp.sdk.corext.PendingRecord
import ru.fp.sdk.corext.PingScheduler
import ru.fp.sdk.corext.PrimaryProvider
import ru.fp.sdk.corext.Provider
import ru.fp.sdk.corext.ProviderSelector
import ru.fp.sdk.corext.RecordColumns
import ru.fp.sdk.corext.Refresher
import ru.fp.sdk.corext.Registrar
import ru.fp.sdk.corext.SdkClient
import ru.fp.sdk.corext.SdkCore
import ru.fp.sdk.corext.SdkDatabase
import ru.fp.sdk.corext.SdkPayload
import ru.fp.sdk.corext.SdkSession
import ru.fp.sdk.corext.SdkSettings
import ru.fp.sdk.corext.SdkStorage
import ru.fp.sdk.corext.SecondaryProvider
import ru.fp.sdk.corext.SessionStartTask
import ru.fp.sdk.corext.SyncRequest
import ru.fp.sdk.corext.SyncService
import ru.fp.sdk.corext.Tables
import ru.fp.sdk.corext.TaskLauncher
import ru.fp.sdk.corext.TertiaryProvider
import ru.fp.sdk.corext.UiTask
import ru.fp.sdk.corext.WebViewBridge
import ru.fp.sdk.corext.global.GlobalEvent
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.TokenizationResult
import screenstate.ScreenState
import sdkcache.CacheState
import sdkevents.EventSink
import sdksync.SyncDispatcher
import sdktasks.SdkTask
import sessionevents.SessionEventTask
import sessionsapi.SubscriberRegistry
import sessionsubscribers.SubscriberEntry
import sqltasks.QueryTask
import tasklisteners.TaskCallback
import uihelpers.DismissListener
import uihelpers.Notices

/**
 * One suspend lambda of arity 2 serves thirty different bodies, chosen by caseId. The name and
 * scope fields carry each body's captured values, and state is the resume point inside the chosen
 * body. For cases 7, 14, 17, 20, 21, 22 and 29, create stores the invoke's first argument in name,
 * so there name is the receiver or parameter rather than a captured value.
 */
class ActionCoroutine(
    var name: Any?,
    val scope: Any?,
    completion: Continuation<*>?,
    val caseId: Int
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body. It starts at 0 and is set just before each suspending
     * call, so that the next invokeSuspend re-enters after that call. Any value the chosen body
     * does not expect throws IllegalStateException.
     */
    var state = 0

    /**
     * With this constructor name starts as null. It is either unused by the case or assigned later
     * by create.
     */
    constructor(scope: Any?, completion: Continuation<*>?, caseId: Int) : this(null, scope, completion, caseId)

    /**
     * Argument order is swapped on purpose: the bridge goes into name and the view into scope,
     * which is the layout loadWebView and create case 28 read back.
     */
    constructor(view: WebView, completion: Continuation<*>?, client: WebViewBridge) : this(client, view, completion, 28)

    /**
     * Each invocation needs its own state, so this copies the captured values into a fresh
     * instance with state 0. The casts fail with ClassCastException when a field holds the wrong
     * type for its caseId.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseId) {
        // In branches that copy both fields, the value argument is ignored. A different first
        // argument to invoke therefore does not change what these bodies see; only the captured
        // name and scope matter.
        0 -> ActionCoroutine(name = name as SessionsStarter, scope = scope as SessionsServiceBinder, completion = completion, caseId = 0)
        1 -> ActionCoroutine(name = name as SessionManager, scope = scope as SessionData, completion = completion, caseId = 1)
        2 -> ActionCoroutine(scope = scope as MainScreenActivity, completion = completion, caseId = 2)
        3 -> ActionCoroutine(name = name as MainViewModel, scope = scope as Point, completion = completion, caseId = 3)
        4 -> ActionCoroutine(scope = scope as MainViewModel, completion = completion, caseId = 4)
        5 -> ActionCoroutine(name = name as MainViewModel, scope = scope as RecordItem, completion = completion, caseId = 5)
        6 -> ActionCoroutine(name = name as MainViewModel, scope = scope as ScreenState, completion = completion, caseId = 6)
        // For case 7, the invoke argument becomes the product id that the body hands to purchase.
        // scope is the fragment whose view model performs the purchase.
        7 -> ActionCoroutine(scope = scope as PurchaseFragment, completion = completion, caseId = 7).also { it.name = value }
        8 -> ActionCoroutine(scope = scope as PurchaseFragment, completion = completion, caseId = 8)
        9 -> ActionCoroutine(name = name as PurchaseViewModel, scope = scope as TokenizationResult, completion = completion, caseId = 9)
        10 -> ActionCoroutine(name = name as EntityRepository, scope = scope as String, completion = completion, caseId = 10)
        11 -> ActionCoroutine(name = name as SdkStorage, scope = scope as String, completion = completion, caseId = 11)
        12 -> ActionCoroutine(name = name as SyncDispatcher, scope = scope as Cart, completion = completion, caseId = 12)
        13 -> ActionCoroutine(name = name as EventSink, scope = scope as SdkPayload, completion = completion, caseId = 13)
        // Case 14 stores the invoke argument as the CoroutineScope that the ping loop checks with
        // ensureActive after every wait. scope is the scheduler whose flows and setting the loop
        // reads.
        14 -> ActionCoroutine(scope = scope as PingScheduler, completion = completion, caseId = 14).also { it.name = value }
        15 -> ActionCoroutine(name = name as ActivityWatcher, scope = scope as Activity, completion = completion, caseId = 15)
        16 -> ActionCoroutine(name = name as ProviderSelector, scope = scope as String, completion = completion, caseId = 16)
        17 -> ActionCoroutine(scope = scope as String, completion = completion, caseId = 17).also { it.name = value }
        18 -> ActionCoroutine(name = name as SdkClient, scope = scope as SdkSettings, completion = completion, caseId = 18)
        19 -> ActionCoroutine(name = name as SdkDatabase, scope = scope as PendingRecord, completion = completion, caseId = 19)
        // Case 20 takes the SyncRequest to process from the invoke argument. Each invoke therefore
        // processes the request it was given against the captured service.
        20 -> ActionCoroutine(scope = scope as SyncService, completion = completion, caseId = 20).also { it.name = value }
        // Case 21 stores the invoke argument as the scope that is checked once the long wait ends
        // and before the refresh is read.
        21 -> ActionCoroutine(scope = scope as Refresher, completion = completion, caseId = 21).also { it.name = value }
        // Case 22 stores the invoke argument as the scope in which processItems starts one async
        // task per queued item.
        22 -> ActionCoroutine(scope = scope as PendingQueue, completion = completion, caseId = 22).also { it.name = value }
        23 -> ActionCoroutine(name = name as SyncDispatcher, scope = scope as CachedEntry, completion = completion, caseId = 23)
        24 -> ActionCoroutine(name = name as Registrar, scope = scope as String, completion = completion, caseId = 24)
        25 -> ActionCoroutine(name = name as EventBus, scope = scope as GlobalEvent, completion = completion, caseId = 25)
        // For case 26, name is the list that sendMessage both joins into the statement text and
        // passes unchanged to QueryTask.
        26 -> ActionCoroutine(name = name as List<*>, scope = scope as SdkDatabase, completion = completion, caseId = 26)
        27 -> ActionCoroutine(name = name as ContextInitializer, scope = scope as Context, completion = completion, caseId = 27)
        // The WebView constructor fixes caseId at 28. This branch therefore passes no case number;
        // it only needs name to hold the bridge and scope to hold the view.
        28 -> ActionCoroutine(view = scope as WebView, completion = completion, client = name as WebViewBridge)
        else -> ActionCoroutine(scope = scope as DeviceInfoCollector, completion = completion, caseId = 29).also { it.name = value }
    }

    /**
     * Coroutine builders call this with the receiver or parameter as arg1 and the caller's
     * continuation as arg2. arg2 must be a Continuation or the cast throws ClassCastException.
     * Each call gets its own instance from create, so two concurrent invokes never share a state
     * value.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // The first argument becomes name only for the cases whose create branch assigns it. Every
        // other case ignores it.
        val coroutine = create(arg1, arg2 as Continuation<*>) as ActionCoroutine
        if (caseId == 14) {
            // this body loops until it is cancelled, so the call never yields a value
            coroutine.invokeSuspend(Result.success(Unit))
            // If the loop's first steps throw, the exception leaves invoke before this return is
            // reached. Otherwise the caller only learns of the loop's end through the
            // continuation.
            return COROUTINE_SUSPENDED
        }
        // Runs the fresh instance until its first suspension or completion and returns that
        // outcome.
        return coroutine.invokeSuspend(Result.success(Unit))
    }

    /**
     * Runs the body chosen by caseId from the point given by state, until the body suspends,
     * returns its value or throws. result carries the outcome of the call the body was last
     * suspended in. getOrThrow rethrows a failure at that point, so a failed suspending call
     * surfaces inside the body as an exception.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            0 -> {
                val starter = name as SessionsStarter
                val settings = starter.settings
                // State 2 means the settings update has already finished. The subscriber check and
                // the update are skipped, and control goes straight to the enabled decision below.
                if (state != 2) {
                    val subscribers: Any?
                    if (state == 0) {
                        // At state 0, result only carries the start signal, but getOrThrow still
                        // rethrows if the coroutine was started with a failure.
                        result.getOrThrow()
                        state = 1
                        // Runs the suspending call with this instance as its continuation.
                        // COROUTINE_SUSPENDED means the result arrives later through invokeSuspend
                        // at the state set just above.
                        subscribers = suspend { SubscriberRegistry.registeredSubscribers() }.startCoroutineUninterceptedOrReturn(this)
                        if (subscribers === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else if (state == 1) {
                        // On resume, the subscriber map is the value produced by the suspended
                        // registry call. A failure of that call is rethrown here and ends the
                        // body.
                        subscribers = result.getOrThrow()
                    } else {
                        // Any other state means this instance was resumed without being started
                        // through invoke, or at a point this body never sets.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // When no subscriber has data collection enabled, lifecycle events are never
                    // listened to. An empty subscriber map counts as none.
                    if ((subscribers as Map<*, *>).values.none { (it as SubscriberEntry).subscriber.isDataCollectionEnabled() }) {
                        Log.d("FirebaseSessions", "No Sessions subscribers. Not listening to lifecycle events.")
                        return Unit
                    }
                    // The update must complete before the enabled flags are read, so the decision
                    // below uses the settings as they are after the update.
                    state = 2
                    if (suspend { settings.updateSettings() }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                } else {
                    // A failed settings update is rethrown here. This ends the body before any
                    // listener is added.
                    result.getOrThrow()
                }
                // A local setting overrides the remote one. When both are null, sessions stay
                // enabled.
                var enabled = true
                // Worked cases: local null and remote false gives false. Local true and remote
                // false gives true, because the remote value is not read at all when a local value
                // exists.
                val localEnabled = settings.localSettings.sessionsEnabled()
                if (localEnabled != null) {
                    enabled = localEnabled
                } else {
                    val remoteEnabled = settings.remoteSettings.sessionsEnabled()
                    if (remoteEnabled != null) {
                        enabled = remoteEnabled
                    }
                }
                if (!enabled) {
                    Log.d("FirebaseSessions", "Sessions SDK disabled. Not listening to lifecycle events.")
                } else {
                    val app = starter.app
                    val listener = org.threeten.bp.a_2(19)
                    // ensureNotDeleted throws for a deleted app, so no listener is added to it.
                    app.ensureNotDeleted()
                    Preconditions.checkNotNull(listener)
                    // The listener is added only after ensureNotDeleted and the null check pass. A
                    // failing check leaves lifecycleListeners unchanged and the exception leaves
                    // the body.
                    app.lifecycleListeners.add(listener)
                }
                return Unit
            }
            1 -> {
                val data = scope as SessionData
                val manager = name as SessionManager
                // Both an exception thrown synchronously by the update and one delivered on resume
                // land here and trigger the fallback path. A failure resumed at state 2 is
                // rethrown instead.
                val error: Exception = when (state) {
                    // State 0 starts the data store update. The try also covers fetching the store
                    // and building SessionUpdate, so a failure there takes the fallback path as
                    // well.
                    0 -> {
                        result.getOrThrow()
                        try {
                            val store = manager.dataStore
                            val update = SessionUpdate(manager, null, 1)
                            state = 1
                            if (suspend { store.update(update) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            // When the update completes without suspending, the body ends at once
                            // with Unit and the fallback below is not run.
                            return Unit
                        } catch (e: Exception) {
                            e
                        }
                    }
                    // State 1 is the resume after the update. A success ends the body, and a
                    // failure becomes error and continues to the fallback.
                    1 -> try {
                        result.getOrThrow()
                        return Unit
                    } catch (e: Exception) {
                        e
                    }
                    // State 2 follows the subscriber notification. The fallback work has already
                    // run, so only the outcome of that notification is left to check.
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                Log.d("FirebaseSessions", "App foregrounded, failed to update data. Message: " + error.message)
                // A new session is generated only when the current data needs one. Otherwise the
                // failed update is just logged.
                if (!manager.needsNewSession(data)) {
                    return Unit
                }
                // The new session details come from the generator, based on the session held in
                // data. currentData is replaced with a copy carrying them before the event is
                // launched or subscribers are told.
                val details = manager.generator.generate(data.session)
                manager.currentData = data.copy(details, null)
                val sender = manager.eventSender
                // The event is sent in the sender's own context, not as a child of this coroutine,
                // so the send is independent of this body's completion.
                CoroutineScope(sender.context).launch(block = SessionEventTask(sender, details, null) as suspend CoroutineScope.() -> Unit)
                // Subscribers are told the new session id with FALLBACK as its source, because the
                // id was produced on this failure path.
                val sessionId = details.sessionId
                state = 2
                // The event launch above is not awaited. This body enforces no order between the
                // event send and the subscriber notification.
                if (suspend { SessionManager.notifySubscribers(manager, sessionId, SessionSource.FALLBACK) }.startCoroutineUninterceptedOrReturn(this) !== COROUTINE_SUSPENDED) {
                    return Unit
                }
                return COROUTINE_SUSPENDED
            }
            2 -> {
                // The loop handles one MainEvent at a time, in the order the view model's channel
                // delivers them. Each branch runs synchronously and only hasNext suspends, so a
                // slow branch delays every event queued behind it.
                val activity = scope as MainScreenActivity
                val iterator: ChannelIterator<MainEvent>
                var hasNext: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The iterator is kept in name so a resume at state 1 continues the same
                    // channel iteration.
                    iterator = name as ChannelIterator<MainEvent>
                    hasNext = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    iterator = activity.viewModel.events.iterator()
                    name = iterator
                    state = 1
                    hasNext = suspend { iterator.hasNext() }.startCoroutineUninterceptedOrReturn(this)
                    if (hasNext === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                do {
                    // hasNext returns false once the channel is closed, which ends the loop.
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    // The when has no else branch, so an event type not listed here is taken from
                    // the channel and ignored.
                    when (iterator.next()) {
                        Initialize -> {
                            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created on
                            // bind if it is not already running.
                            activity.bindService(Intent(activity, TrackService::class.java), activity.trackServiceConnection, 1)
                            val mainActivity = activity as MainActivity
                            // The update check runs asynchronously through a Play Task. Success
                            // goes to a MainCallback wrapped in TaskCallback, and a failure
                            // listener is attached as well, so this branch returns without waiting
                            // for either.
                            val updateTask = mainActivity.updateManager.requestUpdateInfo()
                            val callback = MainCallback(mainActivity, 1)
                            updateTask.addOnSuccessListener(TaskCallback(callback, 7))
                                .addOnFailureListener(org.threeten.bp.a_2(28))
                            // ActivityStartTask is launched in the activity's lifecycleScope, so
                            // its lifetime follows that scope rather than this loop.
                            activity.lifecycleScope.launch(block = ActivityStartTask(activity, null, 0) as suspend CoroutineScope.() -> Unit)
                        }
                        RequestReview -> {
                            // args holds the package name that fills the %s of the log message.
                            val args = arrayOfNulls<Any>(1)
                            val mainActivity = activity as MainActivity
                            val client = mainActivity.reviewManager.client
                            args[0] = client.packageName
                            val logger = ReviewClient.logger
                            logger.info("requestInAppReview (%s)", args)
                            val connector = client.connector
                            val task: Task<Any?>
                            // A null connector is the only case in which the review task fails
                            // without posting any request.
                            if (connector == null) {
                                val noArgs = arrayOfNulls<Any>(0)
                                // Level 6 is Log.ERROR.
                                if (Log.isLoggable("PlayCore", 6)) {
                                    Log.e(
                                        "PlayCore",
                                        PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version", noArgs)
                                    )
                                }
                                val messages = ReviewErrorCodes.messages
                                val code = -1
                                // Without a connector the task fails straight away with status -1.
                                // The message text gets its description only when the codes table
                                // has an entry for -1; otherwise that part is empty.
                                task = Tasks.forException(
                                    ReviewRequestException(
                                        Status(
                                            -1,
                                            String.format(
                                                Locale.getDefault(), "Review Error(%d): %s", -1,
                                                if (!messages.containsKey(code)) ""
                                                else messages[code] +
                                                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#" +
                                                    ReviewErrorCodes.names[code] + ")"
                                            )
                                        )
                                    )
                                )
                            } else {
                                // The same completion source is passed in both slots, so the
                                // request completes the task that the listener below observes.
                                val source = TaskCompletionSource<Any?>()
                                val request = ReviewRequest(client, source, source)
                                val connectorRequest = ConnectorRequest(connector, source, source, request)
                                // The request is posted to the connector's handler and runs there.
                                // This loop does not wait for it; completion arrives through the
                                // task below.
                                connector.handler().post(connectorRequest)
                                task = source.task
                            }
                            // Both outcomes reach the same TaskCallback on the activity, so
                            // success and the immediate -1 failure are handled in one place.
                            task.addOnCompleteListener(TaskCallback(mainActivity, 8))
                        }
                        StartRecord -> {
                            // missingPermissions is evaluated again on every StartRecord, so a
                            // permission granted between two events is taken into account.
                            val missing = activity.viewModel.permissions.missingPermissions()
                            // Recording starts only when no permission is missing. Otherwise the
                            // missing permissions are requested and the user must trigger
                            // recording again.
                            if (missing.isEmpty()) {
                                val intent = Intent(activity, TrackService::class.java)
                                intent.action = "CMD_START_RECORD"
                                // ContextCompat uses startForegroundService on API levels that
                                // have it and startService otherwise. The service receives the
                                // start command through its action.
                                ContextCompat.startForegroundService(activity, intent)
                            } else {
                                val message = activity.getString(R.string.track_service_need_permissions)
                                Notices.show(activity, message)
                                // permissionRequest is launched with exactly the missing
                                // permissions, not the full set the service needs.
                                activity.permissionRequest.launch(missing)
                            }
                        }
                        StopRecord -> {
                            val intent = Intent(activity, TrackService::class.java)
                            intent.action = "CMD_STOP_RECORD"
                            // The stop command goes to the service as an Intent action. It uses
                            // startService rather than the foreground start used for recording.
                            activity.startService(intent)
                        }
                        LoadingError -> {
                            val message = activity.getString(R.string.loading_error)
                            Notices.show(activity, message)
                        }
                        WrongGeoUri -> {
                            val message = activity.getString(R.string.wrong_geo_uri_data)
                            // Length 1 is Toast.LENGTH_LONG.
                            Toast.makeText(activity, message, 1).show()
                        }
                        RegionImportError -> {
                            val message = activity.getString(R.string.region_import_error_message)
                            Toast.makeText(activity, message, 1).show()
                        }
                        OpenSignIn -> {
                            // Any navigation failure here is recorded and the loop continues, while
                            // cancellation is rethrown. The next branch reports only
                            // IllegalArgumentException, and anything else it throws ends the loop.
                            try {
                                // With a null navController, the ?. operator skips navigate
                                // entirely. The try only matters when navigate itself throws.
                                activity.navController?.navigate(R.id.nav_sign_in, null, null)
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Throwable) {
                                CrashReporter.instance().record(e)
                            }
                        }
                        OpenPhoneAlert -> {
                            try {
                                // Navigation's navigate throws IllegalArgumentException when the
                                // destination cannot be reached from the current graph. Only that
                                // exception is caught and recorded here.
                                activity.navController?.navigate(R.id.nav_phone_alert, null, null)
                            } catch (e: IllegalArgumentException) {
                                CrashReporter.instance().record(e)
                            }
                        }
                        ShowGpsDisabled -> {
                            val builder = DialogBuilder(activity, 0)
                            val params = builder.params
                            params.title = params.context.getText(R.string.alert_gps_disabled_title)
                            params.message = params.context.getText(R.string.alert_gps_disabled_message)
                            builder.setPositiveButton(
                                R.string.alert_gps_disabled_handle,
                                ru.evtatia.sdk.kassa.payments.paymentOptionList.h0_2(activity, 1)
                            )
                            // The dialog has one positive and one negative button, set before
                            // create. The builder's params decide title, message and
                            // cancelability.
                            builder.setNegativeButton(R.string.alert_gps_disabled_close, DismissListener(1))
                            // The dialog cannot be dismissed by back or outside taps. Only its
                            // buttons or HideGpsDisabled close it.
                            params.cancelable = false
                            val dialog = builder.create()
                            dialog.show()
                            // The dialog is kept so that HideGpsDisabled can dismiss it. After that
                            // event the field is null, and a repeated hide does nothing.
                            activity.alertDialog = dialog
                        }
                        HideGpsDisabled -> {
                            // A hide that arrives before any show finds a null field, so the ?.
                            // operator does nothing and null is written again.
                            activity.alertDialog?.dismiss()
                            activity.alertDialog = null
                        }
                    }
                    // name and state are written again before every wait, matching what a resume
                    // at state 1 reads back.
                    name = iterator
                    state = 1
                    // The loop keeps going without suspending while hasNext answers at once, and
                    // suspends only when the channel has nothing ready.
                    hasNext = suspend { iterator.hasNext() }.startCoroutineUninterceptedOrReturn(this)
                } while (hasNext !== COROUTINE_SUSPENDED)
                // This is reached only when hasNext suspends. The loop then continues from the
                // state 1 branch when the channel delivers a value or closes.
                return COROUTINE_SUSPENDED
            }
            3 -> {
                val point = scope as Point
                val viewModel = name as MainViewModel
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val addPoint = viewModel.addPoint
                    state = 1
                    // The point is stored before it is selected, so the selected id refers to a
                    // saved point. If the add throws, the selection is left unchanged.
                    if (suspend { addPoint.execute(point) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // mapState is set directly, so observers get PointSelected with the id of the
                // point that was just stored.
                viewModel.mapState.value = PointSelected(point.id)
                return Unit
            }
            4 -> {
                val viewModel = scope as MainViewModel
                val iterator: ChannelIterator<Boolean>
                var hasNext: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    iterator = name as ChannelIterator<Boolean>
                    hasNext = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // pointDbState is a channel of Boolean values. Each value is written to
                    // preferences in arrival order, so the last value received is what stays
                    // stored.
                    iterator = viewModel.pointSettings.pointDbState.iterator()
                    name = iterator
                    state = 1
                    hasNext = suspend { iterator.hasNext() }.startCoroutineUninterceptedOrReturn(this)
                    if (hasNext === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                do {
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    // Each emitted value overwrites "point_db_state". apply writes to disk
                    // asynchronously.
                    val enabled = iterator.next()
                    // The repository cast requires the view model's repository to be a
                    // PreferencesRepository; any other type throws ClassCastException here.
                    val preferences = (viewModel.repository as PreferencesRepository).store.preferences()
                    val editor = preferences.edit()
                    editor.putBoolean("point_db_state", enabled)
                    editor.apply()
                    name = iterator
                    state = 1
                    hasNext = suspend { iterator.hasNext() }.startCoroutineUninterceptedOrReturn(this)
                } while (hasNext !== COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
            }
            5 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                // The record id comes from the item's info. The query runs on the database behind
                // the records store's DAO.
                val records = (name as MainViewModel).records
                val id = (scope as RecordItem).info.id
                state = 1
                // DatabaseRunner.perform runs RecordQuery for that id. The body returns Unit
                // whether or not perform produces a value.
                if (suspend { DatabaseRunner.perform(records.store.dao.database, false, true, RecordQuery(id, 14)) }
                        .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            6 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                val screenState = (name as MainViewModel).screenState
                val newState = scope as ScreenState
                state = 1
                suspend { screenState.emit(newState) }.startCoroutineUninterceptedOrReturn(this)
                return Unit
            }
            7 -> {
                val productId = name as String
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val viewModel = (scope as PurchaseFragment).viewModel
                // name is cleared before the purchase suspends. The purchase result becomes this
                // body's result.
                name = null
                state = 1
                return suspend { viewModel.purchase(productId) }.startCoroutineUninterceptedOrReturn(this)
            }
            8 -> {
                val fragment = scope as PurchaseFragment
                val iterator: ChannelIterator<Any?>
                var hasNext: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    iterator = name as ChannelIterator<Any?>
                    hasNext = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    // effects is cast to an iterator of Any?, so the when below must classify each
                    // effect by object identity or type.
                    iterator = fragment.viewModel.effects.iterator() as ChannelIterator<Any?>
                    name = iterator
                    state = 1
                    hasNext = suspend { iterator.hasNext() }.startCoroutineUninterceptedOrReturn(this)
                    if (hasNext === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                do {
                    if (!(hasNext as Boolean)) {
                        return Unit
                    }
                    // Refresh and Close are matched as objects, and the other effects by type.
                    // Anything else throws NoWhenBranchMatchedException, which leaves the loop and
                    // ends this body with that exception.
                    when (val effect = iterator.next()) {
                        Refresh -> {
                            val viewModel = fragment.viewModel
                            // Refresh and tokenization work is launched in viewModelScope, so it
                            // is not cancelled when this collection stops.
                            viewModel.viewModelScope.launch(block = PurchaseTask(viewModel, null, 1) as suspend CoroutineScope.() -> Unit)
                        }
                        is Tokenize -> {
                            val launcher = fragment.tokenizeLauncher
                            val params = effect.params
                            val activity = fragment.requireActivity()
                            // The tokenize intent is built from the three parameter groups carried
                            // by the Tokenize effect. It is started through tokenizeLauncher,
                            // whose result handling lies outside this loop.
                            launcher.launch(
                                Checkout.createTokenizeIntent(activity, params.paymentParameters, params.testParameters, params.uiParameters)
                                    .addFlags(131072)
                            )
                        }
                        is TokenizationFinished -> {
                            val viewModel = fragment.viewModel
                            val tokenization = effect.result
                            // The finished result travels back into the view model through
                            // TokenizationTask rather than being handled on the fragment.
                            viewModel.viewModelScope.launch(block = TokenizationTask(viewModel, tokenization, null) as suspend CoroutineScope.() -> Unit)
                        }
                        is Confirm -> {
                            val launcher = fragment.confirmationLauncher
                            val activity = fragment.requireActivity()
                            val confirmation = effect.confirmation
                            // Confirm starts the confirmation screen for the effect's URL and
                            // payment method type through confirmationLauncher. The loop does not
                            // wait for that screen to return.
                            launcher.launch(
                                Checkout.createConfirmationIntent(
                                    activity, confirmation.confirmationUrl, confirmation.paymentMethodType,
                                    "YOUR_CLIENT_APPLICATION_KEY", "YOUR_SHOP_ID"
                                )
                            )
                        }
                        is Retry -> fragment.viewModel.handle(RetryRequested)
                        // After Close, the loop still asks the channel for the next effect, unless
                        // closing the fragment stops this collection.
                        Close -> fragment.close(true)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    name = iterator
                    state = 1
                    hasNext = suspend { iterator.hasNext() }.startCoroutineUninterceptedOrReturn(this)
                } while (hasNext !== COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
            }
            9 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                val pending = (name as PurchaseViewModel).pendingEffect
                val effect = TokenizationFinished(scope as TokenizationResult)
                state = 1
                suspend { pending.emit(effect) }.startCoroutineUninterceptedOrReturn(this)
                return Unit
            }
            // Case 10 returns a model or null instead of Unit, so callers receive the lookup's
            // value directly.
            10 -> {
                val repository = name as EntityRepository
                val record: Any?
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    record = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val dao = repository.dao
                    val key = scope as String
                    state = 1
                    // FindEntityQuery receives both the key and the DAO and runs through
                    // DatabaseRunner.perform on the DAO's database. The row it yields, or null, is
                    // what the code below converts.
                    record = suspend { DatabaseRunner.perform(dao.db, true, true, FindEntityQuery(key, dao)) }
                        .startCoroutineUninterceptedOrReturn(this)
                    if (record === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // No matching row gives null. Otherwise the row is converted to its model.
                val entity = record as EntityRecord?
                if (entity != null) {
                    return EntityRepository.toModel(repository, entity)
                }
                return null
            }
            11 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                val database = (name as SdkStorage).database()
                val key = scope as String
                state = 1
                // KeyStatement is built from the key with variant 0 and run on the storage
                // database. The body returns Unit, not the statement's result.
                if (suspend { database.run(KeyStatement(key, 0)) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            12 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                val dispatcher = name as SyncDispatcher
                val cart = scope as Cart
                val cartState = cart.state
                // Submission is forced when the cart is marked forced or holds at least one item
                // with a positive quantity. An empty cart that is not forced submits with false.
                val force = cartState.value.forced || cartState.value.items.any { it.quantity > 0 }
                state = 1
                // Worked cases: forced false with item quantities 0 and 2 gives force true.
                // Quantities 0 and 0 give false. An empty but forced cart gives true.
                if (suspend { dispatcher.submit(cart, force) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            13 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                val sink = name as EventSink
                val event = PayloadEvent(scope as SdkPayload, 0)
                state = 1
                // The payload is wrapped in PayloadEvent with variant 0 before it goes to the
                // sink. The body completes once send returns or resumes.
                if (suspend { sink.send(event) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            14 -> {
                val scheduler = scope as PingScheduler
                val refreshes = scheduler.refreshes
                val pings = scheduler.pings
                // next step: 1 ping, 2 refresh, 3 wait, 4 ping after the wait, 5 refresh when enabled
                var step = when (state) {
                    // Each state resumes just after the step that set it, so this when maps it to
                    // the next step. For example, a resume at state 3 follows the wait and goes on
                    // to the scope check and ping.
                    0 -> {
                        result.getOrThrow()
                        1
                    }
                    1 -> {
                        result.getOrThrow()
                        2
                    }
                    2, 5 -> {
                        result.getOrThrow()
                        3
                    }
                    3 -> {
                        result.getOrThrow()
                        4
                    }
                    4 -> {
                        result.getOrThrow()
                        5
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val coroutineScope = name as CoroutineScope
                // The first pass pings and refreshes at once. After that, each cycle waits 10000
                // ms (10 s), pings, and refreshes only while the setting is enabled. State 2 and
                // state 5 both resume into the wait.
                while (true) {
                    // Trace with the setting on: state 1 ping, state 2 refresh, state 3 wait,
                    // state 4 ping, state 5 refresh, then state 3 again. With the setting off,
                    // each cycle is wait, ping, and straight back to the wait.
                    when (step) {
                        1 -> {
                            state = 1
                            // An emit that does not return COROUTINE_SUSPENDED lets the loop go
                            // straight on. Several steps can therefore run within one call of
                            // invokeSuspend.
                            if (suspend { pings.emit(Unit) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            step = 2
                        }
                        2 -> {
                            state = 2
                            if (suspend { refreshes.emit(Unit) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            step = 3
                        }
                        3 -> {
                            state = 3
                            if (suspend { delay(10000L) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            step = 4
                        }
                        4 -> {
                            // delay already throws when this coroutine is cancelled. This check
                            // also stops the loop once the receiver scope is no longer active, by
                            // throwing CancellationException.
                            coroutineScope.ensureActive()
                            state = 4
                            if (suspend { pings.emit(Unit) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            step = 5
                        }
                        else -> {
                            // The setting is read on every cycle, so turning it off stops
                            // refreshes but not pings.
                            if (scheduler.settings.enabled.value) {
                                state = 5
                                if (suspend { refreshes.emit(Unit) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                                    return COROUTINE_SUSPENDED
                                }
                            }
                            step = 3
                        }
                    }
                }
            }
            15 -> {
                val activity = scope as Activity
                val watcher = name as ActivityWatcher
                // State 1 is the resume after the wait, and state 2 the resume after the UI task.
                // A failure delivered at either point is rethrown.
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            result.getOrThrow()
                            return Unit
                        }
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    state = 1
                    // Waits 200 ms before deciding whether the activity should be handled, then
                    // runs the UI task on the main dispatcher, immediately when already on the
                    // main thread.
                    if (suspend { delay(200L) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // shouldHandle sees the activity as it is after the wait. A false answer ends the
                // body without any UI work.
                if (!watcher.shouldHandle(activity)) {
                    return Unit
                }
                val task = UiTask(watcher, activity, null, 9)
                state = 2
                // The body returns Unit whatever the UI task returns. Only a failure of that task
                // changes the outcome, by being rethrown on resume.
                if (suspend { withContext(Dispatchers.Main.immediate, task as suspend CoroutineScope.() -> Any?) }
                        .startCoroutineUninterceptedOrReturn(this) !== COROUTINE_SUSPENDED) {
                    return Unit
                }
                return COROUTINE_SUSPENDED
            }
            16 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                val selector = name as ProviderSelector
                val type = scope as String
                // state is set before the name matching, because only the later open call can
                // suspend. The resume then only needs to return.
                state = 1
                val firstBytes = byteArrayOf(105, -35, -123, -53, 98, 100, -90, 84, 108, 52, 76, -47, 101, -89, 53)
                val firstSteps = ListBuilder.of(arrayOf(4, 2, 3, 2))
                val firstCollected = ArrayList<Byte>()
                var firstIndex = 0
                var firstStep = 0
                // take bytes from the array, skipping ahead by the listed steps
                while (firstIndex < 15) {
                    // append returns the next index, which is then moved on by the step at
                    // firstStep. Once the four steps are used, only append moves the index. The
                    // while condition is checked before each read, so the table is only indexed
                    // below 15.
                    firstIndex = ByteBuffers.append(firstBytes[firstIndex], firstCollected, firstIndex, 1)
                    if (firstStep < firstSteps.size) {
                        firstIndex += (firstSteps[firstStep] as Number).toInt()
                        firstStep++
                    }
                }
                val provider: Provider?
                if (type.equals(String(firstCollected.toByteArray(), Charsets.UTF_8), ignoreCase = true)) {
                    provider = PrimaryProvider
                } else {
                    val secondBytes = byteArrayOf(
                        111, 98, -92, 43, 102, -124, -60, -77, 102, -65, -6, -65, 104, 74, 40, 111,
                        55, 126, -39, -34, 111, -102, -71, 66, 107, -63, -18, 3
                    )
                    val secondSteps = ListBuilder.of(arrayOf(3, 3, 3, 2, 4, 3, 3))
                    val secondCollected = ArrayList<Byte>()
                    var secondIndex = 0
                    var secondStep = 0
                    // Same assembly as the first name, over a 28-byte table and seven steps.
                    while (secondIndex < 28) {
                        secondIndex = ByteBuffers.append(secondBytes[secondIndex], secondCollected, secondIndex, 1)
                        if (secondStep < secondSteps.size) {
                            secondIndex += (secondSteps[secondStep] as Number).toInt()
                            secondStep++
                        }
                    }
                    if (type.equals(String(secondCollected.toByteArray(), Charsets.UTF_8), ignoreCase = true)) {
                        provider = SecondaryProvider
                    } else {
                        val thirdBytes = byteArrayOf(
                            114, 23, 103, 105, 67, 127, 110, -127, 101, 48, 9, 103, 65, 55, 1, -107,
                            105, 65, -45, 110, -53, 120, 103, 38, -7, -43
                        )
                        val thirdSteps = ListBuilder.of(arrayOf(2, 2, 4, 4, 2, 2, 3))
                        val thirdCollected = ArrayList<Byte>()
                        var thirdIndex = 0
                        var thirdStep = 0
                        // Same assembly again, over a 26-byte table and seven steps.
                        while (thirdIndex < 26) {
                            thirdIndex = ByteBuffers.append(thirdBytes[thirdIndex], thirdCollected, thirdIndex, 1)
                            if (thirdStep < thirdSteps.size) {
                                thirdIndex += (thirdSteps[thirdStep] as Number).toInt()
                                thirdStep++
                            }
                        }
                        if (type.equals(String(thirdCollected.toByteArray(), Charsets.UTF_8), ignoreCase = true)) {
                            provider = TertiaryProvider
                        } else {
                            // An unmatched type leaves provider null, and the body then returns
                            // Unit without opening anything.
                            provider = null
                        }
                    }
                }
                // The && skips the router call entirely when provider is null. Otherwise the
                // chosen provider is opened with DefaultOptions, and the body suspends only if
                // that call does.
                if (provider != null &&
                    suspend { selector.router.open(provider, DefaultOptions) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                ) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            17 -> {
                if (state == 0) {
                    result.getOrThrow()
                    try {
                        state = 1
                        // Cancellation is rethrown so the caller's cancellation still propagates.
                        // Any other failure while waiting for readiness makes this body return
                        // null.
                        if (suspend { SdkCore.awaitReady() }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        return null
                    }
                } else if (state == 1) {
                    try {
                        result.getOrThrow()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        return null
                    }
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return try {
                    // The client is read only after the readiness wait has completed. A failure
                    // reading it falls into the same catch as a failure of the task below.
                    val client = SdkCore.client
                    val key = scope as String
                    // runBlocking blocks the current thread until SdkTask finishes on the main
                    // dispatcher. As above, a failure yields null and only cancellation escapes.
                    runBlocking(Dispatchers.Main.immediate, SdkTask(null, client, key) as suspend CoroutineScope.() -> SdkSettings)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    null
                }
            }
            18 -> {
                val settings = scope as SdkSettings
                val client = name as SdkClient
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                // The session and settings are published before the session starts. Readers of
                // client.session therefore see the new session while it is still starting on
                // Dispatchers.Default.
                val session = SdkSession(client.config, settings.endpoint, client.service)
                client.session.value = session
                client.settings.value = settings
                // SessionStartTask with variant 1 starts the newly built session. The body does
                // not complete until that start finishes or fails.
                val task = SessionStartTask(session, null, 1)
                state = 1
                if (suspend { withContext(Dispatchers.Default, task as suspend CoroutineScope.() -> Any?) }
                        .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            19 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                val values = ContentValues()
                val record = scope as PendingRecord
                // Every new row starts with state 1. The payload column is written only when a
                // payload exists; otherwise it is left out of the insert.
                values.put(RecordColumns.state, 1)
                values.put(RecordColumns.name, record.name)
                val payload = record.payload
                if (payload != null) {
                    values.put(RecordColumns.payload, payload)
                }
                val database = name as SdkDatabase
                // Rows always go to Tables.records. The body returns Unit rather than anything the
                // insert produces.
                val table = Tables.records
                state = 1
                if (suspend { database.insert(table, values) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            20 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The result of processing the request is this body's result.
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val request = name as SyncRequest
                val service = scope as SyncService
                state = 1
                // process is a static helper that takes the service explicitly. Its value, or
                // COROUTINE_SUSPENDED, is returned unchanged.
                return suspend { SyncService.process(service, request) }.startCoroutineUninterceptedOrReturn(this)
            }
            21 -> {
                val coroutineScope: CoroutineScope
                if (state != 0) {
                    if (state != 1) {
                        if (state == 2) {
                            result.getOrThrow()
                            return Unit
                        }
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // After the wait, the scope is read back from name, where create stored the
                    // invoke argument.
                    coroutineScope = name as CoroutineScope
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    coroutineScope = name as CoroutineScope
                    state = 1
                    // 1800000 ms is 30 minutes. The receiver scope is checked after the wait so a
                    // cancelled scope never triggers the refresh.
                    if (suspend { delay(1800000L) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                coroutineScope.ensureActive()
                // refresh is read from the Refresher only after the scope check has passed.
                val refresh = (scope as Refresher).refresh
                // name is cleared before the refresh suspends, so the scope is not kept alive
                // through this continuation.
                name = null
                state = 2
                // A refresh that finishes at once ends the body. Otherwise the resume at state 2
                // either rethrows a refresh failure or returns Unit.
                if (suspend { refresh() }.startCoroutineUninterceptedOrReturn(this) !== COROUTINE_SUSPENDED) {
                    return Unit
                }
                return COROUTINE_SUSPENDED
            }
            // Cases 22, 23 and 25 to 28 run in private methods that keep the same state numbering
            // and the same handling of unexpected states.
            22 -> return processItems(result)
            23 -> return storeEntry(result)
            24 -> {
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.getOrThrow()
                    return Unit
                }
                result.getOrThrow()
                val registrar = name as Registrar
                val key = scope as String
                state = 1
                // register is a static helper that takes the registrar and the key. The body
                // completes when registration returns, and a failure is rethrown on resume at
                // state 1.
                if (suspend { Registrar.register(registrar, key) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            25 -> return forwardEvent(result)
            26 -> return sendMessage(result)
            27 -> return initialize(result)
            28 -> return loadWebView(result)
            else -> {
                val collector = scope as DeviceInfoCollector
                val first: CollectedInfo
                val second: Any?
                if (state == 2) {
                    // At state 2, name holds the first collected result, not the deferred.
                    first = name as CollectedInfo
                    second = result.getOrThrow()
                } else {
                    val pending: Deferred<*>
                    val awaited: Any?
                    if (state == 1) {
                        // At state 1 the deferred started first is back in name, and result holds
                        // the output of the other task.
                        pending = name as Deferred<*>
                        awaited = result.getOrThrow()
                    } else if (state == 0) {
                        result.getOrThrow()
                        val coroutineScope = name as CoroutineScope
                        // The context provider must be a ContextProvider. Its context is shared by
                        // both collection tasks.
                        val context = (collector.contextProvider as ContextProvider).context
                        // Both collections start before either is awaited, so they run
                        // concurrently in the receiver scope. The deferred started first is kept
                        // in name across the suspension on the other one.
                        pending = coroutineScope.async(block = CollectTask(context, null, 8) as suspend CoroutineScope.() -> Any?)
                        val other = coroutineScope.async(block = CollectTask(context, null, 3) as suspend CoroutineScope.() -> Any?)
                        // Trace: state 0 starts variant 8, then variant 3, and awaits variant 3.
                        // State 1 receives that result and awaits variant 8. State 2 receives that
                        // result and builds the report.
                        name = pending
                        state = 1
                        awaited = suspend { other.await() }.startCoroutineUninterceptedOrReturn(this)
                        if (awaited === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // first is the result of the task started second (variant 3) and second is the
                    // result of variant 8. DeviceReport receives them in that order.
                    first = awaited as CollectedInfo
                    // name is overwritten with the first result here, because the deferred it held
                    // is now in the local pending and is awaited right below.
                    name = first
                    state = 2
                    second = suspend { pending.await() }.startCoroutineUninterceptedOrReturn(this)
                    if (second === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                // Both results must be CollectedInfo. A cast failure throws here, before anything
                // is handed to the sync service.
                val report = DeviceReport(first, second as CollectedInfo)
                val service = collector.syncService
                // The report is handed to the sync service's own scope and not awaited, so this
                // body ends without waiting for the send.
                TaskLauncher.launch(service.scope, false, false, false, false, true, SdkTask(service, report, null, 8), 15)
                return Unit
            }
        }
    }

    /**
     * Body of case 22: takes every queued item at once and runs one async task per item in the
     * receiver scope kept in name. Its value is the list of the tasks' results.
     */
    private fun processItems(value: Result<Any?>): Any? {
        val queue = scope as PendingQueue
        if (state != 0) {
            if (state == 1) {
                // At state 1, the awaited result list is returned as the body's value. A failed
                // item task is rethrown here instead.
                return value.getOrThrow()
            }
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        value.getOrThrow()
        val coroutineScope = name as CoroutineScope
        // getAndUpdate swaps in an empty list atomically. Items added while this batch runs stay
        // queued for the next run, and no item is taken by two runs. An empty queue gives an empty
        // task list, and awaitAll then completes at once with an empty list.
        val items = queue.pending.getAndUpdate { emptyList() }
        // Each item's task is started right away, so items run concurrently in the receiver scope
        // rather than one after another.
        val tasks = items.map { item ->
            coroutineScope.async(block = vh_2(item, null, 25) as suspend CoroutineScope.() -> Any?)
        }
        state = 1
        // awaitAll fails as soon as any item task fails, and this body then rethrows on resume. On
        // success it returns the item results in queue order.
        val outcome = suspend { tasks.awaitAll() }.startCoroutineUninterceptedOrReturn(this)
        return if (outcome === COROUTINE_SUSPENDED) {
            COROUTINE_SUSPENDED
        } else {
            outcome
        }
    }

    /**
     * Body of case 23: caches the entry under its key, then submits a KeyRequest for that key with
     * false as the second argument and completes once the submit does.
     */
    private fun storeEntry(value: Result<Any?>): Any? {
        val entry = scope as CachedEntry
        val holder = name as SyncDispatcher
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            value.getOrThrow()
        } else {
            value.getOrThrow()
            val entries = (holder.cache as CacheState).entries
            // The entry is put into the cache before the request is submitted, so the submit can
            // already find it. An entry with the same key replaces the earlier one.
            entries.update { current -> current + (entry.key to entry) }
            // The request carries only the entry's key, while the full entry has just been placed
            // in the cache.
            val request = KeyRequest(entry.key)
            state = 1
            if (suspend { holder.submit(request, false) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    /**
     * Body of case 25: emits the global event into the bus's events flow and completes once the
     * emit returns or resumes.
     */
    private fun forwardEvent(value: Result<Any?>): Any? {
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            value.getOrThrow()
        } else {
            value.getOrThrow()
            val repository = name as EventBus
            val events = repository.events
            val event = scope as GlobalEvent
            state = 1
            if (suspend { events.emit(event) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    /**
     * Body of case 26: builds one statement text from assembled pieces, the main table name, the
     * key column and the joined list. It then runs that text together with the list through
     * QueryTask variant 16.
     */
    private fun sendMessage(value: Result<Any?>): Any? {
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            value.getOrThrow()
            return Unit
        }
        value.getOrThrow()
        val lines = name as List<*>
        // The separator comes from a three-byte table with a single step, assembled the same way
        // as the pieces below.
        val separatorBytes = byteArrayOf(44, -85, -17)
        val separatorSteps = ListBuilder.single(2)
        val separatorCollected = ArrayList<Byte>()
        var separatorIndex = 0
        var separatorStep = 0
        // each part is taken from its array, skipping ahead by the listed steps
        while (separatorIndex < 3) {
            separatorIndex = ByteBuffers.append(separatorBytes[separatorIndex], separatorCollected, separatorIndex, 1)
            if (separatorStep < separatorSteps.size) {
                separatorIndex += (separatorSteps[separatorStep] as Number).toInt()
                separatorStep++
            }
        }
        // Each entry is formatted by Formatters.quoted and joined with the separator assembled
        // above. An empty list leaves the joined part empty.
        val joined = lines.joinToString(String(separatorCollected.toByteArray(), Charsets.UTF_8), transform = Formatters.quoted)
        // Each append returns this same builder, so withTable, withColumn and withValues all refer
        // to one StringBuilder that grows in order.
        val builder = StringBuilder()
        val headBytes = byteArrayOf(
            68, -46, 90, -40, 69, -61, 79, 76, -112, -106, 53, -28, 69, 110, 78, -56, 84, -45, -127, 69,
            62, 36, 103, 120, 32, -24, -98, 70, -92, 23, -108, -89, 82, 83, -66, 91, 79, -6, 35, 97, 56, 77, 3,
            87, 113, 72, 32, 95, -11, 86, 85
        )
        val headSteps = ListBuilder.of(arrayOf(3, 2, 4, 3, 2, 4, 2, 4, 3, 4, 4, 4))
        val headCollected = ArrayList<Byte>()
        var headIndex = 0
        var headStep = 0
        // The while condition is checked before each read, so headBytes is only indexed below its
        // length of 51.
        while (headIndex < 51) {
            headIndex = ByteBuffers.append(headBytes[headIndex], headCollected, headIndex, 1)
            if (headStep < headSteps.size) {
                headIndex += (headSteps[headStep] as Number).toInt()
                headStep++
            }
        }
        // The statement is assembled as head text, table name, middle text, key column, condition
        // text, joined values and tail text. The order of these appends is what shapes the
        // statement.
        val withTable = builder.append(String(headCollected.toByteArray(), Charsets.UTF_8)).append(Tables.main)
        val middleBytes = byteArrayOf(
            32, 0, 3, -47, 87, 109, 108, 72, 89, 101, 69, -18, -84, 85, -9, 82, 92, -33, 93, 101, 69,
            -123, -94, -70, -112, 32, -22, 50, 66, 98
        )
        val middleSteps = ListBuilder.of(arrayOf(3, 2, 2, 4, 4, 4, 4))
        val middleCollected = ArrayList<Byte>()
        var middleIndex = 0
        var middleStep = 0
        while (middleIndex < 30) {
            middleIndex = ByteBuffers.append(middleBytes[middleIndex], middleCollected, middleIndex, 1)
            if (middleStep < middleSteps.size) {
                middleIndex += (middleSteps[middleStep] as Number).toInt()
                middleStep++
            }
        }
        // The key column name follows the middle piece directly, with no text added between them
        // by this code.
        val withColumn = withTable.append(String(middleCollected.toByteArray(), Charsets.UTF_8)).append(KeyColumns.key)
        val conditionBytes = byteArrayOf(
            32, 38, -63, 90, -40, 73, 10, -23, 123, -118, 78, -63, -84, 65, 67, 32, 65, -119, 42, -34, 40,
            -15, -49
        )
        val conditionSteps = ListBuilder.of(arrayOf(4, 4, 4, 4, 2))
        val conditionCollected = ArrayList<Byte>()
        var conditionIndex = 0
        var conditionStep = 0
        while (conditionIndex < 23) {
            conditionIndex = ByteBuffers.append(conditionBytes[conditionIndex], conditionCollected, conditionIndex, 1)
            if (conditionStep < conditionSteps.size) {
                conditionIndex += (conditionSteps[conditionStep] as Number).toInt()
                conditionStep++
            }
        }
        // The joined list follows the condition piece. The tail piece appended next closes the
        // statement.
        val withValues = withColumn.append(String(conditionCollected.toByteArray(), Charsets.UTF_8)).append(joined)
        val tailBytes = byteArrayOf(41, -78, -18)
        val tailSteps = ListBuilder.single(2)
        val tailCollected = ArrayList<Byte>()
        var tailIndex = 0
        var tailStep = 0
        while (tailIndex < 3) {
            tailIndex = ByteBuffers.append(tailBytes[tailIndex], tailCollected, tailIndex, 1)
            if (tailStep < tailSteps.size) {
                tailIndex += (tailSteps[tailStep] as Number).toInt()
                tailStep++
            }
        }
        val statement = withValues.append(String(tailCollected.toByteArray(), Charsets.UTF_8)).toString()
        val data = scope as SdkDatabase
        // The same list that was joined into the statement is also passed to QueryTask.
        val query = QueryTask(16, statement, name as List<*>)
        state = 1
        // The body returns Unit, not the query's result. A failure is rethrown on resume at state
        // 1.
        if (suspend { data.run(query) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }

    /**
     * Body of case 27: runs the initializer with the captured context and completes when it
     * returns. A failure is rethrown on resume.
     */
    private fun initialize(value: Result<Any?>): Any? {
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            value.getOrThrow()
        } else {
            value.getOrThrow()
            val initializer = name as ContextInitializer
            val context = scope as Context
            state = 1
            if (suspend { initializer.initialize(context) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }

    /**
     * Body of case 28: runs UI setup for the view on the main dispatcher, then attaches the bridge
     * to the view as a second suspending step. The attach happens only if the setup succeeded.
     */
    private fun loadWebView(value: Result<Any?>): Any? {
        val client = name as WebViewBridge
        val webView = scope as WebView
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    value.getOrThrow()
                    return Unit
                }
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // State 1 means the UI task has finished. A failure there is rethrown, and the attach
            // is never started.
            value.getOrThrow()
        } else {
            value.getOrThrow()
            // UI setup runs on the main dispatcher and must finish before the bridge is attached.
            // The attach happens at state 2.
            val task = UiTask(webView, null, client)
            state = 1
            if (suspend { withContext(Dispatchers.Main.immediate, task as suspend CoroutineScope.() -> Any?) }
                    .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        // state is set to 2 right before the attach, so a resume only has to check that call's
        // outcome.
        state = 2
        return if (suspend { WebViewBridge.attach(client, webView) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
            COROUTINE_SUSPENDED
        } else {
            Unit
        }
    }
}
