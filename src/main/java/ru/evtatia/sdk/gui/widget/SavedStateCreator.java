/*
 * Rebuilds SparseArraySavedState from a Parcel in the order writeToParcel wrote it: the
 * SparseArraySavedState(Parcel) constructor reads the superclass state first, then the child-state
 * sparse array follows.
 */
package ru.evtatia.sdk.gui.widget;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override
    public final Object createFromParcel(Parcel source) {
        SparseArraySavedState savedState = new SparseArraySavedState(source);
        // This variant passes a null loader, which Parcel treats as its default class loader; the
        // two-argument variant below forwards the caller's loader instead.
        savedState.childStates = source.readSparseArray(null);
        return savedState;
    }

    @Override
    public final Object[] newArray(int size) {
        return new SparseArraySavedState[size];
    }

    @Override
    public final Object createFromParcel(Parcel source, ClassLoader loader) {
        SparseArraySavedState savedState = new SparseArraySavedState(source);
        savedState.childStates = source.readSparseArray(loader);
        return savedState;
    }
}
