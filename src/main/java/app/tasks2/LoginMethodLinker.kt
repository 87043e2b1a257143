package app.tasks2

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.actions.LinkedAccountResultListener
import app.models.LoginMethod
import app.ui.helpers.ViewUtils
import ru.obtavia.R
import ru.obtavia.app.ui.fragments.settings.AccountUnionFragment

/**
 * A tap on a login method of the account union screen (DispatchFunction's kind 4): opens sign-in
 * for that method's auth type (only while the union screen is the current destination) and waits
 * for the linked account under "linked_account_request_key".
 */
class LoginMethodLinker(private val fragment: AccountUnionFragment) : (LoginMethod) -> Unit {

    override fun invoke(loginMethod: LoginMethod) {
        ViewUtils.navigateIfCurrent(
            fragment.findNavController(),
            R.id.accountUnionFragment,
            R.id.nav_sign_in,
            bundleOf("accountUnion" to loginMethod.type),
        )
        fragment.setFragmentResultListener("linked_account_request_key", LinkedAccountResultListener(fragment))
    }
}
