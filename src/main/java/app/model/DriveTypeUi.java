/*
 * Immutable pair of a drive type and a selected flag, with value equality and hashing over both
 * fields.
 */
package app.model;

import ru.obtavia.domain.models.DriveType;

public final class DriveTypeUi {
    public final DriveType driveType;
    public final boolean isSelected;

    public DriveTypeUi(DriveType driveType, boolean isSelected) {
        // getClass makes a null driveType throw NullPointerException here, so hashCode can rely on
        // the field being set.
        driveType.getClass();
        this.driveType = driveType;
        this.isSelected = isSelected;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DriveTypeUi)) {
            return false;
        }
        DriveTypeUi other = (DriveTypeUi) o;
        // Drive types are compared by reference rather than equals, so two distinct but equal
        // instances count as different.
        if (driveType != other.driveType) {
            return false;
        }
        return isSelected == other.isSelected;
    }

    @Override
    public final int hashCode() {
        // Result is 31 times the drive type's hash plus the Boolean hash, which is 1231 for true
        // and 1237 for false.
        int hash = driveType.hashCode() * 31;
        return Boolean.hashCode(isSelected) + hash;
    }

    @Override
    public final String toString() {
        return "DriveTypeUI(driveType=" + driveType + ", isSelected=" + isSelected + ")";
    }
}
