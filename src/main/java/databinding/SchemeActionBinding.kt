package databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import app.databinding.ViewSchemeDownloadingBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textview.MaterialTextView
import ru.obtavia.R

/**
 * View binding of layout/dialog_scheme_action, the sheet of a store scheme tapped on the map: its
 * preview, name, water, size, rating and the buy, open, download and delete buttons with the
 * download progress (the included layout/view_scheme_downloading). app.binding.SchemeActionBindingInflater builds it; the fragment and the
 * collectors of the sheet read the same views under the names below.
 */
class SchemeActionBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val buyButton: MaterialButton,
    @JvmField val commentBar: LastNewsBinding,
    @JvmField val downloadButton: MaterialButton,
    @JvmField val indicatorGroup: ViewSchemeDownloadingBinding,
    @JvmField val mapImageView: ShapeableImageView,
    @JvmField val mapPreview: Group,
    @JvmField val regionTextView: MaterialTextView,
    @JvmField val sizeTextView: MaterialTextView,
    @JvmField val titleTextView: MaterialTextView,
) : ViewBinding {

    override fun getRoot(): View = root

    /** The download progress (layout's indicator_group): the bar and the button that cancels it. */
    class ProgressBlock(binding: ViewSchemeDownloadingBinding) {
        @JvmField val root: View = binding.root
        @JvmField val progressLayout: View = binding.root
        @JvmField val progressIndicator: LinearProgressIndicator = binding.progressIndicator
        @JvmField val cancelButton: MaterialButton = binding.cancelButton
    }

    @JvmField val progressBlock: ProgressBlock = ProgressBlock(indicatorGroup)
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
