package app.water

import android.view.View
import app.models.Water

/** A water row's click: the water goes to the screen's listener while the adapter has stable ids. */
class WaterClickListener(
    private val adapter: WaterAdapter,
    private val onWaterItemClick: (Water) -> Unit,
    private val water: Water,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (adapter.hasStableIds()) {
            onWaterItemClick(water)
        }
    }
}
