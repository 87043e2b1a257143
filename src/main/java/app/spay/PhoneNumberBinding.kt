/*
 * Holds the phone step's root layout and four views by type: an AppCompat button, the phone
 * composite view, a text view and a Material button. Without @JvmField, Java reaches them through
 * generated getters.
 */
package app.spay

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import spay.sdk.view.PhoneNumberCompositeView

/** The phone step's views (layout spay_layout_phone_number). */
class PhoneNumberBinding(
    private val rootView: ConstraintLayout,
    val spaySlpnAcbBackward: AppCompatButton,
    val spaySlpnAcetPhoneNumber: PhoneNumberCompositeView,
    val spaySlpnActvException: AppCompatTextView,
    val spaySlpnMbContinue: MaterialButton,
) : ViewBinding {
    /**
     * Returns the root as its ConstraintLayout type, narrowing ViewBinding's View so callers need
     * no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
