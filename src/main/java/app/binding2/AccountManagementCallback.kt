/*
 * Pushes flow values from an AccountManagementFragment into its view binding, and the integer
 * composer picks one of four jobs: subscription state, personal info, save-in-progress state, or
 * the delete-account dialog step. emit casts each incoming value to the type its branch expects,
 * so an instance must only collect a flow of that type, or the cast throws ClassCastException.
 * getFunctionDelegate maps the same composer to a function reference naming the matching fragment
 * method. equals and hashCode are built on that reference. The delete branch reads and writes
 * fragment.deleteAccountDialog, a single dialog slot shared with the fragment.
 */
package app.binding2

import android.view.View
import app.network.UserDataLambda
import kotlinx.coroutines.runBlocking
import app.tasks2.AccountStepSetter
import app.ui.dialog.DeleteAccountDialog
import app.models.Account
import app.subscription.SubscriptionData
import kotlinx.coroutines.flow.FlowCollector as k_2
import ru.obtavia.R
import ru.obtavia.app.databinding.FragmentAccountManagementBinding
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment
import scheme.steps.SchemeStep as DeleteAccountStep
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.FunctionAdapter

// One collector class for four fragment callbacks; `composer` selects which one it stands for
class AccountManagementCallback(
    val fragment: AccountManagementFragment,
    val composer: Int,
) : k_2<Any?>, FunctionAdapter {

    /**
     * Composer 0, 1 and 2 map to fixed fragment methods. Any other value, including negatives or
     * 7, falls to showDeleteAccountDialog, in the same way as the else branch in emit.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (composer) {
            0 -> kotlin.jvm.internal.AdaptedFunctionReference(
                2,
                fragment,
                AccountManagementFragment::class.java,
                "setSubscriptionState",
                "setSubscriptionState(Lru/obtavia/domain/models/subscription/SubscriptionData;)V",
                4,
            )

            1 -> kotlin.jvm.internal.AdaptedFunctionReference(
                2,
                fragment,
                AccountManagementFragment::class.java,
                "setPersonalInfo",
                "setPersonalInfo(Lru/obtavia/domain/models/Account;)V",
                4,
            )

            2 -> kotlin.jvm.internal.AdaptedFunctionReference(
                2,
                fragment,
                AccountManagementFragment::class.java,
                "setPersonalInfoChangeRunningState",
                "setPersonalInfoChangeRunningState(Z)V",
                4,
            )

            else -> kotlin.jvm.internal.AdaptedFunctionReference(
                2,
                fragment,
                AccountManagementFragment::class.java,
                "showDeleteAccountDialog",
                "showDeleteAccountDialog(Lru/obtavia/app/ui/fragments/settings/models/DeleteAccountStep;)V",
                4,
            )
        }
    }

    override suspend fun emit(value: Any?): Unit {
        when (composer) {
            0 -> {
                // A null value is valid input here and takes the no-subscription branch below.
                val subscriptionData = value as SubscriptionData?
                val binding = fragment.binding as FragmentAccountManagementBinding
                if (subscriptionData != null) {
                    binding.accountBlock.isEnabled = true
                    // The locale is fixed, so month names come out the same whatever the device
                    // language is.
                    val locale = Locale.forLanguageTag("ru-RU")
                    // The pattern gives two-digit day, full month word and four-digit year. A new
                    // formatter is made on each emission, so no formatter state carries over
                    // between calls.
                    val formatter = SimpleDateFormat("dd MMMM yyyy", locale)
                    // expiredIn goes to the Date(long) constructor, so it is read as milliseconds
                    // since the epoch.
                    val date = formatter.format(Date(subscriptionData.expiredIn))
                    binding.accountBlockStatus.text = fragment.getString(R.string.account_management_expired_in, date)
                    // With auto-renewal on, the cancel button shows and the disclaimer hides. With
                    // it off, the button hides and the disclaimer shows.
                    if (subscriptionData.isAutoProlongationEnabled) {
                        binding.subscriptionManagementCancelButton.text = fragment.getString(R.string.subscription_management_cancel_button)
                        binding.subscriptionManagementCancelButton.visibility = View.VISIBLE
                        binding.autoProlongation.text = fragment.getString(R.string.account_management_auto_prolongation_enabled)
                        binding.autoProlongationDisclaimer.visibility = View.GONE
                    } else {
                        // Если автопродление выключено
                        binding.subscriptionManagementCancelButton.text = fragment.getString(R.string.account_management_renewal_subs)
                        binding.subscriptionManagementCancelButton.visibility = View.GONE
                        binding.autoProlongation.text = fragment.getString(R.string.account_management_auto_prolongation_disabled)
                        binding.autoProlongationDisclaimer.text = fragment.getString(R.string.account_management_renewal_subs_placeholder)
                        binding.autoProlongationDisclaimer.visibility = View.VISIBLE
                    }
                    // Whenever subscription data is present, the auto-prolongation line and the
                    // disclaimer button are shown. Only the null branch hides them.
                    binding.autoProlongation.visibility = View.VISIBLE
                    binding.disclaimerButton.visibility = View.VISIBLE
                } else {
                    // Подписки нет
                    binding.accountBlock.isEnabled = false
                    // The cancel button's text changes here but its visibility is not set, so it
                    // keeps whatever visibility an earlier emission left. The same holds for
                    // autoProlongationDisclaimer.
                    binding.accountBlockStatus.text = fragment.getString(R.string.account_management_not_active)
                    binding.subscriptionManagementCancelButton.text = fragment.getString(R.string.account_management_activate_subs)
                    binding.disclaimerButton.visibility = View.GONE
                    binding.autoProlongation.visibility = View.GONE
                }
            }
            1 -> {
                // This branch expects a non-null Account.
                val person = value as Account
                val binding = fragment.binding as FragmentAccountManagementBinding
                // setText replaces whatever is in the edit fields, including text the user has
                // typed.
                binding.personalInfoName.setText(person.name)
                binding.personalInfoEmail.setText(person.email)
                // refreshState is posted to the root view's queue, so it runs after this emission
                // returns and after the new text is in place.
                binding.root.post { fragment.refreshState() }
            }
            2 -> {
                // Проверка, будет ли показана загрузка
                val isRunning = value as Boolean
                val binding = fragment.binding as FragmentAccountManagementBinding
                // While running, the text is cleared and the button disabled. binding.personalInfoChangeProgress gets
                // visibility 0, which is View.VISIBLE.
                binding.personalInfoChangeButton.text = if (isRunning) "" else fragment.getString(R.string.save)
                binding.personalInfoChangeButton.isEnabled = !isRunning
                binding.personalInfoChangeProgress.visibility = if (isRunning) 0 else View.GONE
            }
            else -> {
                // Показать диалог удаления аккаунта
                val step = value as DeleteAccountStep
                // Any open dialog is dismissed and the slot cleared first, so at most one delete
                // dialog exists. A STEP_0 value therefore only closes the dialog.
                var dialog = fragment.deleteAccountDialog
                dialog?.apply {
                    dismiss()
                    fragment.deleteAccountDialog = null
                }
                // Only steps other than STEP_0 build a new dialog.
                if (step != DeleteAccountStep.STEP_0) {
                    val ctx = fragment.requireContext()
                    // runBlocking blocks the calling thread until UserDataLambda, given the view
                    // model's repository, finishes. The result is cast to String?, and null
                    // becomes an empty name.
                    val name = runBlocking(EmptyCoroutineContext,
                        UserDataLambda(
                            fragment.viewModel.repository,
                            null,
                            0
                        )) as String?
                    val n = name ?: ""
                    // The dialog gets the step, plus AccountStepSetter and AccountTitleProvider,
                    // both built with the fragment.
                    dialog = DeleteAccountDialog(
                        ctx,
                        n,
                        step,
                        AccountStepSetter(fragment),
                        AccountTitleProvider(fragment, 0)
                    )
                    dialog.show()
                    // Storing the dialog lets the next emission dismiss it.
                    fragment.deleteAccountDialog = dialog
                }
            }
        }
    }

    /**
     * Any object that is both a FlowCollector and a FunctionAdapter with an equal delegate
     * compares equal, not only this class.
     */
    override fun equals(other: Any?): Boolean {
        return other is k_2<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * The hash comes from the same delegate that equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
