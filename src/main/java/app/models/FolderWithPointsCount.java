/*
 * Pairs a Folder with a count of points, with equality, hashing and a string form over both
 * fields.
 */
package app.models;

public final class FolderWithPointsCount {
    public final Folder folder;
    public final int pointsCount;

    public FolderWithPointsCount(Folder folder, int pointsCount) {
        this.folder = folder;
        this.pointsCount = pointsCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FolderWithPointsCount)) {
            return false;
        } else {
            FolderWithPointsCount that = (FolderWithPointsCount) other;
            // Calls folder.equals directly, so a null folder throws NullPointerException here, and
            // also in hashCode.
            return this.folder.equals(that.folder) && this.pointsCount == that.pointsCount;
        }
    }

    @Override
    public int hashCode() {
        int hash = this.folder.hashCode();
        // For a folder hash of 10 and a count of 3, this gives 10 * 31 + 3 = 313.
        return hash * 31 + Integer.hashCode(this.pointsCount);
    }

    @Override
    public String toString() {
        return "FolderWithPointsCount(folder=" + this.folder + ", pointsCount=" + this.pointsCount + ")";
    }
}
