package signin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import ru.obtavia.R
import ru.obtavia.app.databinding.SignInStartBinding

/** Inflates layout/fragment_sign_in_start; a missing view throws with its resource name. */
object SignInStartBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SignInStartBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SignInStartBinding {
        val root = inflater.inflate(R.layout.fragment_sign_in_start, parent, false)
        if (attachToParent) parent!!.addView(root)
        return SignInStartBinding(
            root as LinearLayout,
            find(root, R.id.apple_button),
            find(root, R.id.expand_button),
            find(root, R.id.google_button),
            find(root, R.id.phone_button),
            find<FrameLayout>(root, R.id.providers_container),
            find<TextView>(root, R.id.reason_text),
        )
    }

    private fun <T : View> find(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
