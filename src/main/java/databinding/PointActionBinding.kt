package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * View binding of layout/dialog_point_action, the sheet of a point tapped on the map: its name,
 * description, coordinates, folder, photo and distance, and its actions. app.binding's
 * PointActionBindingInflater inflates it.
 */
class PointActionBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val btnCopyCoordinates: MaterialButton,
    @JvmField val btnDeletePoint: MaterialButton,
    @JvmField val btnEditPoint: MaterialButton,
    @JvmField val btnSharePoint: MaterialButton,
    @JvmField val btnToPoint: MaterialButton,
    @JvmField val btnToPointByWaterway: MaterialButton,
    @JvmField val ivPointFolderIcon: ImageView,
    @JvmField val ivPointImage: ShapeableImageView,
    @JvmField val pointImageContainer: FrameLayout,
    @JvmField val tvPointCoordinates: MaterialTextView,
    @JvmField val tvPointDescription: MaterialTextView,
    @JvmField val tvPointFolder: MaterialTextView,
    @JvmField val tvPointName: MaterialTextView,
    @JvmField val tvToPoint: MaterialTextView,
) : ViewBinding {

    override fun getRoot(): View = root
}
