/*
 * Builds a shared empty layout result once, at class initialization. Also provides a composable
 * helper that remembers a saveable screen state.
 */
package app.dispatch2;

import app.actions.Orientation;
import app.backup.ConfigFactory;
import app.collections.EmptyList;
import app.context.EmptyContext;
import app.coroutines.LaunchScope;
import app.functions.Function0;
import app.icons.IconItemKt;
import app.saveable.SaveableState;
import app.savers.StateSaver;
import app.tasks.CoroutineLauncher;
import app.ui2.Composable;
import app.ui2.Composer;
import app.ui2.ComposerEmpty;
import app.units.Constraints;
import app.units.Density;

public abstract class ScreenDefaults {

    /**
     * Built in the static block with no item, zero offsets and sizes, an empty visible-item list
     * and vertical orientation, plus a coroutine scope on an empty context.
     */
    public static final LayoutResult defaults;

    static {
        NetworkType initialState = new NetworkType();

        LaunchScope dispatcher = CoroutineLauncher.createScope(EmptyContext.INSTANCE);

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
        // The non-short-circuit | makes both changed calls run every time, even when the first one
        // reports a change.
        boolean changed = composer.changed(0) | composer.changed(0);
        Object obj = composer.readSlot();
        // A fresh ConfigFactory is created and written back when a change was reported or the slot
        // is still empty. Otherwise the stored one is reused.
        if (changed || obj == ComposerEmpty.INSTANCE) {
            obj = new ConfigFactory(5);
            composer.writeSlot(obj);
        }
        // The factory goes to SaveableState.remember with FunctionHolder's saver and an empty
        // input array.
        return (FunctionHolder) SaveableState.remember(inputs, key, (Function0) obj, composer, 0);
    }
}
