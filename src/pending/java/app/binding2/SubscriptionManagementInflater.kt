/*
 * Builds a FragmentSubscriptionManagementBinding by inflating fragment_subscription_management,
 * optionally attaching it, and then looking up each required child by id. At the first id that is
 * not found, missingViewError logs it and the whole call returns null, so callers must handle a
 * null binding. The views that are found go to the binding constructor in a fixed order, with the
 * root cast to LinearLayout.
 */
package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import common.Logger
import ru.obtavia.R
import ru.obtavia.app.databinding.FragmentSubscriptionManagementBinding

// Inflates fragment_subscription_management and binds its views
object SubscriptionManagementInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentSubscriptionManagementBinding? {

    override fun invoke(
        inflater: LayoutInflater,
        group: ViewGroup?,
        attachToRoot: Boolean,
    ): FragmentSubscriptionManagementBinding? {
        // The layout is inflated with attachToRoot false and attached by hand, so the returned
        // view is the inflated root rather than the parent group.
        val view = inflater.inflate(R.layout.fragment_subscription_management, group, false)
        if (attachToRoot) {
            // group must be non-null when attachToRoot is true, or !! throws. The view stays
            // attached even if a later lookup returns null.
            group!!.addView(view)
        }

        // The app bar must be present but is not kept in the binding
        ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBar)
            ?: return missingViewError(view, R.id.appBar)

        val subscriptionManagementCancelButton =
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.subscriptionManagementCancelButton)
                ?: return missingViewError(view, R.id.subscriptionManagementCancelButton)

        val subscriptionManagementConfirmText =
            ViewBindings.findChildViewById<MaterialTextView>(view, R.id.subscriptionManagementConfirmText)
                ?: return missingViewError(view, R.id.subscriptionManagementConfirmText)

        val subscriptionManagementDescription =
            ViewBindings.findChildViewById<MaterialTextView>(view, R.id.subscriptionManagementDescription)
                ?: return missingViewError(view, R.id.subscriptionManagementDescription)

        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
            ?: return missingViewError(view, R.id.toolbar)

        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return FragmentSubscriptionManagementBinding(
            view as LinearLayout,
            subscriptionManagementCancelButton,
            subscriptionManagementConfirmText,
            subscriptionManagementDescription,
            toolbar,
        )
    }

    /**
     * Resolves the id to its full resource name for the log line and returns null, so each lookup
     * can return this result directly.
     */
    private fun missingViewError(view: View, @IdRes id: Int): FragmentSubscriptionManagementBinding? {
        val name = view.resources.getResourceName(id)
        Logger.e("Missing required view with ID: $name")
        return null
    }
}
