/*
 * Forwards a click on a view to an optional one-argument callback, passing along the SchemeBase
 * item that was captured when the listener was built.
 */
package app.operations;

import android.view.View;

import kotlin.jvm.functions.Function1;
import app.models.SchemeBase;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActionClickListener implements View.OnClickListener {

    public final int mode;

    @Nullable
    public final Function1 action;

    @NotNull
    public final SchemeBase item;

    public ActionClickListener(@Nullable Function1 action, @NotNull SchemeBase item, int mode) {
        this.mode = mode;
        this.action = action;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Every mode value, including values other than 0 and 1, ends in the same call: action
        // receives item, and its return value is dropped.
        switch (mode) {
            case 0:
                action.invoke(item);
                return;
            case 1:
                action.invoke(item);
                return;
            default:
                action.invoke(item);
        }
    }
}
