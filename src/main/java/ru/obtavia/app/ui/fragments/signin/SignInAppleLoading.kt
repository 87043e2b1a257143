package ru.obtavia.app.ui.fragments.signin

import ru.obtavia.app.databinding.DialogSignInAppleBinding

/** The state before the Apple page loads: an empty page in the sheet's web view. */
internal fun SignInAppleFragment.showAppleLoginState() {
    (binding as DialogSignInAppleBinding).appleAuthWebView.loadUrl("about:blank")
}
