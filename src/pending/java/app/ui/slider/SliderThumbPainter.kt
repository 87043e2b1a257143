/*
 * Graphics-layer block that scales the layer vertically by the amount currentIteratorDirectory
 * falls short of maxIteratorDirectory, anchored at its top edge.
 */
package app.ui.slider

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import app.ui.slider.q0_2

class SliderThumbPainter(private val mode: Int, private val state: q0_2) :
    Function1<GraphicsLayerScope, Unit> {

    override fun invoke(p1: GraphicsLayerScope) {
        val iteratorDirectory = state.c
        val currentIteratorDirectory = iteratorDirectory.i.h()
        val maxIteratorDirectory = iteratorDirectory.d().c()
        // extra is never negative; it is 0 when current has reached max.
        val extra =
            if (currentIteratorDirectory < maxIteratorDirectory) maxIteratorDirectory - currentIteratorDirectory else 0f
        val heightTrack = p1.size.height
        when (mode) {
            // With a height of 100 and extra 25, mode 0 scales by 100 / 125 = 0.8, and other modes
            // by 1.25.
            0 ->
                p1.scaleY = if (extra > 0f) 1 / ((heightTrack + extra) / heightTrack) else 1f

            else ->
                p1.scaleY = if (extra > 0f) (heightTrack + extra) / heightTrack else 1f
        }
        // A top-center origin keeps the top edge fixed while the scale changes.
        p1.transformOrigin = TransformOrigin(0.5f, 0f)
    }
}
