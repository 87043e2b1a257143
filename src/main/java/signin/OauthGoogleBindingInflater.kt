/*
 * Inflates the OAuth Google dialog layout, adds it to the parent on request, and wraps its root
 * `FrameLayout` in a view binding. If no root comes back, it logs and returns null.
 */
package signin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.log.LoggerRegistry.rootLogger as Logger
import ru.obtavia.R
import ru.obtavia.app.databinding.DialogOauthGoogleBinding

object OauthGoogleBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> DialogOauthGoogleBinding? {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogOauthGoogleBinding? {
        // Passing false and calling `addView` below keeps `inflate` returning the layout root
        // rather than the parent.
        val root = inflater.inflate(R.layout.dialog_oauth_google, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }

        return root?.let { DialogOauthGoogleBinding(it as FrameLayout) }
            ?: kotlin.run {
                Logger.error("rootView")
                null
            }
    }
}
