/*
 * Click listener that holds a ColorPair and a tag, and on click forwards the pair to one of the
 * owning adapter's two handlers.
 */
package app.ui.adapter;

import android.view.View;

import app.palette.ColorPair;

public final class ItemClickListener implements View.OnClickListener {
    public final int $captureCount;
    public final ColorReplacerAdapter owner;
    public final ColorPair item;

    public ItemClickListener(ColorReplacerAdapter owner, ColorPair item, int capture) {
        $captureCount = capture;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Tags 0 and 1, the two swatches, both open the color picker. Any other tag, such as 2,
        // clears.
        switch ($captureCount) {
            case 0: {
                owner.onColorPick.invoke(item);
                break;
            }
            case 1: {
                owner.onColorPick.invoke(item);
                break;
            }
            default:{
                owner.onClearClick.invoke(item);
                break;
            }
        }
    }
}
