/*
 * Account settings screen where the user edits and saves name and email, deletes or merges
 * accounts, signs out and manages the subscription, with each tap sent to a listener class chosen
 * by index. Failed view-model operations arrive in validateDialog and successful ones in
 * validateTag, both keyed by the tag constants at the end of the file. Each accountInfoState
 * emission re-runs validateForm, so the save button follows both typing and the stored account.
 * The update check runs only where Play Services are available.
 */
package ru.obtavia.app.ui.fragments.settings

import app.ui6.takeOperationResults
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui6.BindingFragment
import ru.obtavia.app.databinding.FragmentAccountManagementBinding
import app.ui.dialog.DeleteAccountDialog
import app.models.AppException
import app.models.Account
import app.models.UnknownException
import extensions.showToast
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.obtavia.R
import app.auth2.BackupScheduler
import app.binding2.AccountEmailClickListener
import app.binding2.AccountManagementCoroutine
import app.binding2.AccountManagementViewModel
import app.binding2.AccountNavClickListener
import app.binding2.AccountTextWatcher
import app.binding2.AccountTitleProvider
import app.span.PlayServicesChecker

class AccountManagementFragment :
    BindingFragment<FragmentAccountManagementBinding>(FragmentAccountManagementBinding::inflate),
    BackupScheduler {
    var deleteAccountDialog: DeleteAccountDialog? = null
    override val viewModel: AccountManagementViewModel by viewModel()

    private val screenNameLazy = lazy(AccountTitleProvider(this, 1))
    override val screenName: String
        get() = screenNameLazy.value as String

    private val playServicesChecker: PlayServicesChecker by inject()

    override fun setupViews() {
        val views = binding
        views.toolbar.setNavigationOnClickListener(AccountNavClickListener(this, 0))
        // Both text fields use one watcher class: index 0 for email and 1 for name.
        views.personalInfoEmail.addTextChangedListener(AccountTextWatcher(this, views, 0))
        views.personalInfoName.addTextChangedListener(AccountTextWatcher(this, views, 1))
        views.personalInfoChangeButton.setOnClickListener(AccountEmailClickListener(views, this))
        views.btnDeleteAccount.setOnClickListener(AccountNavClickListener(this, 2))
        views.disclaimerButton.setOnClickListener(AccountEmailClickListener(this, views))
        views.unionAccountsButton.setOnClickListener(AccountNavClickListener(this, 1))
        views.btnSignOut.setOnClickListener(AccountNavClickListener(this, 3))
        views.subscriptionManagementCancelButton.setOnClickListener(AccountNavClickListener(this, 4))
    }

    /**
     * Shows a failure toast chosen by operation tag. A tag not listed here shows nothing.
     */
    override fun validateDialog(exception: AppException, tag: String) {
        when (tag) {
            CHANGE_PERSONAL_INFO_DIALOG_TAG ->
                showToast(getString(R.string.account_management_internet_error))

            USER_SUBSCRIPTION_DIALOG_RENEW ->
                showToast(getString(R.string.account_management_renew_subscription_error))

            DELETE_ACCOUNT_DIALOG_TAG -> {
                // An UnknownException adds the no-connection hint, so the toast reads "<delete
                // failure>. <no connection>".
                if (exception is UnknownException) {
                    showToast(
                        listOf(getString(R.string.account_delete_failure), getString(R.string.no_internet_connection_error_message))
                            .joinToString(separator = ". ")
                    )
                } else {
                    showToast(getString(R.string.account_delete_failure))
                }
            }
        }
    }

    /**
     * Shows success toasts only for the edit and renew tags. A successful delete shows no toast
     * here.
     */
    override fun validateTag(result: Any, tag: String) {
        when (tag) {
            CHANGE_PERSONAL_INFO_DIALOG_TAG ->
                showToast(getString(R.string.account_management_change_data_success))

            USER_SUBSCRIPTION_DIALOG_RENEW ->
                showToast(getString(R.string.account_management_renew_subscription_success))
        }
    }

    override fun bindData() {
        takeOperationResults()
        viewLifecycleOwner.lifecycleScope.launch(block = AccountManagementCoroutine(this, null, 5))
        viewLifecycleOwner.lifecycleScope.launch {
            // Each new account state re-checks the form, so the button reflects the stored values
            // as well as the typed ones.
            viewModel.accountInfoState.collect { validateForm() }
        }
    }

    // Saving is allowed only for changed data that doesn't clear a previously set name or email
    fun validateForm() {
        // Any failure inside is swallowed and leaves the button's enabled state unchanged.
        // Examples are a state that fails the Account cast, or a binding read after the view is
        // gone.
        runCatching {
            val views = binding
            val name = views.personalInfoName.text.toString()
            val email = views.personalInfoEmail.text.toString()
            val state = viewModel.accountInfoState.value as Account
            val oldName = state.name
            val oldEmail = state.email
            val bNameEmpty = name.isBlank()
            val bEmailEmpty = email.isBlank()
            val bDataEmpty = bNameEmpty && bEmailEmpty
            // Only the typed text is trimmed; the stored values are compared as they are. Example:
            // stored name "Ann" and email null, typed "Ann " and "": this is true, so the button
            // stays disabled.
            val bDataNotChanged = name.trim() == (oldName?: "")
                    && email.trim() == (oldEmail ?: "")
            // Clearing a field that already has a stored value blocks saving. A blank typed email
            // with any non-blank stored email makes this true.
            val bEmptyEmail = bEmailEmpty && !oldEmail.isNullOrBlank()
            val bEmptyName = bNameEmpty && !oldName.isNullOrBlank()
            views.personalInfoChangeButton.isEnabled = !bDataEmpty && !bDataNotChanged && !bEmptyEmail && !bEmptyName
        }
    }

    /** Re-checks the form once the stored name and email are shown (AccountManagementCallback, ObfuscatedRunnable 17). */
    fun refreshState() = validateForm()

    fun checkPlayServices() {
        // Without Play Services the call does nothing.
        if (playServicesChecker.isPlayServicesAvailable) {
            viewLifecycleOwner.lifecycleScope.launch {
                checkAvailableUpdate()
            }
        }
    }

    /**
     * Asks Play for an available app update; the main activity's update listener takes the
     * answer, as it does when the app opens (a failed request is only logged).
     */
    private fun checkAvailableUpdate() {
        // Outside MainActivity the check returns without doing anything.
        val mainActivity = activity as? ru.obtavia.app.ui.MainActivity ?: return
        mainActivity.appUpdateManager.appUpdateInfo
            .addOnSuccessListener(app.points.CallbackDispatcher(app.schemes.InAppUpdateListener(mainActivity, 1), 7))
            .addOnFailureListener(app.schemes.UpdateInfoFailureListener())
    }

    companion object {
        @JvmStatic
        fun showFieldError(fragment: AccountManagementFragment, views: FragmentAccountManagementBinding, messageId: Int) {
            views.personalInfoEmailDesc.text = fragment.getString(messageId)
            views.personalInfoEmailDesc.setTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.textColorError
                )
            )
            val emailInput = views.personalInfoEmail
            emailInput.setBackgroundResource(R.drawable.background_input_error)
            emailInput.setTextColor(
                ContextCompat.getColor(
                    fragment.requireContext(),
                    R.color.textColorError
                )
            )
        }
    }
}

/**
 * These tags are matched in validateDialog and validateTag. An operation reported with any other
 * tag gets no toast.
 */
const val CHANGE_PERSONAL_INFO_DIALOG_TAG = "change_personal_info"
const val USER_SUBSCRIPTION_DIALOG_RENEW = "renew_subscription"
const val DELETE_ACCOUNT_DIALOG_TAG = "delete_account"
