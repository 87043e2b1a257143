/*
 * Describes a navigation action from the backup screen to the conflict dialog that carries one
 * DriveType. getArguments packs that value into a Bundle for the navigation library. equals and
 * hashCode depend only on that value, so two actions with the same drive type are interchangeable.
 */
package app.backup2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import java.io.Serializable;

import ru.obtavia.R;
import ru.obtavia.domain.models.DriveType;

public final class ActionBackupToConflictDialog
implements NavDirections {
    public final DriveType driveType;

    public ActionBackupToConflictDialog(DriveType driveType) {
        this.driveType = driveType;
    }

    @Override
    public final int getActionId() {
        return R.id.action_backupFragment_to_backupConflictDialog;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // This is checked against the class at run time. An enum that is not Parcelable still
        // takes the Serializable branch, because java.lang.Enum implements Serializable.
        boolean bl2 = Parcelable.class.isAssignableFrom(DriveType.class);
        String string2 = "driveType";
        if (bl2) {
            bundle.putParcelable(string2, (Parcelable) (Object) this.driveType);
        } else {
            boolean bl3 = Serializable.class.isAssignableFrom(DriveType.class);
            if (bl3) {
                bundle.putSerializable(string2, this.driveType);
            } else {
                throw new UnsupportedOperationException(DriveType.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof ActionBackupToConflictDialog) {
            ActionBackupToConflictDialog other = (ActionBackupToConflictDialog) object;
            // Identity comparison is enough because enum constants are singletons.
            if (this.driveType == other.driveType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null driveType. Equal actions share one constant and so one hash.
        return this.driveType.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionBackupFragmentToBackupConflictDialog(driveType=" + this.driveType + ")";
    }
}
