package app.tracks;

import androidx.navigation.NavOptionsBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.obtavia.R;

/** Options for the move from the tracks list to the map: the map below is popped and made anew. */
public final class TracksToMapNavOptions implements Function1<NavOptionsBuilder, Unit> {
    @Override
    public Unit invoke(NavOptionsBuilder options) {
        options.popUpTo(R.id.nav_map, builder -> {
            builder.setInclusive(true);
            return Unit.INSTANCE; });
        return Unit.INSTANCE;
    }
}
