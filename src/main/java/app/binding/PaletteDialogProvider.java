/*
 * Supplies values to the palette dialog on demand, chosen by index. 0 builds Koin parameters
 * holding paletteId from the navigation args. 1 builds a ColorReplacerAdapter wired to two
 * PaletteDialogHandler callbacks. Any other index returns the screen title string.
 */
package app.binding;

import app.ui.adapter.ColorReplacerAdapter;

import kotlin.jvm.functions.Function0;

import ru.obtavia.R;
import ru.obtavia.app.map.dialogs.PaletteDialog;

public final class PaletteDialogProvider implements Function0 {
    public final int index;
    public final PaletteDialog dialog;

    public PaletteDialogProvider(PaletteDialog paletteDialog, int index) {
        this.index = index;
        this.dialog = paletteDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        PaletteDialog paletteDialog = this.dialog;
        switch (i) {
            case 0:
                return org.koin.core.parameter.ParametersHolderKt.parametersOf(((PaletteDialogArgs) paletteDialog.getArgs().getValue()).paletteId);
            case 1:
                return new ColorReplacerAdapter(new PaletteDialogHandler(paletteDialog, 0), new PaletteDialogHandler(paletteDialog, 1));
            default: {
                String string = paletteDialog.getString(R.string.palette_screen_title);
                // getClass throws NullPointerException if the resource lookup yields null, so a
                // null title is never returned.
                string.getClass();
                return string;
            }
        }
    }
}
