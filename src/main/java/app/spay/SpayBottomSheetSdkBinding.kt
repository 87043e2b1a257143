package app.spay

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The sheet's views (layout spay_bottom_sheet_sdk): its root and its background. */
class SpayBottomSheetSdkBinding(private val rootView: ConstraintLayout, val background: AppCompatImageView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
