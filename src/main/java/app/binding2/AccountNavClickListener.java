/*
 * Routes the remaining buttons on the account management screen, chosen by the type passed to the
 * constructor. Type 0 goes back and type 1 opens the account union screen. Type 2 moves the view
 * model's step to STEP_1, and type 3 cancels the one-time backup and signs out on the IO
 * dispatcher. Any other type opens the paywall or subscription management, depending on
 * profileState.
 */
package app.binding2;

import android.content.Context;
import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.ui.helpers.ViewUtils;

import androidx.navigation.fragment.FragmentKt;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment;

import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

import app.auth2.BackupScheduler;

import scheme.steps.SchemeStep;

import app.subscription.SubscriptionData;

public final class AccountNavClickListener implements View.OnClickListener {
    public final int type;
    public final AccountManagementFragment fragment;

    public AccountNavClickListener(AccountManagementFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                FragmentKt.findNavController(fragment).navigateUp();
                break;

            case 1:
                // Each navigation call passes the account management destination id together with
                // its target, followed by the same null, null and 12.
                ViewUtils.navigateIfCurrentDefaults(
                        FragmentKt.findNavController(fragment),
                        R.id.accountManagementFragment,
                        R.id.accountUnionFragment,
                        null,
                        null,
                        12
                );
                break;

            case 2:
                AccountManagementViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                MutableStateFlow state = viewModel.stepState;
                // Retry until the step is switched without a concurrent update in between.
                while (true) {
                    Object oldValue = state.getValue();
                    SchemeStep room = (SchemeStep) oldValue;
                    if (state.compareAndSet(oldValue, SchemeStep.STEP_1)) {
                        break;
                    }
                }
                break;

            case 3:
                // The keyboard is hidden and the pending backup cancelled synchronously during the
                // click, before the sign-out job starts.
                fragment.hideKeyboard();
                Object context = fragment.requireContext();
                context.getClass();
                BackupScheduler.cancelOneTimeBackup((Context) context);
                AccountManagementViewModel flow = fragment.getViewModel();
                CoroutineScope viewModelScope = flow.scope;
                DefaultScheduler rootScope = DefaultScheduler.INSTANCE;
                // Runs in the view model's injected scope rather than viewModelScope, on the IO
                // dispatcher.
                BuildersKt.launch(viewModelScope, DefaultIoScheduler.INSTANCE, CoroutineStart.DEFAULT, new AccountSignOutJob(flow));
                break;

            default:
                // Null means no subscription data has arrived yet, which sends the user to the
                // paywall.
                Object data = fragment.getViewModel().profileState.getValue();
                if (data == null) {
                    ViewUtils.navigateIfCurrentDefaults(
                            FragmentKt.findNavController(fragment),
                            R.id.accountManagementFragment,
                            R.id.nav_paywall,
                            null,
                            null,
                            12
                    );
                    break;
                }
                // Only a subscription with auto prolongation enabled opens subscription
                // management; otherwise the click falls through and does nothing.
                if (((SubscriptionData) data).isAutoProlongationEnabled()) {
                    ViewUtils.navigateIfCurrentDefaults(
                            FragmentKt.findNavController(fragment),
                            R.id.accountManagementFragment,
                            R.id.subscriptionManagementFragment,
                            null,
                            null,
                            12
                    );
                    break;
                }
                break;
        }
    }
}
