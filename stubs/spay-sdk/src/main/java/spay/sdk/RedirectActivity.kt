package spay.sdk

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.spay.SpayBottomSheetDialog
import app.spay.SpaySdkHolder
import app.spay.SpaySdkHooks
import app.spay.SpaySheetGraph
import spay.sdk.api.SPayMethod
import spay.sdk.api.model.SPaymentRequest
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.MerchantData

/**
 * Stand-in of the pay SDK's activity that hosts its payment sheet: the sheet's screens
 * (app.spay BaseSpayFragment) take their view models from [viewModelFactory], which the SDK's
 * start sets; without it they report an error to the merchant and finish it. Opened for a
 * payment (SPaySdkApp.pay, the order in its extra), it starts the SDK's graph for the payment
 * under way (app.spay SpaySheetGraph, held by SpaySdkHolder) and shows the sheet
 * (SpayBottomSheetDialog), whose first step opens the payment's session.
 */
open class RedirectActivity : AppCompatActivity() {
    var viewModelFactory: ViewModelProvider.Factory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!intent.hasExtra(SPaySdkApp.EXTRA_ORDER_ID)) return
        val request = (c_2.g as? Pair<*, *>)?.second as? SPaymentRequest ?: return
        val graph = SpaySheetGraph(
            applicationContext,
            MerchantData(
                authorization = "Bearer " + request.apiKey,
                merchantLogin = SPaySdkApp.instance.config?.merchantLogin ?: request.merchantLogin,
                orderId = request.orderId,
                appPackage = request.orderIdHistory,
                phoneNumber = null,
            ),
        )
        // A payment asked with the merchant's card binding goes the binding's way (PayWithBinding).
        if ((c_2.g as Pair<*, *>).first == SPayMethod.WithBinding) graph.store.setPayStrategy(PayStrategy.PayWithBinding)
        SpaySdkHolder.instance = lazyOf(graph)
        // The payment's result goes to the merchant's callback (app.spay SpaySdkHooks, read by the sheet's screens).
        SpaySdkHooks.paymentResultCallback = request.callback
        viewModelFactory = graph.viewModelFactory()
        graph.prepare()
        if (savedInstanceState == null) SpayBottomSheetDialog().show(supportFragmentManager, "SpayBottomSheetDialog")
    }
}
