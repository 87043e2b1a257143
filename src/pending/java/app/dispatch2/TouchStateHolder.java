/*
 * Field initialization builds the interval list first, then the constructor runs the given block
 * against this holder.
 */
package app.dispatch2;

import androidx.appcompat.widget.c0_2;
import app.functions.Function1;

public final class TouchStateHolder implements ListScope {
    public final c0_2 intervalList = new c0_2((byte) 0, 5);

    public TouchStateHolder(Function1 block) {
        block.invoke(this);
    }
}
