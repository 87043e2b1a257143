package app.dispatch2;

import app.cache.IntMap;
import app.cache.IntMaps;
import app.compose2.AlignmentSpec;
import app.functions.Function2;
import app.layout.Measurable;
import app.scroll.ItemMeasureScope;
import app.units.ConstraintValues;
import app.units.Constraints;
import java.util.ArrayList;
import java.util.List;

/**
 * Factory for creating lazy items.
 */
public final class LazyItemFactory {

    public final long childConstraints;

    public final LazyItemProvider itemProvider;

    public final ItemMeasureScope measurePolicy;

    public final ItemMeasureScope layoutScope;

    /**
     * Total number of items.
     */
    public final int itemCount;

    /**
     * Spacing between items.
     */
    public final int spacing;

    public final AlignmentSpec layoutInfo;

    public final int beforeContentPadding;

    public final int afterContentPadding;

    public final long pinnedHeaderOffset;

    public final FunctionHolder item;

    /**
     * Cache for measured items.
     */
    public final IntMap cache;

    /**
     * measurePolicy is stored twice, as both layoutScope and measurePolicy.
     */
    public LazyItemFactory(long constraints,
                          LazyItemProvider itemProvider,
                          ItemMeasureScope measurePolicy,
                          int itemCount,
                          int spacing,
                          AlignmentSpec layoutInfo,
                          int beforeContentPadding,
                          int afterContentPadding,
                          long pinnedHeaderOffset,
                          FunctionHolder item) {
        this.layoutScope = measurePolicy;
        this.itemCount = itemCount;
        this.spacing = spacing;
        this.layoutInfo = layoutInfo;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.pinnedHeaderOffset = pinnedHeaderOffset;
        this.item = item;
        IntMap empty = IntMaps.EMPTY;
        this.cache = new IntMap();
        this.itemProvider = itemProvider;
        this.measurePolicy = measurePolicy;
        // Keeps the width of the incoming constraints and passes Integer.MAX_VALUE as the second
        // argument.
        this.childConstraints = Constraints.create(ConstraintValues.widthOf(constraints), Integer.MAX_VALUE, 5);
    }

    /**
     * Creates and measures a lazy item at the specified index with given constraints.
     *
     * @param index The index of the item to create
     * @param constraints The constraints used to measure the item
     * @return The created lazy item
     */
    public final KeyHolder createItem(final int index, final long constraints) {
        // Key and content type are read on every call, even on a cache hit. The last index gets
        // spacing 0 and every other index gets spacing: with itemCount 10, index 9 gets 0.
        Object itemContentFunction = this.itemProvider.getItemContent(index);
        Object contentType = this.itemProvider.getSlot(index);

        // Try to get measured items from the internal cache
        List measuredItems = (List) this.cache.get(index);

        // If not found in cache, measure the item and cache the result
        if (measuredItems == null) {
            // On a miss, the policy's own per-index cache is checked next, so subcompose runs at
            // most once per index for this policy.
            ItemMeasureScope measurePolicy = this.measurePolicy;
            LazyItemProvider itemProvider = measurePolicy.itemProvider;
            IntMap cacheMap = measurePolicy.placeablesCache;

            List cachedItems = (List) cacheMap.get(index);
            if (cachedItems == null) {
                Object slotKey = itemProvider.getItemContent(index);
                Object slotContent = itemProvider.getSlot(index);
                Function2 contentFunction = measurePolicy.contentFactory.getContent(index, slotKey, slotContent);

                cachedItems = measurePolicy.subcomposeScope.subcompose(contentFunction, slotKey);
                cacheMap.set(index, cachedItems);
            }

            // Every subcomposed measurable is measured with the same constraints, and the list
            // order is kept.
            int size = cachedItems.size();
            measuredItems = new ArrayList<>(size);
            int i = 0;

            while (i < size) {
                Measurable placeable = (Measurable) cachedItems.get(i);
                Object measured = placeable.measure(constraints);
                measuredItems.add(measured);
                i++;
            }

            // The cache is keyed by index only. A later call with other constraints returns the
            // earlier measurements.
            this.cache.set(index, measuredItems);
        }

        // Calculate spacing based on whether this is the last item
        int itemSpacing = (index == this.itemCount - 1) ? 0 : this.spacing;

        // Create the LazyItem with all the required parameters
        return new KeyHolder(
                index,
                measuredItems,
                this.layoutInfo,
                this.layoutScope.subcomposeScope.getLayoutDirection(),
                this.beforeContentPadding,
                this.afterContentPadding,
                itemSpacing,
                this.pinnedHeaderOffset,
                itemContentFunction,
                contentType,
                this.item.placementAnimator,
                constraints
        );
    }
}
