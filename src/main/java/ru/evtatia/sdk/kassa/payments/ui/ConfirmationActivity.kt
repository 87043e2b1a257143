/*
 * onCreate picks one of two paths by the method type in the intent, and both paths end in
 * answer(), which sets the result and finishes. The SBP path gets no callback from the bank app.
 * Instead it marks bankOpened once a bank's link starts, and onResume treats the next return to
 * this activity as completion. The page path watches navigations and main-frame load errors
 * through a WebViewClient.
 */
package ru.evtatia.sdk.kassa.payments.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.api.CheckoutApis
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.payment.sbp.bankList.impl.BankListLoader
import ru.obtavia.R
import java.util.Locale

/**
 * A created payment's confirmation, as its method confirms: for SBP the list of banks that can pay the
 * confirmation link (the chosen bank's app opens with it; back here, the confirmation is done), otherwise the
 * confirmation page (3-D Secure for a card), done when it leads to the checkout's return address. Answers
 * RESULT_OK, RESULT_CANCELED when left, or [Checkout.RESULT_ERROR] when the page or the list fails.
 */
class ConfirmationActivity : ComponentActivity() {
    /**
     * Built from the client key in the intent, or an empty key when there is none.
     */
    private lateinit var apis: CheckoutApis
    /**
     * Set only after startActivity succeeds. onResume also runs right after onCreate, while it is
     * still false.
     */
    private var bankOpened = false
    lateinit var content: LinearLayout
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing URL becomes an empty string.
        val url = intent.getStringExtra(Checkout.EXTRA_CONFIRMATION_URL).orEmpty()
        // valueOf throws on an unknown name. A missing extra gives null, which takes the page
        // path.
        val type = intent.getStringExtra(Checkout.EXTRA_PAYMENT_METHOD_TYPE)?.let { PaymentMethodType.valueOf(it) }
        apis = CheckoutApis(this, intent.getStringExtra(Checkout.EXTRA_CLIENT_APPLICATION_KEY).orEmpty())
        content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        if (type == PaymentMethodType.SBP) {
            setContentView(ScrollView(this).apply { addView(content) })
            content.addView(TextView(this).apply { setText(R.string.ym_loading) })
            lifecycleScope.launch { showBanks(url) }
        } else {
            // Here content is not inside a scroll view, so the WebView, with height 0 and weight
            // 1, fills the screen.
            setContentView(content)
            lifecycleScope.launch { showPage(url) }
        }
    }

    private suspend fun showBanks(url: String) {
        apis.pinning.load()
        // If the bank list fails to load, the activity answers Checkout.RESULT_ERROR.
        BankListLoader(apis.sbpWidget, apis.paymentDetails).fetchBankList(url).onSuccess { banks ->
            content.removeAllViews()
            content.addView(TextView(this).apply { setText(R.string.ym_sbp_choose_bank) })
            banks.forEach { bank ->
                content.addView(Button(this).apply {
                    text = bank.name
                    setOnClickListener {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(bank.url)))
                            bankOpened = true
                        } catch (e: ActivityNotFoundException) {
                            // When no app can open the bank's link, the button shows the error
                            // text and bankOpened stays false, so another bank can still be tried.
                            text = getString(R.string.ym_error)
                        }
                    }
                })
            }
        }.onFailure { answer(Checkout.RESULT_ERROR) }
    }

    override fun onResume() {
        super.onResume()
        // Returning from the bank app counts as confirmed, with no check of the payment's state.
        if (bankOpened) answer(RESULT_OK)
    }

    private suspend fun showPage(url: String) {
        apis.pinning.load()
        // Falls back to the default address when the fetch fails or the config has no returnUrl.
        val returnUrl = apis.remoteConfig.fetchRemoteConfig(Locale.getDefault().toLanguageTag()).getOrNull()?.returnUrl
            ?: CheckoutActivity.DEFAULT_RETURN_URL
        val page = WebView(this)
        page.settings.javaScriptEnabled = true
        page.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (!request.url.toString().startsWith(returnUrl)) return false
                answer(RESULT_OK)
                return true
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Errors from images, scripts and other subresources are ignored; only a failure
                // of the page itself ends the activity.
                if (request.isForMainFrame) answer(Checkout.RESULT_ERROR)
            }
        }
        content.addView(page, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        page.loadUrl(url)
    }

    private fun answer(code: Int) {
        setResult(code)
        finish()
    }
}
