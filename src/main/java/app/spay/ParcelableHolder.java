/*
 * Parcelable wrapper for a suspend lambda. writeToParcel writes no data, so the value never
 * travels in the parcel, and what comes back is decided by the CREATOR alone.
 */
package app.spay;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ParcelableHolder implements Parcelable {

    public static final Parcelable.Creator<ParcelableHolder> CREATOR = new ParcelCreator();
    public final SuspendLambda value;

    public ParcelableHolder(Function1 function1) {
        // The function passed in must be a SuspendLambda, or this cast throws ClassCastException.
        this.value = (SuspendLambda) function1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
    }

    public ParcelableHolder() {
        this.value = null;
    }
}
