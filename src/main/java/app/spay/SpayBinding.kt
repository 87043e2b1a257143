package app.spay

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.obtavia.R
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.BindingSessionIdRequestBody
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody
import spay.sdk.domain.model.request.PayBindingOtpRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.SessionIdResponseBody

/** The OTP step's code, confirmed while the sheet pays with the merchant's card binding. */
data class PayWithBindingOtp(val otp: String) : ShowScreenEventBase()

/**
 * Paying with the card binding the merchant holds (the SDK started with SPayMethod.WithBinding,
 * strategy PayWithBinding): [start] opens the binding's session and asks for the binding's OTP
 * (the OTP step), [pay] pays the order with it and shows the order's state; a call refused shows
 * the binding's error (ShowPayBindingError, PayBindingErrorFragment).
 */
internal object BindingRouting {
    suspend fun start(network: SpayNetwork, store: CheckoutStore, screens: ScreenStateStore) {
        val session = network.api.getBindingSession(BindingSessionIdRequestBody(store.merchantData?.merchantLogin))
        if (session is ContentResponse.Failure) return screens.postEvent(ShowPayBindingError(session.error))
        store.setSessionResponse(ContentResponse.Success(SessionIdResponseBody((session as ContentResponse.Success).data.sessionId)))
        when (val otp = network.api.createBindingOtp(CreateBindingOtpRequestBody(store.sessionId))) {
            is ContentResponse.Success -> screens.postEvent(OtpScreen(""))
            is ContentResponse.Failure -> screens.postEvent(ShowPayBindingError(otp.error))
        }
    }

    suspend fun pay(network: SpayNetwork, store: CheckoutStore, screens: ScreenStateStore, otp: String) {
        val orderId = store.merchantData?.orderId
        when (val paid = network.api.payBinding(PayBindingOtpRequestBody(store.sessionId, orderId, otp))) {
            is ContentResponse.Failure -> screens.postEvent(ShowPayBindingError(paid.error))
            is ContentResponse.Success -> {
                val order = network.api.getPaymentOrder(PaymentOrderRequestBody(store.sessionId, orderId))
                screens.postEvent(PaymentStatusScreen(orderId, (order as? ContentResponse.Success)?.data?.status, false))
            }
        }
    }

    /** "Pay another way": the sheet leaves the binding and starts its own way. */
    fun payAnotherWay(store: CheckoutStore, router: CardSelectionRouterImpl) {
        store.setPayStrategy(PayStrategy.BasePay)
        router.start()
    }

    /** The binding error's title: no connection, else [default] (BindingPaymentViewModel.errorTitleFlow). */
    @JvmStatic
    fun errorTitles(screens: Flow<ScreenState>, default: Int): Flow<Int> = screens.map { state ->
        val error = (state.screenContent as? ShowPayBindingError)?.sPayApiError
        if (error is ErrorEntity.NoInternet) R.string.spay_pay_binding_no_internet_title else default
    }
}

/** The binding error screen, its subtitle the server's text of [error] (the fragment's "subTitle" argument). */
fun payBindingErrorFragment(error: ShowPayBindingError) = PayBindingErrorFragment().apply {
    arguments = bundleOf("subTitle" to (error.sPayApiError as? ErrorEntity.ApiError)?.description)
}

/** The binding error screen's views (PayBindingErrorFragment.inflateBinding, spay_layout_pay_binding_error). */
class PayBindingErrorBinding(
    private val root: ConstraintLayout,
    @JvmField val spaySlpbineActvSubtitle: AppCompatTextView,
    @JvmField val spaySlpbineActvTitle: AppCompatTextView,
    @JvmField val spaySlpbineMbCloseButton: MaterialButton,
    @JvmField val spaySlpbineMbPayOtherButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = root
}

/** The binding error screen's buttons by [kind]: 0 pays another way, 1 closes the sheet. */
class PayBindingErrorClickListener(private val fragment: PayBindingErrorFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val model = fragment.viewModel
        val router = model.stage as CardSelectionRouterImpl
        if (kind == 0) BindingRouting.payAnotherWay(model.store, router) else router.dispatch(CloseAction.INSTANCE)
    }
}
