/*
 * Keeps a tracked item in view by adjusting a scroll offset. updateItem takes the item's bounds,
 * padding and visible size, shifts offset by how far the item lies outside the window, then clamps
 * it. A single saver is built once in the companion and shared by every instance.
 */
package app.core2

import callbacks.SaveCallbacks
import geometry.Bounds
import gestures.CallbackWrapper
import gestures.ScrollOrientation
import mathutils.MathHelpers
import restore.RestoreCallbacks
import saving.StateSaver
import state.FloatState
import state.IntState
import state.StateHolder
import state.StatePolicies
import text.TextRanges

class ScrollAnimator(orientation: ScrollOrientation, initialOffset: Float) {
    @JvmField
    val offset = FloatState(initialOffset)
    @JvmField
    val velocity = FloatState(0f)
    @JvmField
    val itemIndex = IntState(0)
    @JvmField
    var lastItemInfo: Bounds = Bounds.EMPTY
    @JvmField
    var lastSize: Long = TextRanges.EMPTY
    @JvmField
    val measurer = StateHolder(orientation, StatePolicies.DEFAULT)

    fun updateItem(
        orientation: ScrollOrientation,
        itemInfo: Bounds,
        startPadding: Int,
        visibleSize: Int,
    ) {
        // size is the largest allowed offset. With visibleSize 500 and startPadding 100 it is 400,
        // and the offset ends clamped to [0, 400].
        val size = (visibleSize - startPadding).toFloat()
        velocity.setFloatValue(size)

        // The shift is only recomputed when the item's left or top edge changed since the last
        // call, while the clamp always runs.
        if (itemInfo.left != lastItemInfo.left || itemInfo.top != lastItemInfo.top) {
            val itemOffset: Float
            val itemSize: Float
            if (orientation == ScrollOrientation.Vertical) {
                itemOffset = itemInfo.top
                itemSize = itemInfo.bottom
            } else {
                itemOffset = itemInfo.left
                itemSize = itemInfo.right
            }

            val prevOffset = offset.floatValue()
            val viewOffset = prevOffset + startPadding

            // Example: offset 50 and padding 100 give a window edge at 150. An item spanning
            // 120..200 ends past it, so diff is 50. An item spanning 20..80 starts above the
            // offset and is no longer than the padding, so diff is -30.
            val diff = if ((itemSize > viewOffset) || ((itemOffset < prevOffset) && (itemSize - itemOffset > startPadding))) {
                itemSize - viewOffset
            } else if (itemOffset < prevOffset && (itemSize - itemOffset <= startPadding)) {
                itemOffset - prevOffset
            } else {
                0f
            };
            offset.setFloatValue(offset.floatValue() + diff)
            lastItemInfo = itemInfo
        }

        offset.setFloatValue(MathHelpers.clamp(offset.floatValue(), 0f, size))
        itemIndex.setIntValue(startPadding)
    }

    companion object {
        @JvmField
        val saver: StateSaver

        init {
            val save = SaveCallbacks(18)
            val restore = RestoreCallbacks(29)
            val wrapped = CallbackWrapper(save, 15)
            saver = StateSaver(11, wrapped, restore)
        }
    }
}
