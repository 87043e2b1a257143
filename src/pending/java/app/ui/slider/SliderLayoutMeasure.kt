/*
 * Placement step for a subcomposed layout. Called with a PlacementScope, it places each Placeable
 * measured earlier at coordinates worked out from those sizes. mainPlaceable and overlayPlaceable
 * go at the origin, centeredPlaceable and tickslabel are tied to contentHeight, and top is placed
 * only when trackSpacing is present.
 */
package app.ui.slider

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope
import androidx.compose.ui.layout.SubcomposeMeasureScope
import bm.e_2

class SliderLayoutMeasure(
    private val    mainPlaceable:Placeable,
    private val    overlayPlaceable:Placeable,
    private val    centeredPlaceable:Placeable,
    private val    text:Int,
    private val    insets:WindowInsets,
    private val measureScope: SubcomposeMeasureScope,
    private val contentHeight: Int,
    private val    bottomSpacing:Int,
    private val    tickslabel:Placeable,
    private val trackSpacing: e_2?,
    private val    itemOffset:Int?,
    private val                top:Placeable,
):Function1<PlacementScope,Unit> {

    override fun invoke(p1:PlacementScope) {
        with(p1) {
            mainPlaceable.place(0,0)
            overlayPlaceable.place(0,0)
            // horizontally centered, shifted by the left inset
            val childCenterY = (text - centeredPlaceable.width) / 2 + insets.getLeft(measureScope, measureScope.layoutDirection)
            val childBasedY = contentHeight - bottomSpacing
            centeredPlaceable.place(childCenterY, childBasedY)
            // Bottom-aligned: with contentHeight 800 and a height of 40, its top edge sits at y
            // 760.
            tickslabel.place(0,contentHeight - tickslabel.height)
            // itemOffset must be non-null whenever trackSpacing is, or the !! throws.
            trackSpacing?.let { top.place(it.a, contentHeight - itemOffset!!) }
        }
    }
}
