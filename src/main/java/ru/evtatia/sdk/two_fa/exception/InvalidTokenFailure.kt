/*
 * Parcelable singleton failure for an invalid token, equal to anything of its type. Parceling
 * writes one marker int, and createFromParcel reads and drops it before returning the same object,
 * so the parcel position stays aligned.
 */
package ru.evtatia.sdk.two_fa.exception

import android.os.Parcel
import android.os.Parcelable

object InvalidTokenFailure : Failure() {

    override fun equals(other: Any?): Boolean = this === other || other is InvalidTokenFailure

    override fun hashCode() = 632134233

    override fun toString() = "InvalidTokenFailure"

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<InvalidTokenFailure> = Creator()

    class Creator : Parcelable.Creator<InvalidTokenFailure> {
        override fun newArray(size: Int) = arrayOfNulls<InvalidTokenFailure>(size)

        override fun createFromParcel(source: Parcel) = InvalidTokenFailure.also { source.readInt() }
    }
}
