/*
 * Builds two static f0_2 instances once at class load, each wrapping its own
 * SelectAccountPreviewProvider created with the same argument 27.
 */
package app.session.host;

import app.ui2.f0_2;

import ru.evtatia.sdk.auth.select.presentation.SelectAccountPreviewProvider;

public abstract class DefaultStyles {
    public static final f0_2 defaultSaver;
    public static final f0_2 emptySaver;

    static {
        SelectAccountPreviewProvider defaultProvider1 = new SelectAccountPreviewProvider(27);
        defaultSaver = new f0_2(defaultProvider1);
        SelectAccountPreviewProvider emptyProvider = new SelectAccountPreviewProvider(27);
        emptySaver = new f0_2(emptyProvider);
    }
}
