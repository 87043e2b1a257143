/*
 * Carries a view's child states through save and restore: writeToParcel appends childStates after
 * the superclass state, and CREATOR reads both back in that same order.
 */
package ru.evtatia.sdk.gui.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;

import java.util.Objects;

public final class SparseArraySavedState extends View.BaseSavedState {

    public SparseArray childStates;
    public static final SavedStateCreator CREATOR = new SavedStateCreator();

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        SparseArray sparseArray = this.childStates;
        // Saving throws NullPointerException if childStates was never assigned, and the Parcelable
        // constructor leaves it null, so callers must set it before the state is written.
        Objects.requireNonNull(sparseArray);
        dest.writeSparseArray(sparseArray);
    }

    public SparseArraySavedState(Parcel source) {
        super(source);
    }

    public SparseArraySavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
