/*
 * Shows one image, given by the preview navigation argument, in a dialog. onCreateDialog builds a
 * Coil request that targets the binding's image view and enqueues it. onCreateView returns that
 * same binding's root, so the request and the shown view share one set of lazily inflated views.
 */
package ru.obtavia.app.core.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import coil.Coil
import androidx.navigation.NavArgsLazy
import databinding.DialogImageBinding
import ui.dialogs.ImageDialogArgs
import coil.request.ImageRequest
import coil.size.Dimension
import coil.size.Size
import ru.obtavia.R

class ImageDialog : DialogFragment() {

    /**
     * Inflated on first access. DialogFragment asks for the dialog before the view, so
     * onCreateDialog creates these views and onCreateView hands back the same root.
     */
    private val binding by lazy {
        DialogImageBinding.inflate(LayoutInflater.from(requireContext()))
    }
    private val args by NavArgsLazy(ImageDialogArgs::class) { requireArguments() }
    private val displayMetrics by lazy { requireContext().resources.displayMetrics }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        with(binding.imageView) {
            val imageUrl = args.preview
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
            request.data(imageUrl)
            request.target(this)
            // Load the image at the full screen resolution
            val imageSize = Size(
                Dimension.Pixels(displayMetrics.widthPixels),
                Dimension.Pixels(displayMetrics.heightPixels)
            )
            request.size(imageSize)
            // Hardware bitmaps are turned off, so the loaded image is a software bitmap.
            request.allowHardware(false)
            request.placeholder(R.drawable.placeholder_image)
            imageLoader.enqueue(request.build())
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }
}
