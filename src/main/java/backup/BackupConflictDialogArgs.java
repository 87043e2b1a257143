/*
 * Carries the navigation argument of the backup conflict dialog, a required DriveType stored in a
 * Bundle under the key "driveType". fromBundle checks that the key is present, that DriveType can
 * be stored in a Bundle and that the value is not null, and only then builds the args. equals,
 * hashCode and toString depend on driveType alone.
 */
package backup;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.JvmStatic;

import androidx.navigation.NavArgs;

import java.io.Serializable;

import ru.obtavia.domain.models.DriveType;
import app.common.NavArgsBundle;

import app.log.Logger;

public final class BackupConflictDialogArgs implements NavArgs {
    public final DriveType driveType;

    public BackupConflictDialogArgs(DriveType driveType) {
        this.driveType = driveType;
    }

    @JvmStatic
    public static final BackupConflictDialogArgs fromBundle(Bundle bundle) {
        DriveType driveType;
        // A missing key is reported through NavArgsBundle.illegalArgument; if that call returns,
        // fromBundle returns null.
        if (!NavArgsBundle.has(bundle, BackupConflictDialogArgs.class, "driveType")) {
            NavArgsBundle.illegalArgument("Required argument \"driveType\" is missing and does not have an android:defaultValue");
            return null;
        }
        // Java enums implement Serializable, so an enum DriveType passes this check; any other
        // type must be Parcelable or Serializable.
        if (Parcelable.class.isAssignableFrom(DriveType.class) || Serializable.class.isAssignableFrom(DriveType.class)) {
            driveType = (DriveType) bundle.get("driveType");
            if (driveType != null) {
                return new BackupConflictDialogArgs(driveType);
            }
            // A key present with a null value is reported the same way as a missing key.
            NavArgsBundle.illegalArgument("Argument \"driveType\" is marked as non-null but was passed a null value.");
            return null;
        }
        throw new UnsupportedOperationException(DriveType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackupConflictDialogArgs)) {
            return false;
        }
        BackupConflictDialogArgs backupConflictDialogArgs = (BackupConflictDialogArgs) obj;
        // Compared with ==, so two args are equal only when they hold the same DriveType instance.
        return this.driveType == backupConflictDialogArgs.driveType;
    }

    public final int hashCode() {
        // Derived only from driveType, so it agrees with equals.
        return this.driveType.hashCode();
    }

    public final String toString() {
        return "BackupConflictDialogArgs(driveType=" + this.driveType + ")";
    }
}
