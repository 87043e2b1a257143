/*
 * Pairs a resource id with a weight as an Android Parcelable value with field-wise equality.
 */
package ru.evtatia.sdk.guiCompose.theme.style;

import android.os.Parcel;
import android.os.Parcelable;


import ru.evtatia.sdk.auth.api.account.model.c_2;

public final class FontResource implements Parcelable {
    /**
     * Whatever this creator reads must take two ints in the order writeToParcel writes them: resId
     * first, then weight.
     */
    public static final Parcelable.Creator<FontResource> CREATOR = new StyleCreator(28);
    public final int resId;
    public final int weight;

    public FontResource(int resId, int weight) {
        this.resId = resId;
        this.weight = weight;
    }

    @Override // java.lang.Object
    public final String toString() {
        return c_2.l("FontResource(resId=", this.resId, ", weight=", ")", this.weight);
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FontResource)) {
            return false;
        }
        FontResource fontResource = (FontResource) other;
        return this.resId == fontResource.resId && this.weight == fontResource.weight;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the fields as resId * 31 + weight; for resId 2 and weight 400 that is 62 + 400
        // = 462.
        return Integer.hashCode(this.weight) + (Integer.hashCode(this.resId) * 31);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // The write order is part of the parcel format; swapping these two lines would swap the
        // fields on read.
        dest.writeInt(this.resId);
        dest.writeInt(this.weight);
    }
}
