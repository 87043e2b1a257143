/*
 * Navigation directions for the map-to-scheme-action route, carrying a single scheme id as its
 * only argument.
 */
package app.backup3

import android.os.Bundle

import androidx.navigation.NavDirections

import ru.obtavia.R

class MapToSchemeActionDirections(val schemeId: String) : NavDirections {

    override val actionId: Int
        get() {
            return R.id.action_mapFragment_to_schemeActionFragment
        }

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("schemeId", this.schemeId)
            return result
        }

    /**
     * Besides the identity fast path, any other MapToSchemeActionDirections with an equal schemeId
     * matches, and a subclass or other type never does because the classes are compared exactly.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        
        other as MapToSchemeActionDirections

        if (schemeId != other.schemeId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = schemeId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionMapFragmentToSchemeActionFragment(schemeId=$schemeId)"
    }
}
