package blocks

import android.view.View
import app.spay.PhoneNumberBinding
import app.spay.PhoneNumberFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The phone step's collectors (PhoneNumberFragment.bindViews): kind 24 puts the merchant's phone
 * for the user into the field, kind 7 shows the back button only after a first payment.
 */
class ObserveBlock(
    private val fragment: Any,
    private val flow: Flow<Any?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") owner: Any,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect { value ->
            val binding = (fragment as PhoneNumberFragment).binding as PhoneNumberBinding? ?: return@collect
            when (kind) {
                24 -> if (!(value as String?).isNullOrEmpty() && binding.spaySlpnAcetPhoneNumber.text.isNullOrEmpty()) {
                    binding.spaySlpnAcetPhoneNumber.setText(value)
                }
                7 -> binding.spaySlpnAcbBackward.visibility = if (value == true) View.GONE else View.VISIBLE
            }
        }
    }
}
