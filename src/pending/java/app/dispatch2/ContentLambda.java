package app.dispatch2;

import app.core.Unit;
import app.functions.Function4;
import app.functions.TriFunction;
import app.ui2.Composable;
import app.ui2.Composer;

// Implementation of a lambda operation with four inputs
public final class ContentLambda implements Function4 {
    public final TriFunction content;

    // Constructor to accept a TriFunction
    public ContentLambda(TriFunction content) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        // Extract typed arguments
        ItemScope inputData = (ItemScope) p1;
        ((Number) p2).intValue();
        Composable uiComposable = (Composable) p3;
        int flagInt = ((Number) p4).intValue();

        // No change state known for the scope yet: record whether it changed
        int combinedFlags = (flagInt & 6);
        if (combinedFlags == 0) {
            // Adds 4 when the composer reports inputData as changed, and 2 otherwise.
            flagInt |= ((Composer) uiComposable).changedObject(inputData) ? 4 : 2;
        }

        // This is true unless bits 0x80 and 0x02 are set and bit 0x01 is clear, that is, unless
        // the masked value is 130 (0x82).
        boolean shouldSkip = (flagInt & 0x83) != 130;

        Composer uiComposer = (Composer) uiComposable;
        int composerFlags = flagInt & 0x1;

        if (uiComposer.shouldRun(composerFlags, shouldSkip)) {
            // Only bits 1 to 3 are forwarded. For example, flags 0x87 forwards 0x6.
            Integer maskedFlags = flagInt & 0xe;
            this.content.invoke(inputData, uiComposer, maskedFlags);
        } else {
            uiComposer.skipGroup();
        }

        return Unit.INSTANCE;
    }
}
