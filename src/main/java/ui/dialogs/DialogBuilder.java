/*
 * Collects a dialog's settings. Context and lifecycle are fixed at construction, and the remaining
 * public fields are written by callers.
 */
package ui.dialogs;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function0;

import utils.ColorResolver;

public final class DialogBuilder {
    public final Context context;
    public final Lifecycle lifecycle;

    public String title;
    public String subtitle;
    public CharSequence text;
    public Function0 onConfirm;

    public boolean cancelable;
    public String tag;

    public DialogBuilder(final Context context, final Lifecycle lifecycleOwner) {
        this.context = context;
        this.lifecycle = lifecycleOwner;
    }

    public final void setFormattedText(final int format, final String placeholder) {
        // Replaces text with the CharSequence ColorResolver builds from the int format and the
        // placeholder, discarding any text set earlier.
        text = ColorResolver.format(context, format, placeholder);
    }
}
