/*
 * Builds a second table from OperationType ordinal to a switch case number, in which the export
 * kinds take 1 and 2 and the import kinds take 3 and 4.
 */
package app.transfer;

import ru.obtavia.app.models.OperationType;

public abstract class TransferOperationTypeMappings {
    public static final int[] $SwitchMap$ru$obtavia$app$models$OperationType;

    // maps OperationType ordinals to switch case numbers; constants missing at runtime are skipped
    static {
        // Ordinals not assigned below keep the default 0, so a switch over this table falls to its
        // default branch for them.
        int[] mapping = new int[OperationType.values().length];
        try {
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
        // The table is published only after all four assignments have been attempted.
        $SwitchMap$ru$obtavia$app$models$OperationType = mapping;
    }
}
