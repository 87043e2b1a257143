/*
 * One two-argument lambda class serves four different call sites. Each constructor stores its
 * captured values in the shared slots first to seventh plus number and fixes kind, and invoke
 * casts those slots back according to kind. Kinds 0 and 1 rerun a composable with the stored
 * arguments and adjusted changed flags. Kind 2 is a composable body that skips when the composer
 * allows and otherwise builds a ScreenLayout. Kind 3 is a scaffold measure block: it measures the
 * top bar, snackbar, FAB and bottom bar slots, derives the FAB placement and bottom offsets,
 * publishes content padding, measures the main content and hands everything to ScaffoldPlacer.
 */
package app.ui3

import animation.EnterTransition
import animation.ExitTransition
import composables.ComposableLambda
import composables.composableLambda
import image.RemoteImage
import insets.PaddingValues
import insets.WindowInsets
import kotlin.jvm.internal.Lambda
import layout.Block
import layout.ContentScale
import layout.SubcomposeMeasureScope
import loader.ImageLoader
import material.ScreenLayout
import material.ScreenState
import material.ScreenValues
import placement.FabPlacement
import runtime.Composer
import runtime.ComposerImpl
import runtime.updateChangedFlags
import scaffold.PaddingHolder
import scaffold.ScaffoldMetrics
import scaffold.ScaffoldPlacer
import scaffold.ScaffoldSlot
import transition.Transition
import ui.Alignment
import ui.Modifier
import unit.Constraints
import unit.LayoutDirection
import unit.offset

/** Merged two-argument lambda; [kind] selects which captured call is made. */
class ContentLambda : Lambda<Any?>, (Any?, Any?) -> Any? {
    /**
     * Only the constructors set this: 0 for the image constructor, 1 for the transition one, 2 for
     * the screen one and 3 for the insets one. Invoke treats any value other than 0 to 2 as the
     * measure branch.
     */
    val kind: Int
    /**
     * Its meaning depends on kind: changed flags for kinds 0 and 1, the leading Int handed to
     * ScreenLayout for kind 2, and the FAB position for kind 3.
     */
    val number: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?

    constructor(
        number: Int,
        leading: (Any?, Any?) -> Any?,
        content: ComposableLambda,
        trailing: (Any?, Any?) -> Any?,
        state: ScreenState,
        action: (Any?, Any?) -> Any?,
        bodyContent: (Any?, Any?, Any?) -> Any?,
        values: ScreenValues,
    ) : super(2) {
        kind = 2
        this.number = number
        first = leading
        second = content
        third = trailing
        fourth = state
        fifth = action
        sixth = bodyContent
        seventh = values
    }

    /**
     * Insets constructor for kind 3. It keeps fabPosition in number, which the measure branch
     * reads both for the FAB's horizontal position and for its bottom offset.
     */
    constructor(
        insets: WindowInsets,
        topBar: (Any?, Any?) -> Any?,
        snackbar: (Any?, Any?) -> Any?,
        fab: (Any?, Any?) -> Any?,
        fabPosition: Int,
        bottomBar: (Any?, Any?) -> Any?,
        paddingHolder: PaddingHolder,
        content: (Any?, Any?) -> Any?,
    ) : super(2) {
        kind = 3
        first = insets
        second = topBar
        third = snackbar
        fourth = fab
        number = fabPosition
        fifth = bottomBar
        sixth = paddingHolder
        seventh = content
    }

    /**
     * Image constructor for kind 0. The parameter marked ignored is not stored anywhere, so only
     * changed reaches number.
     */
    constructor(
        model: Any?,
        loader: ImageLoader,
        modifier: Modifier,
        callback: (Any?) -> Any?,
        otherCallback: (Any?) -> Any?,
        alignment: Alignment,
        contentScale: ContentScale,
        @Suppress("UNUSED_PARAMETER") ignored: Int,
        changed: Int,
    ) : super(2) {
        kind = 0
        first = model
        second = loader
        third = modifier
        fourth = callback
        fifth = otherCallback
        sixth = alignment
        seventh = contentScale
        number = changed
    }

    constructor(
        transition: Transition,
        condition: (Any?) -> Any?,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        check: (Any?, Any?) -> Any?,
        content: ComposableLambda,
        changed: Int,
    ) : super(2) {
        kind = 1
        first = transition
        // Slots here do not follow parameter order: condition goes to fourth and enter to second.
        // Branch 1 of invoke reads them back with the same mapping, so both sides must change
        // together.
        fourth = condition
        third = modifier
        second = enter
        fifth = exit
        sixth = check
        seventh = content
        number = changed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 is a Composer for kinds 0 to 2 and a SubcomposeMeasureScope for kind 3. p2 is the
        // changed Int for the composable kinds and a Constraints for kind 3, and a wrong type
        // fails with ClassCastException.
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                RemoteImage(
                    first,
                    second as ImageLoader,
                    third as Modifier,
                    fourth as (Any?) -> Any?,
                    fifth as (Any?) -> Any?,
                    sixth as Alignment,
                    seventh as ContentScale,
                    composer,
                    updateChangedFlags(12583481),
                    updateChangedFlags(number),
                )
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // The expression number or 1 turns on the lowest bit of the captured flags before
                // updateChangedFlags; for example, 4 becomes 5.
                androidx.compose.animation.b_2.a(
                    first as Transition,
                    fourth as (Any?) -> Any?,
                    third as Modifier,
                    second as EnterTransition,
                    fifth as ExitTransition,
                    sixth as (Any?, Any?) -> Any?,
                    seventh as ComposableLambda,
                    composer,
                    updateChangedFlags(number or 1),
                )
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                // Skipping happens only when the low two bits of p2 equal 2 and the composer
                // reports skipping. For example, p2 = 6 gives 6 and 3 = 2 and may skip, while p2 =
                // 7 gives 3 and always recomposes.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val leading = first as (Any?, Any?) -> Any?
                    val content = second as ComposableLambda
                    // The body wraps sixth and seventh in a Block with code 6 and is obtained from
                    // composableLambda under a fixed key each time this branch runs.
                    val body = composableLambda(
                        433906483,
                        Block(6, sixth as (Any?, Any?, Any?) -> Any?, seventh as ScreenValues),
                        composer,
                    )
                    ScreenLayout(
                        number,
                        leading,
                        content,
                        body,
                        third as (Any?, Any?) -> Any?,
                        fourth as ScreenState,
                        fifth as (Any?, Any?) -> Any?,
                        composer,
                        24576,
                    )
                }
                return Unit
            }
            else -> {
                val scope = p1 as SubcomposeMeasureScope
                val packed = (p2 as Constraints).value
                // The layout always takes the incoming maximum width and height as its own size,
                // whatever the slots measure.
                val layoutWidth = Constraints.maxWidth(packed)
                val layoutHeight = Constraints.maxHeight(packed)
                val looseConstraints = Constraints.copy(packed, 0, 0, 0, 0, 10)
                val insets = first as WindowInsets
                val leftInset = insets.getLeft(scope, scope.layoutDirection)
                val rightInset = insets.getRight(scope, scope.layoutDirection)
                val bottomInset = insets.getBottom(scope)
                // subcompose returns the measurables a slot emits, and only the first is used. A
                // slot that emits nothing makes first() throw NoSuchElementException.
                val topBarPlaceable = scope.subcompose(second as (Any?, Any?) -> Any?, ScaffoldSlot.TopBar)
                    .first().measure(looseConstraints)
                val snackbarMeasurable = scope.subcompose(third as (Any?, Any?) -> Any?, ScaffoldSlot.Snackbar).first()
                // Snackbar and FAB are measured with the loose constraints offset by the negated
                // horizontal insets and bottom inset. With left 10, right 20 and bottom 30, the
                // offset is (-30, -30).
                val horizontalOffset = -leftInset - rightInset
                val verticalOffset = -bottomInset
                val snackbarPlaceable =
                    snackbarMeasurable.measure(offset(horizontalOffset, verticalOffset, looseConstraints))
                val fabPlaceable = scope.subcompose(fourth as (Any?, Any?) -> Any?, ScaffoldSlot.Fab)
                    .first().measure(offset(horizontalOffset, verticalOffset, looseConstraints))
                val fabWidth = fabPlaceable.width
                val fabPosition = number
                // Horizontal FAB position: 0 start, 2 and 3 end, anything else centered.
                val fabPlacement: FabPlacement?
                if (fabWidth == 0 && fabPlaceable.height == 0) {
                    fabPlacement = null
                } else {
                    val fabHeight = fabPlaceable.height
                    val fabLeft: Int
                    // Take layoutWidth 400, fabWidth 56 and a spacing of 16 px. Start gives 16 in
                    // Ltr and 400 - 16 - 56 = 328 in Rtl. Centered gives (400 - 56) / 2 = 172. End
                    // gives 328 in Ltr and 16 in Rtl.
                    if (fabPosition == 0) {
                        if (scope.layoutDirection == LayoutDirection.Ltr) {
                            fabLeft = scope.roundToPx(ScaffoldMetrics.fabSpacing)
                        } else {
                            val spacing = scope.roundToPx(ScaffoldMetrics.fabSpacing)
                            fabLeft = layoutWidth - spacing - fabWidth
                        }
                    } else if (fabPosition != 2 && fabPosition != 3) {
                        fabLeft = (layoutWidth - fabWidth) / 2
                    } else if (scope.layoutDirection != LayoutDirection.Ltr) {
                        fabLeft = scope.roundToPx(ScaffoldMetrics.fabSpacing)
                    } else {
                        val spacing = scope.roundToPx(ScaffoldMetrics.fabSpacing)
                        fabLeft = layoutWidth - spacing - fabWidth
                    }
                    fabPlacement = FabPlacement(fabLeft, fabHeight)
                }
                val bottomBarPlaceable = scope.subcompose(fifth as (Any?, Any?) -> Any?, ScaffoldSlot.BottomBar)
                    .first().measure(looseConstraints)
                val bottomBarEmpty = bottomBarPlaceable.width == 0 && bottomBarPlaceable.height == 0
                // The FAB sits above a non-empty bottom bar unless the position is 3. In that
                // case, or when there is no bottom bar, it sits above the bottom inset instead.
                // For example, a bar of 80, a FAB of 56 and a spacing of 16 give 152.
                val fabOffsetFromBottom: Int? = if (fabPlacement != null) {
                    val fabHeight = fabPlacement.height
                    if (!bottomBarEmpty && fabPosition != 3) {
                        bottomBarPlaceable.height + fabHeight + scope.roundToPx(ScaffoldMetrics.fabSpacing)
                    } else {
                        scope.roundToPx(ScaffoldMetrics.fabSpacing) + fabHeight + insets.getBottom(scope)
                    }
                } else {
                    null
                }
                val snackbarHeight = snackbarPlaceable.height
                var snackbarOffsetFromBottom = 0
                if (snackbarHeight != 0) {
                    // The snackbar stacks on the FAB offset if there is a FAB, else on a non-empty
                    // bottom bar, else on the bottom inset. A snackbar of 48 over a bar of 80 with
                    // no FAB gives 128, and a zero-height snackbar keeps offset 0.
                    val below = fabOffsetFromBottom
                        ?: (if (bottomBarEmpty) null else bottomBarPlaceable.height)
                        ?: insets.getBottom(scope)
                    snackbarOffsetFromBottom = snackbarHeight + below
                }
                val paddingHolder = sixth as PaddingHolder
                // Top padding is the top bar height when the bar has any size, and the top inset
                // only when the bar is empty. The two are never added.
                val topPadding = if (topBarPlaceable.width == 0 && topBarPlaceable.height == 0) {
                    scope.toDp(insets.getTop(scope))
                } else {
                    scope.toDp(topBarPlaceable.height)
                }
                val bottomPadding = if (bottomBarEmpty) {
                    scope.toDp(insets.getBottom(scope))
                } else {
                    scope.toDp(bottomBarPlaceable.height)
                }
                val layoutDirection = scope.layoutDirection
                // In Rtl, start and end padding swap the left and right insets, so start always
                // follows the leading edge of the current direction.
                val startPadding = if (layoutDirection == LayoutDirection.Ltr) {
                    scope.toDp(insets.getLeft(scope, layoutDirection))
                } else {
                    scope.toDp(insets.getRight(scope, layoutDirection))
                }
                val endDirection = scope.layoutDirection
                val endPadding = if (endDirection == LayoutDirection.Ltr) {
                    scope.toDp(insets.getRight(scope, endDirection))
                } else {
                    scope.toDp(insets.getLeft(scope, endDirection))
                }
                // The padding is written before the main content slot is subcomposed and measured
                // on the next line.
                paddingHolder.state.value = PaddingValues(startPadding, topPadding, endPadding, bottomPadding)
                // Content is measured with the loose constraints over the whole layout, and the
                // padding is not subtracted from them.
                val contentPlaceable = scope.subcompose(seventh as (Any?, Any?) -> Any?, ScaffoldSlot.MainContent)
                    .first().measure(looseConstraints)
                val placer = ScaffoldPlacer(
                    contentPlaceable,
                    topBarPlaceable,
                    snackbarPlaceable,
                    layoutWidth,
                    insets,
                    scope,
                    layoutHeight,
                    snackbarOffsetFromBottom,
                    bottomBarPlaceable,
                    fabPlacement,
                    fabPlaceable,
                    fabOffsetFromBottom,
                )
                // Placement is deferred to ScaffoldPlacer, which receives every placeable and
                // computed offset. No alignment lines are reported.
                return scope.layout(layoutWidth, layoutHeight, emptyMap(), placer)
            }
        }
    }
}
