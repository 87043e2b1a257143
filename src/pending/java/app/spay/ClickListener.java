/*
 * Handles clicks by fetching the owning state machine's PaymentPageViewModel. It then either
 * launches a coroutine in that view model's viewModelScope or dispatches NoOpEvent to its payment
 * stage through PaymentEventReducer. The mode given at construction never changes, so one instance
 * performs the same action on every click.
 */
package app.spay;

import android.view.View;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One listener class for two buttons; mode picks the action.
 */
public final class ClickListener implements View.OnClickListener {
    /**
     * Fixed at construction: 0 selects the launch path and any other value selects the dispatch
     * path.
     */
    public final int mode;

    public final StateMachine owner;

    public ClickListener(StateMachine owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Mode 0 launches a0.d0_2 in the view model's coroutine scope, because kind is PRIMARY
            // here.
            case 0: {
                // The view model is looked up on each click, not cached, so the listener acts on
                // whatever getViewModel returns at that moment.
                PaymentPageViewModel viewModel = (PaymentPageViewModel) this.owner.getViewModel();
                ClickKind kind = ClickKind.PRIMARY;
                if (kind.equals(ClickKind.SECONDARY)) {
                    PaymentScope stage = viewModel.stage;
                    NoOpEvent event = NoOpEvent.INSTANCE;
                    ((PaymentEventReducer) stage).dispatch(event);
                } else if (kind.equals(kind)) {
                    // launch returns at once and the work runs in the view model's scope, so it is
                    // cancelled when that scope is cleared.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new a0.d0_2(viewModel, null, 26));
                }
                return;
            }
            // Every other mode dispatches NoOpEvent to the view model's payment stage.
            default: {
                PaymentPageViewModel viewModel = (PaymentPageViewModel) this.owner.getViewModel();
                ClickKind kind = ClickKind.SECONDARY;
                if (kind.equals(kind)) {
                    // The stage must be a PaymentEventReducer, or the cast below throws
                    // ClassCastException.
                    PaymentScope stage = viewModel.stage;
                    NoOpEvent event = NoOpEvent.INSTANCE;
                    ((PaymentEventReducer) stage).dispatch(event);
                } else if (kind.equals(ClickKind.PRIMARY)) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new a0.d0_2(viewModel, null, 26));
                }
                return;
            }
        }
    }
}
