/*
 * Supplies two zero-argument actions for the account management screen, chosen by type. Type 0
 * hides the keyboard, launches AccountDeleteJob and returns Unit; any other type returns the
 * screen title string. Callers get back a plain Object, so they must know which type they built.
 */
package app.binding2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.settings.AccountManagementFragment;

import kotlinx.coroutines.scheduling.DefaultScheduler;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;


public final class AccountTitleProvider implements Function0 {
    public final int type;
    public final AccountManagementFragment fragment;

    public AccountTitleProvider(AccountManagementFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                // The keyboard is hidden before the launch, and Unit is returned at once without
                // waiting for the job.
                fragment.hideKeyboard();
                AccountManagementViewModel viewModel = fragment.getViewModel();
                CoroutineScope scope = viewModel.scope;
                DefaultScheduler defaultDispatcher = DefaultScheduler.INSTANCE;
                // Launched in the view model's scope field, on DefaultIoScheduler rather than the default
                // dispatcher.
                BuildersKt.launch(scope, DefaultIoScheduler.INSTANCE, CoroutineStart.DEFAULT, new AccountDeleteJob(viewModel));
                return Unit.INSTANCE;

            default:
                return fragment.getString(R.string.account_management_title);
        }
    }
}
