/*
 * Binds layout/dialog_sign_in_phone. inflate creates the layout, and bind looks up each required
 * view by id, throwing a NullPointerException that names the first one missing. Thirteen views are
 * kept as fields: the phone and code inputs with their error texts, the requestPhone and
 * requestCode groups, and the call, retry and back actions. Five more must be present but are not
 * kept. The root must be a ConstraintLayout, or bind fails on the cast.
 */
package ru.obtavia.app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ru.obtavia.R
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import android.view.View

/** View binding of layout/dialog_sign_in_phone. */
class DialogSignInPhoneBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnInitiateCall: MaterialButton,
    @JvmField val codeInput: TextInputEditText,
    @JvmField val codeInputLayout: FrameLayout,
    @JvmField val ivDots: ImageView,
    @JvmField val phoneInput: TextInputEditText,
    @JvmField val requestCode: Group,
    @JvmField val requestPhone: Group,
    @JvmField val tvAuthCode: MaterialTextView,
    @JvmField val tvBackToInputPhone: MaterialTextView,
    @JvmField val tvEnterCode: MaterialTextView,
    @JvmField val tvInputCodeError: MaterialTextView,
    @JvmField val tvInputPhoneError: MaterialTextView,
    @JvmField val tvRetry: MaterialTextView,
) : ViewBinding {
    /**
     * Returns the root with its ConstraintLayout type rather than as a View.
     */
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * Inflates with no parent and no attaching, so the root gets no layout params from a
         * parent.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogSignInPhoneBinding = inflate(inflater, null, false)

        /**
         * When a parent is given, the inflated root takes its layout params from it even when it
         * is not attached.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogSignInPhoneBinding {
            // Inflated with attach false even when attaching, because inflating with attach true
            // returns the parent instead of the root; the root is added by hand next.
            val root = inflater.inflate(R.layout.dialog_sign_in_phone, parent, false)
            // attachToParent true with a null parent throws here.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Binds a root that is already inflated; both inflate forms end here.
         */
        @JvmStatic
        fun bind(rootView: View): DialogSignInPhoneBinding {
            // Each lookup searches the root's descendants by id. The first view that is not found
            // stops the binding with that id's resource name in the message.
            val btnInitiateCall = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.btn_initiate_call) ?: throw missing(rootView, R.id.btn_initiate_call)
            val codeInput = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.code_input) ?: throw missing(rootView, R.id.code_input)
            val codeInputLayout = ViewBindings.findChildViewById<FrameLayout>(rootView, R.id.code_input_layout) ?: throw missing(rootView, R.id.code_input_layout)
            val ivDots = ViewBindings.findChildViewById<ImageView>(rootView, R.id.iv_dots) ?: throw missing(rootView, R.id.iv_dots)
            val phoneInput = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.phone_input) ?: throw missing(rootView, R.id.phone_input)
            val requestCode = ViewBindings.findChildViewById<Group>(rootView, R.id.request_code) ?: throw missing(rootView, R.id.request_code)
            val requestPhone = ViewBindings.findChildViewById<Group>(rootView, R.id.request_phone) ?: throw missing(rootView, R.id.request_phone)
            val tvAuthCode = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.tv_auth_code) ?: throw missing(rootView, R.id.tv_auth_code)
            val tvBackToInputPhone = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.tv_back_to_input_phone) ?: throw missing(rootView, R.id.tv_back_to_input_phone)
            val tvEnterCode = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.tv_enter_code) ?: throw missing(rootView, R.id.tv_enter_code)
            val tvInputCodeError = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.tv_input_code_error) ?: throw missing(rootView, R.id.tv_input_code_error)
            val tvInputPhoneError = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.tv_input_phone_error) ?: throw missing(rootView, R.id.tv_input_phone_error)
            val tvRetry = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.tv_retry) ?: throw missing(rootView, R.id.tv_retry)
            // These five are only checked for presence and are kept in no field, so taking any of
            // them out of the layout still makes bind throw.
            ViewBindings.findChildViewById<View>(rootView, R.id.expand_line) ?: throw missing(rootView, R.id.expand_line)
            ViewBindings.findChildViewById<View>(rootView, R.id.tv_for_use) ?: throw missing(rootView, R.id.tv_for_use)
            ViewBindings.findChildViewById<View>(rootView, R.id.tv_no_call) ?: throw missing(rootView, R.id.tv_no_call)
            ViewBindings.findChildViewById<View>(rootView, R.id.tv_phone_request_explanation) ?: throw missing(rootView, R.id.tv_phone_request_explanation)
            ViewBindings.findChildViewById<View>(rootView, R.id.tv_sign_in_or_sign_up) ?: throw missing(rootView, R.id.tv_sign_in_or_sign_up)
            // A root that is not a ConstraintLayout throws ClassCastException here, after every
            // lookup has passed.
            return DialogSignInPhoneBinding(rootView as ConstraintLayout, btnInitiateCall, codeInput, codeInputLayout, ivDots, phoneInput, requestCode, requestPhone, tvAuthCode, tvBackToInputPhone, tvEnterCode, tvInputCodeError, tvInputPhoneError, tvRetry)
        }

        /**
         * getResourceName gives the id in package:type/name form, so the message shows which view
         * is missing.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
