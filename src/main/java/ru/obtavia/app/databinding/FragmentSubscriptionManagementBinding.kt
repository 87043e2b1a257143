/*
 * Binds the subscription management layout. Either inflate form creates
 * layout/fragment_subscription_management and passes its root to bind. bind finds the cancel
 * button, two text views and the toolbar, checks that appBar exists, and then casts the root to
 * LinearLayout.
 */
package ru.obtavia.app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ru.obtavia.R
import android.widget.LinearLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import android.view.View

/** View binding of layout/fragment_subscription_management. */
class FragmentSubscriptionManagementBinding(
    private val rootView: LinearLayout,
    @JvmField val subscriptionManagementCancelButton: MaterialButton,
    @JvmField val subscriptionManagementConfirmText: MaterialTextView,
    @JvmField val subscriptionManagementDescription: MaterialTextView,
    @JvmField val toolbar: MaterialToolbar,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Convenience form for a detached root: there is no parent, so no layout params come from
         * a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSubscriptionManagementBinding = inflate(inflater, null, false)

        /**
         * Inflates unattached so that bind always gets the layout's own root, then adds that root
         * to parent only when attachToParent is true; a null parent in that case throws at the !!.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSubscriptionManagementBinding {
            val root = inflater.inflate(R.layout.fragment_subscription_management, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Throws NullPointerException naming the first absent id in the order below. For example,
         * a layout without both toolbar and appBar reports toolbar.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSubscriptionManagementBinding {
            val subscriptionManagementCancelButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.subscriptionManagementCancelButton) ?: throw missing(rootView, R.id.subscriptionManagementCancelButton)
            val subscriptionManagementConfirmText = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.subscriptionManagementConfirmText) ?: throw missing(rootView, R.id.subscriptionManagementConfirmText)
            val subscriptionManagementDescription = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.subscriptionManagementDescription) ?: throw missing(rootView, R.id.subscriptionManagementDescription)
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(rootView, R.id.toolbar) ?: throw missing(rootView, R.id.toolbar)
            // appBar is required but not stored, so removing it from the layout makes bind throw
            // even though nothing reads it.
            ViewBindings.findChildViewById<View>(rootView, R.id.appBar) ?: throw missing(rootView, R.id.appBar)
            // The cast runs after all five lookups pass, so a root of the wrong type throws
            // ClassCastException only here.
            return FragmentSubscriptionManagementBinding(rootView as LinearLayout, subscriptionManagementCancelButton, subscriptionManagementConfirmText, subscriptionManagementDescription, toolbar)
        }

        /**
         * Returned rather than thrown, so every site reads throw missing(...); the message carries
         * the id's resource name rather than its number.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
