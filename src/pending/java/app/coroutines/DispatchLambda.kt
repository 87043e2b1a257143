/*
 * Bundles many unrelated zero-argument actions into one Function0, with the integer variant
 * picking the branch and target and argument cast to whatever that branch expects. A caller builds
 * an instance with a fixed variant and invokes it later. No state is shared between branches, and
 * nothing is kept beyond the three constructor fields. The branches snap sliders to anchors,
 * launch confirmation requests on a view-model scope, run a child placement pass, refresh
 * accessibility after scrolling, unregister listeners and callbacks, build module and session
 * objects, and confirm a bottom-sheet change. Most branches return Unit; a few return a built
 * object, a rectangle, a Boolean or whatever a forwarded call returns.
 */
package app.coroutines

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.w_2
import app.datastore.DataStoreLambda
import cardlist.CardListContainer
import codec.CharCodec
import collection.MutableVector
import events.ViewEvent
import events.ViewEventHost
import geometry.BoundsRect
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layout.DelegatingNode
import layout.LayoutItem
import layout.ModifierNodeTarget
import layout.NodeCoordinator
import layout.NodeUtils
import layout.OwnerContext
import layout.RootMeasurer
import layout.UsageState
import modifier.Node
import network.NetworkCallbackHolder
import app.spay.CardSelectionNavigator
import app.spay.ConfirmCodeRequest
import app.spay.ConfirmOtpCodeUseCaseRequestParams
import app.spay.ConfirmPinRequest
import app.spay.CountdownController
import app.spay.UrlState
import observers.LifecycleObserverHandle
import app.callbacks2.AttachStateListener
import platform.ComposeHostView
import platform.DragState
import platform.TouchHandler
import platform.TouchHost
import ru.fp.sdk.corext.ActionFilter
import ru.fp.sdk.corext.ActionSource
import ru.fp.sdk.corext.ActionSourceHolder
import ru.fp.sdk.corext.AuthConfig
import ru.fp.sdk.corext.AuthRepository
import ru.fp.sdk.corext.AuthSession
import ru.fp.sdk.corext.LogUtils
import ru.fp.sdk.corext.ModuleComponents
import ru.fp.sdk.corext.ModuleFactory
import ru.fp.sdk.corext.PhoneStateCallback
import ru.fp.sdk.corext.StateHolder
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.ThemeBottomSheetContinuation
import semantics.PointerTrack
import app.uiutil.SqlExec
import app.uiutil.TagItemKt
import shared.UiReceiver
import sheets.SheetValue
import app.ui.slider.StoreHolder
import spay.sdk.RedirectActivity
import values.ValueProvider
import widgets.SliderHost
import widgets.Text
import widgets.TextBinder
import widgets.TextChange

/**
 * variant selects the branch in invoke, and any value not matched by 0 to 24 falls to the
 * bottom-sheet branch. target and argument are untyped, so passing a variant with the wrong kinds
 * of objects fails with ClassCastException only when invoke runs.
 */
class DispatchLambda(
    @JvmField val variant: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Each call runs the selected branch again from scratch. The casts inside each branch are the
     * only checks that the constructor arguments fit that branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (variant) {
        0 -> {
            val state = target as SliderState
            val dragScope = state.dragScope
            // positionOf returns NaN when argument has no anchor position. In that case the drag
            // offset is left untouched and only the current value below changes.
            val position = state.anchors().positionOf(argument)
            if (!position.isNaN()) {
                val scopeState = dragScope.state
                // Offset and velocity are written together and the drag target is cleared, which
                // leaves the drag state at rest exactly on the anchor.
                scopeState.offset.setFloatValue(position)
                scopeState.lastVelocity.setFloatValue(0f)
                state.setDragTarget(null)
            }
            // Runs even when the position was NaN, so the current value always becomes argument.
            state.setCurrentValue(argument)
            Unit
        }
        1 -> {
            (target as CardListContainer).attachNode(argument as Node)
            Unit
        }
        2 -> {
            val activity = target as RedirectActivity
            // The URL is loaded only when the web view exists, but the countdown below is created
            // and started in either case.
            activity.webView?.loadUrl((argument as UrlState).url)
            val viewModel = activity.viewModel
            // A fresh timer is built from the view model's duration, interval and tick and finish
            // callbacks each time this branch runs.
            val timer = CountdownController(
                viewModel.countdownMillis,
                viewModel.countdownInterval,
                viewModel.onCountdownTick,
                viewModel.onCountdownFinish
            )
            // Stored on the view model before start, so anything reading countdownTimer sees the
            // running instance.
            viewModel.countdownTimer = timer
            timer.start()
            Unit
        }
        3 -> {
            val navigator = target as CardSelectionNavigator
            // Variants 3 to 6 differ only in request type, dispatcher and the trailing number
            // passed to DataStoreLambda. launch returns at once, and the request is handled inside
            // the coroutine, which is tied to the view model's lifetime through viewModelScope.
            navigator.viewModelScope.launch(block = DataStoreLambda(navigator, argument as ConfirmCodeRequest, null, 27))
            Unit
        }
        4 -> {
            val navigator = target as CardSelectionNavigator
            // Unlike variants 3 and 6, this one and variant 5 switch to Dispatchers.IO.
            navigator.viewModelScope.launch(Dispatchers.IO, block = DataStoreLambda(navigator, argument as ConfirmPinRequest, null, 16))
            Unit
        }
        5 -> {
            val navigator = target as CardSelectionNavigator
            navigator.viewModelScope.launch(Dispatchers.IO, block = DataStoreLambda(navigator, argument as ConfirmOtpCodeUseCaseRequestParams, null, 19))
            Unit
        }
        6 -> {
            val navigator = target as CardSelectionNavigator
            navigator.viewModelScope.launch(block = DataStoreLambda(navigator, argument as String, null, 20))
            Unit
        }
        7 -> {
            // Walks the chain from its tail up through parent links, and visits only nodes whose
            // kindSet carries the bit tested below.
            val chain = (target as LayoutItem).nodes
            val configRef = argument as Ref.ObjectRef<PointerTrack>
            // 8 is the node kind bit that is visited here
            if ((chain.head.aggregateChildKindSet and 8) != 0) {
                var node: Node? = chain.tail
                while (node != null) {
                    if ((node.kindSet and 8) != 0) {
                        // Each matching node starts a depth-first walk over itself and its
                        // delegates. current holds the next node to visit, and stack holds extra
                        // branches and is created only when needed.
                        var current: Node? = node
                        var stack: MutableVector<Node>? = null
                        while (current != null) {
                            if (current is ModifierNodeTarget) {
                                if (current.shouldClearDescendants()) {
                                    // A node that clears descendants replaces the shared config
                                    // with a new one flagged as clearing. Later nodes in the walk
                                    // write into that fresh config, and the caller sees it through
                                    // the ObjectRef.
                                    val config = PointerTrack()
                                    configRef.element = config
                                    config.isClearingSemantics = true
                                }
                                if (current.shouldMergeDescendants()) {
                                    // Merging is flagged on whichever config is current at this
                                    // point, which may be the one just created above.
                                    configRef.element.isMergingDescendants = true
                                }
                                // applySemantics writes into configRef.element, so the final
                                // config depends on the visit order, which starts from the tail.
                                current.applySemantics(configRef.element)
                            } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                // Counts delegates that carry the bit. The first one becomes
                                // current. From the second one on, the pending current and each
                                // further delegate are pushed onto the stack. For example, with
                                // matching delegates A and B, A becomes current; then B pushes A
                                // and B and sets current to null.
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<Node>(16))
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    // With exactly one match, the loop continues straight on that
                                    // delegate without touching the stack.
                                    continue
                                }
                            }
                            // Reached after a non-delegating node, or after zero or several
                            // matching delegates. The next pending node comes from the stack, and
                            // the inner loop ends once this yields null.
                            current = NodeUtils.pop(stack)
                        }
                    }
                    node = node.parent
                }
            }
            Unit
        }
        8 -> {
            val measurer = target as RootMeasurer
            val layoutDelegate = measurer.layoutDelegate
            // Resets the counter that children use to record their order during this placement
            // pass.
            layoutDelegate.nextChildPlaceOrder = 0
            val firstChildren = layoutDelegate.layoutNode.childrenVector()
            val firstContent = firstChildren.content
            val firstSize = firstChildren.size
            for (index in 0 until firstSize) {
                val child = (firstContent[index] as LayoutItem).layoutDelegate.measurePassDelegate
                // Saves each child's old order and marks it with Int.MAX_VALUE. After
                // placeChildren, a child still holding MAX_VALUE is checked below.
                child.previousPlaceOrder = child.placeOrder
                child.placeOrder = Int.MAX_VALUE
                // A child measured in the layout block has that usage dropped to NotUsed before
                // placement starts.
                if (child.measuredByParent == UsageState.InLayoutBlock) {
                    child.measuredByParent = UsageState.NotUsed
                }
            }
            val layoutNode = layoutDelegate.layoutNode
            val secondChildren = layoutNode.childrenVector()
            val secondContent = secondChildren.content
            val secondSize = secondChildren.size
            for (index in 0 until secondSize) {
                val child = (secondContent[index] as LayoutItem).layoutDelegate.measurePassDelegate
                // Cleared before placement. The last loop then copies the value that this pass
                // ended with into the previous-flag.
                child.alignmentLines.usedDuringParentLayout = false
            }
            val lookahead = measurer.innerCoordinator().lookahead
            if (lookahead != null) {
                // In lookahead, each child's lookahead delegate takes the parent's
                // placing-for-alignment flag for the duration of placeChildren. The loop after
                // placement resets it to false.
                val placingForAlignment = lookahead.isPlacingForAlignment
                val children = layoutNode.children()
                for (index in 0 until children.size) {
                    val childLookahead = children[index].nodes.outerCoordinator.lookaheadDelegate()
                    if (childLookahead != null) {
                        childLookahead.isPlacingForAlignment = placingForAlignment
                    }
                }
            }
            (argument as OwnerContext).measureResult().placeChildren()
            // Checked again instead of reusing the earlier lookahead, so the reset follows
            // whatever the coordinator holds after placement.
            if (measurer.innerCoordinator().lookahead != null) {
                val children = layoutNode.children()
                for (index in 0 until children.size) {
                    val childLookahead = children[index].nodes.outerCoordinator.lookaheadDelegate()
                    if (childLookahead != null) {
                        childLookahead.isPlacingForAlignment = false
                    }
                }
            }
            val placedChildren = layoutNode.childrenVector()
            val placedContent = placedChildren.content
            val placedSize = placedChildren.size
            for (index in 0 until placedSize) {
                val child = (placedContent[index] as LayoutItem).layoutDelegate.measurePassDelegate
                val previousPlaceOrder = child.previousPlaceOrder
                val placeOrder = child.placeOrder
                // Example: previous order 3 and current order MAX_VALUE means the child was placed
                // last pass but not in this one, so its subtree is marked not placed. A child at
                // MAX_VALUE both times is left alone.
                if (previousPlaceOrder != placeOrder && placeOrder == Int.MAX_VALUE) {
                    child.markSubtreeAsNotPlaced(true)
                }
            }
            val finalChildren = layoutNode.childrenVector()
            val finalContent = finalChildren.content
            val finalSize = finalChildren.size
            for (index in 0 until finalSize) {
                val child = (finalContent[index] as LayoutItem).layoutDelegate.measurePassDelegate
                val alignmentLines = child.alignmentLines
                alignmentLines.previousUsedDuringParentLayout = alignmentLines.usedDuringParentLayout
            }
            Unit
        }
        // Forwards to the TouchHandler static and returns its result unchanged. The motion variant
        // below passes its arguments in the opposite order.
        9 -> TouchHandler.handleKey(target as TouchHandler, argument as KeyEvent)
        10 -> {
            val handler = target as TouchHandler
            TouchHandler.handleMotion(argument as MotionEvent, handler)
        }
        11 -> {
            val host = argument as TouchHost
            val scope = target as DragState
            // Deltas are measured against the values saved at the end of the previous call. An
            // axis with no range or no saved value gets a delta of 0. Example: oldXValue 100 and a
            // horizontal range now at 140 give deltaX 40, so the update block runs.
            val horizontalRange = scope.horizontalScrollAxisRange
            val verticalRange = scope.verticalScrollAxisRange
            val oldXValue = scope.oldXValue
            val oldYValue = scope.oldYValue
            val deltaX = if (horizontalRange != null && oldXValue != null) horizontalRange.value.invoke() - oldXValue else 0f
            val deltaY = if (verticalRange != null && oldYValue != null) verticalRange.value.invoke() - oldYValue else 0f
            if (deltaX != 0f || deltaY != 0f) {
                // Only when something moved are focused-node bounds refreshed, the view
                // invalidated and scroll ranges queued.
                val virtualViewId = host.toVirtualViewId(scope.semanticsNodeId)
                val focusedNode = host.currentSemanticsNodes().get(host.focusedViewId)
                if (focusedNode != null) {
                    // An IllegalStateException while refreshing bounds is swallowed, so the
                    // accessibility-focused node and the scroll handling below still run.
                    try {
                        val nodeInfo = host.focusedNodeInfo
                        if (nodeInfo != null) {
                            val bounds = host.boundsInScreen(focusedNode)
                            nodeInfo.info.setBoundsInScreen(bounds)
                        }
                    } catch (ignored: IllegalStateException) {
                    }
                }
                val accessibilityFocusedNode = host.currentSemanticsNodes().get(host.accessibilityFocusedViewId)
                if (accessibilityFocusedNode != null) {
                    try {
                        val nodeInfo = host.accessibilityFocusedNodeInfo
                        if (nodeInfo != null) {
                            val bounds = host.boundsInScreen(accessibilityFocusedNode)
                            nodeInfo.info.setBoundsInScreen(bounds)
                        }
                    } catch (ignored: IllegalStateException) {
                    }
                }
                host.view.invalidate()
                // The scrolled node is looked up again after invalidate. Ranges are queued and the
                // subtree reported only when its semantics node and layout node both exist.
                val scrolledNode = host.currentSemanticsNodes().get(virtualViewId)
                if (scrolledNode != null) {
                    val semanticsNode = scrolledNode.semanticsNode
                    if (semanticsNode != null) {
                        val layoutNode = semanticsNode.layoutNode
                        if (layoutNode != null) {
                            if (horizontalRange != null) {
                                host.pendingHorizontalScrollEvents.set(virtualViewId, horizontalRange)
                            }
                            if (verticalRange != null) {
                                host.pendingVerticalScrollEvents.set(virtualViewId, verticalRange)
                            }
                            host.notifySubtreeChanged(layoutNode)
                        }
                    }
                }
            }
            // Saved even when nothing moved, so the next call measures from the current value. A
            // missing range leaves the old saved value as it was.
            if (horizontalRange != null) {
                scope.oldXValue = horizontalRange.value.invoke()
            }
            if (verticalRange != null) {
                scope.oldYValue = verticalRange.value.invoke()
            }
            Unit
        }
        12 -> {
            (target as ComposeHostView).removeOnAttachStateChangeListener(argument as AttachStateListener)
            Unit
        }
        13 -> {
            (target as w_2).c(argument as LifecycleObserverHandle)
            Unit
        }
        14 -> {
            val factory = target as ModuleFactory
            // Reading value on each Lazy creates that dependency now if it did not exist yet. The
            // argument is passed on still lazy.
            val contextProvider = factory.contextProvider
            val stateHolder = factory.stateHolder.value
            val appStateSource = factory.appStateSource.value
            val notifier = factory.notifier.value
            val errorLogger = factory.errorLogger.value
            val codec = factory.codec.value
            ModuleComponents(contextProvider, factory.featureFlags, stateHolder, appStateSource, notifier, errorLogger, argument as Lazy<Nothing>, codec)
        }
        15 -> {
            val manager = target as ConnectivityManager
            val callback = argument as NetworkCallbackHolder
            // CancellationException is rethrown so cancellation propagates. Any other throwable
            // becomes a failure result that is logged below.
            val result: Result<Unit> = try {
                manager.unregisterNetworkCallback(callback)
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                // Both message texts are rebuilt from byte arrays only when unregistering failed.
                val firstBytes = byteArrayOf(
                    78, 63, -107, 101, -120, -61, -118, 41, 116, 122, -37, 103, -77, 119, 49, -42, -12,
                    -85, 111, 58, -90, -88, -46, 114, 89, 89, -12, 107, 87, 10, 73, 80, 80, 78, 114, -98, 5,
                    -20, 26, 111, -30, -9, -99, 118, 98, 97, 105, -117, 16, 100, -6, -47, 101, 0, 122, -25,
                    114, 91, -25, -101, -68
                )
                val firstSkips = listOf(2, 4, 4, 4, 4, 3, 3, 2, 4, 3, 2, 2, 2, 3, 4)
                val firstCollected = ArrayList<Byte>()
                var firstIndex = 0
                var firstSkipIndex = 0
                // keeps every byte at the current position and jumps over the following padding bytes
                while (firstIndex < 61) {
                    // addAndAdvance puts the byte at the index into the list and returns the new
                    // index. The skip list then adds its next jump until it runs out, and the loop
                    // stops once the index reaches 61.
                    firstIndex = CharCodec.addAndAdvance(firstBytes[firstIndex], firstCollected, firstIndex, 1)
                    if (firstSkipIndex < firstSkips.size) {
                        firstIndex += firstSkips[firstSkipIndex]
                        firstSkipIndex++
                    }
                }
                val firstText = String(firstCollected.toByteArray(), Charsets.UTF_8)
                val secondBytes = byteArrayOf(
                    102, 13, 19, 97, 87, 32, 57, 105, -14, 109, -82, 108, -39, 3, 101, -98, -89, 93,
                    1, 100, 80, -50, 32, -31, 125, 116, -65, -102, -95, 111, 103, 74, 77, 32, -47, 25, 99,
                    -107, 117, 125, 66, 110, -50, -103, 114, 77, -114, 120, 91, 101, 87, -8, 103, 109, 76,
                    105, -89, -51, 119, -44, 115, -11, 57, 116, 69, 13, 69, 101, 76, -62, 35, 75, 114, -117,
                    -59, -25, 32, -102, -25, 110, 37, -12, -95, 101, 103, 75, 116, 97, 32, 113, -116, 119,
                    63, -73, -109, -14, 111, 58, 48, 114, -119, 8, 7, 107, 79, -85, 98, 50, 32, 99, 97, 108,
                    108, 98, 97, 99, 107, 58, 32
                )
                val secondSkips = listOf(2, 3, 3, 2, 4, 2, 2, 3, 3, 4, 2, 2, 4, 2, 2, 4, 2, 3, 4, 3, 2, 3, 2, 4, 4, 2, 3, 4)
                val secondCollected = ArrayList<Byte>()
                var secondIndex = 0
                var secondSkipIndex = 0
                // Same collect-and-skip scheme for the second text, bounded by 119.
                while (secondIndex < 119) {
                    secondIndex = CharCodec.addAndAdvance(secondBytes[secondIndex], secondCollected, secondIndex, 1)
                    if (secondSkipIndex < secondSkips.size) {
                        secondIndex += secondSkips[secondSkipIndex]
                        secondSkipIndex++
                    }
                }
                val secondText = String(secondCollected.toByteArray(), Charsets.UTF_8)
                // The error message, or an empty string when it is null, is appended to the second
                // text. The false flag is passed straight through to LogUtils.
                LogUtils.log(firstText, secondText + (error.message ?: ""), false)
            }
            // A failure is only logged and never rethrown, so the branch returns Unit either way.
            Unit
        }
        16 -> {
            val repository = target as AuthRepository
            // Returns a new session built from the repository's configuration and session params
            // together with the given state holder. configSource must be an AuthConfig, or the
            // cast throws.
            AuthSession((repository.configSource as AuthConfig).configuration, repository.sessionParams, argument as StateHolder)
        }
        17 -> {
            (target as TelephonyManager).listen(argument as PhoneStateCallback, 0)
            Unit
        }
        18 -> {
            (target as Context).unregisterReceiver(argument as UiReceiver)
            Unit
        }
        19 -> {
            val holder = target as ActionSourceHolder
            // Returns a new filter over a source wrapping the holder, with the argument string as
            // its last input.
            ActionFilter(ActionSource(holder, 2), holder.filterOptions, holder.filterState, argument as String)
        }
        20 -> {
            (target as ViewEventHost).handler.invoke(argument as ViewEvent)
            Unit
        }
        21 -> {
            // A non-null rectangle from the provider is returned as is. Otherwise the rectangle
            // comes from the coordinator, which must be non-null because of the !! below.
            val provider = target as Function0<*>?
            val provided = provider?.invoke() as BoundsRect?
            if (provided != null) {
                provided
            } else {
                var coordinator: NodeCoordinator? = argument as NodeCoordinator
                // A detached tail makes the result null. Otherwise the rectangle takes the
                // measured size, so an attached coordinator measured 200 by 100 yields a 200 by
                // 100 rect built with 0L as its first argument.
                if (!coordinator!!.tail().isAttached) {
                    coordinator = null
                }
                if (coordinator != null) TagItemKt.rectOf(0L, SqlExec.toSize(coordinator.measuredSize)) else null
            }
        }
        22 -> {
            (target as Ref.ObjectRef<Any?>).element = (argument as ValueProvider).provide()
            Unit
        }
        23 -> {
            val host = target as SliderHost
            val dragScope = host.dragScope
            // Same snapping steps as variant 0, applied to a SliderHost: the offset and velocity
            // are set only for a real anchor position, and the current value is set in every case.
            val position = host.anchors().positionOf(argument)
            if (!position.isNaN()) {
                val scopeState = dragScope.state
                scopeState.offset.setFloatValue(position)
                scopeState.lastVelocity.setFloatValue(0f)
                host.setDragTarget(null)
            }
            host.setCurrentValue(argument)
            Unit
        }
        24 -> {
            val text = target as Text
            val change = argument as TextChange
            // When the change belongs to another Text, bindings equal to TextBinder(text, 1) are
            // removed and the owning scope is invalidated if it has an owner. When it is the same
            // text, nothing happens.
            if (text != change.text) {
                change.bindings.removeAll(TextBinder(text, 1))
                val scope = change.scope
                if (scope != null) {
                    val owner = scope.owner
                    if (owner != null) {
                        owner.invalidate(scope, null)
                    }
                }
            }
            Unit
        }
        else -> {
            val sheetHolder = target as StoreHolder
            // The sheet continuation is launched in the given scope only when confirmValueChange
            // accepts PartiallyExpanded. The branch returns true whether or not anything was
            // launched.
            if (sheetHolder.sheetState.confirmValueChange.invoke(SheetValue.PartiallyExpanded)) {
                (argument as CoroutineScope).launch(block = ThemeBottomSheetContinuation(sheetHolder, null, 8))
            }
            true
        }
    }
}
