/*
 * Zero-argument callback of the scheme list screen, chosen by kind. Kind 0 opens the file picker,
 * kind 1 starts a refresh job, and kind 2 returns the screen title. Any other kind builds the list
 * adapter, wiring it with ObroRoCallback, ObroRoLauncher, SchemeRowClick and two more
 * ObroRoProvider instances bound to the same fragment.
 */
package app.obroro;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import app.tasks2.ObroRoRefreshJob;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.obroro.ObroRoFragment;

public final class ObroRoProvider implements Function0 {

    public final int kind;

    public final ObroRoFragment fragment;

    public ObroRoProvider(ObroRoFragment obroRoFragment, int kind) {
        this.kind = kind;
        this.fragment = obroRoFragment;
    }

    @Override
    public final Object invoke() {
        int mode = this.kind;
        Unit unit = Unit.INSTANCE;
        ObroRoFragment obroRoFragment = this.fragment;
        switch (mode) {
            case 0:
                obroRoFragment.getOpenSchemeFileLauncher().launch("*/*");
                return unit;
            case 1:
                ObroRoViewModel viewModel = obroRoFragment.getViewModel();
                // Launched in the injected scope the view model holds, not in viewModelScope, so
                // its lifetime follows that scope.
                BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObroRoRefreshJob(viewModel));
                return unit;
            case 2:
                return obroRoFragment.getString(R.string.app_bar_schemes_title);
            default:
                // Eleven handlers, passed in the adapter's constructor order; changing a kind
                // number here changes which action that slot runs. Kinds 0 and 1 of this class
                // fill two of the slots, so only the default kind builds callbacks.
                return new ObroRoAdapter(new ObroRoCallback(obroRoFragment, 2), new ObroRoLauncher(obroRoFragment, 3), new SchemeRowClick(obroRoFragment), new ObroRoCallback(obroRoFragment, 0), new ObroRoLauncher(obroRoFragment, 0), new ObroRoLauncher(obroRoFragment, 1), new ObroRoLauncher(obroRoFragment, 2), new ObroRoCallback(obroRoFragment, 1), new ObroRoProvider(obroRoFragment, 0), new ObroRoProvider(obroRoFragment, 1), new ObroRoCallback(obroRoFragment, 3));
        }
    }
}
