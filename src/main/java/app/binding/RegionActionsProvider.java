/*
 * Supplies values to the region actions fragment on demand, by index. 0 returns Koin parameters
 * carrying regionId from the navigation args. Any other index launches RegionLoadJob with argument
 * 1 in the view model scope and returns Unit.
 */
package app.binding;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.obtavia.app.map.dialogs.RegionActionsFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RegionActionsProvider implements Function0 {
    public final int index;
    public final RegionActionsFragment fragment;

    public RegionActionsProvider(RegionActionsFragment regionActionsFragment, int index) {
        this.index = index;
        this.fragment = regionActionsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        RegionActionsFragment fragment = this.fragment;
        switch (i) {
            case 0:
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(((RegionActionsFragmentArgs) fragment.getArgs().getValue()).regionId);
            default: {
                RegionViewModel state = fragment.getState();
                state.getClass();
                // launch does not wait: invoke returns Unit while the job runs in viewModelScope,
                // which cancels it when the view model is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(state), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RegionLoadJob(state, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
