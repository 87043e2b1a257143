/*
 * Shows a payment failure screen. inflateBinding checks the required views and builds a
 * PayBindingErrorBinding, or logs the first absent ID and returns null. initListeners wires the
 * pay-other and close buttons, and bindViews pushes errorTitleFlow into the title. observeData
 * fills the subtitle from the fragment arguments and plays a failure sound. Each of these reads
 * viewBinding and depends on inflateBinding having succeeded.
 */
package app.spay

import android.content.Context
import android.media.MediaPlayer
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import app.log.LoggerRegistry.rootLogger as Logger
import ru.obtavia.R
import androidx.viewbinding.ViewBindings

class PayBindingErrorFragment : BaseSpayFragment<BindingPaymentViewModel, PayBindingErrorBinding>() {

    /**
     * Uses the same fall-through pattern as the parts order screen: missingId names the view about
     * to be checked, so the log reports the first absent one. The Lottie view is required but not
     * kept in the binding.
     */
    override fun inflateBinding(): ViewBinding? {
        val view = layoutInflater.inflate(R.layout.spay_layout_pay_binding_error, null, false)
        var missingId = R.id.spay_slpbine_actv_subtitle
        val subtitle = ViewBindings.findChildViewById(view, R.id.spay_slpbine_actv_subtitle) as AppCompatTextView?
        if (subtitle != null) {
            missingId = R.id.spay_slpbine_actv_title
            val title = ViewBindings.findChildViewById(view, R.id.spay_slpbine_actv_title) as AppCompatTextView?
            if (title != null) {
                missingId = R.id.spay_slpbine_lottie_failure
                if (ViewBindings.findChildViewById(view, R.id.spay_slpbine_lottie_failure) as LottieAnimationView? != null) {
                    missingId = R.id.spay_slpbine_mb_close_button
                    val closeButton =
                        ViewBindings.findChildViewById(view, R.id.spay_slpbine_mb_close_button) as MaterialButton?
                    if (closeButton != null) {
                        missingId = R.id.spay_slpbine_mb_pay_other_button
                        val payOtherButton =
                            ViewBindings.findChildViewById(view, R.id.spay_slpbine_mb_pay_other_button) as MaterialButton?
                        if (payOtherButton != null) {
                            // Throws ClassCastException if the layout root is not a
                            // ConstraintLayout.
                            val layout = view as ConstraintLayout
                            return PayBindingErrorBinding(layout, subtitle, title, closeButton, payOtherButton)
                        }
                    }
                }
            }
        }
        Logger.error("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun getViewModelClass(): Class<BindingPaymentViewModel> = BindingPaymentViewModel::class.java

    override fun initListeners() {
        // Index 0 goes to the pay-other button and index 1 to the close button. viewBinding is
        // read separately before each, and each read throws on null.
        val holder = viewBinding ?: throw FragmentErrors.BINDING_MISSING
        (holder as PayBindingErrorBinding).spaySlpbineMbPayOtherButton.setOnClickListener(
            PayBindingErrorClickListener(this, 0)
        )
        val nextHolder = viewBinding ?: throw FragmentErrors.BINDING_MISSING
        (nextHolder as PayBindingErrorBinding).spaySlpbineMbCloseButton.setOnClickListener(
            PayBindingErrorClickListener(this, 1)
        )
    }

    override fun injectDependencies() {
        // The SDK's graph (SpayHelper's payment component) is pending; the sheet's key provider serves.
        SpaySdkHooks.userIdManager?.let { userIdManager = it }
    }

    override fun bindViews() {
        // Runs in the fragment's lifecycleScope rather than the view lifecycle's, and reads
        // viewBinding again on every emission. Every title must be an Int resource ID, or the cast
        // throws ClassCastException.
        lifecycleScope.launch(
            block = { collectWhileStarted(this@PayBindingErrorFragment, viewModel.errorTitleFlow) { _, title -> (viewBinding as PayBindingErrorBinding).spaySlpbineActvTitle.setText(title as Int) } },
        )
    }

    override fun observeData() {
        val holder = viewBinding ?: throw FragmentErrors.BINDING_MISSING
        val subtitleView: TextView = (holder as PayBindingErrorBinding).spaySlpbineActvSubtitle
        val subTitle = arguments?.getString("subTitle")
        // A missing arguments bundle or subTitle key leaves the subtitle empty instead of keeping
        // the layout's text.
        subtitleView.text = subTitle ?: ""
        val context: Context = requireContext()
        // Each call creates a new player that releases itself in the completion listener once the
        // sound ends, so no reference to it is kept.
        val player = MediaPlayer.create(context, R.raw.spay_failure_payment_sound)
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
