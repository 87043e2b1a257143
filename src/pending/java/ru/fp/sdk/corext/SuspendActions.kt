/*
 * Runs one of many small actions, chosen by stateIndex, each time the object is called as a
 * suspend function. Each branch casts arg1, arg2 and the scope argument to the types it expects. A
 * branch may act on Android objects (display listeners, a WebView's JavaScript interface, an
 * activity's window callback, a small file), update shared flow state with compare-and-set loops,
 * or launch child coroutines for a fragment in the given CoroutineScope. Log tags and messages are
 * rebuilt at run time by decode. The secondary constructors fix the index for four branches; any
 * other branch needs its argument types matched by the caller, or invoke throws
 * ClassCastException.
 */
package ru.fp.sdk.corext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.hardware.display.DisplayManager
import android.location.Location
import android.os.Handler
import android.webkit.WebView
import auth.AuthBaseFragment
import signin.AuthSetupJob
import app.backup2.BackupFragmentCoroutine
import binding.BindingCollector
import app.ui6.BindingFragment
import app.tasks2.BackgroundJob
import app.tasks2.DispatchingSuspendLambda
import codec.ByteSteps
import app.coroutine.SuspendAction
import comments.SchemeCommentsCollectLambda
import app.misc.DispatchHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.obroro.ObroRoLoadCoroutine
import app.spay.SpayCoroutine
import ru.obtavia.app.map.MapFragment
import ru.obtavia.app.ui.fragments.backup.BackupFragment
import ru.obtavia.app.ui.fragments.comments.SchemeCommentsFragment
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment
import ru.obtavia.app.ui.fragments.settings.AccountUnionFragment
import ru.obtavia.app.ui.fragments.settings.SettingsFragment
import ru.obtavia.app.ui.fragments.settings.SubscriptionManagementFragment
import ru.obtavia.app.ui.fragments.storeschemes.SchemesStoreFragment
import ru.fp.sdk.corext.global.SuccessCode
import app.binding2.AccountManagementCoroutine
import app.binding2.AccountUnionCoroutine
import app.binding2.SettingsFlowCollector
import app.binding2.SubscriptionFlowCollector
import app.scheme.adapter.SchemesStoreCollectJob
import mbtiles.MbTilesSource
import app.backup3.MapViewModel
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.ContinuationInterceptor
import ru.obtavia.app.services.asLaunchBlock

/** Suspend actions selected by [stateIndex]. */
class SuspendActions(
    @JvmField var arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val stateIndex: Int,
) : suspend (@ParameterName(name = "scope") Any?) -> Any? {

    /**
     * Leaves arg1 null, so it only suits branches that never read arg1, such as the launch
     * branches that use only arg2 and the scope.
     */
    constructor(arg2: Any?, stateIndex: Int) : this(null, arg2, stateIndex)

    /**
     * Fixes index 2: arg1 is the WebView and arg2 the bridge whose binder and JavaScript interface
     * that branch uses.
     */
    constructor(view: WebView, bridge: WebBridge) : this(view, bridge, 2)

    /**
     * Fixes index 7: arg1 supplies the listener and arg2 is the code passed to onConnectionError.
     */
    constructor(callbacks: ErrorResult, code: SuccessCode) : this(callbacks, code, 7)

    /**
     * Fixes index 21: the block is kept in arg2 and arg1 stays null.
     */
    constructor(block: suspend CoroutineScope.() -> Any?) : this(null, block, 21)

    /**
     * The casts at the top of each branch are its preconditions, and a wrong type fails before
     * that branch has any effect. Most branches return Unit. Index 8 returns text or null, 10 a
     * pair or null, 12 a DateRange, 20 a Boolean, and 21 whatever its block or job produces.
     */
    @OptIn(DelicateCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: Any?): Any? {
        when (stateIndex) {
            // The nullable cast lets a null arg2 through to select, always with false as the
            // second argument.
            0 -> { (arg1 as DeviceHolder).select(arg2 as Int?, false); return Unit }
            // Accepts any platform DisplayListener, while index 3 registers with a
            // DisplayChangeListener cast; both take the manager from arg1.
            1 -> { (arg1 as DisplayManager).unregisterDisplayListener(arg2 as DisplayManager.DisplayListener); return Unit }
            2 -> { val bridge = arg2 as WebBridge
                val view = arg1 as WebView
                // Walks down through ContextWrapper base contexts until an Activity turns up. A
                // chain with no Activity yields null.
                fun Context?.activityOrNull(): Activity? =
                    when (this) {
                        is Activity -> this
                        is ContextWrapper -> baseContext.activityOrNull()
                        else -> null
                    }
                val context = view.context
                // Called before the bridge is bound and before the interface is exposed to the
                // page.
                Platform.prepare()
                // Binding happens only when an Activity is found, with false as the flag. A
                // non-activity context still gets the interface added below.
                context.activityOrNull()?.let { bridge.binder.bind(it, false) }
                val jsInterface = bridge.jsInterface
                // The interface name is decoded from bytes at call time. Per the WebView API, page
                // script can reach the object under that name only on pages loaded after this
                // call.
                view.addJavascriptInterface(
                    jsInterface,
                    decode(
                        byteArrayOf(
                            65, 32, -63, 110, -101, -94, -112, 100, -95, -115, 89, 114, 63, 99, 82, 111, 12, -51,
                            120, 105, -122, -97, -33, 84, 100, -118, 41, 32, 83, 125, 77, 100, 80, -44, 6, -34, 107,
                            -71, 27, 51, 75,
                        ),
                        listOf(2, 3, 3, 3, 3, 4, 3, 2, 4, 4),
                        41,
                    ),
                )
                return Unit
            }
            // Listener callbacks are delivered on the Handler taken from Handlers.main, whose
            // value is cast to Handler.
            3 -> { (arg1 as DisplayManager).registerDisplayListener(
                    arg2 as DisplayChangeListener,
                    Handlers.main.value as Handler,
                )
                return Unit
            }
            // Delivers one timed event to each observer of the subscription tied to the
            // dispatcher's key, then reports the dispatch to the subscription's sink. Any failure
            // is logged instead of thrown.
            4 -> { val dispatcher = arg1 as EventDispatcher
                val registry = dispatcher.registry
                val key = dispatcher.key
                val event = arg2 as TimedEvent
                val timestamp = event.timestamp
                val result = try {
                    // The registry's subscriptions must be a ConcurrentHashMap, or this cast
                    // throws; that throw is caught and logged like any other failure.
                    val subscription = tf.y_2.X(key, registry.subscriptions as ConcurrentHashMap<Any?, Any?>) as Subscription
                    val observers = subscription.observers
                    val sink = subscription.sink
                    // Iterates by index over the observer list's size at loop start.
                    for (index in 0 until observers.size) {
                        val observer = observers[index] as EventObserver
                        // The started flag is set before onStart runs, so on this path an observer
                        // gets onStart once, just before its first onEvent. If onStart throws, the
                        // observer stays marked as started.
                        val wasStarted = observer.started
                        observer.started = true
                        if (!wasStarted) sink.onStart(timestamp, observer)
                        observer.onEvent(timestamp, event.payload)
                    }
                    // Reached only when every observer succeeded. A throw from any observer skips
                    // the ones after it and skips onDispatched.
                    sink.onDispatched(event)
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                val tag = decode(
                    byteArrayOf(
                        83, -71, 99, -55, 101, 63, 20, -118, 20, 110, 93, 55, 82, 7, 115, -66, -17, 111, -99,
                        -16, 114, -59, 46, -29, 80, 54, -8, 114, 110, 21, 94, 126, 111, -95, -65, 24, 118, -110,
                        -123, 105, -67, 100, 110, 100, -124, -35, -84, 101, -94, -69, 51, 114, -42, -89,
                    ),
                    listOf(3, 4, 4, 2, 2, 3, 2, 4, 3, 2, 3, 3, 3, 2),
                    54,
                )
                val message = decode(
                    byteArrayOf(
                        70, 36, -25, -127, 97, -75, 124, 110, 105, 24, 3, 108, 7, 65, 101, 16, -42, 126, 100,
                        -89, 112, 104, 101, 32, -69, -6, 116, -105, 56, 58, 104, 111, 28, -112, -45, 109, 32, 44,
                        -120, 7, -23, 104, 81, -113, 104, -88, 97, 52, 87, -67, -90, 110, -64, 12, 69, 30, 100, 65,
                        -97, 37, 108, -58, -73, 72, 101, 50, 116, 32, -51, -55, 115, 101, 115, 64, 85, 85, 94, 101,
                        -29, 124, -58, 110, -93, -35, 115, 59, -59, 29, 83, 111, 83, 99, 42, -84, 114, -54, 68, 85,
                        32, -121, 106, -98, 101, -48, 96, 70, 110, 118, -28, 11, 52, 101, 43, 67, 110, -24, -89,
                        -61, 116, 95, 101, -127, 58, -89, 71, 105, 32, -39, -105,
                    ),
                    listOf(3, 3, 2, 2, 3, 4, 2, 4, 4, 4, 4, 4, 4, 3, 3, 2, 4, 4, 3, 2, 4, 4, 3, 3, 4, 3, 2, 3, 3, 3, 2),
                    129,
                )
                // The failure is only logged, with false as the last argument. The caller always
                // gets Unit and never sees the exception.
                result.exceptionOrNull()?.let { SdkLog.error(tag, message, it, false) }
                return Unit
            }
            // The controller comes from the scope argument here, not from arg1; assigning the
            // frame value publishes it.
            5 -> { (scope as Controller).frame.value = arg2 as Frame; return Unit }
            // Wraps the single Location from arg2 in a one-element list for the batch call.
            6 -> { LocationTracker.onLocations(arg1 as LocationTracker, listOf(arg2 as Location)); return Unit }
            // Same capture-and-log pattern as index 4: cancellation propagates, and any other
            // failure of the listener call is logged and swallowed.
            7 -> { val result = try {
                    (arg1 as ErrorResult).listener.onConnectionError(arg2 as SuccessCode)
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
                val tag = decode(
                    byteArrayOf(
                        83, -34, 52, 101, -111, 22, 115, 96, 93, 115, 81, -33, 105, 25, -25, -8, 124, 111, -21,
                        -73, 110, -85, 120, 26, 101, 76, -27, -77, 105, 82, 72, 112, 115, -94, 62, 18, 116, 52, 114,
                        101, -109, -10, -14, 110, 30, 119, 14, 101, 76, -31, 114, -13, 85, 115, 74, 72, 35, 41, 101,
                        -19, -64, 108, 123, 66, 76, 112, 64, -12, 101, -76, 90, 114, -68, -41, -24,
                    ),
                    listOf(2, 2, 2, 2, 4, 2, 4, 2, 3, 3, 2, 3, 3, 2, 4, 2, 2, 3, 2, 2, 3),
                    75,
                )
                val message = decode(
                    byteArrayOf(
                        69, -104, 60, 120, 73, 96, -58, 99, 55, 61, 101, -109, 84, 50, 101, 112, -110, 125,
                        -66, 41, 116, -27, 103, 105, -28, 80, -125, 111, -34, 15, 9, 110, 34, -84, 32, -83, -64, 67,
                        105, -74, 112, -24, 20, 110, -21, -50, 32, -59, -87, 83, 90, 104, 123, 101, 27, -86, 115,
                        62, -92, -29, 115, -6, -105, 47, -62, 105, -59, -77, -20, 111, 57, -112, 110, -124, -17, 34,
                        45, 76, -48, 75, -67, -73, 105, -32, -103, 92, 90, 115, -62, -57, 3, 116, -73, -122, 101,
                        -21, 110, -2, 57, 110, 72, 109, 78, 101, -10, -7, -50, 114, -26, 94,
                    ),
                    listOf(2, 3, 2, 4, 4, 2, 3, 3, 2, 3, 4, 2, 2, 3, 2, 3, 4, 3, 2, 4, 4, 4, 3, 2, 4, 3, 3, 2),
                    110,
                )
                result.exceptionOrNull()?.let { SdkLog.error(tag, message, it, false) }
                return Unit
            }
            // Returns the file's text only when it exists, is a regular file, and is 1 to 8192
            // bytes long. A missing path, a directory, an empty file or a larger file gives null
            // with no log; a read failure gives null after logging.
            8 -> { val file = arg2 as File
                if (file.exists() && file.isFile) { val size = file.length()
                    if (size != 0L && size <= 8192L) {
                        val error = try {
                            // The buffer is sized to the length read just above, and use closes
                            // the stream on both success and failure.
                            val bytes = FileInputStream(file).use { stream ->
                                val buffer = ByteArray(size.toInt())
                                stream.read(buffer)
                                buffer
                            }
                            // A successful read returns straight out of invoke with the bytes
                            // decoded using xi.a_2.d, so the logging below runs only after a
                            // throw.
                            return String(bytes, xi.a_2.d)
                        } catch (e: Throwable) {
                            e
                        }
                        val tag = decode(
                            byteArrayOf(
                                67, -53, -32, -58, -71, 108, -59, -32, 111, -9, 58, -83, 100, 117, 62, 64, 100,
                                -48, -86, -28, -47, 73, -75, -23, -73, 64, 100, 95, -67, 80, 33, -108, 20, 114, -88,
                                69, 78, 32, 111, -119, 98, 118, -45, -23, 105, 4, 122, -61, -39, 100, 5, -101, -75,
                                127, 101, -60, 120, -84, 114, -56, -79, -97, 107,
                            ),
                            listOf(4, 2, 4, 2, 4, 4, 2, 3, 4, 2, 2, 4, 4, 3, 4),
                            63,
                        )
                        val message = decode(
                            byteArrayOf(
                                70, -78, -95, 54, 97, -84, 70, -18, 70, 105, -71, -12, 30, 108, 58, -72, 79,
                                92, 101, -114, 126, 100, 55, 78, -91, -14, 32, -86, -24, -75, 116, -128, 55, 111,
                                -31, -124, 32, -52, -80, 114, -59, 85, 39, 40, 101, 124, 92, -30, -62, 97, -31, 77,
                                53, 100, 73, -112, 61, 32, 56, 17, 76, 10, 99, 1, -96, 60, -102, 108, -20, -65, -77,
                                -22, 111, 100, -31, 7, 20, 117, -86, -50, -33, 96, 100, 127, 110, 87, 20, 32, 56,
                                70, 105, 49, 29, 80, 100, -44, 61,
                            ),
                            listOf(3, 4, 3, 4, 2, 4, 3, 2, 2, 2, 4, 4, 3, 3, 4, 4, 4, 4, 4, 4, 2, 3, 2),
                            97,
                        )
                        // After logging, control falls through to the null return.
                        SdkLog.error(tag, message, error, false)
                    } }
                return null
            }
            // Installs a WindowCallbackWrapper only when the controller's filter accepts the
            // activity and the activity is not finishing. Otherwise it just logs a line ending in
            // the activity's local class name.
            9 -> { val controller = arg1 as MapController
                val activity = arg2 as Activity
                // The filter runs first, so it is consulted even for finishing activities. Its
                // result must be a Boolean, or the cast throws.
                if (controller.activityFilter.invoke(activity) as Boolean && !activity.isFinishing) {
                    // Logged before the wrap attempt, with the local class name appended to the
                    // decoded text.
                    SdkLog.log(
                        MapController.TAG,
                        12,
                        decode(
                            byteArrayOf(
                                68, -54, -128, 101, 25, -69, 2, 108, 77, -102, 97, 34, 111, 75, 121, 55, 120, -21, -21, 101,
                                108, -99, 100, 33, 117, 121, 126, 32, 31, -4, 2, 115, 86, 33, 101, -97, -83, -83, 116, 94, -55, 87,
                                -49, -124, 105, -89, -87, -78, 68, 110, -38, 63, 100, -44, -70, 111, -122, 70, 78, -115, 119, -123,
                                -29, -25, -66, 67, 3, 99, 31, 97, -127, -103, 38, 108, -51, 54, -106, 108, -8, 24, 98, 115, -15, 97,
                                81, -64, 99, 19, 96, 118, 107, 26, 15, 127, 32, -89, -58, 107, 102, 96, 124, -16, 111, 82, -119, 14,
                                114, 14, -51, 58, 82, 46, 24, -69, 32, 107, -8, -127,
                            ),
                            listOf(2, 3, 2, 3, 4, 2, 4, 3, 2, 3, 2, 2, 4, 2, 2, 4, 4, 3, 3, 3, 2, 2, 2, 3, 3, 3, 3, 3, 2, 4, 3),
                            118,
                        ) + activity.localClassName,
                        null,
                    )
                    val tag = MapController.TAG
                    // Built before the try, so the catch path has it ready.
                    val message = decode(
                        byteArrayOf(
                            101, 65, -81, -56, 85, 114, -13, -22, 7, 114, -91, -42, 59, 111, 4, 122, 114, 28, -4, 32,
                            -126, 119, 119, 102, -127, -76, 104, -59, -102, 85, -90, 101, -41, 122, 110, 91, -45, 48, 21, 32,
                            -87, -27, 115, 78, -50, -33, -6, 101, 119, -84, 102, 116, -52, 90, 116, 49, 55, 105, -80, -62, -75,
                            110, 83, 44, 40, 103, -48, -78, 88, -93, 32, 98, -51, -46, -6, 119, -16, -104, -49, -121, 105, 17,
                            25, 74, 110, 41, -9, 63, 23, 100, -67, 127, 4, 111, -28, -51, 119, -24, 67, 21, -20, 32, 113, -29,
                            99, 97, -121, 32, 97, 41, 92, 108, -18, -71, -91, -58, 108, -56, -99, 74, 98, -22, 33, 97, -74, 100,
                            99, 115, -24, -47, -46, 107, -47, -109, -3, 32, 8, -38, 102, 48, 31, 57, 118, 111, 113, 77, 106,
                            114, 81, 90, 36, -108, 32, -30, -38, -76, -56, 97, -42, 85, -59, 99, 70, 48, -128, 116, -6, -29,
                            -45, 105, -48, -25, 58, 118, 46, -68, 105, 108, 30, -6, 116, 84, -45, 46, 30, 121, -83, 77, 58, 32,
                        ),
                        listOf(
                            4, 3, 3, 2, 2, 2, 3, 4, 2, 4, 2, 4, 3, 2, 2, 3, 3, 4, 4, 4, 3, 4, 3, 2,
                            4, 2, 3, 2, 4, 3, 2, 2, 4, 3, 2, 4, 3, 4, 4, 3, 3, 3, 3, 2, 3, 4, 2,
                        ),
                        190,
                    ) + activity.localClassName
                    // Wraps the window callback once per activity and remembers the wrapper.
                    val result = try {
                        val window = activity.window
                        val callback = window.callback
                        // A window already holding a wrapper is left alone. This return leaves
                        // invoke from inside the try, so neither the record below nor the failure
                        // log runs.
                        if (callback is WindowCallbackWrapper) return Unit
                        // The three handlers share one controller and differ by index (2, 0, 1).
                        // They are passed by position, so reordering them changes which handler
                        // serves which wrapper slot.
                        val wrapper = WindowCallbackWrapper(
                            activity,
                            callback,
                            CallbackHandler(controller, 2),
                            CallbackHandler(controller, 0),
                            CallbackHandler(controller, 1),
                        )
                        // The wrapper is installed before it is recorded. A failure in the update
                        // below therefore leaves the window wrapped but not recorded.
                        window.callback = wrapper
                        // update re-runs the lambda if another writer changes the value in
                        // between, so concurrent activities do not lose each other's entries.
                        controller.wrappedWindows.update { it + (activity to wrapper) }
                        Result.success(Unit)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                    result.exceptionOrNull()?.let { SdkLog.error(tag, message, it, false) }
                    return Unit
                }
                // Reached when the filter rejects the activity or it is finishing.
                SdkLog.log(
                    MapController.TAG,
                    12,
                    decode(
                        byteArrayOf(
                            83, -120, -33, -64, 107, -115, -79, -35, 105, -115, 63, 112, -22, 27, -50, -126, 112, 61, -87, 101,
                            -117, 61, 100, -21, -68, 95, 32, -109, 98, -98, 98, 100, 11, -75, 42, -33, 101, -55, 35, 108, 109, 119,
                            59, 3, 97, 92, -100, 49, -9, 121, -9, 106, -62, 101, 20, 56, 61, -110, 100, 27, -28, 32, 49, 18, -22,
                            115, -50, -106, 47, -93, 101, -98, 39, 116, 16, 62, -43, 87, -81, 67, 105, -6, -122, -30, 62, 110, -51,
                            28, 68, -19, 100, -122, -29, 21, -51, 111, -46, -57, -7, -103, 119, 36, -87, 97, 67, 58, 30, 97, 59, 42,
                            108, 106, -24, 108, 55, 67, 96, 126, 98, 39, 96, 97, -62, 17, 112, 72, 99, -100, -88, 33, 107, 75, 7,
                            71, 58, 92, -3, -59, 104, 32, 0, 53, -49,
                        ),
                        listOf(
                            3, 3, 2, 4, 2, 2, 3, 4, 4, 2, 4, 4, 3, 4, 2, 3, 4, 2,
                            3, 2, 4, 4, 4, 4, 3, 2, 2, 2, 4, 2, 4, 3, 3, 4, 3,
                        ),
                        143,
                    ) + activity.localClassName,
                    null,
                )
                return Unit
            }
            // Reads two values under the two names KeyNames derives from key. A missing first
            // value ends with null. The second lookup has no null check here and goes into the
            // pair as returned.
            10 -> { val store = arg1 as ValueStore
                val key = arg2 as String
                val first = ValueStore.lookup(store, KeyNames.first(key)) ?: return null
                val second = ValueStore.lookup(store, KeyNames.second(key))
                return ValuePair(first, second)
            }
            // The SpayCoroutine is launched as a child of the scope, with index 21. The warning is
            // logged right after the launch call returns, without waiting for that coroutine.
            11 -> { val coroutineScope = scope as CoroutineScope
                coroutineScope.launch(block = SpayCoroutine(arg2 as SyncContext, null, 21))
                val tag = decode(
                    byteArrayOf(
                        65, 48, -36, -98, -78, 99, 37, -32, 116, 90, -110, 114, 105, -85, -115, 57, 118, -51, -8, 113, -35,
                        105, 69, -7, 28, -44, 116, -81, -8, 113, 121, 82, 67, 80, 36, 30, -10, 114, 114, 74, -5, 18, 111, -126,
                        86, 62, 118, 6, 85, 85, -95, 105, 26, -6, 15, 100, 20, 85, 121, 36, 101, -13, -62, 114, 10, -117,
                    ),
                    listOf(4, 2, 3, 3, 4, 4, 3, 2, 4, 3, 3, 4, 3, 4, 2, 2),
                    66,
                )
                SdkLog.warn(
                    tag,
                    decode(
                        byteArrayOf(
                            65, 108, -50, -61, -31, 99, -108, 41, 116, -63, 83, 105, 26, -56, 97, 118, 9, -126, 105, 41, -123,
                            111, -91, 116, 23, 92, 41, 109, 121, -63, -128, -2, -49, 32, -128, 68, -85, 109, 18, 116, 57, 79, 111,
                            32, -106, 6, -58, 110, -27, 81, 74, 105, -94, -47, 89, 116, 102, 3, -64, 111, 103, 83, -1, 114, 79, 56,
                            105, -35, 32, 110, 7, -23, 43, 126, 103, -56, 54, 8, 32, 13, 108, 32, 77, 115, -85, 58, 91, 116, -100,
                            91, -56, 97, 106, -112, -112, -45, 114, 6, -67, 125, 116, 23, 123, 101, 119, -16, -3, 100, 26, 90,
                        ),
                        listOf(4, 2, 2, 3, 2, 4, 4, 4, 3, 4, 4, 3, 3, 3, 3, 2, 2, 4, 3, 4, 3, 3, 4, 3, 2, 3, 2),
                        110,
                    ),
                    false,
                )
                return Unit
            }
            // A null first value is replaced by a fixed decoded default. The second value is
            // passed through as given, null included.
            12 -> { var u1 = arg1 as String?
                val u2 = arg2 as String?
                if (u1 == null) {
                    u1 = decode(byteArrayOf(78, -33, -31, -123, 47, -31, -115, -105, 65, 15, -21, 59, -108), listOf(3, 3, 4), 13)
                }
                return DateRange(u1, u2)
            }
            // Merges a batch of item updates into the store's shared list, then logs and notifies
            // the controller when the count worked out below is positive.
            13 -> { val m = scope as Controller
                val h = m.store
                val updates = arg2 as List<SyncItem?>
                val items = h.items as MutableStateFlow<List<SyncItem?>>
                var merged: MutableList<SyncItem?>
                // Each attempt rebuilds merged from a fresh snapshot. If another writer changes
                // items first, compareAndSet fails and the whole batch is merged again, so that
                // writer's items are kept.
                do {
                    val current = items.value
                    merged = current.toMutableList()
                    for (o in updates) {
                        // An update matches an existing item with the same key when both are
                        // TextItems with equal text, or both are TimedItems, or both are
                        // MarkerItems. For example, an old TextItem with key K and text "a" is
                        // replaced by an update with key K and text "a", but an update with text
                        // "b" is appended as a new item. Matching runs against the snapshot, not
                        // against merged.
                        val existing = current.filter { it!!.key == o!!.key }.firstOrNull { candidate ->
                            if (candidate is TextItem && o is TextItem) {
                                candidate.text == o.text
                            } else {
                                (candidate is TimedItem && o is TimedItem) || (candidate is MarkerItem && o is MarkerItem)
                            }
                        }
                        // Unmatched updates are appended as they are, keeping their own ids.
                        if (existing == null) {
                            merged.add(o)
                            continue
                        }
                        // The matched item's id is carried into the replacement, so the id stays
                        // stable across updates. A lookup miss (-1) in merged drops this update.
                        val oldKey = existing.id()
                        val idx = merged.indexOfFirst { it!!.id() == oldKey }
                        if (idx < 0) continue
                        if (o == null) {
                            merged.removeAt(idx)
                            continue
                        }
                        // The two constructors take their fields in different orders (name then
                        // time, versus time then name then text), so each branch passes them by
                        // position as shown.
                        merged[idx] = when (o) {
                            is TimedItem -> TimedItem(o.name, o.time, oldKey)
                            is TextItem -> TextItem(o.time, o.name, o.text, oldKey)
                            is MarkerItem -> throw NullPointerException()
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                } while (!items.compareAndSet(current, merged))
                // Pending ids are read once, after the compare-and-set succeeds, and are not part
                // of the retry loop.
                val pendingIds = (h.pendingIds as MutableStateFlow<List<String?>>).value
                val grouped = merged.groupBy { it!!.key }
                // Per key, count the items whose id is not pending, and take the largest count.
                // Example: key A has 3 items, 1 of them pending, so 2; key B has 1, so size is 2.
                // An empty `merged` gives a size of 0.
                val size = grouped.values.maxOfOrNull { s -> s.count { it!!.id() !in pendingIds } } ?: 0
                if (size > 0) {
                    val tag = decode(
                        byteArrayOf(
                            68, -112, -90, -26, 97, 113, 27, -35, 116, -45, -57, 97, 39, -54, 52, 22, 67, 11, -14, 117,
                            12, 111, 53, -98, 108, 111, -28, 108, 67, -75, 101, -84, 37, 99, 23, 46, 51, 116, -27, -3, 111,
                            -50, 121, -79, 114, -95, 114, 67, -48,
                        ),
                        listOf(3, 3, 2, 4, 4, 2, 2, 2, 2, 3, 2, 3, 4),
                        49,
                    )
                    // The message is a decoded prefix, then the count, then a decoded suffix.
                    val message = decode(
                        byteArrayOf(
                            70, -99, 94, 111, -114, 30, 14, 114, 86, 32, 32, -41, 63, 21, -23, 97, 68, 2, 91, 116, 50,
                            -32, 103, 116, 19, 120, -35, 114, 111, -79, 79, 105, -19, 97, 98, -21, 3, 117, 115, 37, 30,
                            -102, 116, 107, -111, 101, -7, -91, 58, 29, 115, -28, 9, 0, 32, 33, 73, -103, 83, 31, -37, -110,
                            68, 36, 109, -98, 75, 6, -103, 32, 45, -40, -95, 119, -90, -87, 105, 42, 21, -101, 108, 68, -78,
                            -61, 5, 108, 105, -9, 32, -95, -46, 115, 8, 82, 40, 101, 123, 89, -120, 11, 110, -85, 111, 100,
                            -111, -51, -23, -49, 32, 44, 4, 97, -52, 102, 116, 8, 122, 32, -30, 18, 108, -125, 30, 101, -49,
                            34, 97, -87, -120, 115, 46, 1, 57, -57, 116, -102, -40, -43, 7, 32, 55, 0,
                        ),
                        listOf(
                            2, 3, 2, 4, 3, 3, 3, 3, 2, 2, 4, 2, 4, 3, 3, 3, 3, 2, 3,
                            2, 3, 4, 2, 2, 3, 4, 2, 4, 2, 2, 2, 2, 2, 2, 2, 4, 4, 2,
                        ),
                        142,
                    ) + size + decode(
                        byteArrayOf(
                            32, 77, 56, 57, -97, 112, 51, 126, 125, 97, 23, 66, 99, 41, -20, -41, 107, 72, -119, 101,
                            64, 19, 116, 44, 107, 107, 115, -49, -27, -68,
                        ),
                        listOf(4, 3, 2, 3, 2, 2, 3, 3),
                        30,
                    )
                    SdkLog.log(tag, 12, message, null)
                    // The controller gets the same count that went into the log message.
                    m.notifyNewItems(size)
                }
                return Unit
            }
            // Both coroutines are children of the scope, so cancelling the scope cancels both.
            14 -> { val coroutineScope = scope as CoroutineScope
                val fragment = arg2 as BindingFragment<*>
                coroutineScope.launch(block = BindingCollector(fragment, null, 0))
                coroutineScope.launch(block = LaunchedTask(fragment, null, 9))
                return Unit
            }
            // Launches five collectors, indexes 0 to 4, for one fragment. They run concurrently in
            // the scope, and launch order does not fix the order in which they run.
            15 -> { val coroutineScope = scope as CoroutineScope
                val fragment = arg2 as BackupFragment
                coroutineScope.launch(block = BackupFragmentCoroutine(fragment, null, 0))
                coroutineScope.launch(block = BackupFragmentCoroutine(fragment, null, 1))
                coroutineScope.launch(block = BackupFragmentCoroutine(fragment, null, 2))
                coroutineScope.launch(block = BackupFragmentCoroutine(fragment, null, 3))
                coroutineScope.launch(block = BackupFragmentCoroutine(fragment, null, 4))
                return Unit
            }
            // Same pattern as index 15, with five account-management coroutines.
            16 -> { val coroutineScope = scope as CoroutineScope
                val fragment = arg2 as AccountManagementFragment
                coroutineScope.launch(block = AccountManagementCoroutine(fragment, null, 0))
                coroutineScope.launch(block = AccountManagementCoroutine(fragment, null, 1))
                coroutineScope.launch(block = AccountManagementCoroutine(fragment, null, 2))
                coroutineScope.launch(block = AccountManagementCoroutine(fragment, null, 3))
                coroutineScope.launch(block = AccountManagementCoroutine(fragment, null, 4))
                return Unit
            }
            17 -> { val coroutineScope = scope as CoroutineScope
                coroutineScope.launch(block = AccountUnionCoroutine(arg2 as AccountUnionFragment, null, 0))
                return Unit
            }
            // Four settings collectors, indexes 0 to 3, all tied to the scope's lifetime.
            18 -> { val coroutineScope = scope as CoroutineScope
                val fragment = arg2 as SettingsFragment
                coroutineScope.launch(block = SettingsFlowCollector(fragment, null, 0))
                coroutineScope.launch(block = SettingsFlowCollector(fragment, null, 1))
                coroutineScope.launch(block = SettingsFlowCollector(fragment, null, 2))
                coroutineScope.launch(block = SettingsFlowCollector(fragment, null, 3))
                return Unit
            }
            19 -> { val coroutineScope = scope as CoroutineScope
                coroutineScope.launch(block = SubscriptionFlowCollector(arg2 as SubscriptionManagementFragment, null, 0))
                return Unit
            }
            // Clears the holder's atomic reference, launches a LaunchedTask that receives the
            // previous job and the holder, then tries to store the new job. Returns true when it
            // was stored, false when another job got there first.
            20 -> { val coroutineScope = scope as CoroutineScope
                val it = arg2 as DispatchHolder
                val previous = it.current.getAndSet(null) as Job?
                val reference = it.current
                val job = coroutineScope.launch(block = LaunchedTask(previous, it, null, 18))
                var started = true
                // The loop retries only while the reference is still null. Once someone else's job
                // is there, it stops with false, and the job launched here keeps running without
                // being recorded.
                while (!reference.compareAndSet(null, job)) {
                    if (reference.get() != null) {
                        started = false
                        break
                    }
                }
                return started
            }
            21 -> {
                // Starts the block on the caller's dispatcher and blocks until it has completed.
                val dispatcher = (scope as CoroutineScope).coroutineContext[ContinuationInterceptor]!! as CoroutineDispatcher
                val job = aj.r_2(true)
                job.V(null)
                // UNDISPATCHED runs the lambda on the current thread up to its first suspension
                // before launch returns. Because it is in GlobalScope, it is not a child of scope
                // and is not cancelled with it.
                GlobalScope.launch(
                    dispatcher,
                    CoroutineStart.UNDISPATCHED,
                    DispatchingSuspendLambda(job, arg2 as suspend CoroutineScope.() -> Any?, null),
                )
                // While job.X() is false, runBlocking on the same dispatcher runs a BackgroundJob
                // over the job and returns its result. If runBlocking throws InterruptedException,
                // the loop checks job.X() again; once job.X() is true, job.O() supplies the result
                // instead.
                while (!job.X()) {
                    try {
                        return runBlocking(dispatcher, BackgroundJob(job, null, 4))
                    } catch (interrupted: InterruptedException) {
                    }
                }
                return job.O()
            }
            // Three collectors, indexes 0 to 2, for the comments fragment, all scoped to the
            // caller.
            22 -> { val coroutineScope = scope as CoroutineScope
                val it = arg2 as SchemeCommentsFragment
                coroutineScope.launch(block = SchemeCommentsCollectLambda(it, null, 0))
                coroutineScope.launch(block = SchemeCommentsCollectLambda(it, null, 1))
                coroutineScope.launch(block = SchemeCommentsCollectLambda(it, null, 2))
                return Unit
            }
            // Launches the SuspendAction with index 2 through asLaunchBlock alongside
            // AuthSetupJob; both are children of the scope.
            23 -> { val s = scope as CoroutineScope
                val it = arg2 as AuthBaseFragment
                s.launch(block = SuspendAction(2, null, it).asLaunchBlock())
                s.launch(block = AuthSetupJob(it, null, 0))
                return Unit
            }
            // Does nothing when the fragment has no map view. Otherwise the view is cast to
            // app.map.MapController, a different type from the MapController used at index 9, and
            // given the tile sources.
            24 -> { val mapView = (arg1 as MapFragment).mapView
                if (mapView != null) {
                    (mapView as app.map.MapController<*>).setByteArrayTiles(arg2 as List<MbTilesSource>)
                }
                return Unit
            }
            // The query is written only when the new string differs from the current value.
            25 -> { val query = (arg1 as MapViewModel).searchQuery
                val value = arg2 as String
                if (query.value == value) return Unit
                query.value = value; return Unit }
            26 -> { val c = arg1 as ObroRoFragment
                // The adapter gets the whole list from arg2, cast to a list of SchemeBase.
                c.schemesAdapter.submitList(arg2 as List<app.models.SchemeBase>); return Unit }
            // Two loader coroutines, indexes 0 and 1, both children of the scope.
            27 -> { val s = scope as CoroutineScope
                val it = arg2 as ObroRoFragment
                s.launch(block = ObroRoLoadCoroutine(it, null, 0))
                s.launch(block = ObroRoLoadCoroutine(it, null, 1))
                return Unit
            }
            else -> { val s = scope as CoroutineScope
                // Every index outside 0 to 27 lands here. Any unlisted index therefore needs a
                // SchemesStoreFragment in arg2 and a CoroutineScope as the scope argument.
                val it = arg2 as SchemesStoreFragment
                s.launch(block = SuspendAction(15, null, it).asLaunchBlock())
                s.launch(block = SchemesStoreCollectJob(it, null, 0))
                return Unit
            }
        }
    }

    /** Rebuilds a string from the bytes picked out of [bytes] by the skip widths in [steps]. */
    private fun decode(bytes: ByteArray, steps: List<Int>, limit: Int): String {
        val collected = ArrayList<Byte>()
        var index = 0
        var step = 0
        // Each pass gives ByteSteps.collect the byte at index and takes the index it returns. The
        // next width from steps is then added; after the widths run out, only the returned index
        // moves it. The loop stops once the index reaches limit. For example, the interface name
        // at index 2 uses a 41-byte array with limit 41.
        while (index < limit) {
            index = ByteSteps.collect(bytes[index], collected, index, 1)
            if (step < steps.size) {
                index += steps[step]
                step++
            }
        }
        // The collected bytes are read as UTF-8, so a multi-byte character needs all its bytes
        // collected in order.
        return String(collected.toByteArray(), Charsets.UTF_8)
    }
}
