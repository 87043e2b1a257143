/*
 * Inflates the Google sign-in dialog layout, adds it to the parent on request, and wraps its root
 * `FrameLayout` in a view binding. If there is no root, it logs and returns null.
 */
package signin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.log.LoggerRegistry.rootLogger as Logger
import ru.obtavia.R
import ru.obtavia.app.databinding.DialogSignInGoogleBinding

object SignInGoogleBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogSignInGoogleBinding? {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogSignInGoogleBinding? {
        // With false here, `inflate` returns the layout root itself, so the `FrameLayout` cast
        // targets the right view.
        val root = inflater.inflate(R.layout.dialog_sign_in_google, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }

        return root?.let { DialogSignInGoogleBinding(it as FrameLayout) }
            ?: kotlin.run {
                Logger.error("rootView")
                null
            }
    }
}
