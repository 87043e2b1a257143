/*
 * Holds FragmentMapBinding::inflate as a function value, so callers can inflate the map layout
 * from an inflater, an optional parent and an attach flag.
 */
package app.backup3

import android.view.LayoutInflater
import android.view.ViewGroup
import ru.obtavia.databinding.FragmentMapBinding

internal class MapBindingInflater {

    companion object {
        val BINDING_INFLATER: (viewInflater: LayoutInflater, viewContainer: ViewGroup?, attachToParent: Boolean) -> FragmentMapBinding = FragmentMapBinding::inflate
    }
    
}
