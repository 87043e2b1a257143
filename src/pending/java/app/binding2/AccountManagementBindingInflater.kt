/*
 * Inflates the fragment_account_management layout and assembles a
 * FragmentAccountManagementBinding, the binding that AccountManagementCallback later casts
 * fragment.binding to and updates. The shared INFLATER exposes this as a three-argument function
 * reference. The root is attached to the container when requested, and then each required child id
 * is resolved in a fixed order through c_2.H. The first null result logs the resource name of the
 * missing id and returns null instead of a partial binding. Children that are not cast only gate
 * success.
 */
package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import app.functions.TriFunction
import app.logging.Logger
import fl.c_2
import ru.obtavia.R
import ru.obtavia.app.databinding.FragmentAccountManagementBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Extending FunctionReferenceImpl lets INFLATER stand as a reference to
 * FragmentAccountManagementBinding.inflate, and TriFunction supplies the call shape.
 */
class AccountManagementBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    TriFunction<LayoutInflater, ViewGroup?, Boolean, FragmentAccountManagementBinding?> {

    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentAccountManagementBinding? {
        val viewId = R.layout.fragment_account_management
        // Inflation never attaches by itself. The next line adds the root to the container only
        // when attachToParent is true.
        val root = inflater.inflate(viewId, container, false)
        // A true flag with a null container throws NullPointerException at the !!.
        if (attachToParent) container!!.addView(root)

        // Every required child must be present; the first missing one is reported and yields null
        val accountBlock = c_2.H(root, R.id.accountBlock) as ConstraintLayout?
            ?: return missingView(root, R.id.accountBlock)

        val accountBlockProLabel = c_2.H(root, R.id.accountBlockProLabel) as ImageView?
            ?: return missingView(root, R.id.accountBlockProLabel)

        val accountBlockStatus = c_2.H(root, R.id.accountBlockStatus) as MaterialTextView?
            ?: return missingView(root, R.id.accountBlockStatus)

        val accountBlockTitle = c_2.H(root, R.id.accountBlockTitle) as MaterialTextView?
            ?: return missingView(root, R.id.accountBlockTitle)

        val appBar = c_2.H(root, R.id.appBar) as AppBarLayout?
            ?: return missingView(root, R.id.appBar)

        val autoProlongation = c_2.H(root, R.id.autoProlongation) as MaterialTextView?
            ?: return missingView(root, R.id.autoProlongation)

        val autoProlongationDisclaimer = c_2.H(root, R.id.autoProlongationDisclaimer) as MaterialTextView?
            ?: return missingView(root, R.id.autoProlongationDisclaimer)

        val btnDeleteAccount = c_2.H(root, R.id.btn_delete_account) as MaterialButton?
            ?: return missingView(root, R.id.btn_delete_account)

        // btn_reference_view is not cast, so any view type counts as present.
        val btnReferenceView = c_2.H(root, R.id.btn_reference_view)
            ?: return missingView(root, R.id.btn_reference_view)

        val btnSignOut = c_2.H(root, R.id.btn_sign_out) as MaterialButton?
            ?: return missingView(root, R.id.btn_sign_out)

        val disclaimerButton = c_2.H(root, R.id.disclaimerButton) as MaterialButton?
            ?: return missingView(root, R.id.disclaimerButton)

        val personalInfoChangeButton = c_2.H(root, R.id.personalInfoChangeButton) as MaterialButton?
            ?: return missingView(root, R.id.personalInfoChangeButton)

        // personalInfoChangeProgress must be a CircularProgressIndicator. Its visibility is
        // toggled while personal info is being saved.
        val personalInfoChangeProgress = c_2.H(root, R.id.personalInfoChangeProgress) as CircularProgressIndicator?
            ?: return missingView(root, R.id.personalInfoChangeProgress)

        // The email and name fields are TextInputEditText, which is why the callback fills them
        // through setText.
        val personalInfoEmail = c_2.H(root, R.id.personalInfoEmail) as TextInputEditText?
            ?: return missingView(root, R.id.personalInfoEmail)

        val personalInfoEmailDesc = c_2.H(root, R.id.personalInfoEmailDesc) as MaterialTextView?
            ?: return missingView(root, R.id.personalInfoEmailDesc)

        val personalInfoName = c_2.H(root, R.id.personalInfoName) as TextInputEditText?
            ?: return missingView(root, R.id.personalInfoName)

        val personalInfoNameDesc = c_2.H(root, R.id.personalInfoNameDesc) as MaterialTextView?
            ?: return missingView(root, R.id.personalInfoNameDesc)

        val subscriptionManagementCancelButton = c_2.H(root, R.id.subscriptionManagementCancelButton) as MaterialButton?
            ?: return missingView(root, R.id.subscriptionManagementCancelButton)

        val toolbar = c_2.H(root, R.id.toolbar) as MaterialToolbar?
            ?: return missingView(root, R.id.toolbar)

        val unionAccountsButton = c_2.H(root, R.id.unionAccountsButton) as MaterialButton?
            ?: return missingView(root, R.id.unionAccountsButton)

        // The root must be a LinearLayout. Any other root type throws ClassCastException here, and
        // only after all children were found.
        val linearLayout = root as LinearLayout
        // Arguments are positional and many share the same view type, so their order must track
        // the FragmentAccountManagementBinding constructor exactly. A swap would compile and put
        // the wrong view under a field.
        val binding = FragmentAccountManagementBinding(
            linearLayout,
            accountBlock,
            accountBlockStatus,
            autoProlongation,
            autoProlongationDisclaimer,
            btnDeleteAccount,
            btnSignOut,
            disclaimerButton,
            personalInfoChangeButton,
            personalInfoChangeProgress,
            personalInfoEmail,
            personalInfoEmailDesc,
            personalInfoName,
            personalInfoNameDesc,
            subscriptionManagementCancelButton,
            toolbar,
            unionAccountsButton
        )
        return binding
    }

    /**
     * The nullable return type lets each elvis write return missingView(...). getResourceName
     * throws Resources.NotFoundException for an id with no resource entry.
     */
    private fun missingView(root: View, id: Int): FragmentAccountManagementBinding? {
        val name = root.resources.getResourceName(id)
        Logger.e("Missing required view with ID: $name")
        return null
    }

    companion object {
        /**
         * A single shared instance is built once with the companion object, and callers pass it
         * instead of creating their own.
         */
        val INFLATER = AccountManagementBindingInflater(
            3,
            FragmentAccountManagementBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lru/obtavia/app/databinding/FragmentAccountManagementBinding;",
            0,
        )
    }
}
