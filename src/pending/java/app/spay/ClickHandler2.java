/*
 * Routes a click on a view of ActionsFragment to that fragment's ActionsViewModel, based on the
 * action index fixed at construction. For action 0 the click launches a SuspendBlock coroutine in
 * the view model's scope. For any other value it sends NoOpEvent through the view model's router.
 * The view model is fetched from the host fragment on every click rather than kept in a field.
 */
package app.spay;

import android.view.View;

import app.callbacks.SuspendBlock;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ClickHandler2 implements View.OnClickListener {
    public final int action;
    public final ActionsFragment host;

    public ClickHandler2(ActionsFragment fragment, int n) {
        this.action = n;
        this.host = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 handles the primary click, any other value the secondary one.
        switch (this.action) {
            case 0:
                // The host's view model is cast to ActionsViewModel, so the fragment must supply
                // that type, or a ClassCastException is thrown.
                ActionsViewModel viewModel = (ActionsViewModel) this.host.getViewModel();
                ClickAction state = ClickAction.PRIMARY;
                if (state.equals(ClickAction.SECONDARY)) {
                    // The view model's router must be a CardSelectionRouterImpl, or the send
                    // throws.
                    CardSelectionRouter router = viewModel.router;
                    NoOpEvent noOpEvent = NoOpEvent.INSTANCE;
                    ((CardSelectionRouterImpl) router).send(noOpEvent);
                } else if (state.equals(state)) {
                    // viewModelScope ties the coroutine to the view model's lifetime, with default
                    // start and no extra context; 22 is passed to SuspendBlock unchanged.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendBlock(viewModel, null, 22));
                }
                return;
            default:
                ActionsViewModel viewModel2 = (ActionsViewModel) this.host.getViewModel();
                ClickAction state2 = ClickAction.SECONDARY;
                if (state2.equals(state2)) {
                    CardSelectionRouter router2 = viewModel2.router;
                    NoOpEvent noOpEvent2 = NoOpEvent.INSTANCE;
                    ((CardSelectionRouterImpl) router2).send(noOpEvent2);
                } else if (state2.equals(ClickAction.PRIMARY)) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendBlock(viewModel2, null, 22));
                }
                return;
        }
    }
}
