/*
 * Function1 whose kind picks the mapping: kind 0 turns a list into a BackupAvailability using
 * localEnabled, and other kinds pass localEnabled and the input to ValidateTextViewKt.a.
 */
package app.network;

import backup.BackupAvailability;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;
import ru.evtatia.sdk.auth.ui.compose.ValidateTextViewKt;

public final class StatusMapper implements Function1 {
    public final int kind;
    public final boolean localEnabled;

    public StatusMapper(boolean localEnabled, int kind) {
        this.kind = kind;
        this.localEnabled = localEnabled;
    }

    @Override
    public final Object invoke(Object input) {
        switch (kind) {
            case 0: {
                Collection list = (Collection) (List) input;
                // Throws NullPointerException on a null list before anything else runs.
                list.getClass();
                boolean isEmpty = list.isEmpty();
                boolean noLocal = !localEnabled;
                // Four cases: disabled and empty gives ALL_NONE, disabled and non-empty
                // DRIVE_ONLY, enabled and non-empty ALL_YES, enabled and empty LOCAL_ONLY.
                return noLocal && isEmpty ? BackupAvailability.ALL_NONE
                        : noLocal && !isEmpty ? BackupAvailability.DRIVE_ONLY
                        : localEnabled && !isEmpty ? BackupAvailability.ALL_YES
                        : BackupAvailability.LOCAL_ONLY;
            }
            default: {
                w2.x_2 visibility = (w2.x_2) input;
                return ValidateTextViewKt.a(localEnabled, visibility);
            }
        }
    }
}
