/*
 * Turns the account management layout into typed fields. Either inflate form creates
 * layout/fragment_account_management and passes its root to bind. bind resolves sixteen views that
 * the binding keeps and four that it only checks, then casts the root to LinearLayout. The kept
 * fields are six buttons, five text views, two TextInputEditText editors, a circular progress
 * indicator, the toolbar and the accountBlock container, so the fragment reads them directly
 * instead of searching the tree.
 */
package ru.obtavia.app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ru.obtavia.R
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import android.view.View

/** View binding of layout/fragment_account_management. */
class FragmentAccountManagementBinding(
    private val rootView: LinearLayout,
    @JvmField val accountBlock: ConstraintLayout,
    @JvmField val accountBlockStatus: MaterialTextView,
    @JvmField val autoProlongation: MaterialTextView,
    @JvmField val autoProlongationDisclaimer: MaterialTextView,
    @JvmField val btnDeleteAccount: MaterialButton,
    @JvmField val btnSignOut: MaterialButton,
    @JvmField val disclaimerButton: MaterialButton,
    @JvmField val personalInfoChangeButton: MaterialButton,
    @JvmField val personalInfoChangeProgress: CircularProgressIndicator,
    @JvmField val personalInfoEmail: TextInputEditText,
    @JvmField val personalInfoEmailDesc: MaterialTextView,
    @JvmField val personalInfoName: TextInputEditText,
    @JvmField val personalInfoNameDesc: MaterialTextView,
    @JvmField val subscriptionManagementCancelButton: MaterialButton,
    @JvmField val toolbar: MaterialToolbar,
    @JvmField val unionAccountsButton: MaterialButton,
) : ViewBinding {
    /**
     * Returns the root typed as LinearLayout, so callers need no cast.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Shortcut that passes no parent: the root comes back detached and without layout params
         * from a container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentAccountManagementBinding = inflate(inflater, null, false)

        /**
         * Inflation always passes attachToRoot false so that bind gets the layout's root rather
         * than parent. The root is added by hand only when attachToParent is true, and that case
         * with a null parent throws NullPointerException.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAccountManagementBinding {
            val root = inflater.inflate(R.layout.fragment_account_management, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        /**
         * Every lookup searches below rootView and throws at the first absent id, so the order
         * below decides which id the message names. For example, a layout lacking both toolbar and
         * appBar reports toolbar, because toolbar is checked first.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentAccountManagementBinding {
            // accountBlock is kept as a ConstraintLayout container inside the LinearLayout root,
            // so callers can act on the whole block through one field.
            val accountBlock = ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.accountBlock) ?: throw missing(rootView, R.id.accountBlock)
            val accountBlockStatus = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.accountBlockStatus) ?: throw missing(rootView, R.id.accountBlockStatus)
            val autoProlongation = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.autoProlongation) ?: throw missing(rootView, R.id.autoProlongation)
            val autoProlongationDisclaimer = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.autoProlongationDisclaimer) ?: throw missing(rootView, R.id.autoProlongationDisclaimer)
            val btnDeleteAccount = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.btn_delete_account) ?: throw missing(rootView, R.id.btn_delete_account)
            val btnSignOut = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.btn_sign_out) ?: throw missing(rootView, R.id.btn_sign_out)
            val disclaimerButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.disclaimerButton) ?: throw missing(rootView, R.id.disclaimerButton)
            val personalInfoChangeButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.personalInfoChangeButton) ?: throw missing(rootView, R.id.personalInfoChangeButton)
            val personalInfoChangeProgress = ViewBindings.findChildViewById<CircularProgressIndicator>(rootView, R.id.personalInfoChangeProgress) ?: throw missing(rootView, R.id.personalInfoChangeProgress)
            val personalInfoEmail = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.personalInfoEmail) ?: throw missing(rootView, R.id.personalInfoEmail)
            val personalInfoEmailDesc = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.personalInfoEmailDesc) ?: throw missing(rootView, R.id.personalInfoEmailDesc)
            val personalInfoName = ViewBindings.findChildViewById<TextInputEditText>(rootView, R.id.personalInfoName) ?: throw missing(rootView, R.id.personalInfoName)
            val personalInfoNameDesc = ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.personalInfoNameDesc) ?: throw missing(rootView, R.id.personalInfoNameDesc)
            val subscriptionManagementCancelButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.subscriptionManagementCancelButton) ?: throw missing(rootView, R.id.subscriptionManagementCancelButton)
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(rootView, R.id.toolbar) ?: throw missing(rootView, R.id.toolbar)
            val unionAccountsButton = ViewBindings.findChildViewById<MaterialButton>(rootView, R.id.unionAccountsButton) ?: throw missing(rootView, R.id.unionAccountsButton)
            // These four ids are verified but not stored. A layout without accountBlockProLabel,
            // accountBlockTitle, appBar or btn_reference_view still makes bind throw.
            ViewBindings.findChildViewById<View>(rootView, R.id.accountBlockProLabel) ?: throw missing(rootView, R.id.accountBlockProLabel)
            ViewBindings.findChildViewById<View>(rootView, R.id.accountBlockTitle) ?: throw missing(rootView, R.id.accountBlockTitle)
            ViewBindings.findChildViewById<View>(rootView, R.id.appBar) ?: throw missing(rootView, R.id.appBar)
            ViewBindings.findChildViewById<View>(rootView, R.id.btn_reference_view) ?: throw missing(rootView, R.id.btn_reference_view)
            // The root cast comes last, so a root of another ViewGroup type throws
            // ClassCastException only after all twenty lookups pass. The constructor arguments
            // follow the field order exactly.
            return FragmentAccountManagementBinding(rootView as LinearLayout, accountBlock, accountBlockStatus, autoProlongation, autoProlongationDisclaimer, btnDeleteAccount, btnSignOut, disclaimerButton, personalInfoChangeButton, personalInfoChangeProgress, personalInfoEmail, personalInfoEmailDesc, personalInfoName, personalInfoNameDesc, subscriptionManagementCancelButton, toolbar, unionAccountsButton)
        }

        /**
         * Only builds the exception, and callers throw it. The message uses the id's resource
         * name, so a failure shows the layout id instead of a number.
         */
        private fun missing(rootView: View, id: Int) =
            NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
