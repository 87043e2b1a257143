/*
 * Watches WebView navigation for three screens, picked by kind. Kind 0 checks each URL against a
 * finish prefix built from the login options; on a match it hands the URI to the activity's
 * handler, sets the result and finishes. This check runs both on page start and in both
 * URL-override overloads. Kind 1 blocks any load whose URL contains an expected string read from
 * the target's URL processor. Other kinds catch a fixed redirect URL, read id_token and code from
 * it, and either start sign-in or report failure.
 */
package app.auth

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import app.models.Failure2
import app.models.UnknownException
import signin.AppleAuthViewModel
import signin.AppleSignInCoroutine
import com.yandex.authsdk.internal.WebViewLoginActivity
import kotlinx.coroutines.launch
import ru.obtavia.app.ui.fragments.signin.SignInAppleFragment

// WebView client shared by several screens; kind selects the target:
// 0 = WebViewLoginActivity, 1 = payment SDK screen, otherwise SignInAppleFragment.
class RedirectWebViewClient(
    val target: Any,
    val kind: Int
) : WebViewClient() {

    fun handleRedirect(url: String): Boolean {
        val activity = target as WebViewLoginActivity
        val handler = activity.loginHandler
        val opts = activity.options
        val prefix = String.format("https://yx%s.%s/auth/finish?platform=android", opts.a, opts.c)
        // The match is case-sensitive, and extra query parameters after the prefix still match.
        if (url.startsWith(prefix, false)) {
            val result = handler.J(Uri.parse(url))
            activity.setResult(-1, result)
            activity.finish()
            return true
        }
        return false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        when (kind) {
            0 -> {
                // Stops the WebView from going on to load the finish page once it has been
                // handled.
                if (handleRedirect(url!!)) {
                    view!!.stopLoading()
                } else {
                    super.onPageStarted(view, url, favicon)
                }
            }
            else -> super.onPageStarted(view, url, favicon)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return when (kind) {
            // Sub-frame requests always load; only main-frame navigations are checked.
            0 -> if (!request!!.isForMainFrame) {
                false
            } else {
                val url = request.url.toString()
                handleRedirect(url)
            }

            1 -> {
                val urlProcessor = (target as npi.spay.c_2).urlProcessor
                val url = request?.url?.toString()
                // With no expected value the load goes ahead.
                val expected = urlProcessor.f.a.value as String?
                expected?.let { url.toString().contains(it, false) } ?: false
            }

            else -> {
                val uri = request!!.url.toString()
                var handled = false
                // Both parameters are needed to start sign-in; if either is missing, failure is
                // reported.
                if (uri.startsWith("https://signin.example/apple_auth_redirect", false)) {
                    val fragment = target as SignInAppleFragment
                    val parsed = Uri.parse(uri)
                    val idToken = parsed.getQueryParameter("id_token")
                    val authCode = parsed.getQueryParameter("code")
                    if (idToken != null && authCode != null) {
                        val vm = fragment.viewModel.value as AppleAuthViewModel
                        vm.viewModelScope.launch(block = AppleSignInCoroutine(vm, idToken, authCode, null))
                    } else {
                        fragment.dispatchResult(Failure2(UnknownException("")))
                    }
                    // Any URL with this prefix is consumed, whether or not sign-in starts, so the
                    // WebView never loads it.
                    handled = true
                }
                handled
            }
        }
    }

    /**
     * Older API path. Here kinds other than 0 and 1 fall back to the default, so the sign-in
     * redirect is caught only by the request-based overload.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return when (kind) {
            0 -> handleRedirect(url!!)

            1 -> {
                val urlProcessor = (target as npi.spay.c_2).urlProcessor
                val expected = urlProcessor.f.a.value as String?
                expected?.let { url.toString().contains(it, false) } ?: false
            }

            else -> super.shouldOverrideUrlLoading(view, url)
        }
    }
}
