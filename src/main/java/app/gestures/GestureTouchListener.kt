package app.gestures

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Shows each touch of a view to the gesture detector and leaves it unconsumed, so the view still
 * handles it.
 */
class GestureTouchListener(val detector: GestureDetector) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        return false
    }
}
