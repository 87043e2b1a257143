/*
 * Builds a DialogSubscribeInformerBinding by inflating dialog_subscribe_informer, attaching it to
 * parent on request, and then looking up its two MaterialButtons by id. If either button is
 * absent, it reports the first missing id through ViewBindingErrors.fail and returns null.
 * INFLATER exposes inflate as a function value with the same three parameters.
 */
package app.subscribe

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.errors.ViewBindingErrors
import com.google.android.material.button.MaterialButton
import ru.obtavia.R
import ru.obtavia.app.databinding.DialogSubscribeInformerBinding

object SubscribeInformerBindingInflater {

    /** The inflate function as the sheet takes it (BindingBottomSheet). */
    val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> DialogSubscribeInformerBinding? = ::inflate

    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): DialogSubscribeInformerBinding?{
        // Inflated with attach set to false so the layout root itself is returned; attaching, when
        // asked, is done by hand just below.
        val view = inflater.inflate(
            R.layout.dialog_subscribe_informer,
            parent,
            false
        )
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws.
            parent!!.addView(view)
        }

        // id of the first view not found, for the error message
        var missingId = R.id.backupOnButton
        val backupOnButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.backupOnButton)
        if (backupOnButton != null) {
            missingId = R.id.skipButton
            val skipButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.skipButton)
            if (skipButton != null) {
                 // The root is cast to LinearLayout, so the layout's root element must be one or
                 // this cast throws.
                 return DialogSubscribeInformerBinding(view as LinearLayout, backupOnButton, skipButton)
            }
        }

        ViewBindingErrors.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // Reached only if fail returns normally; callers then get null instead of a binding.
        return null
    }
}
