/*
 * Runs one of several behaviours for a single two-argument call, chosen by an integer kind, and
 * casts the arguments and the captured value to the types that behaviour needs. Some branches fold
 * Color2 elements, some render or skip composer groups, and some pass events to SDK handlers and
 * listeners. One checks transition phases, and the last builds sheet anchors with a target
 * position. Only kind 0, kind 8 and the last branch return a value; every other kind returns Unit.
 */
package app.compose2

import android.app.Activity
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.l0_2
import anchors.AnchorMap
import content.ComposableContent
import handlers.IndexedHandler
import items.IndexedItem
import ru.fp.sdk.corext.LogUtils
import ru.fp.sdk.corext.SdkHolder
import ru.fp.sdk.corext.SdkReporter
import app.ui2.Composer
import runtime.ComposerImpl
import runtime.updateFlags
import sheet.SheetController
import sheet.SheetMeasurement
import sheet.SheetPosition
import tasks.SdkTask
import transition.TransitionPhase
import transition.TransitionSpecImpl
import units.PackedConstraints
import units.PackedSize
import views.ContentHost
import views.ContentPanel
import widgets.TextHolder
import widgets.drawText
import kotlin.math.max

// One two-argument function whose behaviour is chosen by kind; captured is the value each variant works on.
class MultiLambda(val captured: Any?, val kind: Int) : (Any?, Any?) -> Any? {

    /**
     * The content becomes the captured value, which kind 1 renders.
     */
    constructor(content: ComposableContent, extra: Int, kind: Int) : this(content, kind)

    /**
     * If an argument has the wrong type for the given kind, the cast throws ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (kind) {
            0 -> {
                // Adds one element to the accumulated Color2. A Color2Lambda is first expanded
                // through its factory with this composer and then resolved, so the result holds
                // the produced spec instead of the lambda.
                val acc = first as Color2
                var element: Color2 = second as Color2Element
                val composer = captured as Composer
                if (element is Color2Lambda) {
                    element = resolveSpec(composer, element.factory(BaseColor2, composer, 0))
                }
                acc.combine(element)
            }

            1 -> {
                val changed = (second as Number).toInt()
                val composer = first as ComposerImpl
                // Bit 0 of changed becomes the first flag, and the second flag is false only when
                // the low two bits equal 2. For example, changed = 2 gives (0, false) and changed
                // = 3 gives (1, true). If shouldExecute declines, the group is skipped instead of
                // rendered.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    (captured as ComposableContent).render(composer, 0)
                } else {
                    composer.skipGroup()
                }
                Unit
            }

            // Kinds 2, 3 and 4 differ only in the captured type, and each renders it with the
            // composer and updateFlags(1).
            2 -> {
                (captured as ComposeView).a(first as Composer, updateFlags(1))
                Unit
            }

            3 -> {
                (captured as ContentHost).render(first as Composer, updateFlags(1))
                Unit
            }

            4 -> {
                (captured as ContentPanel).render(first as Composer, updateFlags(1))
                Unit
            }

            // The index may arrive as any Number and is converted to Int before it is passed on
            // with its item.
            5 -> {
                (captured as IndexedHandler).handle((first as Number).toInt(), second as IndexedItem)
                Unit
            }

            6 -> {
                val message = first as String
                val reporter = captured as SdkReporter
                // The message is handed to a task launched on the reporter's dispatcher instead of
                // being handled here.
                reporter.dispatcher.launch(SdkTask(reporter, message, null, 16))
                Unit
            }

            7 -> {
                val activity = first as Activity
                val mediaController = second as l0_2
                val logState = LogUtils.current

                // Each string keeps one byte, then skips the listed number of bytes while steps remain.
                val tagBytes = byteArrayOf(70, 76, 59, 85, 94, 114, 9, 30, 97, -16, 33, 5, 103, -1, -102, 109, -108, -17, 0, 101, 50, 48, -41, -49, 110, -50, -83, -122, 13, 116, 91, 9, 99, 76, 125, 102, -110, 105, 36, -57, -71, 102, -115, 58, -75, 101, 44, 25, 99, -9, 32, -84, 121, -41, 118, -18, -29, 99, -7, -97, -45, 108, 17, 31, 56, 101, 45, 56, 72, 121, 123, 5, -114, 97, -37, 42, -33, 110, 27, -85, -100, 5, 100, 108, 101, 114)
                val tagSteps = listOf(4, 2, 3, 2, 3, 4, 4, 3, 3, 3, 3, 2, 3, 4, 3, 3, 2, 4, 3, 4)
                val tagOut = ArrayList<Byte>()
                var tagIndex = 0
                var tagStep = 0
                // Once the step list runs out, every byte is kept up to the bound, so the bound
                // limits how much of the array is read.
                while (tagIndex < 86) {
                    tagOut.add(tagBytes[tagIndex])
                    tagIndex += 1
                    if (tagStep < tagSteps.size) {
                        tagIndex += tagSteps[tagStep]
                        tagStep++
                    }
                }
                val tag = String(tagOut.toByteArray(), Charsets.UTF_8)

                val builder = StringBuilder()
                val prefixBytes = byteArrayOf(70, 115, -11, 119, 42, 114, 29, 63, -88, -17, 97, -122, -51, 103, 97, -24, 109, -16, -111, 101, 107, 77, -63, 64, 110, 40, 44, 81, 14, 116, -28, 104, 95, -27, 32, -63, 96, 47, 127, 114, 74, 56, 101, -31, 42, 115, 108, -117, -49, 117, -28, 115, 23, 109, -105, -20, 101, 67, -44, 25, 100, -84, -117, 61, -48, 58, 81, 16, -30, 3, 32, 28, 88, -24)
                val prefixSteps = listOf(4, 4, 2, 2, 2, 4, 4, 4, 4, 2, 2, 3, 3, 2, 3, 4, 4, 3)
                val prefixOut = ArrayList<Byte>()
                var prefixIndex = 0
                var prefixStep = 0
                // The same scheme builds the log prefix, and the controller's simple class name is
                // appended after it.
                while (prefixIndex < 74) {
                    prefixOut.add(prefixBytes[prefixIndex])
                    prefixIndex += 1
                    if (prefixStep < prefixSteps.size) {
                        prefixIndex += prefixSteps[prefixStep]
                        prefixStep++
                    }
                }
                val prefix = String(prefixOut.toByteArray(), Charsets.UTF_8)

                // The event is logged first, and the listener is notified only if one is currently
                // set.
                LogUtils.log(
                    tag,
                    builder.append(prefix).append(mediaController.javaClass.simpleName).toString(),
                    false
                )

                (captured as SdkHolder).components.listener.value?.onFragmentEvent(activity, mediaController)
                Unit
            }

            // Returns true only when both phases are PostExit and the spec's status is not active.
            8 -> first == TransitionPhase.PostExit && second == TransitionPhase.PostExit &&
                    !(captured as TransitionSpecImpl).status.active

            9 -> {
                val composer = first as Composer
                // When the low two bits of the flags equal 2 and the composer is skipping, the
                // group is skipped and nothing is drawn. Otherwise the label is drawn with default
                // arguments.
                if (((second as Number).toInt() and 3) == 2) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipGroup()
                        return Unit
                    }
                }
                drawText(
                    (captured as TextHolder).label, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )
                Unit
            }

            else -> {
                // The measurement derives the total extent and the packed content size from these
                // values and the controller.
                val size = (first as PackedSize).packed
                val maxExtent = (second as PackedConstraints).maxExtent
                val controller = captured as SheetController
                val measurement = SheetMeasurement(maxExtent, size, controller)
                val anchors: MutableMap<SheetPosition, Float> = LinkedHashMap()
                val total = measurement.totalExtent
                // Hidden is always present and sits at the full extent.
                anchors[SheetPosition.Hidden] = total
                // The low 32 bits of the packed content size
                val contentExtent = (measurement.contentSize and 0xffffffffL).toInt()
                // A half-way stop exists only when the content is taller than half the extent.
                // With total 1000 and content 700, the anchors are Hidden 1000, PartiallyExpanded
                // 500 and Expanded 300. With content 300, they are only Hidden 1000 and Expanded
                // 700.
                if (contentExtent.toFloat() > total / 2) {
                    anchors[SheetPosition.PartiallyExpanded] = total / 2.0f
                }
                // Zero content leaves only Hidden, and content taller than the extent sets
                // Expanded to 0.
                if (contentExtent != 0) {
                    anchors[SheetPosition.Expanded] = max(0.0f, total - contentExtent.toFloat())
                }
                val anchorMap = AnchorMap(anchors)
                var target = SheetPosition.Hidden
                // The state's ordinal picks the target. Ordinal 0 stays Hidden, 1 takes Expanded
                // if it is anchored, and 2 prefers PartiallyExpanded, then Expanded. Hidden
                // remains when the wanted anchor is missing, and any other ordinal throws.
                when (controller.state.current.value.ordinal) {
                    0 -> {}
                    1 -> if (SheetPosition.Expanded in anchors) {
                        target = SheetPosition.Expanded
                    }

                    2 -> if (SheetPosition.PartiallyExpanded in anchors) {
                        target = SheetPosition.PartiallyExpanded
                    } else if (SheetPosition.Expanded in anchors) {
                        target = SheetPosition.Expanded
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                Pair(anchorMap, target)
            }
        }
    }
}
