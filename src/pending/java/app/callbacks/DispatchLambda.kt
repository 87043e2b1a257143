/*
 * Implements a two-argument function whose behavior is picked by an integer kind fixed at
 * construction, with two captured values that each branch casts to the types it needs. Many
 * branches forward the captured values and the first call argument to another function and return
 * Unit. Other branches handle fragment result bundles for purchase and authentication requests,
 * pass a lifecycle event to a store, fill a text context menu, or measure and place a vertical
 * lazy list. The measuring branch reads the scroll position from a state object, measures items
 * outward from the first one shown, positions them, places sticky headers, then stores and returns
 * the result. Every value arrives as Any?, so a kind paired with the wrong captured or passed
 * values fails with ClassCastException at its first cast.
 */
package app.callbacks

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.models.Scheme
import purchases.PurchaseRepository
import ru.obtavia.app.map.dialogs.SchemeActionFragment
import ru.obtavia.app.ui.fragments.storeschemes.SchemesStoreFragment
import ru.evtatia.sdk.auth.api.account.model.UserAccount
import ru.evtatia.sdk.auth.router.AuthRoute

/**
 * Implements the function type (Any?, Any?) -> Any?, so one class can act as many different
 * two-argument callbacks; the kind chosen at construction fixes which types the captured pair and
 * the call arguments must have.
 */
class DispatchLambda : (Any?, Any?) -> Any? {
    /**
     * Selects the branch of invoke; 0 through 16 have their own branches, and any other value,
     * negative ones included, runs the store-fragment purchase branch at the end.
     */
    val kind: Int
    /**
     * Captured at construction and cast inside invoke to whatever the selected branch needs, so
     * first and second must match kind or invoke throws ClassCastException.
     */
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    // The second argument is not used.
    constructor(first: Any?, ignored: Int, kind: Int, second: Any?) {
        // Stores the same three fields as the other constructor, only taking kind as the third
        // parameter, so both forms build identical objects for equal kind, first and second.
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Branches that do not need an argument still cast it, so a value of the wrong type throws
     * before any work is done; branches run only for their side effects return Unit.
     */
    override fun invoke(t1: Any?, t2: Any?): Any? {
        when (kind) {
            0 -> {
                // Passes the c1.b_2.y(1) result, the first call argument and both captured values
                // to a.a_2.a; the second call argument is cast to Int only as a type check and its
                // value is not passed on.
                val modifier = first as p1.s
                val onValue = second as Function1<*, *>
                val composer = t1 as c1.o_2
                t2 as Int
                a.a_2.a(c1.b_2.y(1), composer, onValue, modifier)
                return Unit
            }

            1 -> {
                // Calls a method on the captured entry rather than a static function, with the
                // c1.b_2.y(1) result as the last argument.
                val entry = first as b0.e_2
                val content = second as b0.c_2
                val composer = t1 as c1.o_2
                t2 as Int
                entry.a(content, composer, c1.b_2.y(1))
                return Unit
            }

            2 -> {
                // Handles a fragment result: the bundle's purchase_request_result flag decides
                // whether the purchase is confirmed and the repository updated, while am.y_2.s
                // runs with the fragment and the request key in both cases.
                val fragment = first as SchemeActionFragment
                val scheme = second as Scheme
                t1 as String
                val bundle = t2 as Bundle
                // Bundle.getBoolean returns false for a missing key, so a bundle without the flag
                // confirms nothing and updates nothing.
                if (bundle.getBoolean("purchase_request_result")) {
                    val viewModel = fragment.viewModel()
                    val schemeId = scheme.id
                    // launch returns at once, so the repository update below runs without waiting
                    // for confirmPurchase to finish; the coroutine captures the id, not the
                    // scheme.
                    viewModel.viewModelScope.launch { viewModel.confirmPurchase(schemeId) }
                    val actionViewModel = fragment.viewModel()
                    actionViewModel.purchaseRepository.update(scheme, false)
                }
                // Runs whether or not the flag was set, taking the fragment and the fixed
                // purchase_request_key string.
                am.y_2.s(fragment, "purchase_request_key")
                return Unit
            }

            3 -> {
                // Sorts the second call argument by runtime type; values of any other type, and
                // c1.g2_2 values whose a field is a c1.q_2, are ignored and Unit is returned.
                val manager = first as k1.i_2
                val slots = second as c1.o2_2
                val slotIndex = t1 as Int
                if (t2 is c1.j) {
                    (manager.e as e1.e_2).b(t2)
                } else if (t2 is c1.g2_2) {
                    if (t2.a !is c1.q_2) {
                        // The value is written at slotIndex before manager.e(t2) is called, so the
                        // slots already hold it when manager.e runs.
                        c1.v_2.f(slots, slotIndex, t2)
                        manager.e(t2)
                    }
                } else if (t2 is c1.y1_2) {
                    // As with c1.g2_2, the slot write comes first; here t2.c() is called on the
                    // value itself instead of handing it to the manager.
                    c1.v_2.f(slots, slotIndex, t2)
                    t2.c()
                }
                return Unit
            }

            4 -> {
                val items = first as List<*>
                val others = second as Collection<*>
                val composer = t1 as c1.o_2
                t2 as Int
                // Same shape as the other forwarding branches, passing the list and the collection
                // to the static function in the payments api class.
                ru.evtatia.sdk.kassa.payments.api.a_2.e(items, others, composer, c1.b_2.y(1))
                return Unit
            }

            5 -> {
                // Forwards the captured holder and content with the c1.b_2.y(1) result to
                // t6.d0_2.g.
                val holder = first as m1.c_2
                val content = second as k1.c_2
                val composer = t1 as c1.o_2
                t2 as Int
                t6.d0_2.g(holder, content, composer, c1.b_2.y(1))
                return Unit
            }

            6 -> {
                // Turns the measure scope and the constraints value into a new scope, wraps the
                // content together with that scope, and passes the wrapped value through
                // measureScope.K into measurePolicy.g under the same constraints.
                val measurePolicy = first as m2.p0_2
                val content = second as k1.c_2
                val measureScope = t1 as m2.o1_2
                val constraints = t2 as m3.a_2
                val constraintsValue = constraints.a
                val boxScope = androidx.compose.foundation.layout.b_2(measureScope, constraintsValue)
                // The content and the new scope travel together in this wrapper; the wrapper, not
                // the bare content, is what goes into k1.c_2 and on to measureScope.K.
                val boxContent = e6.m_2(3, content, boxScope)
                return measurePolicy.g(
                    measureScope,
                    measureScope.K(k1.c_2(boxContent, -431986394, true), Unit),
                    constraints.a
                )
            }

            // Measures a vertical lazy list.
            7 -> {
                // Computed once from two zero arguments; later, when it is false, the final layout
                // size is re-clamped after the animator runs.
                val sameOffset = m3.l_2.a(0L, 0L)
                val contentFactory = first as i0.p_2
                val config = second as h0.p_2
                val measureScope = t1 as m2.o1_2
                val constraints = t2 as m3.a_2
                val layoutScope = i0.r_2(contentFactory, measureScope)
                val containerConstraints = constraints.a
                val verticalArrangement = config.d
                val contentPadding = config.b
                val state = config.a
                val remeasurement = state.s
                val scrollPosition = state.e
                remeasurement.value
                // The pass counts as a lookahead layout when state flag b is set or the measure
                // scope reports f0(); this decides which stored scroll amount is consumed below.
                val lookahead = state.b || measureScope.f0()
                val orientation = c0.c1_2.Vertical
                am.d_2.l(containerConstraints, orientation)
                val startPadding = measureScope.m0(contentPadding.a(measureScope.layoutDirection))
                val endPadding = measureScope.m0(contentPadding.c(measureScope.layoutDirection))
                val topPadding = measureScope.m0(contentPadding.d())
                val totalVerticalPadding = measureScope.m0(contentPadding.b()) + topPadding
                val totalHorizontalPadding = endPadding + startPadding
                // The bottom padding comes out as the total vertical padding minus the top one, so
                // top 16 and bottom 24 give a total of 40 and a bottomPadding of 24.
                val bottomPadding = totalVerticalPadding - topPadding
                // Shrinks the container constraints by both paddings, passed as negative amounts,
                // so items are measured inside the padded area.
                val contentConstraints = m3.b_2.i(-totalHorizontalPadding, -totalVerticalPadding, containerConstraints)
                val itemProvider = config.c.invoke() as h0.l_2
                val itemScope = itemProvider.c
                val maxWidth = m3.a_2.h(contentConstraints)
                val maxHeight = m3.a_2.g(contentConstraints)
                // Stores the content's maximum width and height on the item scope before any item
                // is measured.
                itemScope.a.i(maxWidth)
                itemScope.b.i(maxHeight)
                // All measuring needs a vertical arrangement; when it is null, control skips to
                // the end of this branch, which returns null.
                if (verticalArrangement != null) {
                    val spaceBetweenItems = measureScope.m0(verticalArrangement.a())
                    val itemsCount = itemProvider.c()
                    // Space along the scroll axis excludes both vertical paddings, so a 1000 px
                    // container with 16 and 24 padding leaves 960.
                    val mainAxisAvailableSize = m3.a_2.g(containerConstraints) - totalVerticalPadding
                    val horizontalAlignment = config.g
                    // The ninth argument packs startPadding into the high 32 bits and topPadding
                    // into the low 32 bits of one Long, so 8 and 16 become 0x0000000800000010; the
                    // mask keeps a negative topPadding from filling the high half with sign bits.
                    val measuredItemProvider = h0.o_2(
                        contentConstraints, itemProvider, layoutScope, itemsCount, spaceBetweenItems,
                        horizontalAlignment, topPadding, bottomPadding,
                        (startPadding.toLong() shl 32) or (topPadding.toLong() and 0xffffffffL),
                        config.a
                    )
                    // The stored index and offset are read between ab.f_2.p and ab.f_2.r, and the
                    // finally block makes r run with the saved values even if one of the reads
                    // throws.
                    val snapshot = ab.f_2.b()
                    val readObserver = if (snapshot != null) snapshot.e() else null
                    val previousSnapshot = ab.f_2.p(snapshot)
                    var firstIndex: Int
                    var firstOffset: Int
                    try {
                        val storedIndex = (scrollPosition.b as c1.m1_2).h()
                        // firstIndex is computed from the stored index, the item provider and
                        // scrollPosition.d; when it differs from the stored index, the new value
                        // is written back and the nearby range is rebuilt.
                        firstIndex = i0.s.f(storedIndex, itemProvider, scrollPosition.d)
                        if (storedIndex != firstIndex) {
                            (scrollPosition.b as c1.m1_2).i(firstIndex)
                            val nearestRange = scrollPosition.e as i0.t_2
                            if (storedIndex != nearestRange.b) {
                                nearestRange.b = storedIndex
                                // The range start is the stored index rounded down to a multiple
                                // of 30: index 250 gives 240 and the range 140 until 370, while
                                // index 75 gives 60 and, clamped at zero, 0 until 190.
                                val slidingStart = storedIndex / 30 * 30
                                val range = Math.max(slidingStart - 100, 0) until slidingStart + 130
                                nearestRange.a.value = range
                            }
                        }
                        // The offset is read in the same try, so both values are covered by the
                        // guarded read.
                        firstOffset = (scrollPosition.c as c1.m1_2).h()
                    } finally {
                        ab.f_2.r(snapshot, previousSnapshot, readObserver)
                    }
                    val pinnedItems = state.r
                    val beyondBoundsInfo = state.o
                    val beyondBoundsIntervals = beyondBoundsInfo.b as e1.e_2
                    val hasBeyondBounds = beyondBoundsIntervals.c != 0
                    val emptyItems = emptyList<Nothing>()
                    val extraItemIndices: List<Int>
                    // Extra indices come from the pinned items and the beyond-bounds intervals;
                    // when neither has entries, the shared empty list is used and nothing extra is
                    // measured.
                    if (!hasBeyondBounds && pinnedItems.a.isEmpty()) {
                        extraItemIndices = emptyItems
                    } else {
                        val indices = ArrayList<Int>()
                        extraItemIndices = indices
                        val beyondBoundsRange: IntProgression
                        // The range runs from the smallest interval start to the largest interval
                        // end, capped at the last item index; intervals 3..5 and 8..10 with 9
                        // items give 3..8.
                        if ((beyondBoundsInfo.b as e1.e_2).c != 0) {
                            val count = beyondBoundsIntervals.c
                            // invoke returns null if the interval vector holds no entries at this
                            // point.
                            if (count == 0) {
                                npi.spay.sf_2.f("MutableVector is empty.")
                                return null
                            }
                            val content = beyondBoundsIntervals.a
                            var minIndex = (content[0] as i0.i_2).a
                            for (i in 0 until count) {
                                val start = (content[i] as i0.i_2).a
                                if (start < minIndex) {
                                    minIndex = start
                                }
                            }
                            if (minIndex < 0) {
                                e0.a_2.a("negative minIndex")
                            }
                            val endCount = beyondBoundsIntervals.c
                            if (endCount == 0) {
                                npi.spay.sf_2.f("MutableVector is empty.")
                                return null
                            }
                            val endContent = beyondBoundsIntervals.a
                            var maxIndex = (endContent[0] as i0.i_2).b
                            for (i in 0 until endCount) {
                                val end = (endContent[i] as i0.i_2).b
                                if (end > maxIndex) {
                                    maxIndex = end
                                }
                            }
                            val lastIndex = Math.min(maxIndex, itemProvider.c() - 1)
                            beyondBoundsRange = IntRange(minIndex, lastIndex)
                        } else {
                            beyondBoundsRange = IntRange.EMPTY
                        }
                        val pinnedCount = pinnedItems.a.size
                        for (i in 0 until pinnedCount) {
                            val pinned = pinnedItems.get(i) as i0.u_2
                            val pinnedIndex = i0.s.f(pinned.c, itemProvider, pinned.a)
                            val rangeStart = beyondBoundsRange.first
                            // A pinned index is added only when it lies outside the beyond-bounds
                            // range and inside 0 until the item count, so the range loop below
                            // does not add it a second time.
                            if ((pinnedIndex > beyondBoundsRange.last || rangeStart > pinnedIndex) &&
                                pinnedIndex >= 0 && pinnedIndex < itemProvider.c()
                            ) {
                                indices.add(pinnedIndex)
                            }
                        }
                        var rangeIndex = beyondBoundsRange.first
                        val rangeLast = beyondBoundsRange.last
                        // Appends each index of the range in ascending order after the pinned
                        // ones; an empty range adds nothing.
                        if (rangeIndex <= rangeLast) {
                            while (true) {
                                indices.add(rangeIndex)
                                if (rangeIndex == rangeLast) {
                                    break
                                }
                                rangeIndex++
                            }
                        }
                    }
                    // Outside a lookahead measure but inside a lookahead layout, the scroll amount
                    // is the value stored in state.w; otherwise state.h is used.
                    val scrollToBeConsumed =
                        if (!measureScope.f0() && lookahead) ((state.w.b as y.j).b.value as Number).toFloat() else state.h
                    val itemAnimator = state.n
                    val isLookingAhead = measureScope.f0()
                    val lastMeasureResult = state.c
                    val coroutineScope = config.e
                    val placementScopeInvalidator = state.v
                    val stickyItems = config.f
                    if (topPadding < 0) {
                        e0.a_2.a("invalid beforeContentPadding")
                    }
                    if (bottomPadding < 0) {
                        e0.a_2.a("invalid afterContentPadding")
                    }
                    val itemsSource = measuredItemProvider.b
                    val result: h0.q_2
                    // With no items, the else branch at the end builds an empty result instead.
                    if (itemsCount > 0) {
                        // A stored index past the end, such as 9 with 5 items, is pulled back to
                        // the last item, 4, with offset 0.
                        if (firstIndex >= itemsCount) {
                            firstIndex = itemsCount - 1
                            firstOffset = 0
                        }
                        var scrollDelta = Math.round(scrollToBeConsumed)
                        var firstItemOffset = firstOffset - scrollDelta
                        // Scrolling back past the top of item 0 is limited: with firstOffset 10
                        // and a scroll of 25 the offset would be -15, so scrollDelta becomes 10
                        // and the offset 0.
                        if (firstIndex == 0 && firstItemOffset < 0) {
                            scrollDelta += firstItemOffset
                            firstItemOffset = 0
                        }
                        val visibleItems = ArrayDeque<h0.r_2>()
                        var minOffset = -topPadding
                        // The start limit is -topPadding, lowered further by the spacing when the
                        // spacing is negative; top 16 and spacing -4 give -20.
                        val minStartOffset = minOffset + (if (spaceBetweenItems < 0) spaceBetweenItems else 0)
                        var currentOffset = firstItemOffset + minStartOffset
                        var maxCrossAxis = 0
                        var childConstraints: Long
                        // While the first item still starts below zero and earlier items exist,
                        // each earlier item is measured and inserted at the front, firstIndex
                        // moves back and the item's size l is added to currentOffset.
                        while (true) {
                            childConstraints = measuredItemProvider.d
                            if (currentOffset >= 0 || firstIndex <= 0) {
                                break
                            }
                            firstIndex--
                            val item = measuredItemProvider.a(firstIndex, childConstraints)
                            visibleItems.add(0, item)
                            maxCrossAxis = Math.max(maxCrossAxis, item.m)
                            currentOffset += item.l
                        }
                        // If even item 0 leaves a gap above the start limit, the gap is taken out
                        // of scrollDelta and the offset is clamped to the limit.
                        if (currentOffset < minStartOffset) {
                            scrollDelta -= minStartOffset - currentOffset
                            currentOffset = minStartOffset
                        }
                        var firstItemScrollOffset = currentOffset - minStartOffset
                        // The fill limit is the available height plus the bottom padding, floored
                        // at zero.
                        val maxOffset = mainAxisAvailableSize + bottomPadding
                        val maxMainAxis: Int
                        if (maxOffset < 0) {
                            maxMainAxis = 0
                        } else {
                            maxMainAxis = maxOffset
                        }
                        var currentMainAxisOffset = -firstItemScrollOffset
                        var index = firstIndex
                        var position = 0
                        var remeasureNeeded = false
                        // Drop items that start beyond the viewport.
                        while (position < visibleItems.size) {
                            // Removal leaves position unchanged, so the item that moves into that
                            // slot is checked next; any removal sets remeasureNeeded.
                            if (currentMainAxisOffset >= maxMainAxis) {
                                visibleItems.removeAt(position)
                                remeasureNeeded = true
                                continue
                            }
                            index++
                            currentMainAxisOffset += visibleItems.get(position).l
                            position++
                        }
                        // Measures forward until the offset reaches the limit or the items run
                        // out, and keeps going while nothing is kept or the offset is still at or
                        // below zero, so at least one item is measured even with a zero limit.
                        while (index < itemsCount &&
                            (currentMainAxisOffset < maxMainAxis || currentMainAxisOffset <= 0 || visibleItems.isEmpty())
                        ) {
                            val item = measuredItemProvider.a(index, childConstraints)
                            val size = item.l
                            currentMainAxisOffset += size
                            // An item that ends at or before the start limit has scrolled fully
                            // out: it is not kept, firstIndex moves past it and its size comes off
                            // the first-item offset; the last item is kept even then, so the loop
                            // cannot finish with no items.
                            if (currentMainAxisOffset <= minStartOffset && index != itemsCount - 1) {
                                firstItemScrollOffset -= size
                                firstIndex = index + 1
                                remeasureNeeded = true
                            } else {
                                maxCrossAxis = Math.max(maxCrossAxis, item.m)
                                visibleItems.addLast(item)
                            }
                            index++
                        }
                        var consumedScroll: Int
                        // When the content ends short of the available height, the offsets shift
                        // by the gap and earlier items are prepended to fill it; available 960
                        // with content ending at 800 shifts everything by 160.
                        if (currentMainAxisOffset < mainAxisAvailableSize) {
                            val notConsumed = mainAxisAvailableSize - currentMainAxisOffset
                            currentMainAxisOffset += notConsumed
                            firstItemScrollOffset -= notConsumed
                            // Prepending stops at item 0 or once the first-item offset is no
                            // longer below topPadding.
                            while (firstItemScrollOffset < topPadding && firstIndex > 0) {
                                firstIndex--
                                val item = measuredItemProvider.a(firstIndex, childConstraints)
                                visibleItems.add(0, item)
                                maxCrossAxis = Math.max(maxCrossAxis, item.m)
                                firstItemScrollOffset += item.l
                            }
                            // The gap counts as consumed scroll; a negative first-item offset left
                            // over after reaching item 0 is taken back out of both totals, so the
                            // offset ends at zero.
                            consumedScroll = scrollDelta + notConsumed
                            if (firstItemScrollOffset < 0) {
                                consumedScroll += firstItemScrollOffset
                                currentMainAxisOffset += firstItemScrollOffset
                                firstItemScrollOffset = 0
                            }
                        } else {
                            consumedScroll = scrollDelta
                        }
                        val consumedScrollFloat: Float
                        // The consumed amount is reported only when it has the same sign as the
                        // rounded request and is no larger; otherwise the full request is
                        // reported. A request of 30.4 with 20 consumed reports 20.0 and leaves
                        // 10.4, while 40 consumed reports 30.4 and leaves 0.
                        if (Integer.signum(Math.round(scrollToBeConsumed)) == Integer.signum(consumedScroll) &&
                            Math.abs(Math.round(scrollToBeConsumed)) >= Math.abs(consumedScroll)
                        ) {
                            consumedScrollFloat = consumedScroll.toFloat()
                        } else {
                            consumedScrollFloat = scrollToBeConsumed
                        }
                        val leftoverScroll = scrollToBeConsumed - consumedScrollFloat
                        val remainingLookahead: Float
                        // A remainder is kept only in a lookahead measure that consumed more than
                        // scrollDelta with no positive leftover; it equals the extra consumption
                        // plus that leftover.
                        if (isLookingAhead && consumedScroll > scrollDelta && leftoverScroll <= 0.0f) {
                            remainingLookahead = consumedScroll - scrollDelta + leftoverScroll
                        } else {
                            remainingLookahead = 0.0f
                        }
                        if (firstItemScrollOffset < 0) {
                            e0.a_2.a("negative currentFirstItemScrollOffset")
                        }
                        // Holds the negated offset from before the first item is adjusted below,
                        // and is where placement of the visible items starts.
                        var visibleItemsScrollOffset = -firstItemScrollOffset
                        var firstItem = visibleItems.first()
                        // With top padding or negative spacing, the reported first item advances
                        // past items that the offset covers completely, reducing the offset by
                        // each size but never going beyond the last visible item; an offset of 150
                        // over sizes 100 and 100 moves to the second item with offset 50.
                        if (topPadding > 0 || spaceBetweenItems < 0) {
                            val count = visibleItems.size
                            var itemPosition = 0
                            while (itemPosition < count) {
                                val size = visibleItems.get(itemPosition).l
                                if (firstItemScrollOffset == 0 || size > firstItemScrollOffset ||
                                    itemPosition == visibleItems.size - 1
                                ) {
                                    break
                                }
                                firstItemScrollOffset -= size
                                itemPosition++
                                firstItem = visibleItems.get(itemPosition)
                            }
                        }
                        val minIndex = Math.max(0, firstIndex)
                        firstIndex--
                        var extraBefore: MutableList<h0.r_2>? = null
                        if (minIndex <= firstIndex) {
                            while (true) {
                                if (extraBefore == null) {
                                    extraBefore = ArrayList()
                                }
                                extraBefore.add(measuredItemProvider.a(firstIndex, childConstraints))
                                if (firstIndex == minIndex) {
                                    break
                                }
                                firstIndex--
                            }
                        }
                        // Scans the extra indices from last to first and measures those before
                        // minIndex into extraBefore, so later entries of the extra list come first
                        // and are placed nearest the visible items.
                        var extraPosition = extraItemIndices.size - 1
                        if (extraPosition >= 0) {
                            while (true) {
                                val nextPosition = extraPosition - 1
                                val extraIndex = extraItemIndices[extraPosition]
                                if (extraIndex < minIndex) {
                                    if (extraBefore == null) {
                                        extraBefore = ArrayList()
                                    }
                                    extraBefore.add(measuredItemProvider.a(extraIndex, childConstraints))
                                }
                                if (nextPosition < 0) {
                                    break
                                }
                                extraPosition = nextPosition
                            }
                        }
                        val itemsBefore: List<h0.r_2> = extraBefore ?: emptyItems
                        val beforeSize = itemsBefore.size
                        // The layout width also covers the widest item measured before the visible
                        // ones.
                        for (j in 0 until beforeSize) {
                            maxCrossAxis = Math.max(maxCrossAxis, itemsBefore[j].m)
                        }
                        val lastVisibleIndex = visibleItems.last().a
                        val lastItemIndex = itemsCount - 1
                        var maxIndex = Math.min(lastVisibleIndex, lastItemIndex)
                        var followingIndex = visibleItems.last().a + 1
                        var followingItems: MutableList<h0.r_2>?
                        if (followingIndex <= maxIndex) {
                            followingItems = null
                            while (true) {
                                if (followingItems == null) {
                                    followingItems = ArrayList()
                                }
                                followingItems.add(measuredItemProvider.a(followingIndex, childConstraints))
                                if (followingIndex == maxIndex) {
                                    break
                                }
                                followingIndex++
                            }
                        } else {
                            followingItems = null
                        }
                        var extraAfter: MutableList<h0.r_2>?
                        if (isLookingAhead && lastMeasureResult != null &&
                            !(lastMeasureResult.k as Collection<*>).isEmpty()
                        ) {
                            // In a lookahead measure with a non-empty previous item list, indices
                            // the previous result held beyond maxIndex are measured into
                            // extraAfter.
                            val previousItems = lastMeasureResult.k as List<*>
                            // Find the first previously visible item past the current last index.
                            var searchPosition = previousItems.size - 1
                            var firstNotVisible: h0.r_2? = null
                            // Searches from the end for the earliest previous item past maxIndex,
                            // found where it is the first entry or its predecessor is at or before
                            // maxIndex; previous indices 3, 4, 5, 6 with maxIndex 4 pick 5.
                            while (-1 < searchPosition) {
                                if ((previousItems[searchPosition] as h0.r_2).a > maxIndex &&
                                    (searchPosition == 0 || (previousItems[searchPosition - 1] as h0.r_2).a <= maxIndex)
                                ) {
                                    firstNotVisible = previousItems[searchPosition] as h0.r_2
                                    break
                                }
                                searchPosition--
                            }
                            val lastPreviousItem = previousItems.last() as h0.r_2
                            extraAfter = followingItems
                            if (firstNotVisible != null) {
                                var extraIndex = firstNotVisible.a
                                val lastExtraIndex = Math.min(lastPreviousItem.a, lastItemIndex)
                                // Measures each index from that item through the smaller of the
                                // previous last index and the last item index, skipping any index
                                // already in extraAfter.
                                if (extraIndex <= lastExtraIndex) {
                                    while (true) {
                                        var existing: h0.r_2? = null
                                        if (extraAfter != null) {
                                            val count = extraAfter.size
                                            for (k in 0 until count) {
                                                if (extraAfter[k].a == extraIndex) {
                                                    existing = extraAfter[k]
                                                    break
                                                }
                                            }
                                        }
                                        if (existing == null) {
                                            if (extraAfter == null) {
                                                extraAfter = ArrayList()
                                            }
                                            extraAfter.add(measuredItemProvider.a(extraIndex, childConstraints))
                                        }
                                        if (extraIndex == lastExtraIndex) {
                                            break
                                        }
                                        extraIndex++
                                    }
                                }
                            }
                            // The space the previous layout left after its last item, less the
                            // scroll now consumed: with m 1000, j_2 700, k 200 and 40 consumed, 60
                            // remains, so with 50 px items two more are taken before covered
                            // reaches 60.
                            val remainingSpace = lastMeasureResult.m - lastPreviousItem.j_2 - lastPreviousItem.k - consumedScrollFloat
                            if (remainingSpace > 0.0f) {
                                var nextIndex = lastPreviousItem.a + 1
                                var covered = 0
                                while (nextIndex < itemsCount && covered < remainingSpace) {
                                    var existing: h0.r_2? = null
                                    // Indices up to maxIndex are looked up among the visible items
                                    // and later ones in extraAfter, so an item already measured is
                                    // counted by its size and not measured again.
                                    if (nextIndex <= maxIndex) {
                                        val count = visibleItems.size
                                        for (k in 0 until count) {
                                            if (visibleItems[k].a == nextIndex) {
                                                existing = visibleItems[k]
                                                break
                                            }
                                        }
                                    } else if (extraAfter != null) {
                                        val count = extraAfter.size
                                        for (k in 0 until count) {
                                            if (extraAfter[k].a == nextIndex) {
                                                existing = extraAfter[k]
                                                break
                                            }
                                        }
                                    }
                                    val size: Int
                                    if (existing != null) {
                                        nextIndex++
                                        size = existing.l
                                    } else {
                                        if (extraAfter == null) {
                                            extraAfter = ArrayList()
                                        }
                                        extraAfter.add(measuredItemProvider.a(nextIndex, childConstraints))
                                        nextIndex++
                                        size = extraAfter.last().l
                                    }
                                    covered += size
                                }
                            }
                        } else {
                            extraAfter = followingItems
                        }
                        // maxIndex is raised to the last extra item, so the loop below adds only
                        // extra indices beyond everything already measured.
                        if (extraAfter != null && extraAfter.last().a > maxIndex) {
                            maxIndex = extraAfter.last().a
                        }
                        val extraCount = extraItemIndices.size
                        for (j in 0 until extraCount) {
                            val extraIndex = extraItemIndices[j]
                            if (extraIndex > maxIndex) {
                                if (extraAfter == null) {
                                    extraAfter = ArrayList()
                                }
                                extraAfter.add(measuredItemProvider.a(extraIndex, childConstraints))
                            }
                        }
                        val itemsAfter: List<h0.r_2> = extraAfter ?: emptyItems
                        val afterSize = itemsAfter.size
                        for (j in 0 until afterSize) {
                            // The layout width also covers the widest item measured after the
                            // visible ones.
                            maxCrossAxis = Math.max(maxCrossAxis, itemsAfter[j].m)
                        }
                        // True only when the first item was not advanced and nothing was added
                        // before or after; it later picks the list that bounds the reported item
                        // range.
                        val onlyVisible = firstItem == visibleItems.first() && itemsBefore.isEmpty() && itemsAfter.isEmpty()
                        // The layout size is the widest item across and the total offset along the
                        // scroll axis, each passed through the content constraints by m3.b_2.g and
                        // m3.b_2.f.
                        var layoutWidth = m3.b_2.g(maxCrossAxis, contentConstraints)
                        var layoutHeight = m3.b_2.f(currentMainAxisOffset, contentConstraints)
                        // Content shorter than both the layout height and the available height is
                        // positioned by the arrangement instead of being stacked.
                        val fitsViewport = currentMainAxisOffset < Math.min(layoutHeight, mainAxisAvailableSize)
                        if (fitsViewport && visibleItemsScrollOffset != 0) {
                            e0.a_2.c("non-zero itemsScrollOffset")
                        }
                        val visibleCount = visibleItems.size
                        val beforeAndVisible = itemsBefore.size + visibleCount
                        val afterCount = itemsAfter.size
                        val positionedItems = ArrayList<h0.r_2>(afterCount + beforeAndVisible)
                        if (fitsViewport) {
                            if (!itemsBefore.isEmpty() || !itemsAfter.isEmpty()) {
                                e0.a_2.a("no extra items")
                            }
                            val count = visibleItems.size
                            // The arrangement gets each visible item's k value and fills the
                            // offsets array in place for the given layout height.
                            val sizes = IntArray(count)
                            for (j in 0 until count) {
                                sizes[j] = visibleItems[j].k
                            }
                            val offsets = IntArray(count)
                            if (verticalArrangement == null) {
                                e0.a_2.b("null verticalArrangement when isVertical == true")
                                npi.spay.sf_2.a()
                                return null
                            }
                            verticalArrangement.b(layoutHeight, layoutScope, sizes, offsets)
                            val indices: IntProgression = IntRange(0, count - 1)
                            val lastPosition = indices.last
                            val step = indices.step
                            // The range 0..count-1 has step 1, so this places each visible item in
                            // order at its arranged offset; with no items lastPosition is -1 and
                            // nothing is placed.
                            if (step > 0 && lastPosition >= 0 || step < 0 && lastPosition <= 0) {
                                var j = 0
                                while (true) {
                                    val offset = offsets[j]
                                    val item = visibleItems[j]
                                    item.c(offset, layoutWidth, layoutHeight)
                                    positionedItems.add(item)
                                    if (j == lastPosition) {
                                        break
                                    }
                                    j += step
                                }
                            }
                        } else {
                            val count = itemsBefore.size
                            // Items before are placed going upward from the start of the visible
                            // items, each at the previous offset minus its own size, while visible
                            // and after items stack downward; a start of -30 and 100 px items put
                            // the visible ones at -30, 70 and 170, and an 80 px item before them
                            // at -110.
                            var offset = visibleItemsScrollOffset
                            for (j in 0 until count) {
                                val item = itemsBefore[j]
                                offset -= item.l
                                item.c(offset, layoutWidth, layoutHeight)
                                positionedItems.add(item)
                            }
                            val visibleTotal = visibleItems.size
                            for (j in 0 until visibleTotal) {
                                val item = visibleItems[j]
                                item.c(visibleItemsScrollOffset, layoutWidth, layoutHeight)
                                positionedItems.add(item)
                                visibleItemsScrollOffset += item.l
                            }
                            val afterTotal = itemsAfter.size
                            for (j in 0 until afterTotal) {
                                val item = itemsAfter[j]
                                item.c(visibleItemsScrollOffset, layoutWidth, layoutHeight)
                                positionedItems.add(item)
                                visibleItemsScrollOffset += item.l
                            }
                        }
                        // The animator gets the full positioned list and the final offsets before
                        // the size may be re-clamped below.
                        itemAnimator.b(
                            layoutWidth, layoutHeight, positionedItems, itemsSource.d, measuredItemProvider,
                            isLookingAhead, lookahead, firstItemScrollOffset, currentMainAxisOffset
                        )
                        if (!isLookingAhead) {
                            itemAnimator.a()
                            // Outside lookahead and when sameOffset is false, the size is
                            // re-clamped; if the height changes, every positioned item's o is set
                            // to the new height.
                            if (!sameOffset) {
                                layoutWidth = m3.b_2.g(Math.max(layoutWidth, 0), contentConstraints)
                                val newHeight = m3.b_2.f(Math.max(layoutHeight, 0), contentConstraints)
                                if (newHeight != layoutHeight) {
                                    val count = positionedItems.size
                                    for (j in 0 until count) {
                                        positionedItems[j].o = newHeight
                                    }
                                }
                                layoutHeight = newHeight
                            }
                        }
                        val firstVisible = visibleItems.firstOrNull()
                        val firstVisibleIndex: Int
                        if (firstVisible != null) {
                            firstVisibleIndex = firstVisible.a
                        } else {
                            firstVisibleIndex = 0
                        }
                        val lastVisible = visibleItems.lastOrNull()
                        val lastVisibleItemIndex = if (lastVisible != null) lastVisible.a else 0
                        val headerIndices = v.j.a
                        val stickingItems: List<h0.r_2>
                        // Place sticky headers on top of the positioned items.
                        if (stickyItems != null && !positionedItems.isEmpty() && headerIndices.b != 0) {
                            val headerCount = headerIndices.b
                            val stickingHeaders: v.u_2
                            // The header to stick is the last entry of headerIndices not after the
                            // first visible index, found by walking from the front until an entry
                            // exceeds it; headers 0, 5 and 12 with first visible 7 give 5, and
                            // when none qualifies the value is -1.
                            if (lastVisibleItemIndex - firstVisibleIndex >= 0 && headerCount != 0) {
                                val headerRange = 0 until headerCount
                                var headerPosition = headerRange.first
                                val lastHeaderPosition = headerRange.last
                                var stickingIndex: Int
                                if (headerPosition <= lastHeaderPosition) {
                                    stickingIndex = -1
                                    while (headerIndices.c(headerPosition) <= firstVisibleIndex) {
                                        stickingIndex = headerIndices.c(headerPosition)
                                        if (headerPosition == lastHeaderPosition) {
                                            break
                                        }
                                        headerPosition++
                                    }
                                } else {
                                    stickingIndex = -1
                                }
                                if (stickingIndex == -1) {
                                    stickingHeaders = v.j.a
                                } else {
                                    stickingHeaders = v.u_2(1)
                                    stickingHeaders.a(stickingIndex)
                                }
                            } else {
                                stickingHeaders = headerIndices
                            }
                            val stickyPlaced = ArrayList<h0.r_2>()
                            stickingItems = stickyPlaced
                            val positionedCount = positionedItems.size
                            val visibleHeaders = ArrayList<h0.r_2>(positionedCount)
                            val positionedTotal = positionedItems.size
                            // Collects, in positioned order, the positioned items whose index is
                            // listed in headerIndices.
                            for (j in 0 until positionedTotal) {
                                val item = positionedItems[j]
                                val itemIndex = item.a
                                val headerContent = headerIndices.a
                                val headerSize = headerIndices.b
                                for (k in 0 until headerSize) {
                                    if (headerContent[k] == itemIndex) {
                                        visibleHeaders.add(item)
                                        break
                                    }
                                }
                            }
                            val stickingContent = stickingHeaders.a
                            val stickingCount = stickingHeaders.b
                            var stickingPosition = 0
                            while (stickingPosition < stickingCount) {
                                val headerIndex = stickingContent[stickingPosition]
                                // A sticking header that is already positioned is removed from the
                                // positioned list and moved to the sticky list; otherwise it is
                                // measured fresh and has no known position, marked by
                                // Int.MIN_VALUE.
                                val iterator = positionedItems.iterator()
                                var foundPosition = 0
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        foundPosition = -1
                                        break
                                    }
                                    if (iterator.next().a == headerIndex) {
                                        break
                                    }
                                    foundPosition++
                                }
                                val header = if (foundPosition == -1) {
                                    measuredItemProvider.a(headerIndex, childConstraints)
                                } else {
                                    positionedItems.removeAt(foundPosition)
                                }
                                val headerSize = header.l
                                val headerOffset: Int
                                if (foundPosition == -1) {
                                    headerOffset = Int.MIN_VALUE
                                } else {
                                    // The header's current position along the scroll axis is the
                                    // low 32 bits of the Long from header.a(0).
                                    headerOffset = (header.a(0) and 0xffffffffL).toInt()
                                }
                                var nextHeader: h0.r_2? = null
                                val visibleHeaderCount = visibleHeaders.size
                                // The next header is the first visible header with a different
                                // index; its position caps the sticky header, which pushes it up
                                // as that header arrives.
                                for (k in 0 until visibleHeaderCount) {
                                    if (visibleHeaders[k].a != headerIndex) {
                                        nextHeader = visibleHeaders[k]
                                        break
                                    }
                                }
                                val nextHeaderOffset: Int
                                if (nextHeader != null) {
                                    nextHeaderOffset = (nextHeader.a(0) and 0xffffffffL).toInt()
                                } else {
                                    nextHeaderOffset = Int.MIN_VALUE
                                }
                                val savedMinOffset: Int
                                // The sticky header sits at the larger of minOffset and its own
                                // position, then no lower than the next header's top minus its own
                                // size: minOffset 0, own position -40 and next header at 30 with
                                // size 50 give min(0, -20) = -20. minOffset is restored after each
                                // header, so every header starts from the same limit.
                                if (headerOffset == Int.MIN_VALUE) {
                                    savedMinOffset = minOffset
                                } else {
                                    savedMinOffset = minOffset
                                    minOffset = Math.max(savedMinOffset, headerOffset)
                                }
                                if (nextHeaderOffset != Int.MIN_VALUE) {
                                    minOffset = Math.min(minOffset, nextHeaderOffset - headerSize)
                                }
                                // Flag n is set on each sticky header before it is placed.
                                header.n = true
                                header.c(minOffset, layoutWidth, layoutHeight)
                                stickyPlaced.add(header)
                                stickingPosition++
                                minOffset = savedMinOffset
                            }
                        } else {
                            stickingItems = emptyItems
                        }
                        val firstInfoIndexValue: Int?
                        if (onlyVisible) {
                            val item = positionedItems.firstOrNull()
                            if (item != null) {
                                firstInfoIndexValue = item.a
                            } else {
                                firstInfoIndexValue = null
                            }
                        } else {
                            val item = visibleItems.firstOrNull()
                            if (item != null) {
                                firstInfoIndexValue = item.a
                            } else {
                                firstInfoIndexValue = null
                            }
                        }
                        val lastInfoIndexValue: Int?
                        if (onlyVisible) {
                            val item = positionedItems.lastOrNull()
                            if (item == null) {
                                lastInfoIndexValue = null
                            } else {
                                lastInfoIndexValue = item.a
                            }
                        } else {
                            val item = visibleItems.lastOrNull()
                            if (item == null) {
                                lastInfoIndexValue = null
                            } else {
                                lastInfoIndexValue = item.a
                            }
                        }
                        // Forward scrolling is possible while unmeasured items remain after the
                        // last filled index or the content overruns the available height.
                        val canScrollForward = index < itemsCount || currentMainAxisOffset > mainAxisAvailableSize
                        val placement = c0.g_2(placementScopeInvalidator, positionedItems, stickingItems, isLookingAhead)
                        // The final size adds both paddings back and is clamped to the container
                        // constraints.
                        val measureResult = measureScope.Y(
                            m3.b_2.g(layoutWidth + totalHorizontalPadding, containerConstraints),
                            m3.b_2.f(layoutHeight + totalVerticalPadding, containerConstraints),
                            emptyMap(),
                            placement
                        )
                        val firstInfoIndex = if (firstInfoIndexValue != null) firstInfoIndexValue else 0
                        val lastInfoIndex = if (lastInfoIndexValue != null) lastInfoIndexValue else 0
                        var visibleItemsInfo: List<h0.r_2> = emptyItems
                        // The info list starts with the sticky items, adds the positioned items
                        // whose index lies in the reported range, and is sorted with the
                        // comparator i0.s.a.
                        if (!positionedItems.isEmpty()) {
                            val infos = ArrayList<h0.r_2>(stickingItems)
                            val count = positionedItems.size
                            for (j in 0 until count) {
                                val item = positionedItems[j]
                                val itemIndex = item.a
                                if (firstInfoIndex <= itemIndex && itemIndex <= lastInfoIndex) {
                                    infos.add(item)
                                }
                            }
                            infos.sortWith(i0.s.a)
                            visibleItemsInfo = infos
                        }
                        val constraintsForChildren = measuredItemProvider.d
                        // minOffset is -topPadding again here, since the sticky loop restores it,
                        // and maxOffset is the available height plus the bottom padding.
                        result = h0.q_2(
                            firstItem, firstItemScrollOffset, canScrollForward, consumedScrollFloat, measureResult,
                            remainingLookahead, remeasureNeeded, coroutineScope, layoutScope, constraintsForChildren,
                            visibleItemsInfo, minOffset, maxOffset, itemsCount, orientation, bottomPadding,
                            spaceBetweenItems
                        )
                    } else {
                        // With no items nothing is measured; the animator still runs with an empty
                        // list, and the result reports no first item, zero offsets and no forward
                        // scroll.
                        var layoutWidth = m3.a_2.j(contentConstraints)
                        var layoutHeight = m3.a_2.i(contentConstraints)
                        itemAnimator.b(
                            layoutWidth, layoutHeight, ArrayList<h0.r_2>(), itemsSource.d, measuredItemProvider,
                            isLookingAhead, lookahead, 0, 0
                        )
                        if (!isLookingAhead) {
                            itemAnimator.a()
                            if (!sameOffset) {
                                layoutWidth = m3.b_2.g(0, contentConstraints)
                                layoutHeight = m3.b_2.f(0, contentConstraints)
                            }
                        }
                        val placement = v0_2(0)
                        val measureResult = measureScope.Y(
                            m3.b_2.g(layoutWidth + totalHorizontalPadding, containerConstraints),
                            m3.b_2.f(layoutHeight + totalVerticalPadding, containerConstraints),
                            emptyMap(),
                            placement
                        )
                        val constraintsForChildren = measuredItemProvider.d
                        result = h0.q_2(
                            null, 0, false, 0.0f, measureResult, 0.0f, false, coroutineScope, layoutScope,
                            constraintsForChildren, emptyItems, -topPadding, mainAxisAvailableSize + bottomPadding, 0,
                            orientation, bottomPadding, spaceBetweenItems
                        )
                    }
                    // Stores the result on the state before returning it, passing the f0() flag.
                    state.f(result, measureScope.f0(), false)
                    return result
                }
                // Reached only when verticalArrangement is null; invoke returns null instead of a
                // measure result.
                e0.a_2.b("null verticalArrangement when isVertical == true")
                npi.spay.sf_2.a()
                return null
            }

            8 -> {
                val holder = first as o0.g_2
                val content = second as o0.c_2
                val composer = t1 as c1.o_2
                t2 as Int
                // Forwards the captured holder and content with the c1.b_2.y(1) result to
                // q0.k_2.a.
                q0.k_2.a(holder, content, composer, c1.b_2.y(1))
                return Unit
            }

            9 -> {
                val painter = first as q0.q_2
                val drawable = second as Drawable
                val composer = t1 as c1.o_2
                t2 as Int
                // The constant given to c1.b_2.y is 49 here and in kind 14, 57 in kind 11, 7 in
                // kind 12 and 1 in the other forwarding branches.
                painter.b(drawable, composer, c1.b_2.y(49))
                return Unit
            }

            // Returns whatever AccountNavHostKt$g.a returns for the four cast values, instead of
            // Unit.
            10 -> return ru.evtatia.sdk.auth.router.account.`AccountNavHostKt$g`.a(
                first as c6.j0_2,
                second as AuthRoute.Nickname,
                t1 as UserAccount,
                t2 as String
            )

            11 -> {
                val style = first as ru.evtatia.sdk.guiCompose.theme.style.a_2
                val content = second as k1.c_2
                val composer = t1 as c1.o_2
                t2 as Int
                // Forwards the captured style and content with the c1.b_2.y(57) result to
                // rk.b_2.a.
                rk.b_2.a(style, content, composer, c1.b_2.y(57))
                return Unit
            }

            12 -> {
                val navigation = first as mm.d_2
                val source = second as ru.evtatia.sdk.kassa.payments.api.a_2
                val composer = t1 as c1.o_2
                t2 as Int
                // Forwards the captured navigation and source with the c1.b_2.y(7) result to
                // q7.t_2.E.
                q7.t_2.E(navigation, source, composer, c1.b_2.y(7))
                return Unit
            }

            13 -> {
                // Only ON_RESUME while bankListState.b is true sends the fixed action to store.e;
                // every other event, and the lifecycle owner argument, is ignored.
                val bankListState = first as ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.k_2
                val store = second as ru.evtatia.sdk.march.j
                t1 as androidx.lifecycle.e0_2
                val event = t2 as androidx.lifecycle.u_2
                if (event == androidx.lifecycle.u_2.ON_RESUME && bankListState.b) {
                    val action = ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.c_2.a
                    store.e.r(action)
                }
                return Unit
            }

            14 -> {
                val modifier = first as p1.s
                val content = second as k1.c_2
                val composer = t1 as c1.o_2
                t2 as Int
                // Forwards the captured modifier and content with the c1.b_2.y(49) result to
                // am.e_2.f.
                am.e_2.f(modifier, content, composer, c1.b_2.y(49))
                return Unit
            }

            15 -> {
                // Fills a text-field context menu: reads editability, text and selection from the
                // field state, maps the selection into transformed offsets, then fills the
                // builder.
                val fieldState = first as w0.q0_2
                val coroutineScope = second as CoroutineScope
                val builder = t1 as n0.a_2
                val context = t2 as Context
                val editable = fieldState.m.value as Boolean
                val textValue = fieldState.l()
                val text = if (textValue != null) textValue.b else null
                var transformedSelection: z2.s0_2? = null
                val selection = fieldState.w
                if (selection != null) {
                    // The selection packs its start in the high 32 bits and its end in the low 32,
                    // so 3..7 is 0x0000000300000007; each end goes through originalToTransformed
                    // before z2.r_2.b packs them again.
                    val packed = selection.a
                    val offsetMapping = fieldState.b
                    val transformed = z2.r_2.b(
                        offsetMapping.originalToTransformed((packed shr 32).toInt()),
                        offsetMapping.originalToTransformed((0xffffffffL and packed).toInt())
                    )
                    transformedSelection = z2.s0_2(transformed)
                }
                val textToolbar = fieldState.j
                val addMenuItems = c0.g_2(fieldState, coroutineScope, context, 27)
                w0.q_2.a
                // On API 28 and above, with text, a selection and a toolbar of type w0.o_2, the
                // toolbar fills the builder and receives addMenuItems; otherwise addMenuItems runs
                // directly, and m0.b_2.a runs only when text and selection both exist.
                if (Build.VERSION.SDK_INT >= 28 && text != null && transformedSelection != null &&
                    textToolbar != null && textToolbar is w0.o_2
                ) {
                    textToolbar.b(builder, text, transformedSelection.a, addMenuItems)
                    m0.b_2.a(builder, context, editable, text, transformedSelection.a)
                } else {
                    addMenuItems.invoke(builder)
                    if (text != null && transformedSelection != null) {
                        m0.b_2.a(builder, context, editable, text, transformedSelection.a)
                    }
                }
                return Unit
            }

            // The body lives in a private method that reads the captured values from the fields.
            16 -> return handleAuthenticationResult(t1, t2)

            else -> {
                // Same flow as kind 2 for the store fragment, but the view model reloads first and
                // the repository is reached through a Lazy, whose value is created on first
                // access.
                val fragment = first as SchemesStoreFragment
                val scheme = second as Scheme
                t1 as String
                val bundle = t2 as Bundle
                if (bundle.getBoolean("purchase_request_result")) {
                    fragment.viewModel().reload()
                    val viewModel = fragment.viewModel()
                    val schemeId = scheme.id
                    viewModel.viewModelScope.launch { viewModel.confirmPurchase(schemeId) }
                    val storeViewModel = fragment.viewModel()
                    ((storeViewModel.purchaseRepositoryLazy as Lazy<*>).value as PurchaseRepository).update(scheme, false)
                }
                am.y_2.s(fragment, "purchase_request_key")
                return Unit
            }
        }
    }

    /**
     * Handles an authentication result bundle: when user_authenticated_id is true, it calls
     * wm.c_2.u unless the current destination's d equals the fragment's simple class name, then
     * runs the callback; am.y_2.s runs on every call with the request key.
     */
    private fun handleAuthenticationResult(t1: Any?, t2: Any?): Any? {
        val fragment = first as wn.a_2
        val onAuthenticated = second as ru.evtatia.sdk.two_fa.phoneCall.presentation.a_2
        t1 as String
        val bundle = t2 as Bundle
        if (bundle.getBoolean("user_authenticated_id")) {
            // A missing destination yields null, which never equals the class name, so wm.c_2.u
            // runs in that case.
            val destination = mm.d_2.q(fragment).b.h()
            // Navigate only when this fragment is not already the current destination.
            if ((if (destination != null) destination.d else null) != fragment.javaClass.simpleName) {
                wm.c_2.u(fragment)
            }
            // The callback runs after the destination check, whichever way that check went.
            onAuthenticated.invoke()
        }
        am.y_2.s(fragment, "user_authenticated_request_key")
        return Unit
    }
}
