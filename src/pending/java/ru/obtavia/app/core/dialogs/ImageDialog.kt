package ru.obtavia.app.core.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.sbp.tasks.a_2
import c6.j
import databinding.DialogImageBinding
import ui.dialogs.ImageDialogArgs
import l8.i_2
import m8.h_2
import ru.obtavia.R

class ImageDialog : DialogFragment() {

    /**
     * Lazy so that onCreateDialog and onCreateView share one inflated view. The first access needs
     * an attached context, because requireContext throws otherwise.
     */
    private val binding by lazy {
        DialogImageBinding.inflate(LayoutInflater.from(requireContext()))
    }
    private val args by j(ImageDialogArgs::class) { requireArguments() }
    private val displayMetrics by lazy { requireContext().resources.displayMetrics }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        with(binding.imageView) {
            val imageUrl = args.imageUrl
            val imageLoader = a_2.a(context)
            val request = i_2(context)
            request.c = imageUrl
            request.d(this)
            // Load the image at the full screen resolution
            val imageSize = h_2(
                m8.a_2(displayMetrics.widthPixels),
                m8.a_2(displayMetrics.heightPixels)
            )
            // The requested size is the full screen in pixels, so a large source image is not
            // decoded beyond what the display can show.
            request.q = m8.e_2(imageSize)
            request.c()
            request.b(R.drawable.placeholder_image)
            imageLoader.b(request.a())
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the binding already filled in onCreateDialog, so the image request is issued
        // before this view is shown.
        return binding.root
    }
}
