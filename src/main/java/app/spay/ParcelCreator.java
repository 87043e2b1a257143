/*
 * Parcelable creator that reads nothing from the parcel and returns a new empty ParcelableHolder;
 * the getClass call only rejects a null parcel.
 */
package app.spay;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        parcel.getClass();
        return new ParcelableHolder();
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableHolder[i];
    }
}
