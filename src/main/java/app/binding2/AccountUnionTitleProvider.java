/*
 * Supplies three zero-argument values for the account union screen, chosen by type. Type 0
 * launches AuthTypeRetryJob in the AuthTypeViewModel's viewModelScope and returns Unit, and type 1
 * returns the screen title. Any other type builds a new LoginMethodAdapter wired to a
 * LoginMethodLinker for the fragment.
 */
package app.binding2;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.Unit;

import app.ui.adapters.LoginMethodAdapter;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.settings.AccountUnionFragment;

import app.tasks2.LoginMethodLinker;

public final class AccountUnionTitleProvider implements Function0 {
    public final int type;
    public final AccountUnionFragment fragment;

    public AccountUnionTitleProvider(AccountUnionFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        LoginMethodLinker dispatchFunction;
        switch (type) {
            case 0:
                // Casts the fragment's view model, so this branch needs it to be an
                // AuthTypeViewModel.
                AuthTypeViewModel viewModel = (AuthTypeViewModel) fragment.getViewModel();
                viewModel.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AuthTypeRetryJob(viewModel));
                return Unit.INSTANCE;

            case 1:
                return fragment.getString(R.string.account_union_title);

            default:
                // Every call builds a fresh linker and adapter; nothing is cached here.
                dispatchFunction = new LoginMethodLinker(fragment);
                return new LoginMethodAdapter(dispatchFunction);
        }
    }
}
