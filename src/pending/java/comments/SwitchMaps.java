/*
 * Table that turns CommentEditType ordinals into case numbers for a switch over that enum.
 */
package comments;

import app.comments.CommentEditType;

public abstract class SwitchMaps {
    // Maps enum ordinals to switch case labels
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Ordinals 1 to 3 map to themselves. Ordinal 0 and any higher ordinal stay 0 and so match
        // no case.
        int[] mapping = new int[CommentEditType.values().length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[2] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[3] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
