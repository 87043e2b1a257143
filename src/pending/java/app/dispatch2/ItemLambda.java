package app.dispatch2;

import androidx.appcompat.widget.c0_2;
import app.core.Unit;
import app.functions.Function2;
import app.scroll.Interval;
import app.ui2.Composable;
import app.ui2.Composer;
import app.ui5.ComposableBlock;

/**
 * Displays the content of a specific lazy item.
 */
public final class ItemLambda implements Function2 {
    /**
     * Supplies both the interval list and the contentFactory handed to the item content.
     */
    public final LazyItemProvider item;

    public final int index;

    public ItemLambda(LazyItemProvider item, int index) {
        this.item = item;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Extract composable and change flags from arguments
        Composable composable = (Composable) p1;
        int flags = ((Number) p2).intValue();

        // This is true unless the low two bits of flags are exactly 2.
        boolean shouldSkip = (flags & 3) != 2;

        if (((Composer) composable).shouldRun(flags & 1, shouldSkip)) {
            // Get the interval and calculate the offset
            c0_2 intervalList = this.item.getIntervals().intervalList;
            Interval interval = intervalList.g(this.index);
            int startIndex = interval.startIndex;
            // Converts the index to one relative to the interval start. Index 7 in an interval
            // starting at 5 gives 2.
            int adjustedIndex = this.index - startIndex;

            // Invoke the interval's item content with the index inside the interval
            ((ComposableBlock) interval.value.itemContent).invoke(
                    this.item.getContentFactory(), Integer.valueOf(adjustedIndex), (Composer) composable, Integer.valueOf(0));
        } else {
            ((Composer) composable).skipGroup();
        }

        return Unit.INSTANCE;
    }
}
