package transitions;

import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.obtavia.R;

/**
 * The navigation options of the sign-in start sheet's buttons (SignInStartClickListener; kinds 12,
 * 13 and 14, one per button, all alike): the start sheet is popped, inclusive, so Back from the
 * provider screen does not return to it, as with SignInStartFragment's own forwarding.
 */
public final class TransitionConfig implements Function1<NavOptionsBuilder, Unit> {
    public final int kind;

    public TransitionConfig(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(NavOptionsBuilder options) {
        options.popUpTo(R.id.signInStartFragment, builder -> {
            builder.setInclusive(true);
            return Unit.INSTANCE; });
        return Unit.INSTANCE;
    }
}
