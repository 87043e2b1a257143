package spay.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPayMethod
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SdkReadyCheckResult
import spay.sdk.api.model.SPaymentRequest

/**
 * Stand-in of the pay SDK's entry object (the members the tree calls): the host starts it once
 * ([initialize]), asks whether it can pay ([isReadyForSPaySdk]: only once started) and hands it a
 * payment ([pay]), which opens the SDK's sheet host [RedirectActivity] with the payment under way
 * kept on [c_2]; a payment handed to an SDK that was not started fails to the request's callback.
 */
class SPaySdkApp private constructor() {
    /** The configuration the host started the SDK with, null until [initialize]. */
    var config: SPaySdkInitConfig? = null
        private set

    fun initialize(context: Context, config: SPaySdkInitConfig) {
        this.config = config
    }

    fun isReadyForSPaySdk(context: Context, callback: (SdkReadyCheckResult) -> Unit) {
        callback(if (config != null) SdkReadyCheckResult.Ready else SdkReadyCheckResult.NotReady)
    }

    fun pay(method: SPayMethod, request: SPaymentRequest) {
        if (config == null) {
            request.callback(PaymentResult.Error("", request.orderId, MerchantError.UnexpectedError("The SDK was not initialized")))
            return
        }
        c_2().a(method, request)
        val intent = Intent(request.context, RedirectActivity::class.java).putExtra(EXTRA_ORDER_ID, request.orderId)
        if (request.context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        request.context.startActivity(intent)
    }

    companion object {
        /** The order the sheet pays, as [pay] opens it. */
        const val EXTRA_ORDER_ID = "spay.sdk.extra.ORDER_ID"

        val instance: SPaySdkApp by lazy { SPaySdkApp() }
    }
}
