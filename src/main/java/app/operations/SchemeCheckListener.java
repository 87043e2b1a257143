package app.operations;

import android.widget.CompoundButton;

import app.models.SchemeBase;

import kotlin.jvm.functions.Function2;

/**
 * The checkbox of a local scheme row (CheckedChangeHandler's kind 1): hands the row's scheme and
 * the new checked state to the list's handler.
 */
public final class SchemeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Function2 handlers;
    public final SchemeBase scheme;

    public SchemeCheckListener(Function2 handlers, SchemeBase scheme) {
        this.handlers = handlers;
        this.scheme = scheme;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        this.handlers.invoke(this.scheme, Boolean.valueOf(checked));
    }
}
