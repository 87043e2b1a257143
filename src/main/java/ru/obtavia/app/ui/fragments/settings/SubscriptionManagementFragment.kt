/*
 * Subscription management screen with a back button and a cancel button. The cancel button's
 * enabled state follows the view model's isManageAvailable. Failures become toasts chosen by
 * exception type, and any success, for any tag, leaves the screen.
 */
package ru.obtavia.app.ui.fragments.settings

import androidx.lifecycle.lifecycleScope
import app.ui6.BindingFragment
import app.ui6.ToggleViewModel
import ru.obtavia.app.databinding.FragmentSubscriptionManagementBinding
import app.models.AppException
import app.models.BadRequestException
import app.models.ForbiddenException
import app.models.NeedAuthException
import app.models.UnknownException
import extensions.goBack
import extensions.showToast
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.settings.SettingsScreenTitle as c_2
import settings.SubscriptionClickListener
import settings.SubscriptionViewModel

class SubscriptionManagementFragment :
    BindingFragment<FragmentSubscriptionManagementBinding>(FragmentSubscriptionManagementBinding::inflate) {
    private val subscriptionViewModel: SubscriptionViewModel by viewModel()
    private val screenNameLazy = lazy(c_2(this, 22))
    override val screenName: String
        get() = screenNameLazy.value as String

    override val viewModel: ToggleViewModel
        get() = subscriptionViewModel

    override fun setupViews() {
        val views = binding
        // Index 0 handles the toolbar's navigation icon and index 1 the cancel button.
        views.toolbar.setNavigationOnClickListener(SubscriptionClickListener(this, 0))
        views.subscriptionManagementCancelButton.setOnClickListener(SubscriptionClickListener(this, 1))
    }

    /**
     * The tag is ignored. A BadRequestException shows its own message text, ForbiddenException and
     * NeedAuthException share the sign-in message, and exceptions not listed show nothing.
     */
    override fun validateDialog(exception: AppException, tag: String) {
        when (exception) {
            is ForbiddenException, is NeedAuthException -> {
                showToast(getString(R.string.need_auth_error_title))
            }

            is BadRequestException -> {
                showToast(exception.message)
            }

            is UnknownException -> {
                showToast(getString(R.string.no_internet_connection_error_message))
            }

            else -> Unit
        }
    }

    /**
     * Every success closes the screen, whatever the tag or result.
     */
    override fun validateTag(result: Any, tag: String) {
        goBack()
    }

    override fun bindData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection ends with the view's lifecycle.
            subscriptionViewModel.isManageAvailable.collect { isAvailable ->
                binding.subscriptionManagementCancelButton.isEnabled = isAvailable
            }
        }
    }
}
