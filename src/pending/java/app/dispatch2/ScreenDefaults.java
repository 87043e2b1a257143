package app.dispatch2;

import app.actions.Orientation;
import app.backup.ConfigFactory;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import app.icons.IconItemKt;
import app.saveable.SaveableState;
import app.savers.StateSaver;
import kotlinx.coroutines.CoroutineScopeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import app.units.Constraints;
import androidx.compose.ui.unit.Density;

/**
 * Holds one shared default LayoutResult and the composable that remembers a FunctionHolder across
 * saved state.
 */
public abstract class ScreenDefaults {

    public static final LayoutResult defaults;

    static {
        NetworkType initialState = new NetworkType();

        // Built once at class load, so every user of defaults shares this scope and density.
        CoroutineScope dispatcher = CoroutineScopeKt.CoroutineScope(EmptyCoroutineContext.INSTANCE);

        Density painter = IconItemKt.defaultDensity();
        long sizeParams = Constraints.create(0, 0, 15);

        defaults = new LayoutResult(
                null,
                0,
                false,
                0.0f,
                initialState,
                0.0f,
                false,
                dispatcher,
                painter,
                sizeParams,
                EmptyList.INSTANCE,
                0,
                0,
                0,
                Orientation.Vertical,
                0,
                0
        );
    }

    public static final FunctionHolder rememberScreenState(Composable composable) {
        Object[] inputs = new Object[0];
        StateSaver key = FunctionHolder.saver;
        Composer composer = (Composer) composable;
        // The non-short-circuit | makes both changed calls, so the composer sees the same number
        // of slot checks on every pass.
        boolean changed = composer.changed(0) | composer.changed(0);
        Object obj = composer.rememberedValue();
        // The factory is rebuilt only when an input changed or the slot is still empty. Otherwise
        // the cached one is reused.
        if (changed || obj == Composer.Companion.getEmpty()) {
            obj = new ConfigFactory(5);
            composer.updateRememberedValue(obj);
        }
        return (FunctionHolder) SaveableState.remember(inputs, key, (Function0) obj, composer, 0);
    }
}
