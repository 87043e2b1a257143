package app.binding

import android.view.View
import app.ui.helpers.ViewUtils
import databinding.PointActionBinding
import ru.obtavia.R
import ru.obtavia.app.map.dialogs.PointActionsFragment

/**
 * The point sheet's copy button (ActionClickListener kind 1): puts the coordinates as the sheet
 * shows them on the clipboard and says so in a toast.
 */
class CopyCoordinatesClickListener(
    private val fragment: PointActionsFragment,
    private val binding: PointActionBinding
) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = fragment.requireContext()
        ViewUtils.copyToClipboard(
            context,
            binding.tvPointCoordinates.text.toString(),
            fragment.getString(R.string.coordinates_clipdata_label)
        )
        ViewUtils.showToast(context, fragment.getString(R.string.map_coordinates_copied))
    }
}
