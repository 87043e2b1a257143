package ru.evtatia.sdk.two_fa

import android.os.Parcel
import android.os.Parcelable
import ru.evtatia.sdk.guiCompose.theme.style.ThemeStyle

/**
 * What a two-factor confirmation needs, handed to its entry screen in the intent: the sign-in
 * process to confirm, the server's host, the user's token when signed in, whether the screens offer
 * the confirmation help action, and the theme style (null: the default theme).
 */
data class Config(
    val processId: String,
    val host: String,
    val accessToken: String?,
    val confirmationHelpActionVisible: Boolean,
    val style: ThemeStyle?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(processId)
        dest.writeString(host)
        dest.writeString(accessToken)
        dest.writeInt(if (confirmationHelpActionVisible) 1 else 0)
        dest.writeParcelable(style, flags)
    }

    companion object CREATOR : Parcelable.Creator<Config> {
        override fun createFromParcel(source: Parcel): Config = Config(
            source.readString().orEmpty(),
            source.readString().orEmpty(),
            source.readString(),
            source.readInt() != 0,
            @Suppress("DEPRECATION") source.readParcelable(ThemeStyle::class.java.classLoader),
        )

        override fun newArray(size: Int): Array<Config?> = arrayOfNulls(size)
    }
}
