/*
 * Lookup table from Mode ordinal to a switch case number: ordinals 0 to 3 map to 1 to 4, the array
 * has one slot per Mode value, and any slot past the fourth stays 0.
 */
package app.spay;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$app$spay$Mode;

    static {
        int[] is = new int[Mode.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$spay$Mode = is;
    }
}
