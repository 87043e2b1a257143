/*
 * Parcelable failure with optional error text and an optional retryAfter. createFromParcel must
 * read the fields in exactly the order writeToParcel writes them.
 */
package ru.evtatia.sdk.two_fa.exception

import android.os.Parcel
import android.os.Parcelable

data class ProcessingRequestFailure(
    val error: String? = null,
    val retryAfter: Int? = null
) : Failure() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(error)
        // A presence flag comes before the value. For retryAfter = 30 the parcel gets the string,
        // then 1, then 30. For null it gets the string and 0, and reading stops after the flag.
        dest.writeInt(retryAfter?.let { 1 } ?: 0)
        retryAfter?.let { dest.writeInt(it) }
    }

    class Creator : Parcelable.Creator<ProcessingRequestFailure> {
        override fun newArray(size: Int) = arrayOfNulls<ProcessingRequestFailure>(size)

        override fun createFromParcel(parcel: Parcel): ProcessingRequestFailure {
            return ProcessingRequestFailure(
                error = parcel.readString(),
                retryAfter = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProcessingRequestFailure> = Creator()
    }
}
