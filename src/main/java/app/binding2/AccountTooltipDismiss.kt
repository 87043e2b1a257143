package app.binding2

import androidx.core.content.ContextCompat
import ru.obtavia.R
import ru.obtavia.app.databinding.FragmentAccountManagementBinding
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment

/**
 * The account screen's tooltip closed (AccountEmailClickListener kind 1): the info button shows
 * its normal icon again in place of the pressed one.
 */
class AccountTooltipDismiss(
    private val binding: FragmentAccountManagementBinding,
    private val fragment: AccountManagementFragment
) : () -> Unit {

    override fun invoke() {
        binding.disclaimerButton.icon = ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_info)
    }
}
