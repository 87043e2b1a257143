package app.binding

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import ru.obtavia.R
import ru.obtavia.app.map.dialogs.PointActionsFragment

/**
 * The point sheet's photo (ActionClickListener kind 0): opens the image dialog with [preview].
 * It navigates only while the current destination declares the action, so a second tap made after
 * the sheet was left is ignored.
 */
class PointImageClickListener(
    private val fragment: PointActionsFragment,
    private val preview: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        val navController = NavHostFragment.findNavController(fragment)
        val destination = navController.currentDestination ?: return
        if (destination.getAction(R.id.action_pointActionsFragment_to_image_dialog_map) != null) {
            val bundle = Bundle()
            bundle.putString("preview", preview)
            navController.navigate(R.id.action_pointActionsFragment_to_image_dialog_map, bundle, null)
        }
    }
}
