/*
 * Builds a fixed three-entry table at class load: indexMap becomes {3, 1, 2}, so slot 0 holds 3
 * and slots 1 and 2 hold their own index.
 */
package app.device;

public abstract class IndexTable {
    public static final int[] indexMap;

    static {
        int[] indices = new int[3];
        // AttributeStore.ORDINALS needs at least three entries, or arraycopy throws and class
        // initialization fails.
        System.arraycopy(AttributeStore.ORDINALS, 0, indices, 0, 3);
        int[] reordered = new int[3];
        // A NoSuchFieldError leaves only that slot at 0; the remaining slots are still filled.
        try {
            reordered[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            reordered[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            reordered[0] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        indexMap = reordered;
    }
}
