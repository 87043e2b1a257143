/*
 * Inflates the phone sign-in dialog layout and builds its view binding, or returns null when an
 * expected child view is missing. The root is inflated without being attached, and it is added to
 * the parent only when the third argument is true. Each child id is then looked up in a fixed
 * order. The first missing id is logged by its resource name and ends the build. Five of the
 * checked views only have to exist and are not passed to the binding.
 */
package signin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import app.log.LoggerRegistry.rootLogger as Logger
import ru.obtavia.R
import ru.obtavia.app.databinding.DialogSignInPhoneBinding
import androidx.viewbinding.ViewBindings as ViewFinder

object SignInPhoneBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogSignInPhoneBinding? {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, b: Boolean): DialogSignInPhoneBinding? {
        // Passing false here keeps attachment under the flag below, while the parent can still
        // supply layout params.
        val root: View = layoutInflater.inflate(R.layout.dialog_sign_in_phone, viewGroup, false)
        if (b) {
            // A true flag needs a non-null viewGroup, or this throws. The root stays attached even
            // if a later lookup fails and null is returned.
            viewGroup!!.addView(root)
        }
        // The layout's root must be a ConstraintLayout, or this cast throws.
        val layout = root as ConstraintLayout
        // Each lookup uses a nullable cast. A missing view gives null and is handled below, but a
        // view of another type throws ClassCastException instead.
        val btnInitiateCall =
            ViewFinder.findChildViewById(root, R.id.btn_initiate_call) as MaterialButton?
        if (btnInitiateCall == null) {
            // getResourceName turns the numeric id into its full resource name, so the log shows
            // which view is missing.
            val missingId = root!!.resources.getResourceName(R.id.btn_initiate_call)
            Logger.error("Missing required view with ID: " + missingId)
            // The caller gets null rather than an exception and has to handle a missing binding.
            return null
        }
        val codeInput = ViewFinder.findChildViewById(root, R.id.code_input) as TextInputEditText?
        if (codeInput == null) {
            val missingId = root.resources.getResourceName(R.id.code_input)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        // The view with this id must be a FrameLayout or one of its subclasses, or the cast
        // throws.
        val codeInputLayout = ViewFinder.findChildViewById(root, R.id.code_input_layout) as FrameLayout?
        if (codeInputLayout == null) {
            val missingId = root.resources.getResourceName(R.id.code_input_layout)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        // view is a reused slot for views that must exist but are not kept. expand_line is checked
        // only for being present.
        var view = ViewFinder.findChildViewById<View>(root, R.id.expand_line)
        if (view == null) {
            val missingId = root.resources.getResourceName(R.id.expand_line)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        val ivDots = ViewFinder.findChildViewById(root, R.id.iv_dots) as ImageView?
        if (ivDots == null) {
            val missingId = root.resources.getResourceName(R.id.iv_dots)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        val phoneInput = ViewFinder.findChildViewById(root, R.id.phone_input) as TextInputEditText?
        if (phoneInput == null) {
            val missingId = root.resources.getResourceName(R.id.phone_input)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        // request_code and request_phone are ConstraintLayout Group helpers, which set the
        // visibility of the views they reference together.
        val requestCode = ViewFinder.findChildViewById(root, R.id.request_code) as Group?
        if (requestCode == null) {
            val missingId = root.resources.getResourceName(R.id.request_code)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        val requestPhone = ViewFinder.findChildViewById(root, R.id.request_phone) as Group?
        if (requestPhone == null) {
            val missingId = root.resources.getResourceName(R.id.request_phone)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        // The text views from here on are checked in the same order as they are declared. A layout
        // missing several of them logs only the first.
        val tvAuthCode = ViewFinder.findChildViewById(root, R.id.tv_auth_code) as MaterialTextView?
        if (tvAuthCode == null) {
            val missingId = root.resources.getResourceName(R.id.tv_auth_code)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        val tvBackToInputPhone =
            ViewFinder.findChildViewById(root, R.id.tv_back_to_input_phone) as MaterialTextView?
        if (tvBackToInputPhone == null) {
            val missingId = root.resources.getResourceName(R.id.tv_back_to_input_phone)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        val tvEnterCode = ViewFinder.findChildViewById(root, R.id.tv_enter_code) as MaterialTextView?
        if (tvEnterCode == null) {
            val missingId = root.resources.getResourceName(R.id.tv_enter_code)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        // tv_for_use goes into the same reused slot, so only its presence is checked.
        view = ViewFinder.findChildViewById(root, R.id.tv_for_use) as MaterialTextView?
        if (view == null) {
            val missingId = root.resources.getResourceName(R.id.tv_for_use)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        // Both error text views are required, even though they may start out hidden in the layout.
        val tvInputCodeError =
            ViewFinder.findChildViewById(root, R.id.tv_input_code_error) as MaterialTextView?
        if (tvInputCodeError == null) {
            val missingId = root.resources.getResourceName(R.id.tv_input_code_error)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        val tvInputPhoneError =
            ViewFinder.findChildViewById(root, R.id.tv_input_phone_error) as MaterialTextView?
        if (tvInputPhoneError == null) {
            val missingId = root.resources.getResourceName(R.id.tv_input_phone_error)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        // tv_no_call is another view that is checked for presence only.
        view = ViewFinder.findChildViewById(root, R.id.tv_no_call) as MaterialTextView?
        if (view == null) {
            val missingId = root.resources.getResourceName(R.id.tv_no_call)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        // tv_phone_request_explanation is checked for presence only and then dropped.
        view = ViewFinder.findChildViewById(root, R.id.tv_phone_request_explanation) as MaterialTextView?
        if (view == null) {
            val missingId = root.resources.getResourceName(R.id.tv_phone_request_explanation)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        // tvRetry is kept and passed to the binding.
        val tvRetry = ViewFinder.findChildViewById(root, R.id.tv_retry) as MaterialTextView?
        if (tvRetry == null) {
            val missingId = root.resources.getResourceName(R.id.tv_retry)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        // tv_sign_in_or_sign_up is the last check. Once it passes, every lookup has succeeded.
        view = ViewFinder.findChildViewById(root, R.id.tv_sign_in_or_sign_up) as MaterialTextView?
        if (view == null) {
            val missingId = root.resources.getResourceName(R.id.tv_sign_in_or_sign_up)
            Logger.error("Missing required view with ID: " + missingId)
            return null
        }
        // The binding gets the root plus thirteen child views, in the order its constructor takes
        // them. The five views checked only for presence are left out.
        return DialogSignInPhoneBinding(
            layout,
            btnInitiateCall,
            codeInput,
            codeInputLayout,
            ivDots,
            phoneInput,
            requestCode,
            requestPhone,
            tvAuthCode,
            tvBackToInputPhone,
            tvEnterCode,
            tvInputCodeError,
            tvInputPhoneError,
            tvRetry
        )
    }
}
