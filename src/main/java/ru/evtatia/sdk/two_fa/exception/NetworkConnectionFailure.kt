/*
 * Parcelable failure holding optional error text. The parcel holds only that nullable string,
 * which is read back the same way. CREATOR sits in the companion with @JvmField so Android finds
 * it as a static field.
 */
package ru.evtatia.sdk.two_fa.exception

import android.os.Parcel
import android.os.Parcelable

data class NetworkConnectionFailure(val error: String? = null) : Failure() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(error)
    }

    class Creator : Parcelable.Creator<NetworkConnectionFailure> {
        override fun newArray(size: Int) = arrayOfNulls<NetworkConnectionFailure>(size)

        override fun createFromParcel(parcel: Parcel) = NetworkConnectionFailure(parcel.readString())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NetworkConnectionFailure> = Creator()
    }
}
