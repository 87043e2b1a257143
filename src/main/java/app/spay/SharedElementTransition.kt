package app.spay

import androidx.transition.ChangeBounds

/** How a sheet screen moves in over the one before it: the shared root's bounds, over [duration] ms. */
class SharedElementTransition(duration: Long) : ChangeBounds() {
    init {
        setDuration(duration)
    }
}
