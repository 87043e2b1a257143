/*
 * Placement block that, when invoked with a PlacementScope, puts one placeable at the origin
 * through one of three placement calls.
 */
package app.ui3

import kotlin.jvm.internal.Lambda
import layout.Placeable
import layout.PlacementScope

/**
 * Placement block: places [placeable] at `(0, 0)` using the placement method chosen by [kind].
 */
public class LayoutPlacer(public val placeable: Placeable, public val kind: Int) :
        Lambda<kotlin.Any?>(1), kotlin.Function1<kotlin.Any?, kotlin.Unit> {
    override fun invoke(p1: kotlin.Any?) {
        when (kind) {
            2 -> PlacementScope.placeRelativeWithLayer(p1 as PlacementScope, placeable, 0, 0)
            // Kinds 1, 4 and 5 use relative placement, kind 2 uses relative placement with a
            // layer, and every other kind uses plain place.
            1, 4, 5 -> PlacementScope.placeRelative(p1 as PlacementScope, placeable, 0, 0)
            else -> PlacementScope.place(p1 as PlacementScope, placeable, 0, 0)
        }
    }
}
