/*
 * Holds the OTP step's views. OtpFragment.createBinding builds it only when every view is found,
 * and setupViews and observeData then read its fields.
 */
package app.spay

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import spay.sdk.view.otpTextView.SpayOtpTextView

/** The OTP step's views (layout spay_layout_otp). */
class OtpBinding(
    private val rootView: ConstraintLayout,
    @JvmField val otpView: SpayOtpTextView,
    @JvmField val errorText: TextView,
    @JvmField val descriptionText: TextView,
    @JvmField val confirmButton: MaterialButton,
    @JvmField val resendButton: MaterialButton,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View to the root's own ConstraintLayout type, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
