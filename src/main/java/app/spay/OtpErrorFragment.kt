/*
 * Shows an OTP error screen from a hand-inflated layout. createBinding verifies that the subtitle,
 * title, failure animation and button all exist, but builds a ViewBindingWithButton from the root
 * and the button only. When a child is missing it logs the resource name and returns null.
 * initListeners then attaches a ClickDispatcher to that button and needs the binding already set,
 * or it throws ViewBindingNotReadyException.
 */
package app.spay

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import app.log.Logger
import ru.obtavia.R
import androidx.viewbinding.ViewBindings

class OtpErrorFragment : BaseSpayFragment<OtpErrorViewModel, ViewBindingWithButton>() {

    override fun getViewModelClass(): Class<OtpErrorViewModel> = OtpErrorViewModel::class.java

    override fun createBinding(): ViewBindingWithButton? {
        // With a null parent, the inflated root gets no layout params from a container.
        val rootView = layoutInflater.inflate(R.layout.spay_layout_otp_error, null, false)

        // The subtitle, title and animation are looked up only to check that the layout has them;
        // no references to them are kept.
        ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.spay_sloe_actv_subtitle)
            ?: return null.also {
                Logger.e(
                    "Missing required view with ID: " +
                            rootView.resources.getResourceName(R.id.spay_sloe_actv_subtitle)
                )
            }

        ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.spay_sloe_actv_title)
            ?: return null.also {
                Logger.e(
                    "Missing required view with ID: " +
                            rootView.resources.getResourceName(R.id.spay_sloe_actv_title)
                )
            }

        // Throws ClassCastException if the root is not a ConstraintLayout; since this comes after
        // the first two checks, a missing subtitle or title is logged before the cast is tried.
        val root = rootView as ConstraintLayout

        ViewBindings.findChildViewById<LottieAnimationView>(rootView, R.id.spay_sloe_lottie_failure)
            ?: return null.also {
                Logger.e(
                    "Missing required view with ID: " +
                            rootView.resources.getResourceName(R.id.spay_sloe_lottie_failure)
                )
            }

        val button = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.spay_sloe_mb_to_payment_methods_button)
            ?: return null.also {
                Logger.e(
                    "Missing required view with ID: " +
                            rootView.resources.getResourceName(R.id.spay_sloe_mb_to_payment_methods_button)
                )
            }

        return ViewBindingWithButton(root, button)
    }

    override fun injectDependencies() {
        // The SDK's graph (ResultStateMarker's payment logger) is pending; the activity's factory serves.
        SpaySdkHooks.userIdManager?.let { userIdManager = it }
    }

    override fun initListeners() {
        val binding = binding ?: throw ViewBindingNotReadyException
        binding.button.setOnClickListener(ClickDispatcher(this, 18))
    }

}
