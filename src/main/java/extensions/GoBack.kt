package extensions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Leaves the screen: pops the fragment's destination off the navigation back stack. */
fun Fragment.goBack() {
    findNavController().popBackStack()
}
