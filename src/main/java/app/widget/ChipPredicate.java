/*
 * Shared predicate that returns Boolean true only when its argument is a Chip, and false for any
 * other view or for null.
 */
package app.widget;

import com.google.android.material.chip.Chip;

import kotlin.jvm.functions.Function1;

public final class ChipPredicate implements Function1 {
    public static final ChipPredicate INSTANCE = new ChipPredicate();

    @Override // functions.Function1
    public final Object invoke(Object view) {
        return Boolean.valueOf(view instanceof Chip);
    }
}
