package spay.sdk.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import spay.sdk.domain.model.PayStrategy

/**
 * Stand-in of the pay SDK's phone field (a composite view in the SDK): a plain text field for the
 * user's phone; the payment's strategy only sets its hint (paying by phone asks for the payee's).
 */
class PhoneNumberCompositeView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    var payStrategy: PayStrategy? = null
        private set

    fun setPayStrategy(strategy: PayStrategy) {
        payStrategy = strategy
        hint = if (strategy == PayStrategy.PayWithPhoneNumber) "Номер получателя" else "+7 (___) ___-__-__"
    }
}
