package app.auth

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import app.models.Failure2
import app.models.UnknownException
import kotlinx.coroutines.launch
import ru.obtavia.app.ui.fragments.signin.SignInAppleFragment
import signin.AppleAuthViewModel
import signin.signInWithApple

/**
 * The Apple sign-in page's WebView client (RedirectWebViewClient kind 2): the redirect back to
 * the app carries the id token and the code, which sign in through the fragment's view model.
 */
internal class AppleRedirectWebViewClient(private val fragment: SignInAppleFragment) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val uri = request!!.url.toString()
        var handled = false
        if (uri.startsWith("https://signin.example/apple_auth_redirect", false)) {
            val parsed = Uri.parse(uri)
            val idToken = parsed.getQueryParameter("id_token")
            val authCode = parsed.getQueryParameter("code")
            // Both the id_token and code parameters are required, otherwise a failure is
            // dispatched.
            if (idToken != null && authCode != null) {
                val vm = fragment.getAuthViewModel() as AppleAuthViewModel
                vm.viewModelScope.launch { vm.signInWithApple(idToken, authCode) }
            } else {
                fragment.dispatchResult(Failure2(UnknownException("")))
            }
            // Any redirect-prefixed URL is consumed, whether it succeeded or failed, so the
            // redirect page never loads.
            handled = true
        }
        return handled
    }
}
