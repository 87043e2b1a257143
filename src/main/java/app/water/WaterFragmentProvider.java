/*
 * Lazily produces one of three things for a WaterFragment, chosen by mode: the app bar title, a
 * new WaterAdapter, or a flip of the view model's boolean state.
 */
package app.water;

import app.callbacks.DispatchCallback;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;

import org.jetbrains.annotations.NotNull;

import ru.obtavia.R;
import ru.obtavia.app.ui.fragments.water.WaterFragment;

public final class WaterFragmentProvider implements Function0 {

    public final int mode;

    @NotNull
    public final WaterFragment fragment;

    public WaterFragmentProvider(@NotNull WaterFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                return fragment.getString(R.string.app_bar_water_title);
            case 1:
                // Each call builds a fresh adapter, with a DispatchCallback made from the fragment
                // and 12.
                return new WaterAdapter(new DispatchCallback(fragment, 12));
            default:
                {
                    // The casts require the fragment's view model to be a WaterViewModel whose
                    // flow holds a Boolean; it starts at TRUE there. TRUE becomes FALSE and FALSE
                    // becomes TRUE.
                    MutableStateFlow stateFlow = ((WaterViewModel) fragment.getViewModel()).stateFlow;
                    Object value;
                    // Flips the boolean state, retrying until the update wins
                    while (!stateFlow.compareAndSet(value = stateFlow.getValue(), !(Boolean) value)) {}
                    return Unit.INSTANCE;
                }
        }
    }
}
