/*
 * Packs many small actions into one (Any?) -> Any? object: a constructor stores three state
 * objects and a kind, and invoke later casts p1 and those states to the types that kind needs and
 * runs that branch. The instance has no mutable fields, so anything that must persist between
 * calls lives in the objects it was given, such as Refs, MutableValues, lists, channels, canvases
 * and serializers. The branches cover scroll and fling handling, text field drawing, editing and
 * menus, navigation and lifecycle wiring, payment and sign-in calls, a track XML writer, a points
 * table update and a picker.
 */
package app.actions

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.e0_2
import androidx.lifecycle.m0_2
import callbacks.ElementCallback
import callbacks.SegmentWriter
import callbacks.UndeliveredHandler
import channels.BufferedChannel
import channels.ChannelResults
import checks.Preconditions
import clipboard.ClipEntry
import composition.ComposableBlock
import content.DeleteCommandFactory
import content.IconContent
import coroutines.CancellableJob
import coroutines.LaunchScope
import dialogs.DialogSpec
import dispatch.CommandDispatch
import drawing.DrawScopeHandle
import drawing.FillStyle
import editing.CommandApplier
import errors.WhenFailures
import events.CloseEvent
import events.OpenEvent
import events.ScreenEvent
import events.SelectEvent
import events.UpdateEvent
import failures.ArgumentFailures
import fields.ContextMenuEntries
import fields.DeleteListener
import fields.FieldState
import fields.ItemClickAction
import fields.KeyCommand
import fields.KeyCommandHandler
import files.UriResolver
import flows.ChannelHolder
import fragments.FragmentNavigatorState
import graphics.ColorValue
import graphics.DrawCanvas
import graphics.ShadowSpec
import handlers.EventHandler
import history.LinkedEntry
import input.CommitTextCommand
import input.FieldValue
import input.InputSession
import input.MaskingTransformation
import input.OffsetTranslator
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import lambdas.DisposeCallback
import lambdas.EntryOwner
import lambdas.ObserverRemoval
import lambdas.ReportingFunction
import lambdas.StateCombiner
import launchers.ResultLauncher
import layers.RecordScope
import effects.Recorder
import lists.ListHelpers
import menu.MenuDivider
import menu.MenuItem
import menu.MenuKeys
import menu.MenuModel
import menu.MenuState
import menu.ProcessTextItem
import navigation.NavEntry
import navigation.RouteController
import nodes.NodeLookup
import packing.FloatPacking
import paths.UriNames
import picker.PickerModel
import picker.PickerScope
import picker.PickerSync
import picker.PickerValue
import pointer.PointerChange
import pointer.PointerNode
import pointer.PointerScope
import popup.DividerEntry
import popup.PopupMenuScope
import recording.TrackPoints
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.points.PointsFragment
import ru.evtatia.sdk.auth.EvtaTiaAuth
import ru.evtatia.sdk.auth.email.enter.presentation.EmailEnterControllerKt
import ru.evtatia.sdk.auth.loading.presentation.AuthLoadingControllerKt
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterControllerKt
import ru.evtatia.sdk.auth.router.AuthRoute
import ru.evtatia.sdk.auth.router.auth.DefaultNavigationActions
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.model.LinkedCard
import ru.evtatia.sdk.march.j
import ru.evtatia.sdk.two_fa.Route
import ru.evtatia.sdk.two_fa.TwoFaNavHostKt
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.entryPoint.presentation.ui.EntryPointControllerKt
import ru.evtatia.sdk.two_fa.utils.ResourceMapper
import saveable.RegistryEntry
import saveable.SaveableRegistry
import selection.SelectionCallback
import selection.SelectionController
import selection.SelectionPreparer
import selection.ToolbarAction
import snapshots.SnapshotList
import speeds.VelocityValues
import state.ItemLabel
import state.MutableValue
import styling.Decoration
import styling.UnspecifiedForeground
import tasks.CardTask
import text.AnnotationRange
import text.ParagraphSet
import text.SpanAttributes
import text.TextRange
import textprocessing.ProcessTextSupport
import toolbar.MenuBuilderScope
import tracks.TrackInfo
import tracks.TrackShare
import util.CommonExtensions
import util.Geometry
import velocity.PointerVelocityTracker
import arrays.ArrayHelpers
import channels.EventSink
import java.text.SimpleDateFormat
import java.util.concurrent.CancellationException
import org.xmlpull.v1.XmlSerializer

/**
 * A single function object whose behaviour is picked by kind. stateA, stateB and stateC are cast
 * to a different type in each branch, so a mismatched kind and state fails with ClassCastException
 * only when invoke runs. Any kind outside 0..28 falls through to the picker branch at the end.
 */
class ActionDispatcher(
    val stateA: Any?,
    val stateB: Any?,
    val stateC: Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * settings is not stored. This constructor always selects kind 0.
     */
    constructor(
        target: ScrollAnimationNode,
        settings: ScrollSettings,
        job: CancellableJob,
        scopeHolder: ScrollScopeHolder,
    ) : this(target, job, scopeHolder, 0)

    /**
     * flag is not stored. This constructor always selects kind 7.
     */
    constructor(
        target: MutableValue,
        listInner: ArrayList<*>,
        listOuter: List<*>,
        flag: Boolean,
    ) : this(target, listInner, listOuter, 7)

    /**
     * The states and p1 are cast at the top of each branch, so most type mismatches surface before
     * that branch changes anything. Kinds 2, 10, 13, 14, 15 and 22 return the object they build,
     * kinds 3, 18, 19, 20 and 25 return what the called handler or controller function returns,
     * kinds 12 and 23 return null for an unmatched case, and every other kind returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val target = stateA as ScrollAnimationNode
                val fm = stateB as CancellableJob
                val ctx = stateC as ScrollScopeHolder

                // sign is applied twice, once before dispatch and once after, and its square is 1.
                // So normalized is the consumed amount in delta's own direction. For example, with
                // delta 10 and 6 consumed, 6 < 10 and the job is cancelled.
                val delta = p1 as Float
                // Worked example with reverseDirection false and no reversal by the logic: sign is
                // -1, so delta 10 gives raw -10. If the dispatch consumes all of it, mapped is -10
                // and normalized is 10, which is not below 10, so the job keeps running.
                val sign = if (target.reverseDirection) 1.0f else -1.0f
                val raw = sign * delta

                val logic = target.scrollLogic
                // toOffset turns the float into the logic's offset form. The same reverseIfNeeded
                // step wraps the amount before dispatch and the consumed amount after it, so the
                // result is read in the orientation it was sent in.
                val rounded = logic.reverseIfNeeded(logic.toOffset(raw))
                val info = ctx.logic
                // dispatchScroll runs on the scroll scope held by ctx.logic, with 1 as its last
                // argument. Its return value is the amount the check below compares against delta.
                val mapped = logic.reverseIfNeeded(info.dispatchScroll(info.scrollScope, rounded, 1))
                val normalized = logic.toFloat(mapped) * sign
                // Comparing absolute values makes the test independent of direction: with delta
                // -8, a normalized -8 changes nothing, while -3 cancels the job.
                if (abs(normalized) < abs(delta)) {
                    val message = "Scroll animation cancelled because scroll was not consumed ($normalized < $delta)"
                    // initCause(null) records that this exception has no cause. It is legal here
                    // because the message-only constructor leaves the cause unset.
                    fm.cancel(CancellationException(message).apply { initCause(null) })
                }
                // The result is Unit whether or not the job was cancelled; a cancellation is
                // visible only through fm.
                Unit
            }

            1 -> {
                // Both trackers belong to the same PointerVelocityTracker, so the change added
                // below and the samples cleared later are in the same histories.
                val state1 = stateA as PointerVelocityTracker
                val velY = state1.yTracker
                val velX = state1.xTracker
                val pointerScope = stateB as PointerScope
                val flingNode = stateC as FlingNode

                val pointerId = p1 as PointerChange
                // The change is added with 0L as its last argument before any velocity is read, so
                // the velocities computed below include this latest change.
                CommonExtensions.addPointerChange(state1, pointerId, 0L)
                val node = pointerScope as PointerNode
                // The maximum fling velocity comes from the layout node's viewConfiguration, which
                // requires the node to be attached to a layout; the same value is packed into both
                // axes of jVar.
                val maxVel = NodeLookup.requireLayoutNode(node).viewConfiguration.maximumFlingVelocity()
                val jVar = FloatPacking.pack(maxVel, maxVel)
                // Both axes hold the same maximum. The negated form also rejects NaN, because a
                // NaN comparison is false.
                if (!(VelocityValues.getX(jVar) > 0f) || !(VelocityValues.getY(jVar) > 0f)) {
                    // For a zero, negative or NaN maximum this call is made before any velocity is
                    // computed and before the trackers are reset.
                    Preconditions.throwIllegalArgument(
                        "maximumVelocity should be a positive value. You specified=" + VelocityValues.asString(jVar)
                    )
                }

                // Each axis's calculateVelocity receives that axis's component of jVar, and the
                // two results are packed back into one value in x, y order.
                val rawVel = FloatPacking.pack(
                    velX.calculateVelocity(VelocityValues.getX(jVar)),
                    velY.calculateVelocity(VelocityValues.getY(jVar))
                )

                // The samples are cleared only after both velocities are computed, so the next
                // gesture starts with empty history. Moving this above calculateVelocity would
                // lose the samples being measured.
                ArrayHelpers.fill(velX.samples, null)
                velX.index = 0
                ArrayHelpers.fill(velY.samples, null)
                velY.index = 0

                // currentPointerTime is reset together with the samples, so the tracker holds no
                // timing from the gesture that just ended.
                state1.currentPointerTime = 0L
                // Without a channel the velocity is dropped, but the tracker is still reset.
                val channel: EventSink? = flingNode.velocityEvents
                if (channel != null) {
                    // NaN on either axis is sent as 0, so receivers never see NaN.
                    val x = if (java.lang.Float.isNaN(VelocityValues.getX(rawVel))) 0.0f else VelocityValues.getX(rawVel)
                    val y = if (!java.lang.Float.isNaN(VelocityValues.getY(rawVel))) VelocityValues.getY(rawVel) else 0.0f
                    val velocity = FloatPacking.pack(x, y)
                    // Example: a raw velocity of (NaN, 120f) is sent as (0f, 120f). offer is
                    // called once per invoke, so each fling produces at most one event.
                    channel.offer(VelocityEvent(velocity))
                }
                Unit
            }

            2 -> {
                // p1 is not read in this kind; the list, the entry and the owner all come from the
                // constructor.
                val builder = stateA as SnapshotList
                val src = stateB as NavEntry
                val resourceMapper = stateC as EntryOwner

                // The entry is added before the DisposeCallback is built from the same owner,
                // entry and list.
                builder.add(src)
                // The DisposeCallback is the result of invoke, and it is the only reference the
                // caller gets to the owner, entry and list pairing.
                DisposeCallback(resourceMapper, src, builder, 0)
            }

            3 -> {
                // state1 is a Ref shared with the caller, so the true written below stays visible
                // after invoke returns.
                val state1 = stateA as Ref.BooleanRef
                val state2 = stateB as ScreenEvent
                val behaviour = stateC as EventHandler

                // p1 is not used, but the cast still throws unless p1 is a String.
                p1 as String
                // The flag is set before dispatch, so it stays true even when no branch matches or
                // a handler throws.
                state1.element = true

                // The value of this when is the kind-3 result: whatever the matching handler
                // returns, or null after WhenFailures.noMatch when state2 is none of the four
                // event types.
                when (state2) {
                    is OpenEvent -> behaviour.handleOpen(state2)
                    is UpdateEvent -> behaviour.handleUpdate(state2)
                    is CloseEvent -> behaviour.handleClose(state2)
                    is SelectEvent -> behaviour.handleSelect(state2)
                    else -> {
                        WhenFailures.noMatch()
                        null
                    }
                }
            }

            4 -> {
                val target = stateA as ElementCallback
                val colorArgb = stateB as ChannelHolder
                val appContext = stateC as UndeliveredHandler
                // p1 must be a Throwable; a null or any other type fails here, before the callback
                // or the channel is touched.
                val error = p1 as Throwable
                // The callback sees the error before the channel is closed and before any leftover
                // item is handed on.
                target.invoke(error)
                // This cast comes after the callback has run, so a channel that is not a
                // BufferedChannel throws with the callback already notified.
                val invoker = colorArgb.channel as BufferedChannel
                // close receives the same Throwable the callback got, with false as its second
                // argument.
                invoker.close(error, false)
                // The loop stops at the first tryReceive result that getOrNull maps to null. Each
                // item still buffered goes to the handler together with the same error.
                while (true) {
                    // tryReceive does not suspend, so the loop only drains what is already
                    // buffered. With an empty buffer it breaks at once and the handler is never
                    // called.
                    val item = ChannelResults.getOrNull(invoker.tryReceive()) ?: break
                    appContext.invoke(item, error)
                }
                // The result is Unit, whatever was drained.
                Unit
            }

            5 -> {
                val state1 = stateA as FragmentNavigatorState
                val context = stateB as Fragment
                val state2 = stateC as NavEntry

                // p1 may be null; a null p1 skips the whole observer step below.
                val state = p1 as e0_2?
                val prefs = state1.pendingOperations
                // Every pending operation must be a Pair, or the cast throws. An empty list counts
                // as no match.
                val hasState = if (prefs.isEmpty().not()) {
                    // Only the first component of each Pair is compared, with ==, against the
                    // fragment's tag, so a null tag matches a pending Pair whose first component
                    // is null.
                    prefs.any { (it as Pair<*, *>).first == context.tag }
                } else {
                    false
                }

                // The observer is added only when p1 is non-null, no pending operation has this
                // fragment's tag, and the view lifecycle is at least CREATED.
                if (state != null && !hasState) {
                    // Fragment.viewLifecycleOwner throws IllegalStateException while the fragment
                    // has no view. This line is reached only when p1 is non-null and no pending
                    // operation matched.
                    context.viewLifecycleOwner.lifecycle.apply {
                        if (currentState.compareTo(Lifecycle.State.CREATED) >= 0) {
                            // observerFactory is invoked with state2 on every call that gets this
                            // far, and its return must be a LifecycleObserver, so repeated calls
                            // each add what the factory returns.
                            addObserver(state1.observerFactory.invoke(state2) as LifecycleObserver)
                        }
                    }
                }
                Unit
            }

            6 -> {
                val state1 = stateA as TrackInfo
                val state2 = stateB as TrackPoints
                val formatter = stateC as SimpleDateFormat

                val serializer = p1 as XmlSerializer
                // These two calls come before trk is started, so under XmlSerializer's rules they
                // belong to whatever element the caller left open before invoking this.
                CommonExtensions.writeAttribute(serializer, "version", "1.1")
                CommonExtensions.writeAttribute(serializer, "creator", "TrackRecorder")
                // Both tags use an empty namespace. Everything written between startTag and endTag
                // becomes part of one trk element, in the order extensions, name, trkseg.
                serializer.startTag("", "trk")
                // The extensions content comes from an ElementCallback over the track info, and
                // the segment from a SegmentWriter over the points and formatter; both are built
                // with 29 and handed to the helpers that write the nested element.
                CommonExtensions.writeElement(serializer, "extensions", ElementCallback(state1, 29))
                CommonExtensions.writeTextElement(serializer, "name", state1.name)
                CommonExtensions.writeElement(serializer, "trkseg", SegmentWriter(29, state2, formatter))
                serializer.endTag("", "trk")
                // The result is Unit; all output goes through the serializer passed as p1.
                Unit
            }

            7 -> {
                val target = stateA as MutableValue
                val listInner = stateB as ArrayList<*>
                val listOuter = stateC as List<*>

                // Every element of both lists must be a Recorder, or the cast throws partway
                // through the loop.
                val saver = p1 as RecordScope
                // Recording is on only while both lists record. The inner list records first, then
                // the outer, and that order is the recording order.
                saver.recording = true
                // The lists are walked by index. With both lists empty, recording is switched on
                // and straight back off.
                for (i in listInner.indices) {
                    (listInner[i] as Recorder).record(saver)
                }
                for (i in listOuter.indices) {
                    (listOuter[i] as Recorder).record(saver)
                }
                saver.recording = false
                target.value
                Unit
            }

            8 -> {
                // func receives only the new text String, never the FieldValue.
                val func = stateA as (Any?) -> Any?
                val tracker = stateB as MutableValue
                val latestKey = stateC as MutableValue

                // p1 must be a FieldValue; only its rich text's text is compared and stored, so a
                // change to the selection alone never reaches func.
                val incomingKey = p1 as FieldValue
                // tracker receives every value, even when the text is unchanged.
                tracker.value = incomingKey

                // True when the stored text equals the incoming text, meaning only the selection
                // or other fields changed. It is computed before the overwrite below. A null
                // stored value never matches, so the first value always reaches func.
                val isNewKey = (latestKey.value as String?) == incomingKey.richText.text
                val keyToStore = incomingKey.richText
                // latestKey always ends up holding the newest text for the next comparison.
                // Example: stored "ab" and incoming "ab" with a moved cursor leaves func uncalled;
                // incoming "abc" then calls func with "abc" and stores "abc".
                latestKey.value = keyToStore.text
                if (!isNewKey) {
                    func.invoke(keyToStore.text)
                }
                Unit
            }

            9 -> {
                val textLayoutProvider = stateA as FieldState
                val selectionText = (stateB as FieldValue).selection
                val visualTransformation = stateC as OffsetTranslator

                // p1 is the draw scope whose canvas receives every path and paragraph painted
                // below.
                val drawScope = p1 as DrawScopeHandle

                // While layoutHolder() returns null nothing is drawn and the branch still returns
                // Unit.
                val layoutHolder = textLayoutProvider.layoutHolder()
                if (layoutHolder != null) {
                    val canvas = drawScope.drawContext().canvas()
                    // Both ranges are read from state values that must hold a TextRange, and each
                    // is reduced to its packed Long for the TextRange helpers.
                    val visualCursorPosition = (textLayoutProvider.highlightRange.value as TextRange).packedValue
                    val visualSelection = (textLayoutProvider.deletionRange.value as TextRange).packedValue
                    // The layout result supplies the paragraphs painted below, the style from its
                    // layoutInput, and getPathForRange for the highlight paths.
                    val layoutSize = layoutHolder.layoutResult
                    val paragraphs = layoutSize.paragraphs
                    val layoutInput = layoutSize.layoutInput
                    // The same highlightPaint is reused for every range, and its color is set just
                    // before the path is built, so the range painted decides the color it gets.
                    val barrier = textLayoutProvider.highlightPaint
                    val currentCursorShape = textLayoutProvider.highlightColor
                    // Only one range is painted, in this priority: a non-collapsed highlightRange,
                    // then deletionRange, then the field selection.
                    if (!TextRange.isCollapsed(visualCursorPosition)) {
                        barrier.setColor(currentCursorShape)
                        // The layout is of the transformed text, so both ends are mapped through
                        // the translator. A range that maps to an empty span draws nothing.
                        val visualOffsetCursor = visualTransformation.originalToTransformed(TextRange.minOf(visualCursorPosition))
                        val maxVisualOffsetCursor = visualTransformation.originalToTransformed(TextRange.maxOf(visualCursorPosition))
                        if (visualOffsetCursor != maxVisualOffsetCursor) {
                            canvas.drawPath(layoutSize.getPathForRange(visualOffsetCursor, maxVisualOffsetCursor), barrier)
                        }
                    } else if (!TextRange.isCollapsed(visualSelection)) {
                        val styleColor = layoutInput.style.color()
                        // 16L is the packed value of an unspecified color
                        val specified: ColorValue? = if (styleColor == 16L) null else ColorValue(styleColor)
                        // When the style color is unspecified, baseColor is
                        // ColorValue.UNSPECIFIED, and the alpha scaling below works on that value.
                        val baseColor = specified?.packedValue ?: ColorValue.UNSPECIFIED
                        // The deletion range uses the text colour at one fifth of its alpha. For
                        // example, alpha 1.0 becomes 0.2 and alpha 0.5 becomes 0.1.
                        barrier.setColor(ColorValue.withAlpha(baseColor, ColorValue.alpha(baseColor) * 0.2f))
                        val visualOffsetStart = visualTransformation.originalToTransformed(TextRange.minOf(visualSelection))
                        val maxVisualOffsetEnd = visualTransformation.originalToTransformed(TextRange.maxOf(visualSelection))
                        if (visualOffsetStart != maxVisualOffsetEnd) {
                            canvas.drawPath(layoutSize.getPathForRange(visualOffsetStart, maxVisualOffsetEnd), barrier)
                        }
                    } else if (!TextRange.isCollapsed(selectionText)) {
                        barrier.setColor(currentCursorShape)
                        val visualOffsetPrev = visualTransformation.originalToTransformed(TextRange.minOf(selectionText))
                        val maxVisualOffsetPrev = visualTransformation.originalToTransformed(TextRange.maxOf(selectionText))
                        if (visualOffsetPrev != maxVisualOffsetPrev) {
                            canvas.drawPath(layoutSize.getPathForRange(visualOffsetPrev, maxVisualOffsetPrev), barrier)
                        }
                    }

                    // Clipping is applied only when the laid-out text overflows its box and the
                    // input's overflow setting is not 3.
                    val hasSelection = layoutSize.hasVisualOverflow() && layoutInput.overflow != 3
                    if (hasSelection) {
                        // layoutSize.size is the packed integer size of the layout, read only when
                        // clipping is needed.
                        val layerBlock = layoutSize.size
                        // layerBlock packs the integer width in its high 32 bits and the height in
                        // its low 32. Each is converted to float and repacked. For example, 300x40
                        // gives a rectangle from (0f, 0f) to (300f, 40f). 0L packs two zero
                        // floats, which is the origin.
                        val bounds = Geometry.rectOf(
                            0L,
                            (java.lang.Float.floatToRawIntBits((layerBlock shr 32).toInt().toFloat()).toLong() shl 32) or
                                (java.lang.Float.floatToRawIntBits((layerBlock and 0xffffffffL).toInt().toFloat()).toLong() and 0xffffffffL)
                        )
                        // save runs only when hasSelection is true, and restore in the finally
                        // checks the same flag. This keeps them balanced even if painting throws.
                        canvas.save()
                        DrawCanvas.clipToRect(canvas, bounds)
                    }

                    // Missing style parts fall back to defaults: the decoration to
                    // Decoration.NONE, the shadow to ShadowSpec.NONE and the draw style to
                    // FillStyle.INSTANCE, so the paint calls never receive null for them.
                    val color = layoutInput.style.spanAttributes
                    val foreground = color.foreground
                    val brush = color.decoration ?: Decoration.NONE
                    val clipRect = color.shadow ?: ShadowSpec.NONE
                    val decoration = color.drawStyle ?: FillStyle.INSTANCE
                    try {
                        // A brush foreground takes the brush path; its alpha is passed unless the
                        // foreground is the unspecified singleton, in which case 1.0f is passed.
                        val foregroundBrush = foreground.brush()
                        val unspecified = UnspecifiedForeground.INSTANCE
                        if (foregroundBrush != null) {
                            ParagraphSet.paintWithBrush(
                                paragraphs,
                                canvas,
                                foregroundBrush,
                                if (foreground !== unspecified) foreground.alpha() else 1.0f,
                                clipRect,
                                brush,
                                decoration
                            )
                        } else {
                            // Without a brush, paragraphs are painted with foreground.color(), or
                            // with ColorValue.UNSPECIFIED when the foreground is the unspecified
                            // singleton.
                            val foregroundColor = if (foreground !== unspecified) foreground.color() else ColorValue.UNSPECIFIED
                            ParagraphSet.paintWithColor(paragraphs, canvas, foregroundColor, clipRect, brush, decoration)
                        }
                    } finally {
                        if (hasSelection) {
                            canvas.restore()
                        }
                    }
                }
                Unit
            }

            10 -> {
                // p1 must be an AnnotationRange; the result is either p1 itself or a new range
                // over the same offsets carrying a replacement item.
                val shouldUpdate = stateA as Ref.BooleanRef
                val previousImeAction = stateB as AnnotationRange
                val textFieldSelectionState = stateC as SpanAttributes?

                val newImeAction = p1 as AnnotationRange
                var updatedImeAction = newImeAction
                // The flag is set by the previous call. On the first call it holds whatever the
                // caller set.
                if (shouldUpdate.element) {
                    val oldImeType = newImeAction.item
                    val oldImePrivateCommands = newImeAction.end
                    val oldAcceptedImeTypes = newImeAction.start
                    // Replacement needs all three: p1's item is a SpanAttributes, and its start
                    // and end equal previousImeAction's. Example: previous 2..5 and p1 a
                    // SpanAttributes over 2..5 give a new range over 2..5 with
                    // textFieldSelectionState, or a fresh SpanAttributes() when that is null; p1
                    // over 2..6 is returned unchanged.
                    updatedImeAction =
                        if (oldImeType is SpanAttributes && oldAcceptedImeTypes == previousImeAction.start && oldImePrivateCommands == previousImeAction.end) {
                            val imeType = textFieldSelectionState
                                ?: SpanAttributes()
                            AnnotationRange(imeType, oldAcceptedImeTypes, oldImePrivateCommands)
                        } else {
                            newImeAction
                        }
                }
                // This is written after the replacement so the next call sees whether this one
                // matched. It compares with the unmodified newImeAction.
                shouldUpdate.element = previousImeAction == newImeAction
                // The range built above, or p1 itself, is the kind-10 result.
                updatedImeAction
            }

            11 -> {
                val policy = stateA as CommandApplier
                val onResult = stateB as (Any?) -> Any?
                val prevResult = stateC as Ref.ObjectRef<*>
                // p1 must be a List; applyAll receives it whole, and its single result goes to
                // both the session and onResult.
                val value = p1 as List<*>
                // The ObjectRef is read at call time, so the session updated is whichever one the
                // caller stored there last; its element must be an InputSession or null.
                val prevTextFieldValueState = prevResult.element as InputSession?
                val result = policy.applyAll(value)
                // The session may be null. onResult always receives the result, after the session
                // has been updated.
                prevTextFieldValueState?.updateState(null, result)
                onResult.invoke(result)
                Unit
            }

            12 -> {
                val imeAction = stateA as KeyCommand
                val editProcessor = stateB as KeyCommandHandler
                val resetOnNextTextChange = stateC as Ref.BooleanRef

                // p1 is the object every movement and selection call acts on; changes stay in it
                // and in the edit processor rather than in the return value.
                val textFieldValue = p1 as SelectionPreparer
                // Clipboard commands go to the selection manager, movement commands change p1's
                // selection, DELETE_ commands build edit commands, and NEW_LINE and TAB depend on
                // singleLine. Every listed command ends in Unit.
                when (imeAction) {
                    KeyCommand.COPY -> editProcessor.selectionManager.copy(false)
                    KeyCommand.PASTE -> editProcessor.selectionManager.paste()
                    KeyCommand.CUT -> editProcessor.selectionManager.cut()
                    KeyCommand.LEFT_CHAR -> {
                        // cachedX is cleared on every horizontal move. The vertical commands below
                        // leave it as is.
                        textFieldValue.caret.cachedX = null
                        // With empty text LEFT_CHAR only clears cachedX. A collapsed selection
                        // moves one character; a non-empty one collapses to its left edge, which
                        // is the min offset in LTR and the max in RTL. Example: selection 3..7 in
                        // LTR becomes 3..3.
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            if (TextRange.isCollapsed(textFieldValue.selection)) {
                                textFieldValue.moveCharLeft()
                            } else if (textFieldValue.isLtr()) {
                                with(TextRange.minOf(textFieldValue.selection)) {
                                    textFieldValue.setSelection(this, this)
                                }
                            } else {
                                with(TextRange.maxOf(textFieldValue.selection)) {
                                    textFieldValue.setSelection(this, this)
                                }
                            }
                        }
                    }

                    KeyCommand.RIGHT_CHAR -> {
                        textFieldValue.caret.cachedX = null
                        // Mirror of LEFT_CHAR: selection 3..7 collapses to 7..7 in LTR and to 3..3
                        // in RTL.
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            if (TextRange.isCollapsed(textFieldValue.selection)) {
                                textFieldValue.moveCharRight()
                            } else if (textFieldValue.isLtr()) {
                                with(TextRange.maxOf(textFieldValue.selection)) {
                                    textFieldValue.setSelection(this, this)
                                }
                            } else {
                                with(TextRange.minOf(textFieldValue.selection)) {
                                    textFieldValue.setSelection(this, this)
                                }
                            }
                        }
                    }

                    KeyCommand.LEFT_WORD -> {
                        val caret = textFieldValue.caret
                        caret.cachedX = null
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            caret.cachedX = null
                            // In right-to-left text, left means the next word offset and right
                            // means the previous one.
                            if (textFieldValue.isLtr()) {
                                if (textFieldValue.richText.text.isNotEmpty()) {
                                    // previousWordOffset may return null, and then the selection
                                    // stays where it is; a found offset becomes a collapsed
                                    // selection at that point.
                                    textFieldValue.previousWordOffset()?.let { offset ->
                                        textFieldValue.setSelection(offset.toInt(), offset.toInt())
                                    }
                                }
                            } else {
                                if (textFieldValue.richText.text.isNotEmpty()) {
                                    textFieldValue.nextWordOffset()?.let { offset ->
                                        textFieldValue.setSelection(offset.toInt(), offset.toInt())
                                    }
                                }
                            }
                        }
                    }

                    KeyCommand.RIGHT_WORD -> {
                        val caret = textFieldValue.caret
                        caret.cachedX = null
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            caret.cachedX = null
                            if (textFieldValue.isLtr()) {
                                if (textFieldValue.richText.text.isNotEmpty()) {
                                    // As with LEFT_WORD, a null offset leaves the selection
                                    // unchanged.
                                    textFieldValue.nextWordOffset()?.let { offset ->
                                        textFieldValue.setSelection(offset.toInt(), offset.toInt())
                                    }
                                }
                            } else {
                                if (textFieldValue.richText.text.isNotEmpty()) {
                                    textFieldValue.previousWordOffset()?.let { offset ->
                                        textFieldValue.setSelection(offset.toInt(), offset.toInt())
                                    }
                                }
                            }
                        }
                    }

                    KeyCommand.PREV_PARAGRAPH -> textFieldValue.moveToPrevParagraph()
                    KeyCommand.NEXT_PARAGRAPH -> textFieldValue.moveToNextParagraph()
                    KeyCommand.UP -> {
                        // cachedX is not cleared here, unlike the horizontal commands.
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            // UP needs layoutResult; without it, or with empty text, the caret
                            // does not move. lineOffsetBy gets -1 here and 1 for DOWN, and its
                            // offset becomes a collapsed selection.
                            val measureResult = textFieldValue.layoutResult
                            if (measureResult != null) {
                                with(textFieldValue.lineOffsetBy(measureResult, -1)) {
                                    textFieldValue.setSelection(this, this)
                                }
                            }
                        }
                    }

                    KeyCommand.DOWN -> {
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            val measureResult = textFieldValue.layoutResult
                            if (measureResult != null) {
                                with(textFieldValue.lineOffsetBy(measureResult, 1)) {
                                    textFieldValue.setSelection(this, this)
                                }
                            }
                        }
                    }

                    KeyCommand.PAGE_UP -> {
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            // PAGE_UP and PAGE_DOWN read layoutHolder instead of layoutResult, and
                            // pass -1 or 1 to pageOffsetBy.
                            val measureResult = textFieldValue.layoutHolder
                            if (measureResult != null) {
                                with(textFieldValue.pageOffsetBy(measureResult, -1)) {
                                    textFieldValue.setSelection(this, this)
                                }
                            }
                        }
                    }

                    KeyCommand.PAGE_DOWN -> {
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            val measureResult = textFieldValue.layoutHolder
                            if (measureResult != null) {
                                with(textFieldValue.pageOffsetBy(measureResult, 1)) {
                                    textFieldValue.setSelection(this, this)
                                }
                            }
                        }
                    }

                    KeyCommand.LINE_START -> textFieldValue.moveToLineStart()
                    KeyCommand.LINE_END -> textFieldValue.moveToLineEnd()
                    KeyCommand.LINE_LEFT -> {
                        textFieldValue.caret.cachedX = null
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            if (textFieldValue.isLtr()) {
                                // LINE_LEFT goes to the line start in LTR text and to the line end
                                // in RTL; LINE_RIGHT does the opposite.
                                textFieldValue.moveToLineStart()
                            } else {
                                textFieldValue.moveToLineEnd()
                            }
                        }
                    }

                    KeyCommand.LINE_RIGHT -> {
                        textFieldValue.caret.cachedX = null
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            if (textFieldValue.isLtr()) {
                                textFieldValue.moveToLineEnd()
                            } else {
                                textFieldValue.moveToLineStart()
                            }
                        }
                    }

                    KeyCommand.HOME -> {
                        textFieldValue.caret.cachedX = null
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            // HOME puts the caret at 0 and END at the text length; for "hello" END
                            // gives 5..5. Both do nothing on empty text except clear cachedX.
                            textFieldValue.setSelection(0, 0)
                        }
                    }

                    KeyCommand.END -> {
                        textFieldValue.caret.cachedX = null
                        val textFieldValue3 = textFieldValue.richText
                        if (textFieldValue3.text.isNotEmpty()) {
                            val length = textFieldValue3.text.length
                            textFieldValue.setSelection(length, length)
                        }
                    }

                    // deleteIfSelectedOr may return null, in which case nothing is applied.
                    KeyCommand.DELETE_PREV_CHAR -> textFieldValue.deleteIfSelectedOr(DeleteCommandFactory(23))?.let(editProcessor::applyCommands)
                    // The delete commands differ only in the factory's number, 23 to 28; each
                    // passes its factory to deleteIfSelectedOr and applies any non-null result.
                    KeyCommand.DELETE_NEXT_CHAR -> textFieldValue.deleteIfSelectedOr(DeleteCommandFactory(24))?.let(editProcessor::applyCommands)
                    KeyCommand.DELETE_PREV_WORD -> textFieldValue.deleteIfSelectedOr(DeleteCommandFactory(25))?.let(editProcessor::applyCommands)
                    KeyCommand.DELETE_NEXT_WORD -> textFieldValue.deleteIfSelectedOr(DeleteCommandFactory(26))?.let(editProcessor::applyCommands)
                    KeyCommand.DELETE_FROM_LINE_START -> textFieldValue.deleteIfSelectedOr(DeleteCommandFactory(27))?.let(editProcessor::applyCommands)
                    KeyCommand.DELETE_TO_LINE_END -> textFieldValue.deleteIfSelectedOr(DeleteCommandFactory(28))?.let(editProcessor::applyCommands)
                    KeyCommand.NEW_LINE -> {
                        // In a multi-line field NEW_LINE commits "\n" with 1 as the second
                        // argument of CommitTextCommand, and TAB below does the same with "\t".
                        if (!editProcessor.singleLine) {
                            editProcessor.applyCommands(
                                ListHelpers.listOfOne(CommitTextCommand("\n", 1))
                            )
                        } else {
                            // In a single-line field a new line is never inserted. The IME action
                            // handler runs instead, and its result is stored in the flag.
                            val codePointBefore = editProcessor.state.keyboardActions
                            val cursorIndex = editProcessor.imeAction
                            // The value perform returns replaces whatever the shared flag held
                            // before.
                            resetOnNextTextChange.element =
                                codePointBefore.runner.handlers.perform(cursorIndex)
                        }
                    }

                    KeyCommand.TAB -> {
                        if (!editProcessor.singleLine) {
                            editProcessor.applyCommands(
                                ListHelpers.listOfOne(CommitTextCommand("\t", 1))
                            )
                        } else {
                            // A single-line field never inserts a tab; the flag is cleared
                            // instead.
                            resetOnNextTextChange.element = false
                        }
                    }

                    KeyCommand.SELECT_ALL -> {
                        textFieldValue.caret.cachedX = null
                        val textFieldValue3 = textFieldValue.richText
                        if (textFieldValue3.text.isNotEmpty()) {
                            // SELECT_ALL spans 0 to the text length; for "hello" it selects 0..5.
                            textFieldValue.setSelection(0, textFieldValue3.text.length)
                        }
                    }

                    KeyCommand.SELECT_LEFT_CHAR -> {
                        // Each SELECT_ command moves first and then calls selectMovement.
                        // selectMovement runs even when the text is empty and nothing moved.
                        textFieldValue.moveCharLeft()
                        textFieldValue.selectMovement()
                    }

                    KeyCommand.SELECT_RIGHT_CHAR -> {
                        textFieldValue.moveCharRight()
                        textFieldValue.selectMovement()
                    }

                    KeyCommand.SELECT_LEFT_WORD -> {
                        val caret = textFieldValue.caret
                        caret.cachedX = null
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            caret.cachedX = null
                            if (textFieldValue.isLtr()) {
                                if (textFieldValue.richText.text.isNotEmpty()) {
                                    textFieldValue.previousWordOffset()?.let { offset ->
                                        textFieldValue.setSelection(offset.toInt(), offset.toInt())
                                    }
                                }
                            } else {
                                if (textFieldValue.richText.text.isNotEmpty()) {
                                    textFieldValue.nextWordOffset()?.let { offset ->
                                        textFieldValue.setSelection(offset.toInt(), offset.toInt())
                                    }
                                }
                            }
                        }
                        // The word step is the same as LEFT_WORD's; selectMovement then runs even
                        // when no word offset was found.
                        textFieldValue.selectMovement()
                    }

                    KeyCommand.SELECT_RIGHT_WORD -> {
                        val caret = textFieldValue.caret
                        caret.cachedX = null
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            caret.cachedX = null
                            if (textFieldValue.isLtr()) {
                                if (textFieldValue.richText.text.isNotEmpty()) {
                                    textFieldValue.nextWordOffset()?.let { offset ->
                                        textFieldValue.setSelection(offset.toInt(), offset.toInt())
                                    }
                                }
                            } else {
                                if (textFieldValue.richText.text.isNotEmpty()) {
                                    textFieldValue.previousWordOffset()?.let { offset ->
                                        textFieldValue.setSelection(offset.toInt(), offset.toInt())
                                    }
                                }
                            }
                        }
                        textFieldValue.selectMovement()
                    }

                    KeyCommand.SELECT_PREV_PARAGRAPH -> {
                        textFieldValue.moveToPrevParagraph()
                        textFieldValue.selectMovement()
                    }

                    KeyCommand.SELECT_NEXT_PARAGRAPH -> {
                        textFieldValue.moveToNextParagraph()
                        textFieldValue.selectMovement()
                    }

                    KeyCommand.SELECT_LINE_START -> {
                        textFieldValue.moveToLineStart()
                        textFieldValue.selectMovement()
                    }

                    KeyCommand.SELECT_LINE_END -> {
                        textFieldValue.moveToLineEnd()
                        textFieldValue.selectMovement()
                    }

                    KeyCommand.SELECT_LINE_LEFT -> {
                        textFieldValue.caret.cachedX = null
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            // Same direction rule as LINE_LEFT: line start in LTR, line end in
                            // RTL.
                            if (textFieldValue.isLtr()) textFieldValue.moveToLineStart() else textFieldValue.moveToLineEnd()
                        }
                        textFieldValue.selectMovement()
                    }

                    KeyCommand.SELECT_LINE_RIGHT -> {
                        textFieldValue.caret.cachedX = null
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            if (textFieldValue.isLtr()) textFieldValue.moveToLineEnd() else textFieldValue.moveToLineStart()
                        }
                        textFieldValue.selectMovement()
                    }

                    KeyCommand.SELECT_UP -> {
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            val measureResult = textFieldValue.layoutResult
                            if (measureResult != null) {
                                with(textFieldValue.lineOffsetBy(measureResult, -1)) {
                                    textFieldValue.setSelection(this, this)
                                }
                            }
                        }
                        // As with UP, nothing moves without layoutResult, but selectMovement still
                        // runs.
                        textFieldValue.selectMovement()
                    }

                    KeyCommand.SELECT_DOWN -> {
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            val measureResult = textFieldValue.layoutResult
                            if (measureResult != null) {
                                with(textFieldValue.lineOffsetBy(measureResult, 1)) {
                                    textFieldValue.setSelection(this, this)
                                }
                            }
                        }
                        textFieldValue.selectMovement()
                    }

                    KeyCommand.SELECT_PAGE_UP -> {
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            val measureResult = textFieldValue.layoutHolder
                            if (measureResult != null) {
                                with(textFieldValue.pageOffsetBy(measureResult, -1)) {
                                    textFieldValue.setSelection(this, this)
                                }
                            }
                        }
                        textFieldValue.selectMovement()
                    }

                    KeyCommand.SELECT_PAGE_DOWN -> {
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            val measureResult = textFieldValue.layoutHolder
                            if (measureResult != null) {
                                with(textFieldValue.pageOffsetBy(measureResult, 1)) {
                                    textFieldValue.setSelection(this, this)
                                }
                            }
                        }
                        textFieldValue.selectMovement()
                    }

                    KeyCommand.SELECT_HOME -> {
                        textFieldValue.caret.cachedX = null
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            textFieldValue.setSelection(0, 0)
                        }
                        // selectMovement runs here whether or not the text was empty.
                        textFieldValue.selectMovement()
                    }

                    KeyCommand.SELECT_END -> {
                        textFieldValue.caret.cachedX = null
                        val textFieldValue3 = textFieldValue.richText
                        if (textFieldValue3.text.isNotEmpty()) {
                            val length = textFieldValue3.text.length
                            textFieldValue.setSelection(length, length)
                        }
                        textFieldValue.selectMovement()
                    }

                    KeyCommand.DESELECT -> {
                        textFieldValue.caret.cachedX = null
                        if (textFieldValue.richText.text.isNotEmpty()) {
                            // The caret collapses to the offset stored in the low 32 bits of the
                            // packed selection. For example, a packed value of (3 shl 32) or 7
                            // puts the caret at 7.
                            val value = textFieldValue.selection and 0xffffffffL
                            val offset = value.toInt()
                            textFieldValue.setSelection(offset, offset)
                        }
                    }

                    // The current value is recorded first so that it becomes the top entry. Undo
                    // then pops that entry and restores the one below it, so at least two entries
                    // are needed.
                    KeyCommand.UNDO -> {
                        // Nothing is recorded when undoHistory is null. The entry pushed is a copy
                        // of fieldValue holding the current text and selection.
                        editProcessor.undoHistory?.record(
                            textFieldValue.fieldValue.copy(textFieldValue.richText, textFieldValue.selection)
                        )
                        val undoManager = editProcessor.undoHistory
                        if (undoManager != null) {
                            // When undoStack is null or has no next entry, restored stays null and
                            // onValueChange is not called, while the entry just recorded stays on
                            // the stack.
                            val newState = undoManager.undoStack
                            val redoState = newState?.next as LinkedEntry?
                            val restored: FieldValue? = if (newState != null && redoState != null) {
                                undoManager.undoStack = redoState
                                // storedCharacters drops by the length of the popped text. For
                                // example, popping "abc" subtracts 3. Redo adds the same length
                                // back when the entry returns to the undo stack.
                                undoManager.storedCharacters -= (newState.value as FieldValue).richText.text.length
                                val transform = newState.value as FieldValue
                                val redoStack = undoManager.redoStack
                                // The popped entry moves to the redo stack so REDO can restore it.
                                undoManager.redoStack = LinkedEntry(5, redoStack, transform)
                                // The value sent to onValueChange is the entry now on top of the
                                // undo stack, not the one just popped. Example: with recorded B
                                // above A, B moves to the redo stack and A is restored.
                                redoState.value as FieldValue
                            } else {
                                null
                            }
                            if (restored != null) {
                                editProcessor.onValueChange.invoke(restored)
                            }
                        }
                    }

                    // Unlike UNDO, this does not record the current value before popping.
                    KeyCommand.REDO -> {
                        val undoManager = editProcessor.undoHistory
                        if (undoManager != null) {
                            val newState = undoManager.redoStack
                            val restored: FieldValue? = if (newState != null) {
                                // The redo head is popped and its value pushed back onto the undo
                                // stack, storedCharacters grows by its text length, and that same
                                // value goes to onValueChange. An empty redo stack does nothing.
                                undoManager.redoStack = newState.next as LinkedEntry?
                                val transform = newState.value as FieldValue
                                val undoStack = undoManager.undoStack
                                undoManager.undoStack = LinkedEntry(5, undoStack, transform)
                                val stored = undoManager.storedCharacters
                                undoManager.storedCharacters = transform.richText.text.length + stored
                                newState.value as FieldValue
                            } else {
                                null
                            }
                            if (restored != null) {
                                editProcessor.onValueChange.invoke(restored)
                            }
                        }
                    }

                    // Accepted with no effect, and returns Unit.
                    KeyCommand.CHARACTER_PALETTE -> {
                    }

                    KeyCommand.UNBOUND -> {
                    }

                    else -> {
                        // An unhandled command returns null rather than Unit.
                        WhenFailures.noMatch()
                        return null
                    }
                }
                Unit
            }

            13 -> {
                val liveData = stateA as m0_2
                val owner = stateB as e0_2
                val observerHolder = stateC as MutableValue

                // A new observer wrapping observerHolder is built on every invoke, so each call
                // passes a separate instance to d.
                val observer = androidx.lifecycle.m_2(observerHolder, 1)
                // The returned ObserverRemoval holds the same liveData and observer instance that
                // were passed to d.
                liveData.d(owner, observer)
                // The ObserverRemoval is the kind-13 result; p1 is not read in this kind.
                ObserverRemoval(5, liveData, observer)
            }

            14 -> {
                val state = stateA as SaveableRegistry
                val context = stateC as RegistryEntry

                // The key is stateB itself, not p1; p1 is not read in this kind.
                val key = stateB
                val registries = state.registries
                // A key may be registered only once. A stale saved value for it is removed before
                // the new entry is stored. A repeated key goes to ArgumentFailures.raise, and the
                // branch yields null if that call returns.
                val result = if (registries.hasKey(key).not()) {
                    state.savedValues.remove(key)
                    registries.store(key, context)
                    // The returned DisposeCallback holds the same registry, key and entry that
                    // were stored.
                    DisposeCallback(state, key, context, 1)
                } else {
                    ArgumentFailures.raise("Key ", key, " was used multiple times ")
                    null
                }
                result
            }

            15 -> {
                val tags = stateA as TrackShare
                val contacts = stateB as UriResolver
                val inputUri = stateC as Uri

                // The title is read from the share's source, and p1 is not read in this kind.
                val title = tags.source.title
                val uriText = inputUri.toString()
                // The Uri is rendered to text and parsed again before its file name is taken. The
                // result is a pair of the track title and that file name.
                val fileName = UriNames.fileNameOf(Uri.parse(uriText))
                // The Pair is the kind-15 result, with the title first and the file name second.
                Pair(title, fileName)
            }

            16 -> {
                val refreshAfterDelete: Fragment = stateA as PointsFragment
                val pointsToDelete = stateB as List<*>
                val openPoint = stateC as DeleteListener

                // p1 must be a DialogSpec; its title, message, confirm text and confirm action are
                // set in place, and the result is Unit.
                val builder = p1 as DialogSpec

                // The strings and resources come from the fragment, and Fragment's resource
                // accessors throw IllegalStateException while it is not attached to a context.
                // Example for the message: a list of three points gives quantity 3 and the number
                // 3 in the text.
                builder.title = refreshAfterDelete.getString(
                    R.string.dialog_title
                )
                // The list size is both the plural quantity and the format argument. An empty list
                // uses quantity 0.
                builder.message = refreshAfterDelete.resources.getQuantityString(
                    R.plurals.plurals_points_delete,
                    pointsToDelete.size,
                    pointsToDelete.size,
                )
                builder.confirmText = refreshAfterDelete.getString(
                    R.string.dialog_delete_text
                )
                // The confirm action holds the same fragment, the same list instance counted in
                // the message, and the listener, built with 8.
                builder.onConfirm = androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.a_2(
                    refreshAfterDelete, pointsToDelete, openPoint, 8
                )
                Unit
            }

            17 -> {
                val style = stateA as MenuModel
                val context = stateB as Context
                val textFieldValue = stateC as MenuState

                val menuScope = p1 as PopupMenuScope
                // style.items must be a List; entries are added to menuScope in list order.
                val iterator = (style.items as List<*>).iterator()
                while (iterator.hasNext()) {
                    val action = iterator.next()
                    when (action) {
                        is MenuItem -> {
                            // An icon is attached only when iconAttr is non-zero.
                            val icon = if (action.iconAttr == 0) null else ComposableBlock(IconContent(action, 2), -1930700965, true)
                            // The click action holds both the item and the MenuState passed at
                            // construction, and 6 is the last argument to addItem.
                            PopupMenuScope.addItem(menuScope, ItemLabel(action, 1), icon, ItemClickAction(8, action, textFieldValue), 6)
                        }

                        is ProcessTextItem -> {
                            // Process-text items are added only on API 28 and above. Below that
                            // they are skipped, and any other item type is ignored.
                            if (Build.VERSION.SDK_INT >= 28) {
                                ProcessTextSupport.addItems(menuScope, context, action)
                            }
                        }

                        is MenuDivider -> {
                            // A divider goes straight into the scope's entries rather than through
                            // addItem.
                            menuScope.entries.add(DividerEntry.INSTANCE)
                        }
                    }
                }
                Unit
            }

            18 -> {
                val controller = stateA as j
                val state = stateB as AuthRoute.EmailEnter
                val navigationActions = stateC as DefaultNavigationActions

                val launcher = p1 as ResultLauncher
                // Forwards the three states and p1 unchanged; the function's return value is the
                // kind-18 result.
                EmailEnterControllerKt.c(
                    controller, state, navigationActions, launcher
                )
            }

            19 -> {
                val activity = stateA as Activity
                val state = stateB as MutableValue
                val controller = stateC as j

                val launcher = p1 as ResultLauncher
                // Forwards the activity, state, controller and launcher; the function's return
                // value is the kind-19 result.
                AuthLoadingControllerKt.g(activity, state, controller, launcher)
            }

            20 -> {
                val controller = stateA as j
                val state = stateB as AuthRoute.PhoneEnter
                val navigationActions = stateC as DefaultNavigationActions

                val launcher = p1 as ResultLauncher
                // Forwards the three states and p1 unchanged; the function's return value is the
                // kind-20 result.
                PhoneEnterControllerKt.q(
                    controller, state, navigationActions, launcher
                )
            }

            21 -> {
                val paymentParameters = stateA as PaymentParameters
                val context = stateB as Context
                val yooKassaTestResources = stateC as ru.evtatia.sdk.kassa.payments.http.a_2

                // p1 is a nullable token. With a null token, or when paymentMethodTypes lacks that
                // one type, logout is not called.
                val evtatiaToken = p1 as String?
                if (evtatiaToken != null && paymentParameters.paymentMethodTypes.contains(
                        PaymentMethodType.YOO_MONEY
                    )
                ) {
                    // The application context is passed rather than context itself. When c is
                    // true, b.host is the endpoint argument; otherwise the endpoint is read
                    // through a.a().
                    EvtaTiaAuth.logout(
                        context.applicationContext,
                        evtatiaToken,
                        if (yooKassaTestResources.c) {
                            yooKassaTestResources.b.host
                        } else {
                            yooKassaTestResources.a.a().evtaTiaApiEndpoint
                        }
                    )
                }
                Unit
            }

            22 -> {
                val metricsReportManager = stateA as ru.evtatia.sdk.kassa.payments.metrics.i_2
                val paymentAuthRepository = stateB as ru.evtatia.sdk.kassa.payments.paymentAuth.f0_2
                val couponRepository = stateC as ru.evtatia.sdk.kassa.payments.paymentAuth.b0_2

                val snapshot = p1 as ru.evtatia.sdk.march.k_2
                // p1's a, b and c go into a StateCombiner together with both repositories and 4.
                val combineRs =
                    StateCombiner(
                        snapshot.a,
                        snapshot.b,
                        snapshot.c,
                        paymentAuthRepository,
                        couponRepository,
                        4
                    )
                // The metrics manager and the combiner are wrapped in a ReportingFunction built
                // with 10, and that function is the kind-22 result.
                val state = ReportingFunction(10, metricsReportManager, combineRs)
                state
            }

            23 -> {
                val currentState = stateA as ru.evtatia.sdk.kassa.payments.paymentOptionList.e1_2
                val external = stateB as ru.evtatia.sdk.kassa.payments.paymentOptionList.w_2
                val observer = stateC as ru.evtatia.sdk.kassa.payments.paymentOptionList.t_2

                val linkHelper = p1 as ru.evtatia.sdk.march.h_2
                // The type of currentState.a decides the path; for the first type its h list is
                // searched for a LinkedCard.
                when (val content = currentState.a) {
                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.s0_2 -> {
                        val selectedPaymentOption =
                            content.h.firstOrNull { it is LinkedCard }
                        // When no element is a LinkedCard, CardTask is launched first and
                        // external.c is emitted after it.
                        if (selectedPaymentOption == null) {
                            val recurrentCardPaymentScheme =
                                CardTask(external, observer, currentState, linkHelper, null, 4)
                            CommandDispatch.launch(linkHelper, recurrentCardPaymentScheme)
                            CommandDispatch.emit(linkHelper, external.c)
                        } else {
                            // When a LinkedCard is found, only external.a is called, with the
                            // helper and the current state; the found card itself is not passed.
                            external.a(linkHelper, currentState)
                        }
                    }

                    is ru.evtatia.sdk.kassa.payments.paymentOptionList.n0_2 -> {
                        val linkHelpScheme =
                            ru.evtatia.sdk.kassa.payments.paymentOptionList.a_2(external, linkHelper, null, 10)
                        // The second content type emits a newly built object over external and the
                        // helper, built with 10.
                        CommandDispatch.emit(linkHelper, linkHelpScheme)
                    }

                    else -> {
                        // An unhandled content type returns null rather than Unit.
                        WhenFailures.noMatch()
                        return null
                    }
                }
                Unit
            }

            24 -> {
                val navControllers = stateA as MutableList<Any?>
                val navController = stateB as RouteController
                val leftToDoCallback = stateC as () -> Any?

                val newSessions = p1 as List<*>
                // New sessions are appended before the next available session is looked up. An
                // empty list calls the fallback instead of navigating.
                if (newSessions.isNotEmpty()) {
                    navControllers.addAll(newSessions)
                    // getNextAvailableSession is called twice over the same list, now holding the
                    // new sessions, and both results go to navigateTo.
                    val direction: Route = TwoFaNavHostKt.`TwoFaNavHost$navigateTo`(
                        TwoFaNavHostKt.`TwoFaNavHost$getNextAvailableSession`(navControllers),
                        TwoFaNavHostKt.`TwoFaNavHost$getNextAvailableSession`(navControllers)
                    )
                    // navigate receives a helper built from navController with 1, together with
                    // the route.
                    navController.navigate(ru.evtatia.sdk.auth.qrAuth.navigation.d_2(navController, 1), direction)
                } else {
                    // The fallback's return value is discarded; the result is Unit either way.
                    leftToDoCallback.invoke()
                }
                Unit
            }

            25 -> {
                val resourceMapper = stateA as ResourceMapper
                val context = stateB as Context
                val controller = stateC as j

                val state = p1 as EntryPoint.State
                EntryPointControllerKt.c(
                    resourceMapper, context, controller, state
                )
            }

            26 -> {
                val tracker = stateA as com.google.gson.internal.d_2
                val handler = stateB as ru.fp.sdk.corext.x6_2
                val updatedRef = stateC as Ref.BooleanRef

                val change = p1 as PointerChange
                val position = change.position
                // tracker.d must be a SelectionController; the cast happens before any check.
                val mirror = tracker.d as SelectionController
                var updated = false
                // Nothing happens unless the field has focus, non-empty text, a field state and a
                // layout.
                if (mirror.hasFocus() && mirror.currentValue().richText.text.length != 0) {
                    val localResult = mirror.fieldState
                    if (localResult != null && localResult.layoutHolder() != null) {
                        // tracker.j receives the current value, the change's position read above,
                        // false and the handler.
                        tracker.j(
                            mirror.currentValue(),
                            position,
                            false,
                            handler
                        )
                        updated = true
                    }
                }
                // The change is consumed and the flag set only when it was handled. Otherwise the
                // change passes through untouched.
                if (updated) {
                    change.consume()
                    updatedRef.element = true
                }
                Unit
            }

            27 -> {
                val textFieldValueState = stateA as SelectionController
                val textToolbar = stateB as LaunchScope
                val context = stateC as Context

                val textToolbarMenuModeScope = p1 as MenuBuilderScope
                val textToolbarMenuMode = textToolbarMenuModeScope.items
                val contextMenuMode = MenuDivider.INSTANCE
                // The menu is framed by the same divider at both ends. Entries in between appear
                // in this order: cut, copy, paste, select all, autofill. Each is added only when
                // its condition holds.
                textToolbarMenuMode.add(contextMenuMode)

                // True when the selection is collapsed. Cut then also needs the field to be
                // editable and not masked.
                val selectionInVisibleBounds = TextRange.isCollapsed(textFieldValueState.currentValue().selection)
                val canCut =
                    !selectionInVisibleBounds && textFieldValueState.editable.value as Boolean && textFieldValueState.visualTransformation !is MaskingTransformation

                // Each action is built whether or not its entry is added.
                val cutIntentRs = ToolbarAction(textFieldValueState, null, 1)
                // Each action is wrapped together with the launch scope, and its menu entry with
                // 15.
                val cutIntent = ru.evtatia.sdk.kassa.payments.paymentAuth.l1(textToolbar, cutIntentRs)
                val cutLabel = context.resources.getString(
                    android.R.string.cut
                )
                val cutEntryRs = ru.evtatia.sdk.kassa.payments.contract.l_2(15, cutIntent, null)
                if (canCut) {
                    val contextCutEntry = MenuItem(
                        MenuKeys.CUT,
                        cutLabel,
                        android.R.attr.actionModeCutDrawable,
                        cutEntryRs,
                    )
                    textToolbarMenuMode.add(contextCutEntry)
                }

                val isCopyRestricted = TextRange.isCollapsed(textFieldValueState.currentValue().selection)
                // Copy needs a non-collapsed selection and no masking transformation, but not
                // editability.
                val copyTextEntry = !isCopyRestricted && textFieldValueState.visualTransformation !is MaskingTransformation
                val copyIntentRs = ToolbarAction(textFieldValueState, null, 2)
                val copyIntent = ru.evtatia.sdk.kassa.payments.paymentAuth.l1(textToolbar, copyIntentRs)
                val copyLabel = context.resources.getString(
                    android.R.string.copy
                )
                val copyEntryRs = ru.evtatia.sdk.kassa.payments.contract.l_2(15, copyIntent, null)
                if (copyTextEntry) {
                    val contextCopyEntry = MenuItem(
                        MenuKeys.COPY,
                        copyLabel,
                        android.R.attr.actionModeCopyDrawable,
                        copyEntryRs,
                    )
                    textToolbarMenuMode.add(contextCopyEntry)
                }

                val hasClipText =
                    textFieldValueState.editable.value as Boolean && (textFieldValueState.clipEntry.value as ClipEntry?)?.let {
                        it.clipData.description.hasMimeType("text/*")
                    } == true
                val pasteIntentRs = ToolbarAction(textFieldValueState, null, 3)
                val pasteIntent = ru.evtatia.sdk.kassa.payments.paymentAuth.l1(textToolbar, pasteIntentRs)
                val pasteLabel = context.resources.getString(
                    android.R.string.paste
                )
                val pasteEntryRs = ru.evtatia.sdk.kassa.payments.contract.l_2(15, pasteIntent, null)
                if (hasClipText) {
                    val contextPasteEntry = MenuItem(
                        MenuKeys.PASTE,
                        pasteLabel,
                        android.R.attr.actionModePasteDrawable,
                        pasteEntryRs,
                    )
                    textToolbarMenuMode.add(contextPasteEntry)
                }

                // Select all is offered unless the selection already spans the whole text.
                // Empty text always has a selection of length 0, so it is never offered there.
                val canSelect =
                    TextRange.maxOf(textFieldValueState.currentValue().selection) - TextRange.minOf(textFieldValueState.currentValue().selection) != textFieldValueState.currentValue().richText.text.length
                val zeroRs = SelectionCallback(textFieldValueState, 0)
                val oneRs = SelectionCallback(textFieldValueState, 1)
                // Select all is the only entry built with two selection callbacks, numbered 1 and
                // 0.
                val selectAllRs = ru.evtatia.sdk.kassa.payments.contract.l_2(15, oneRs, zeroRs)
                val selectAllDescription = context.resources.getString(
                    android.R.string.selectAll
                )

                if (canSelect) {
                    val selectAllEntry = MenuItem(
                        MenuKeys.SELECT_ALL,
                        selectAllDescription,
                        android.R.attr.actionModeSelectAllDrawable,
                        selectAllRs,
                    )
                    textToolbarMenuMode.add(selectAllEntry)
                }

                if (Build.VERSION.SDK_INT >= 26) {
                    val autofillItem = ContextMenuEntries.Autofill
                    // Autofill is offered only on API 26 and above, for an editable field with a
                    // collapsed selection.
                    val canPasteDesktop =
                        textFieldValueState.editable.value as Boolean && TextRange.isCollapsed(textFieldValueState.currentValue().selection)
                    val indexRs = SelectionCallback(textFieldValueState, 2)
                    val autofillResources = context.resources
                    val labeledContextMenuEntry = ru.evtatia.sdk.kassa.payments.contract.l_2(15, indexRs, null)
                    if (canPasteDesktop) {
                        val basicTextContextMenuEntry = MenuItem(
                            autofillItem.key,
                            autofillResources.getString(autofillItem.labelRes),
                            autofillItem.iconAttr,
                            labeledContextMenuEntry,
                        )
                        textToolbarMenuMode.add(basicTextContextMenuEntry)
                    }
                }

                // The closing divider is added even when no entry was, so a menu with no actions
                // holds two dividers back to back.
                textToolbarMenuMode.add(contextMenuMode)
                Unit
            }

            28 -> {
                val newIconIds = stateA as String
                val newColorIds = stateB as String
                val folderId = stateC as String

                // p1 must be a SqlConnection; the three strings come from the constructor.
                val db = p1 as database.SqlConnection

                // Bind indices are 1-based and follow the placeholder order: icon, color,
                // folderId. Every point in the folder is updated.
                val string = db.prepare("UPDATE points SET icon =?, color =? WHERE folderId =?")
                try {
                    string.bindText(1, newIconIds)
                    string.bindText(2, newColorIds)
                    string.bindText(3, folderId)
                    // step is called once and its return is not read, so how many rows changed is
                    // not reported.
                    string.step()
                } finally {
                    // close runs in finally, so the statement is closed even when a bind or step
                    // throws.
                    string.close()
                }
                Unit
            }

            else -> {
                val state = stateA as PickerModel
                val context = stateB as PickerValue
                val recompose = stateC as Ref.BooleanRef

                val newState = p1 as PickerScope
                // The scope is synced before its value is read, so adjust sees the current holder.
                PickerSync.sync(newState, state.holder)

                val ctx = newState.currentValue
                // adjust receives the model and the scope's current value. Example: current 5
                // adjusted to 5 changes nothing; adjusted to 6, the value 6 is written below.
                val updated = PickerModel
                    .adjust(state, ctx.value)
                // State is written back only when adjust changed the value. Dragging is then
                // ended, onChanged fires, and the recompose flag is set. An unchanged value leaves
                // every field alone.
                if (updated != ctx.value) {
                    // The holder's selected value and the PickerValue's selection receive the same
                    // value before dragging ends, so onChanged sees both already updated.
                    state.holder.selected.value = updated
                    context.selection.value = updated
                    newState.dragging.value = false
                    newState.onChanged.invoke()
                    recompose.element = true
                }
                Unit
            }
        }
    }
}
