/*
 * Shows the deprecated-SDK error screen. inflateBinding checks three children of that layout and
 * keeps only the root frame and the card. setupViews attaches a click listener to the card.
 * injectDependencies sets userIdManager only when SpayHelper.paymentLogger is non-null.
 */
package app.spay

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import ru.obtavia.R
import androidx.viewbinding.ViewBindings

class SdkVersionDeprecatedFragment : FragmentBase<LoadingErrorHandler, FrameCardBinding>() {
    override val viewModelClass: Class<LoadingErrorHandler>
        get() = LoadingErrorHandler::class.java

    override fun injectDependencies() {
        SpayHelper.paymentLogger?.let {
            // An unchecked cast: if the value is not a PaymentComponent, this throws
            // ClassCastException before userIdManager is set.
            val paymentComponent = it.value as PaymentComponent
            userIdManager = paymentComponent.createUserIdManager()
        }
    }

    override fun inflateBinding(): FrameCardBinding? {
        val view = layoutInflater.inflate(R.layout.spay_layout_sdk_version_deprecated_error, null, false)
        var missingId = R.id.spay_slsvde_actv_to_payment_methods
        // The checks run in order: the payment-methods label, the card, then the OTP error text.
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.spay_slsvde_actv_to_payment_methods) != null) {
            missingId = R.id.spay_slsvde_cv_to_payment_methods
            val card = ViewBindings.findChildViewById<CardView>(view, R.id.spay_slsvde_cv_to_payment_methods)
            if (card != null) {
                val layout = view as FrameLayout
                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.spay_slsvde_tv_otp_error) != null) {
                    return FrameCardBinding(layout, card)
                }
                // missingId moves to the OTP error id only after that check fails, so the log line
                // below names that view.
                missingId = R.id.spay_slsvde_tv_otp_error
            }
        }
        n4.g_2.e("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    override fun setupViews() {
        val card = getBinding().card
        val clickRef = kotlin.jvm.internal.y_2()

        // The listener is given the object created above, this fragment and the number 2.
        card.setOnClickListener(CardClickListener(clickRef, this, 2))
    }
}
