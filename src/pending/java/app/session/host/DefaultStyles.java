package app.session.host;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import ru.evtatia.sdk.auth.select.presentation.SelectAccountPreviewProvider;

/**
 * The two savers are distinct objects, each built around its own SelectAccountPreviewProvider(27).
 */
public abstract class DefaultStyles {
    public static final StaticProvidableCompositionLocal defaultSaver;
    public static final StaticProvidableCompositionLocal emptySaver;

    static {
        SelectAccountPreviewProvider defaultProvider1 = new SelectAccountPreviewProvider(27);
        defaultSaver = new StaticProvidableCompositionLocal(defaultProvider1);
        SelectAccountPreviewProvider emptyProvider = new SelectAccountPreviewProvider(27);
        emptySaver = new StaticProvidableCompositionLocal(emptyProvider);
    }
}
