/*
 * On click, sends the captured scheme's id and a fixed flag to a two-argument callback; the flag
 * depends on the mode chosen when the listener was built.
 */
package app.operations;

import android.view.View;

import kotlin.jvm.functions.Function2;
import app.obroro.ObroRoLauncher;
import app.models.SchemeBase;

import org.jetbrains.annotations.NotNull;

public final class ToggleClickListener implements View.OnClickListener {

    public final int mode;

    @NotNull
    public final Function2 callback;

    @NotNull
    public final SchemeBase item;

    public ToggleClickListener(@NotNull ObroRoLauncher callback, @NotNull SchemeBase item, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 passes true; any other value, not just 1, passes false, so mode 1 sends (item id,
        // false).
        switch (mode) {
            case 0:
                callback.invoke(item.getId(), Boolean.valueOf(true));
                return;
            default:
                callback.invoke(item.getId(), Boolean.valueOf(false));
        }
    }
}
