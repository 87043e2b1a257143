/*
 * Holds a lookup table from OperationType ordinal to a case number from 1 to 4, for switch
 * statements over that enum.
 */
package app.transfer;

import ru.obtavia.app.models.OperationType;

public abstract class OperationTypeMappings {
    public static final int[] $SwitchMap$ru$obtavia$app$models$OperationType;

    // maps OperationType ordinals to switch case numbers; constants missing at runtime are skipped
    static {
        // Sizing by the enum's constant count leaves every unlisted ordinal at 0, which matches no
        // case.
        int[] mapping = new int[OperationType.values().length];
        try {
            // A switch on mapping[type.ordinal()] reaches case 1 for EXPORT_TRACKS and case 4 for
            // IMPORT_POINTS.
            mapping[OperationType.EXPORT_TRACKS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OperationType.EXPORT_POINTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OperationType.IMPORT_TRACKS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OperationType.IMPORT_POINTS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ru$obtavia$app$models$OperationType = mapping;
    }
}
