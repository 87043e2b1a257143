/*
 * Inflates the Apple sign-in dialog layout and adds it to the parent on request. It builds the
 * binding only after checking that the WebView and the expand line both exist. A missing view is
 * logged by resource name and yields null.
 */
package signin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.log.LoggerRegistry.rootLogger as Logger
import ru.obtavia.R
import ru.obtavia.app.databinding.DialogSignInAppleBinding

object SignInAppleBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogSignInAppleBinding? {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogSignInAppleBinding? {
        // Inflating unattached makes `root` the layout's own `LinearLayout`, which the binding
        // cast relies on.
        val root = inflater.inflate(R.layout.dialog_sign_in_apple, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        
        // Children are checked in order, and the first missing one stops construction. A null
        // result therefore means the layout lacks at least one required view.
        val appleAuthWebView = ViewBindings.findChildViewById<WebView>(root, R.id.appleAuthWebView)
        if (appleAuthWebView == null) {
            Logger.error("Missing required view with ID: ".plus(root.resources.getResourceName(
                R.id.appleAuthWebView
            )))
            return null
        } else {
            val expandLine = ViewBindings.findChildViewById<View>(root, R.id.expand_line)
            if (expandLine == null) {
                Logger.error("Missing required view with ID: ".plus(root.resources.getResourceName(
                    R.id.expand_line
                )))
                return null
            } else {
                return DialogSignInAppleBinding(
                    root as LinearLayout,
                    appleAuthWebView
                )
            }
        }
    }
}
