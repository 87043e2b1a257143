package databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import ru.obtavia.R

/**
 * View binding of layout/dialog_scheme_action, the sheet of a store scheme tapped on the map: its
 * preview, name, water, size, rating and the buy, open, download and delete buttons with the
 * download progress. app.binding.SchemeActionBindingInflater builds it; the fragment and the
 * collectors of the sheet read the same views under the names below.
 */
class SchemeActionBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val buyButton: MaterialButton,
    @JvmField val commentBar: LastNewsBinding,
    @JvmField val downloadButton: MaterialButton,
    @JvmField val indicatorGroup: ViewBinding,
    @JvmField val mapImageView: ShapeableImageView,
    @JvmField val mapPreview: Group,
    @JvmField val regionTextView: MaterialTextView,
    @JvmField val sizeTextView: MaterialTextView,
    @JvmField val titleTextView: MaterialTextView,
) : ViewBinding {

    override fun getRoot(): View = root

    /** The download progress (layout's indicator_group): the bar and the button that cancels it. */
    class ProgressBlock(@JvmField val root: View) {
        @JvmField val progressLayout: View = root
        @JvmField val progressIndicator: LinearProgressIndicator = root.findViewById<LinearProgressIndicator>(R.id.progress_indicator)!!
        @JvmField val cancelButton: MaterialButton = root.findViewById<MaterialButton>(R.id.cancel_button)!!
    }

    @JvmField val progressBlock: ProgressBlock = ProgressBlock(indicatorGroup.root)
    @JvmField val progress: ProgressBlock = progressBlock
    @JvmField val deleteButton: MaterialButton = root.findViewById<MaterialButton>(R.id.delete_button)!!
    @JvmField val schemeButton: MaterialButton = root.findViewById<MaterialButton>(R.id.scheme_button)!!
    @JvmField val zoomImageView: ImageView = root.findViewById<ImageView>(R.id.zoom_image_view)!!
    @JvmField val previewImage: ShapeableImageView = mapImageView
    @JvmField val previewGroup: Group = mapPreview
    @JvmField val lastNews: LastNewsBinding = commentBar
    @JvmField val nameView: MaterialTextView = titleTextView
    @JvmField val waterNameView: MaterialTextView = regionTextView
    @JvmField val fileSizeView: MaterialTextView = sizeTextView
}
