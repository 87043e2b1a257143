/*
 * Builds the settings screen binding in two steps. inflate creates the layout, optionally adds it
 * to the parent, then passes it to bind. bind resolves each required child by id with
 * ViewBindings.findChildViewById and stores them in the constructor's order. If any id is absent,
 * a NullPointerException naming that view's resource is thrown, and no binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import paywall.PaywallProgressView
import ru.obtavia.R

/**
 * View binding of layout/fragment_settings. The login that a tap copies (exitButton, SettingsClickListener 6) is
 * the account name handleAccountSignStatus shows (accountName): one view under both names.
 */
class FragmentSettingsBinding(
    private val rootView: FrameLayout,
    @JvmField val aboutButton: MaterialButton,
    @JvmField val accountButton: MaterialButton,
    @JvmField val accountGroup: LinearLayout,
    @JvmField val autoBackupSpinner: Spinner,
    @JvmField val backupButton: MaterialButton,
    @JvmField val contentView: NestedScrollView,
    @JvmField val exitButton: MaterialTextView,
    @JvmField val helpButton: MaterialButton,
    @JvmField val lastNewsTitle: MaterialTextView,
    @JvmField val loadingView: PaywallProgressView,
    @JvmField val mapSettingsButton: MaterialButton,
    @JvmField val premiumButton: Switch,
    @JvmField val signInGroup: LinearLayout,
    @JvmField val subscriptionButton: MaterialButton,
) : ViewBinding {
    /**
     * Narrows the root's type to FrameLayout, so callers need no cast.
     */
    override fun getRoot(): FrameLayout = rootView

    /**
     * Not a lookup: it holds the same MaterialTextView object as exitButton.
     */
    @JvmField val accountName: MaterialTextView = exitButton

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSettingsBinding {
            // Inflates without attaching, so the call returns the layout's own root rather than
            // the parent. It is added by hand below only when asked.
            val root = inflater.inflate(R.layout.fragment_settings, parent, false)
            // With attachToParent true, parent must not be null, or !! throws
            // NullPointerException.
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * rootView must be a FrameLayout, or the cast throws ClassCastException. Each find infers
         * its type from the constructor parameter at that position, so an id in the wrong slot
         * fails with a cast error at runtime.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentSettingsBinding = FragmentSettingsBinding(
            rootView as FrameLayout,
            find(rootView, R.id.aboutButton),
            find(rootView, R.id.accountButton),
            find(rootView, R.id.accountGroup),
            find(rootView, R.id.autoBackupSpinner),
            find(rootView, R.id.backupButton),
            find(rootView, R.id.contentView),
            find(rootView, R.id.exitButton),
            find(rootView, R.id.helpButton),
            find(rootView, R.id.lastNewsTitle),
            find(rootView, R.id.loadingView),
            find(rootView, R.id.mapSettingsButton),
            find(rootView, R.id.premiumButton),
            find(rootView, R.id.signInGroup),
            find(rootView, R.id.subscriptionButton),
        )

        /**
         * Returns the typed child or throws. The message uses getResourceName, which gives the
         * id's full resource name rather than its number.
         */
        private fun <T : View> find(root: View, id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
