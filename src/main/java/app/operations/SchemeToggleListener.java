/*
 * Applies a checked change to the scheme in the row that fired it. The item is looked up by the
 * holder's current adapter position, its selected flag is set and the row's visibility is
 * refreshed; unchecking is also reported.
 */
package app.operations;

import android.widget.CompoundButton;

import app.obroro.PositionInvoker;
import app.log.LoggerRegistry;
import app.models.SchemeBase;

import org.jetbrains.annotations.NotNull;

public final class SchemeToggleListener implements CompoundButton.OnCheckedChangeListener {

    @NotNull
    public final OperationViewHolder source;

    @NotNull
    public final PositionInvoker onUnchecked;

    @NotNull
    public final PositionInvoker lookup;

    public SchemeToggleListener(@NotNull PositionInvoker lookup, @NotNull OperationViewHolder source, @NotNull PositionInvoker onUnchecked) {
        this.lookup = lookup;
        this.source = source;
        this.onUnchecked = onUnchecked;
    }

    @Override
    public final void onCheckedChanged(@NotNull CompoundButton buttonView, boolean isChecked) {
        // The position passed may be null; if the lookup returns null, the method ends with no
        // effect.
        SchemeBase item = (SchemeBase) lookup.invoke(source.adapterPositionOrNull());
        if (item != null) {
            item.setSelected(isChecked);
            source.updateVisibility(item);

            // Only unchecking reaches onUnchecked. Its IllegalStateException is logged to the root
            // logger and swallowed, so the selected flag already set stays in place.
            if (!isChecked) {
                try {
                    onUnchecked.invoke(source.adapterPositionOrNull());
                } catch (IllegalStateException e) {
                    LoggerRegistry.rootLogger.error(e);
                }
            }
        }
    }
}
