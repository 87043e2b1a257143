/*
 * Carries a point id for the navigation action from the map screen to point actions, handing it to
 * the NavController as a one-entry Bundle.
 */
package app.backup3

import android.os.Bundle

import androidx.navigation.NavDirections

import ru.obtavia.R

class MapToPointActionsDirections(val pointId: String) : NavDirections {

    override val actionId: Int
        get() {
            return R.id.action_mapFragment_to_pointActionsFragment
        }

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("pointId", this.pointId)
            return result
        }

    /**
     * Two instances are equal exactly when their pointId strings match, and hashCode uses pointId
     * alone to stay consistent with that.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        
        other as MapToPointActionsDirections

        if (pointId != other.pointId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = pointId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMapFragmentToPointActionsFragment(pointId=$pointId)"
    }
}
