/*
 * Binds the image dialog's single ImageView inside its FrameLayout root. inflate creates the
 * layout, and bind makes sure image_view is present before building the binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ru.obtavia.R

/** View binding of layout/dialog_image, ImageDialog's preview image. */
class DialogImageBinding(
    private val rootView: FrameLayout,
    @JvmField val imageView: ImageView,
) : ViewBinding {
    /**
     * The FrameLayout return type saves callers a cast.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogImageBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogImageBinding {
            val root = inflater.inflate(R.layout.dialog_image, parent, false)
            // A true attachToParent with a null parent throws at the !!.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogImageBinding {
            // The lookup runs before the root cast, so a missing image_view is reported ahead of a
            // root of the wrong class.
            val imageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.image_view)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.image_view))
            // The cast throws ClassCastException if the layout's root is not a FrameLayout.
            return DialogImageBinding(rootView as FrameLayout, imageView)
        }
    }
}
