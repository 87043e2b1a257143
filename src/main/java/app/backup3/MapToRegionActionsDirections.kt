/*
 * Packs a region id into navigation directions for the action from the map screen to region
 * actions, exposing the action resource id and a Bundle.
 */
package app.backup3

import android.os.Bundle

import androidx.navigation.NavDirections

import ru.obtavia.R

class MapToRegionActionsDirections(val regionId: String) : NavDirections {

    override val actionId: Int
        get() {
            return R.id.action_mapFragment_to_regionActionsFragment
        }

    /**
     * Each read builds a new Bundle holding only regionId under the key "regionId", so callers
     * never share one instance.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("regionId", this.regionId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        
        other as MapToRegionActionsDirections

        if (regionId != other.regionId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = regionId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMapFragmentToRegionActionsFragment(regionId=$regionId)"
    }
}
