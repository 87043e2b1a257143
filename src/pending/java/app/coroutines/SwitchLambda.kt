/*
 * Holds three untyped fields and a kind number, and on invoke casts those fields and the argument
 * to whatever that kind expects. The kinds serve unrelated callbacks: placing a draggable child at
 * its anchored offset, swapping painters into image states, registering back callbacks, drawing an
 * interop view, filling a JSON object, filtering drop targets and focus search, building disposal
 * and slider objects, setting layer transforms and choosing a transform origin. The caller picks
 * the kind at construction. A field set that does not match the kind fails with a cast error only
 * when invoke runs.
 */
package app.coroutines

import activity.BackDispatcher
import android.graphics.Canvas
import android.view.View
import androidx.lifecycle.e0_2
import animation.AnimationPhase
import animation.AnimationTarget
import animation.EnterSpec
import animation.EnterSpecImpl
import animation.ExitSpec
import animation.ExitSpecImpl
import backhandler.BackCallback
import backhandler.BackProgressCallback
import backhandler.DisposeHandle
import bytes.ByteListUtils
import collections.CollectionUtils
import core.UnitValue
import diagnostics.Logger
import dragdrop.DropManager
import dragdrop.DropTargetNode
import draw.DrawingScope
import effects.DisposeResult
import errors.StateChecks
import events.DropEvent
import focus.FocusNode
import focus.FocusTree
import functions.Action0
import functions.Action1
import geometry.DragUtils
import gestures.DragAxis
import graphics.CanvasUtils
import graphics.LayerOrigin
import graphics.LayerScope
import app.ui3.ErrorState
import app.ui3.ImageState
import image.LoadedState
import kotlin.jvm.internal.Lambda
import layout.DragNodeResult
import layout.LayoutItem
import layout.NodeUtils
import layout.TraversableNode
import lists.ListFactory
import measure.MeasuredItem
import measure.MeasuringScope
import measure.PlacingScope
import models.PointsViewModel
import app.parse.Combiner
import org.json.JSONObject
import painter.PaintSource
import platform.OwnerView
import request.NullDataException
import ru.fp.sdk.corext.n_2
import ru.fp.sdk.corext.yl_2
import ru.evtatia.sdk.kassa.payments.api.a_2
import runtime.StateValue
import slider.SliderController
import slider.SliderParams
import app.ui.slider.StoreHolder
import app.tasks.CoroutineLauncher
import tasks.TaskScope
import text.CharsetHolder
import viewinterop.FactoryViewHolder
import viewinterop.InteropViewHolder

/**
 * All four properties are vals, so an instance always takes the same branch with the same fields;
 * only the argument changes between calls.
 */
class SwitchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(1), Action1<Any?, Any?> {

    /**
     * Builds the focus-search filter, kind 7, from three parts: the node to skip, the tree whose
     * root must not be reached, and the callback that judges every other node.
     */
    constructor(focusNode: FocusNode, focusTree: FocusTree, onFound: Action1<Any?, Any?>) :
        this(focusNode, focusTree, onFound, 7)

    override fun invoke(param: Any?): Any? {
        // Any kind not listed below, including negative values, falls to the last branch and
        // builds a SliderController.
        when (kind) {
            0 -> {
                val placementScope = param as PlacingScope
                val lookingAhead = (first as MeasuringScope).isLookingAhead()
                val sizeModifierNode = second as SizeModifierNode

                val stateObj = sizeModifierNode.state!!
                val offset: Float
                // Lookahead passes place the child at the anchor position of the state's target
                // value; normal passes use the state's current offset.
                if (lookingAhead) {
                    offset = stateObj.anchors().positionOf(sizeModifierNode.state!!.targetState.getValue())
                } else {
                    offset = stateObj.currentOffset()
                }
                val orientation = sizeModifierNode.orientation
                // Only the axis named by orientation gets the offset: Horizontal puts it on x and
                // Vertical on y. A null orientation places the child at 0,0.
                val x = if (orientation == DragAxis.Horizontal) offset else 0.0f
                val y = if (orientation != DragAxis.Vertical) 0.0f else offset
                val placeAction = Function1Holder(third as MeasuredItem, x, y)
                // placingInFrame is raised only around this one placement and lowered straight
                // after it.
                placementScope.placingInFrame = true
                placeAction.invoke(placementScope)
                placementScope.placingInFrame = false
                return UnitValue.INSTANCE
            }
            1 -> {
                var state = param as ImageState
                // A LoadedState is rebuilt around the first painter. An ErrorState takes the
                // second painter when its cause is NullDataException and the third painter
                // otherwise. A null painter, or any other state type, returns the state as it came
                // in.
                if (state is LoadedState) {
                    val painter = first as PaintSource?
                    if (painter != null) {
                        state = LoadedState(painter)
                    }
                } else if (state is ErrorState) {
                    val result = state.result
                    if (result.cause is NullDataException) {
                        val painter = second as PaintSource?
                        if (painter != null) {
                            state = ErrorState(painter, result)
                        }
                    } else {
                        val painter = third as PaintSource?
                        if (painter != null) {
                            state = ErrorState(painter, result)
                        }
                    }
                }
                return state
            }
            2 -> {
                val dispatcher = first as BackDispatcher
                val owner = second as e0_2
                val callback = third as BackCallback
                // Registers the callback with the dispatcher under the given owner and returns a
                // handle built with variant 1; kind 3 does the same for a progress callback with
                // variant 2.
                dispatcher.addCallback(owner, callback)
                return DisposeHandle(callback, 1)
            }
            3 -> {
                val dispatcher = first as BackDispatcher
                val owner = second as e0_2
                val callback = third as BackProgressCallback
                dispatcher.addCallback(owner, callback)
                return DisposeHandle(callback, 2)
            }
            4 -> {
                val drawScope = param as DrawingScope
                val itemView: InteropViewHolder = first as FactoryViewHolder
                val layoutItem = second as LayoutItem
                val view: View = third as FactoryViewHolder
                val canvas = drawScope.drawContext().canvas()
                // 8 is View.GONE: a gone view is not drawn, and isDrawing is left untouched.
                if (itemView.getView().visibility == 8) return UnitValue.INSTANCE

                // isDrawing is set for the span of the draw and reset afterwards, even when the
                // owner is not an OwnerView and nothing gets drawn.
                itemView.isDrawing = true
                val ownerView = layoutItem.owner as? OwnerView

                if (ownerView != null) {
                    // The Compose canvas is converted to a native Canvas so that the View can draw
                    // into it.
                    val nativeCanvas: Canvas = CanvasUtils.toNativeCanvas(canvas)
                    ownerView.`getAndroidViewsHandler$ui_release`()
                    view.draw(nativeCanvas)
                }
                itemView.isDrawing = false
                return UnitValue.INSTANCE
            }
            5 -> {
                val jsonObject = param as JSONObject

                // Each string is assembled from its byte array, advancing by the listed steps
                val keyBytes = byteArrayOf(
                    97, 92, -24, 99, -59, 99, 98, -1, 116, -70, -5, 105, 127, 108, -39, 118, -70, -113,
                    80, 105, -29, 81, 24, -74, 116, -18, -4, 75, 76, 121, -120, 72, 95, -79, -15, 48, 115,
                    36, -91, 116, -66, 92, 51, 121, 97, -85, -12, 54, -65, 116, -19, 93, 101, 6, 24
                )
                // After each byte, the cursor moves to the position returned by
                // ByteListUtils.addAndAdvance plus the next step. Once the steps run out, only the
                // returned position moves it, and the loop ends when the cursor reaches 55.
                val keySteps = ListFactory.listOf(arrayOf(4, 2, 2, 3, 3, 4, 4, 2, 3, 2, 4, 4, 2, 2))
                val keyList = ArrayList<Any?>()
                var keyStep = 0
                var keyPos = 0
                while (keyPos < 55) {
                    keyPos = ByteListUtils.addAndAdvance(keyBytes[keyPos], keyList, keyPos, 1)
                    if (keyStep < keySteps.size) {
                        keyPos += (keySteps[keyStep] as Number).toInt()
                        keyStep++
                    }
                }
                // The collected bytes are decoded with CharsetHolder.DEFAULT_CHARSET, and the
                // result becomes the key written below.
                val fieldName = String(CollectionUtils.toByteArray(keyList), CharsetHolder.DEFAULT_CHARSET)

                val fieldValue: String
                // The value is chosen by the ordinal of the first field. Ordinals 0 to 6 each have
                // their own byte array, step list and length bound, and each is assembled in the
                // same way as the key.
                when ((first as yl_2).ordinal) {
                    0 -> {
                        val valueBytes = byteArrayOf(
                            117, 35, 29, 110, -24, -26, -30, -21, 107, -106, -46, 121, -3, 110,
                            -103, 122, 78, -55, 111, 83, 29, 122, -107, 119, -111, 105, -86, -100, 110,
                            -84, 35, 13, -50
                        )
                        val valueSteps = ListFactory.listOf(arrayOf(2, 4, 4, 4, 4, 4, 4))
                        val valueList = ArrayList<Any?>()
                        var valuePos = 0
                        var valueStep = 0
                        while (valuePos < 33) {
                            valuePos = ByteListUtils.addAndAdvance(valueBytes[valuePos], valueList, valuePos, 1)
                            if (valueStep < valueSteps.size) {
                                valuePos += (valueSteps[valueStep] as Number).toInt()
                                valueStep++
                            }
                        }
                        fieldValue = String(CollectionUtils.toByteArray(valueList), CharsetHolder.DEFAULT_CHARSET)
                    }
                    1 -> {
                        val valueBytes = byteArrayOf(
                            99, -59, -28, -96, -13, 114, 44, -121, -127, 101, -25, 81, 97, -93,
                            125, 25, 116, -78, 115, -50, 101, 44, -15, 100, 122, -118, -91
                        )
                        val valueSteps = ListFactory.listOf(arrayOf(4, 3, 2, 3, 3, 2, 3))
                        val valueList = ArrayList<Any?>()
                        var valuePos = 0
                        var valueStep = 0
                        while (valuePos < 27) {
                            valuePos = ByteListUtils.addAndAdvance(valueBytes[valuePos], valueList, valuePos, 1)
                            if (valueStep < valueSteps.size) {
                                valuePos += (valueSteps[valueStep] as Number).toInt()
                                valueStep++
                            }
                        }
                        fieldValue = String(CollectionUtils.toByteArray(valueList), CharsetHolder.DEFAULT_CHARSET)
                    }
                    2 -> {
                        val valueBytes = byteArrayOf(
                            114, 46, 63, -57, -33, 101, -126, 19, 115, 66, 29, -48, -26, 117, 31,
                            -28, 109, 41, -17, -108, 37, 101, 11, -20, -89, 100, 40, -127, 66, -56
                        )
                        val valueSteps = ListFactory.listOf(arrayOf(4, 2, 4, 2, 4, 3, 4))
                        val valueList = ArrayList<Any?>()
                        var valuePos = 0
                        var valueStep = 0
                        while (valuePos < 30) {
                            valuePos = ByteListUtils.addAndAdvance(valueBytes[valuePos], valueList, valuePos, 1)
                            if (valueStep < valueSteps.size) {
                                valuePos += (valueSteps[valueStep] as Number).toInt()
                                valueStep++
                            }
                        }
                        fieldValue = String(CollectionUtils.toByteArray(valueList), CharsetHolder.DEFAULT_CHARSET)
                    }
                    3 -> {
                        val valueBytes = byteArrayOf(
                            112, -105, 100, 97, 81, -5, 11, 117, -24, 96, 115, -100, 113, 101,
                            -115, -121, -62, 100, 20, -34, 51, 56
                        )
                        val valueSteps = ListFactory.listOf(arrayOf(2, 3, 2, 2, 3, 4))
                        val valueList = ArrayList<Any?>()
                        var valuePos = 0
                        var valueStep = 0
                        while (valuePos < 22) {
                            valuePos = ByteListUtils.addAndAdvance(valueBytes[valuePos], valueList, valuePos, 1)
                            if (valueStep < valueSteps.size) {
                                valuePos += (valueSteps[valueStep] as Number).toInt()
                                valueStep++
                            }
                        }
                        fieldValue = String(CollectionUtils.toByteArray(valueList), CharsetHolder.DEFAULT_CHARSET)
                    }
                    4 -> {
                        val valueBytes = byteArrayOf(
                            115, 38, 98, 50, -32, 116, 37, -81, 111, -53, 54, 85, 112, 22, -106,
                            -29, 112, 50, 110, -46, -93, 101, -78, -89, -80, -40, 100, -103, 55, 31,
                            -58
                        )
                        val valueSteps = ListFactory.listOf(arrayOf(4, 2, 3, 3, 4, 4, 4))
                        val valueList = ArrayList<Any?>()
                        var valuePos = 0
                        var valueStep = 0
                        while (valuePos < 31) {
                            valuePos = ByteListUtils.addAndAdvance(valueBytes[valuePos], valueList, valuePos, 1)
                            if (valueStep < valueSteps.size) {
                                valuePos += (valueSteps[valueStep] as Number).toInt()
                                valueStep++
                            }
                        }
                        fieldValue = String(CollectionUtils.toByteArray(valueList), CharsetHolder.DEFAULT_CHARSET)
                    }
                    5 -> {
                        val valueBytes = byteArrayOf(
                            115, -16, 89, -40, 116, 97, -83, -92, 97, -43, -63, 114, -49, -32,
                            110, 116, 88, 90, -115, 19, 101, 75, 45, -98, 2, 100, -77, 6
                        )
                        val valueSteps = ListFactory.listOf(arrayOf(3, 3, 2, 3, 4, 4, 2))
                        val valueList = ArrayList<Any?>()
                        var valuePos = 0
                        var valueStep = 0
                        while (valuePos < 28) {
                            valuePos = ByteListUtils.addAndAdvance(valueBytes[valuePos], valueList, valuePos, 1)
                            if (valueStep < valueSteps.size) {
                                valuePos += (valueSteps[valueStep] as Number).toInt()
                                valueStep++
                            }
                        }
                        fieldValue = String(CollectionUtils.toByteArray(valueList), CharsetHolder.DEFAULT_CHARSET)
                    }
                    6 -> {
                        val valueBytes = byteArrayOf(
                            100, 94, 1, -25, -118, 101, -98, 125, 115, -107, -117, 116, 108, -10,
                            114, 24, -4, 111, 35, -14, 22, 101, 121, 94, 49, 122, 101, -121, -68, -109,
                            23, 100, 51, 40
                        )
                        val valueSteps = ListFactory.listOf(arrayOf(4, 2, 2, 2, 2, 4, 3, 4, 2))
                        val valueList = ArrayList<Any?>()
                        var valuePos = 0
                        var valueStep = 0
                        while (valuePos < 34) {
                            valuePos = ByteListUtils.addAndAdvance(valueBytes[valuePos], valueList, valuePos, 1)
                            if (valueStep < valueSteps.size) {
                                valuePos += (valueSteps[valueStep] as Number).toInt()
                                valueStep++
                            }
                        }
                        fieldValue = String(CollectionUtils.toByteArray(valueList), CharsetHolder.DEFAULT_CHARSET)
                    }
                    else -> {
                        // For any other ordinal, Logger.unexpected is called and null is returned,
                        // so nothing is written to the JSON object even though the key was already
                        // built.
                        Logger.unexpected()
                        return null
                    }
                }
                // JSONObject.put replaces any value already stored under this key.
                jsonObject.put(fieldName, fieldValue)

                // A second entry is written only when the map in the second field holds a non-null
                // string under the third field's a; a missing or null entry skips it.
                val fromValue = (second as Map<*, *>)[(third as n_2).a] as String?
                if (fromValue != null) {
                    val extraBytes = byteArrayOf(
                        105, -127, -40, 110, -85, 99, 106, 79, 84, 101, -70, -3, 99, -10, 26, 6, -83,
                        116, -80, 74, 15
                    )
                    val extraSteps = ListFactory.listOf(arrayOf(2, 2, 2, 2, 4, 3))
                    val extraList = ArrayList<Any?>()
                    var extraPos = 0
                    var extraStep = 0
                    while (extraPos < 21) {
                        extraPos = ByteListUtils.addAndAdvance(extraBytes[extraPos], extraList, extraPos, 1)
                        if (extraStep < extraSteps.size) {
                            extraPos += (extraSteps[extraStep] as Number).toInt()
                            extraStep++
                        }
                    }
                    jsonObject.put(String(CollectionUtils.toByteArray(extraList), CharsetHolder.DEFAULT_CHARSET), fromValue)
                }
                // Returns Unit after writing one entry, or two when the map lookup succeeded.
                return UnitValue.INSTANCE
            }
            6 -> {
                val droppingNode = param as TraversableNode
                val dragNode = droppingNode as DropTargetNode

                // A node is accepted only when the owner's drag-and-drop manager still lists it
                // among its nodes and the position taken from the drop event falls inside it.
                val res = if ((((NodeUtils.requireOwner(second as DropTargetNode) as OwnerView)
                        .getDragAndDropManager() as DropManager).nodes.contains(dragNode)) &&
                    DragUtils.containsPosition(dragNode, a_2.w(third as DropEvent))
                ) {
                    (first as kotlin.jvm.internal.z_2).a = droppingNode
                    DragNodeResult.CancelTraversal
                } else {
                    DragNodeResult.ContinueTraversal
                }
                return res
            }
            7 -> {
                val node = param as FocusNode
                val result: Boolean
                // The starting node itself gets false, so the search passes over it.
                if (node == first as FocusNode) {
                    result = false
                } else {
                    // Reaching the root counts as an error: StateChecks.fail is called, and null
                    // is returned if that call comes back.
                    if (node == (second as FocusTree).root) {
                        StateChecks.fail("Focus search landed at the root.")
                        return null
                    }
                    // Every other node is judged by the callback in the third field, and that
                    // callback's result must be a Boolean.
                    result = (third as Action1<Any?, Any?>).invoke(node) as Boolean
                }
                return result
            }
            8 -> {
                val tokenValue = first as PointsViewModel
                val target = third as AnimationTarget

                // The argument is ignored; the result only wraps the three fields.
                return DisposeResult(tokenValue, second, target)
            }
            9 -> {
                val layerScope = param as LayerScope
                // The first field drives alpha, the second drives both scale axes and the third
                // drives the transform origin. A null state falls back to 1 or
                // LayerOrigin.DEFAULT, so with no states the layer keeps full opacity, unit scale
                // and the default origin.
                val scaleState = second as StateValue?
                val alphaState = first as StateValue?

                layerScope.setAlpha(if (alphaState != null) (alphaState.getValue() as Number).toFloat() else 1.0f)
                layerScope.setScaleX(if (scaleState != null) (scaleState.getValue() as Number).toFloat() else 1.0f)
                layerScope.setScaleY(if (scaleState != null) (scaleState.getValue() as Number).toFloat() else 1.0f)
                val originState = third as StateValue?
                layerScope.setTransformOrigin(
                    if (originState != null) (originState.getValue() as LayerOrigin).packedValue else LayerOrigin.DEFAULT
                )
                return UnitValue.INSTANCE
            }
            10 -> {
                val phase = param as AnimationPhase
                val enter = second as EnterSpec
                val exit = third as ExitSpec
                var origin: LayerOrigin? = null

                val ordinal = phase.ordinal
                // Phase ordinal 1 takes the origin from the first field, which may be null.
                // Ordinals 0 and 2 leave origin null, and any other ordinal logs and returns null.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            Logger.unexpected()
                            return null
                        }
                        // The transition data is only read here, its value is not used
                        (exit as ExitSpecImpl).data
                        (enter as EnterSpecImpl).data
                    } else {
                        origin = first as LayerOrigin?
                    }
                } else {
                    (enter as EnterSpecImpl).data
                    (exit as ExitSpecImpl).data
                }
                // A null origin becomes LayerOrigin.DEFAULT, so ordinals 0 and 2 always yield the
                // default origin.
                val packed = if (origin != null) origin.packedValue else LayerOrigin.DEFAULT
                return LayerOrigin(packed)
            }
            11 -> {
                // The argument may be any Number and is converted to Float; for example, an Int 2
                // becomes 2.0f.
                val scale = (param as Number).toFloat()
                val journeyScope = first as TaskScope
                val service = second as SliderController

                // The Combiner job is launched in the TaskScope held by the first field. A
                // StoreHolder built from the controller and the third field's action is attached
                // through onCompletion.
                CoroutineLauncher.launch(journeyScope, null, null, Combiner(service, scale, null, 2), 3)
                    .onCompletion(StoreHolder(service, third as Action0<*>, 1))
                return UnitValue.INSTANCE
            }
            else -> {
                val params = param as SliderParams

                // Builds a SliderController from the actions in the first and second fields, the
                // argument as its params and the callback in the third field.
                return SliderController(first as Action0<*>, second as Action0<*>, params, third as Action1<*, *>)
            }
        }
    }
}
