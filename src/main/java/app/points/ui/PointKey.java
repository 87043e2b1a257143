/*
 * Describes one point row to the selection library, with its adapter position and its point id as
 * the selection key. Both are read from the holder's current adapter position at the moment of the
 * call, so a key follows its row when the list shifts.
 */
package app.points.ui;

import androidx.recyclerview.selection.ItemDetailsLookup;

import app.models.PointWithFolderName;

public final class PointKey extends ItemDetailsLookup.ItemDetails<String> {
    public final PointViewHolder holder;
    public final PointAdapter adapter;

    public PointKey(PointViewHolder pointViewHolder, PointAdapter pointAdapter) {
        this.holder = pointViewHolder;
        this.adapter = pointAdapter;
    }

    /**
     * Looks up the adapter's current list at the holder's adapter position; -1 lies outside the
     * list, which is why getSelectionKey checks the position first.
     */
    public final String getPointId() {
        return ((PointWithFolderName) this.adapter.getCurrentList().get(this.holder.getAdapterPosition())).point.id;
    }

    @Override
    public int getPosition() {
        return this.holder.getAdapterPosition();
    }

    /** The point's id, or null when the row has no adapter position (-1, NO_POSITION). */
    @Override
    public String getSelectionKey() {
        return getPosition() != -1 ? getPointId() : null;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (!(other instanceof PointKey)) {
            return false;
        }
        PointKey other2 = (PointKey) other;
        String idA = getPointId();
        return (idA == null ? other2.getPointId() == null : idA.equals(other2.getPointId())) && this.holder.getAdapterPosition() == other2.holder.getAdapterPosition();
    }

    /**
     * Shifts the position right by 8 bits, so positions 0 to 255 all hash to 0 and 300 hashes to
     * 1; equal keys share a position, so they also share a hash.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        return this.holder.getAdapterPosition() >>> 8;
    }
}
