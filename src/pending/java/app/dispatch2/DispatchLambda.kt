/*
 * Implements one Function1 whose behaviour is chosen by the integer kind fixed at construction.
 * invoke switches on kind and casts the stored target and the call argument p1 to the types that
 * branch expects, so pairing a kind with the wrong target or argument type throws
 * ClassCastException. Each branch stands alone and shares no state with the others beyond target.
 * The branches cover list drag scrolling, clamped text scrolling, semantics and context-menu
 * hooks, recording state reads, listener fan-out, drawable painting, service shutdown, paywall and
 * purchase reactions, starting the dependency container, and forwarding calls to static helpers.
 * Any kind not matched by 0 to 28 falls to the last branch.
 */
package app.dispatch2

import app.check.SecurityCheckCoroutine
import app.arrays.ArrayHelper
import app.collections.ValueTokenMap
import app.configure.ModuleConfigurer
import app.datastore.DataStoreCorruption
import app.di.DiApplication
import app.di.modules.DiModule
import app.diagnostics.Logger
import app.dragandswipeimproved.DragLog
import app.drawing.DrawingScope
import app.effects.EffectDisposer
import app.graphics.CanvasUtils
import app.items.ItemExpando
import app.items.ItemHandler
import app.jobs.CompletionHandle
import app.listeners.ListenerEntry
import app.listeners.ListenerRegistry
import app.lists.ListHelper
import app.logging.LogLevel
import app.menu.MenuBuilder
import app.modules.data.ServiceModule
import app.modules.data.StorageModule
import app.modules.main.MainModule
import app.modules.ui.ViewModelModule
import app.node.NodeLocals
import app.observer.StateReadObserver
import app.plans.PaywallOption
import app.registry.InstanceRegistry
import app.scopes.ScopeRegistry
import app.selection.CursorHandleState
import app.selection.HandleAnchor
import app.selection.HandleInfo
import app.selection.SelectionKeys
import app.semantics.SemanticsConfig
import app.sessions.SessionData
import app.sessions.SessionDataSerializer
import app.support.ConfigurationBuilder
import app.support.ScopeLookup
import app.tasks.CoroutineLauncher
import app.textfield.HandleKind
import app.textfield.ScrollerPosition
import app.timing.DurationUnits
import app.timing.Durations
import app.timing.MonotonicTime
import app.timing.TimeMarks
import app.tracking.RecStateDefault
import app.ui.contextmenu.ContextMenuDataNode
import app.ui.contextmenu.ContextMenuNode
import app.ui.helpers.ViewUtils
import app.workconfig.DelegatingFactory
import app.workconfig.WorkConfiguration
import app.workers.InjectingWorkerFactory
import app.workmanager.WorkScheduler
import ru.obtavia.R
import ru.obtavia.app.App
import ru.obtavia.app.services.TrackService
import ru.obtavia.app.ui.fragments.paywall.PaywallDialog
import ru.obtavia.app.ui.fragments.purchase.PurchaseFragment
import ru.evtatia.sdk.auth.acceptTerms.impl.AcceptTermsViewModelFactory
import ru.evtatia.sdk.auth.auxToken.impl.AuxTokenIssueViewModelFactory
import ru.evtatia.sdk.auth.email.confirm.impl.EmailConfirmViewModelFactory
import ru.evtatia.sdk.auth.email.enter.impl.EmailEnterViewModelFactory
import ru.evtatia.sdk.auth.finishing.failure.impl.AuthFinishingFailureViewModelFactory
import ru.evtatia.sdk.auth.finishing.success.impl.AuthFinishingSuccessViewModelFactory
import ru.evtatia.sdk.auth.loading.impl.AuthLoadingViewModelFactory
import ru.evtatia.sdk.auth.login.impl.LoginEnterViewModelFactory
import ru.evtatia.sdk.auth.nickname.impl.NicknameViewModelFactory
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.viewModelScope
import okhttp3.internal.cache.DiskLruCache
import okio.ForwardingFileSystem
import okio.Path
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

/**
 * Holds the target and the kind that invoke dispatches on. Both are read-only, so one instance
 * always runs the same branch.
 */
class DispatchLambda(val target: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Takes kind first. The third argument is not stored, so an instance built this way behaves
     * exactly like DispatchLambda(target, kind).
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(target, kind)

    /**
     * Returns whatever the chosen branch returns. That is Unit for side-effect branches, a Float
     * for the two scroll branches, a Boolean or null for handler branches, and the helper's result
     * for forwarding branches.
     */
    override fun invoke(p1: Any?): Any? {
        val kind = this.kind
        var result: Any? = null
        // Holds the shifted layout chosen in kind 0. It stays null if the main or the approach
        // layout could not absorb the delta.
        var it: MeasuredLayout? = null
        when (kind) {
            0 -> {

                // Drag handler for a list. p1 is a drag delta that is negated into r (p1 = 10f
                // gives r = -10f), and the return value is the negated part of r that was actually
                // consumed.
                val state = target as ListScrollState
                val r = -(p1 as Float)
                val scrollsDown = r < 0f
                // A negative r needs room to scroll forward and a positive r needs room to scroll
                // backward. Without that room nothing is consumed and -0f is returned. When r is
                // zero the check is false and the code continues.
                if (if (scrollsDown) !state.canScrollForward() else r > 0f && !state.canScrollBackward()) {
                    return -(0f)
                }

                // On entry the pending scroll must be within half a pixel of zero, because the end
                // of this branch either clears it or leaves only a sub-pixel remainder. Anything
                // larger is reported through DragLog, but the branch still continues.
                if (!(state.pendingScroll.absoluteValue <= 0.5f)) {
                    DragLog.fail("entered drag with non-zero pending scroll")
                }
                state.isDragging = true
                // The new delta is added to any sub-pixel remainder. A whole-pixel shift is
                // attempted only once the sum exceeds half a pixel.
                state.pendingScroll += r
                if (state.pendingScroll.absoluteValue > 0.5f) {
                    val intOffset = state.pendingScroll
                    // intOffset keeps the pending value from before the layout is applied. The
                    // difference from whatever pendingScroll holds afterwards is what gets
                    // reported to prefetch. Rounding takes a pending value of -10.3 to an intDelta
                    // of -10.
                    val intDelta = intOffset.roundToInt()
                    // Tries to shift the current layout without remeasuring, and a null result
                    // means the shift cannot be done that way. The second argument is true only
                    // while no lookahead has happened.
                    val otherFrozen = (state.layoutResultState.value as MeasuredLayout).copyWithScrollDelta(
                        intDelta, !state.hasLookaheadOccurred
                    )
                    if (otherFrozen != null) {
                        // When an approach layout exists, both it and the main layout must accept
                        // the shift. If the approach copy fails, it stays null and the main layout
                        // is not advanced on its own.
                        val oldOtherFrozenForLimit = state.approachLayout
                        if (oldOtherFrozenForLimit != null) {
                            val otherFrozenForLimit = oldOtherFrozenForLimit.copyWithScrollDelta(
                                intDelta, true
                            )
                            if (otherFrozenForLimit != null) {
                                state.approachLayout = otherFrozenForLimit
                                it = otherFrozen
                            }
                        } else {
                            it = otherFrozen
                        }
                    }
                    if (it != null) {
                        // Fast path: the shifted layout is applied directly and
                        // placementInvalidator is written, with no remeasure requested.
                        state.applyMeasureResult(it, state.hasLookaheadOccurred, true)
                        state.placementInvalidator.value = Unit
                        state.notifyPrefetchOnScroll(intOffset - state.pendingScroll, it)
                    } else {
                        // Slow path: the remeasurement hook, if one is attached, is asked to
                        // remeasure. Prefetch is then notified with the current layout.
                        val listener = state.remeasurement
                        listener?.forceRemeasure()
                        state.notifyPrefetchOnScroll(intOffset - state.pendingScroll, state.currentLayout())
                    }
                }

                // If at most half a pixel remains pending, the whole delta counts as consumed and
                // the remainder is kept for the next call. Otherwise the leftover could not be
                // scrolled, so it is subtracted from r and cleared. For example, r = -10 with
                // pendingScroll left at -4 gives consumed = -6, and 6 is returned.
                return if (state.pendingScroll.absoluteValue <= 0.5f) {
                    -(r)
                } else {
                    val consumed = r - state.pendingScroll
                    state.pendingScroll = 0f
                    -(consumed)
                }
            }

            1 -> {

                // Wraps target in an EffectDisposer with code 3, and p1 is ignored. Kind 2 does
                // the same with code 5.
                return EffectDisposer(target, 3)
            }

            2 -> {

                return EffectDisposer(target, 5)
            }

            3 -> {
                // A null handler counts as handled and yields true. Otherwise the handler's own
                // result is returned unchanged, which is the same rule kind 8 applies to the
                // expando's child.
                val handler = target as ItemHandler?
                return if (handler != null) {
                    handler.handle(p1)
                } else true
            }

            4 -> {

                // Selects a paywall option. The selected state is written only when its value
                // differs from p1, so picking the current option again causes no update.
                val dialog = target as PaywallDialog
                val option = p1 as PaywallOption
                val viewModel = dialog.paywallViewModel()
                val selected = viewModel.selectedOption
                if (selected.value != option) {
                    selected.updateState(null, option)
                }
                return Unit
            }

            5 -> {
                // Completes the handle with null, whatever p1 is.
                val handle = target as CompletionHandle
                handle.complete(null)
                return Unit
            }

            6 -> {

                // Writes cursor-handle info into the semantics configuration given as p1. The info
                // is a Cursor handle at the handle state's current position, anchored Middle, with
                // the final flag set to true.
                val handleState = target as CursorHandleState
                val key = SelectionKeys.HANDLE_INFO
                val info = HandleInfo(HandleKind.Cursor, handleState.position(), HandleAnchor.Middle, true)
                (p1 as SemanticsConfig).set(key, info)
                return Unit
            }

            7 -> {

                // Scrolls by p1 and returns the part actually applied. From offset 90 with maximum
                // 100, a delta of 25 becomes 10 and the offset ends at 100. A delta of -120
                // becomes -90 and the offset ends at 0.
                val position = target as ScrollerPosition
                var delta = p1 as Float
                val offset = position.offsetState
                val newOffset = offset.floatValue + delta
                val maximum = position.maximumState
                // Clamp the consumed delta so the offset stays within [0, maximum]
                if (newOffset > maximum.floatValue) {
                    delta = maximum.floatValue - offset.floatValue
                } else if (newOffset < 0f) {
                    delta = -offset.floatValue
                }
                offset.floatValue = offset.floatValue + delta
                return delta
            }

            8 -> {

                val expando = target as ItemExpando
                val child = expando.child
                return if (child != null) {
                    child.handle(p1)
                } else true
            }

            9 -> {

                // Records that the value p1 was read in the observer's current scope, all under
                // the observer's lock. currentMap and its currentScope must both be set, otherwise
                // the !! throws NullPointerException.
                val observer = target as StateReadObserver
                synchronized(observer.lock) {
                    val scopeMap = observer.currentMap!!
                    val scope = scopeMap.currentScope!!
                    val token = scopeMap.currentToken
                    var reads = scopeMap.currentScopeReads
                    // The per-scope read map is created on the first read only. It is stored both
                    // as the current map and in scopeToValues, so later reads in the same scope
                    // reuse it.
                    if (reads == null) {
                        reads = ValueTokenMap()
                        scopeMap.currentScopeReads = reads
                        scopeMap.scopeToValues.set(scope, reads)
                    }
                    scopeMap.recordRead(p1, token, scope, reads)
                }
                return Unit
            }

            10 -> {

                // Calls each registered listener in list order with p1 and that entry's own stored
                // argument. The entries must be an ArrayList or the cast fails.
                for (entry in (target as ListenerRegistry).entries as ArrayList<ListenerEntry>) {
                    entry.listener.onEvent(p1, entry.argument)
                }
                return Unit
            }

            11 -> {

                // Passes the cache and the IOException from p1 to the static helper and returns
                // its result. Kind 12 does the same with the file system and the Path from p1.
                return DiskLruCache.a(target as DiskLruCache, p1 as IOException)
            }

            12 -> {

                return ForwardingFileSystem.a(target as ForwardingFileSystem, p1 as Path)
            }

            13 -> {

                // Paints the drawable over the whole drawing area. Its bounds run from 0,0 to the
                // scope's width and height truncated to ints, so a width of 100.7 becomes 100. It
                // is then drawn onto the native canvas behind the scope's canvas.
                val drawable = target as Drawable
                val scope = p1 as DrawingScope
                val canvas = scope.drawContext().canvas()
                // The size is packed as two float bit patterns: width in the high 32 bits, height in the low 32 bits
                drawable.setBounds(
                    0,
                    0,
                    java.lang.Float.intBitsToFloat((scope.size() shr 32).toInt()).toInt(),
                    java.lang.Float.intBitsToFloat((scope.size() and 0xFFFFFFFFL).toInt()).toInt(),
                )
                drawable.draw(CanvasUtils.nativeCanvas(canvas))
                return Unit
            }

            14 -> {

                // The service's recording state is set to the default before stopSelf is called,
                // so the reset is already in place when the service stops.
                val service = target as TrackService
                service.setRecState(RecStateDefault)
                service.stopSelf()
                return Unit
            }

            15 -> {

                // Fills the menu builder passed in p1 by calling the node's onBuildMenu with that
                // builder and a value read from the node's locals.
                val node = target as ContextMenuNode
                val builder = p1 as MenuBuilder
                node.onBuildMenu.invoke(
                    builder,
                    NodeLocals.currentValueOf(node, AndroidCompositionLocals_androidKt.b),
                )
                return Unit
            }

            16 -> {

                // target is another DispatchLambda. It is invoked with menuData only when p1 is a
                // ContextMenuDataNode, and then true is returned. For any other p1 a failure is
                // logged and null is returned.
                val dispatch = target as DispatchLambda
                if (p1 is ContextMenuDataNode) {
                    dispatch.invoke(p1.menuData)
                    result = true
                } else {
                    Logger.fail("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                return result
            }

            17 -> {
                // The roles are reversed here: p1 is the function and target is its argument. The
                // function's result is dropped and Unit is returned.
                val function = p1 as (Any?) -> Any?
                function.invoke(target)
                return Unit
            }

            18 -> {

                // Recovery for corrupt stored session data. It logs a warning with the corruption
                // and returns new session data built from a freshly generated session, with the
                // other two fields null.
                val serializer = target as SessionDataSerializer
                val corruption = p1 as DataStoreCorruption
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", corruption)
                return SessionData(
                    serializer.sessionGenerator.generateNewSession(null),
                    null,
                    null,
                )
            }

            19 -> {

                // Starts the dependency container for the app. A base module configured from the
                // application context is loaded first, then a work scheduler is initialized if
                // none exists, then the four main modules are loaded.
                val app = target as App
                val diApp = p1 as DiApplication
                val applicationContext = app.applicationContext
                val container = diApp.container
                val info = LogLevel.INFO
                val none = LogLevel.NONE
                if (none <= info) {
                    none.compareTo(info)
                }
                val configurer = ModuleConfigurer(applicationContext, 2)
                val module = DiModule()
                // The base module is filled and loaded before the Context lookup below, which
                // resolves Context from the container's root scope.
                configurer.invoke(module)
                container.loadModules(ListHelper.listOfSingle(module), true)
                val lock = WorkScheduler.lock
                var instance: WorkScheduler?
                synchronized(lock) {
                    instance = WorkScheduler.delegatedInstance
                    if (instance == null) {
                        instance = WorkScheduler.defaultInstance
                    }
                }
                // Initialization happens only when neither instance exists. It uses a delegating
                // worker factory whose one delegate is an InjectingWorkerFactory.
                if (instance == null) {
                    val workerFactory = DelegatingFactory()
                    val injectingFactory = InjectingWorkerFactory()
                    workerFactory.factories.add(injectingFactory)
                    val builder = ConfigurationBuilder(14)
                    builder.workerFactory = workerFactory
                    val configuration = WorkConfiguration(builder)
                    val rootScope = (container.scopeRegistry as ScopeRegistry).rootScope
                    WorkScheduler.initialize(
                        ScopeLookup.get(kotlin.jvm.internal.a0_2.a, Context::class.java, rootScope, null, null) as Context,
                        configuration,
                    )
                }
                val modules = ArrayHelper.asList(
                    arrayOf(MainModule.module, StorageModule.module, ServiceModule.module, ViewModelModule.module)
                )
                // The eager-creation flag comes from the DI application. Both branches below load
                // the same four modules with that same flag.
                val createEager = diApp.createEagerInstances
                if (none <= info) {
                    val mark = MonotonicTime.markNow()
                    container.loadModules(modules, createEager)
                    val elapsed = TimeMarks.elapsedSince(mark)
                    ((container.instanceRegistry as InstanceRegistry).instances as ConcurrentHashMap<*, *>).size
                    Durations.toDouble(elapsed, DurationUnits.MICROSECONDS)
                } else {
                    container.loadModules(modules, createEager)
                }
                return Unit
            }

            20 -> {

                // Handles the purchase outcome in p1, and the pending result is cleared first in
                // both cases. On true, a SecurityCheckCoroutine is launched in the view model's
                // scope. On false, loading is switched off and the cancel message is shown.
                val dialog = target as PurchaseFragment
                val isPremium = p1 as Boolean
                dialog.purchaseViewModel().setPendingResult(null)
                if (isPremium) {
                    val viewModel = dialog.purchaseViewModel()
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        null,
                        null,
                        SecurityCheckCoroutine(viewModel, null, 15),
                        3,
                    )
                } else {
                    dialog.setLoading(false)
                    val message = dialog.getString(R.string.purchase_cancel)
                    ViewUtils.showMessage(dialog, message)
                }
                return Unit
            }

            21 -> {

                // Kinds 21 to 28, and the fallback below, each pass target and p1 to a static
                // helper on the matching view-model factory class and return its result. p1 must
                // be of type k_2.
                return AcceptTermsViewModelFactory.b(
                    target as AcceptTermsViewModelFactory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }

            22 -> {

                return AuxTokenIssueViewModelFactory.a(
                    target as AuxTokenIssueViewModelFactory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }

            23 -> {

                return EmailConfirmViewModelFactory.a(
                    target as EmailConfirmViewModelFactory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }

            24 -> {

                return EmailEnterViewModelFactory.b(
                    target as EmailEnterViewModelFactory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }

            25 -> {

                return AuthFinishingFailureViewModelFactory.b(
                    target as AuthFinishingFailureViewModelFactory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }

            26 -> {

                return AuthFinishingSuccessViewModelFactory.b(
                    target as AuthFinishingSuccessViewModelFactory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }

            27 -> {

                return AuthLoadingViewModelFactory.b(
                    target as AuthLoadingViewModelFactory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }

            28 -> {

                return LoginEnterViewModelFactory.a(
                    target as LoginEnterViewModelFactory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }

            else -> {

                // Reached by any kind not matched above, including negative values and values
                // above 28, so in those cases target must be a NicknameViewModelFactory.
                return NicknameViewModelFactory.a(
                    target as NicknameViewModelFactory,
                    p1 as ru.evtatia.sdk.march.k_2,
                )
            }
        }
    }
}
