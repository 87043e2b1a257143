/*
 * Describes the navigation from the map screen to track actions with a trackId, which is the only
 * state and the only thing compared, hashed, bundled or printed.
 */
package app.backup3

import android.os.Bundle

import androidx.navigation.NavDirections

import ru.obtavia.R

class MapToTrackActionsDirections(val trackId: String) : NavDirections {

    override val actionId: Int
        get() {
            return R.id.action_mapFragment_to_trackActionsFragment
        }

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("trackId", this.trackId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        
        other as MapToTrackActionsDirections

        if (trackId != other.trackId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = trackId.hashCode()
        return result
    }

    /**
     * The text names the action, not this class, for example
     * ActionMapFragmentToTrackActionsFragment(trackId=42) for id "42".
     */
    override fun toString(): String {
        return "ActionMapFragmentToTrackActionsFragment(trackId=$trackId)"
    }
}
