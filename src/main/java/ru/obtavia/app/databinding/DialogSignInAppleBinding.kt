/*
 * Holds the sign-in dialog's linear root and the web view inside it.
 */
package ru.obtavia.app.databinding

import android.webkit.WebView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** View binding of layout/dialog_sign_in_apple. */
class DialogSignInAppleBinding(
    private val rootView: LinearLayout,
    @JvmField val appleAuthWebView: WebView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
