/*
 * Carries a dark-mode flag, an optional palette and optional fonts, and writes them to a Parcel in
 * a fixed order; each nullable part is preceded by an int marker, 0 for absent and 1 for present.
 */
package ru.evtatia.sdk.guiCompose.theme.style

import android.os.Parcel
import android.os.Parcelable


data class ComposeStyle(
    val darkTheme: Boolean,
    val palette: ThemeStyle?,
    val fontResources: List<FontResource>?
): Parcelable {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ComposeStyle> = StyleCreator(27) as Parcelable.Creator<ComposeStyle>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (darkTheme) 1 else 0)
        if (palette == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            palette.writeToParcel(parcel, flags)
        }

        val fontResources = fontResources
        if (fontResources == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count is written before the entries so that a reader knows how many fonts to
            // read back.
            parcel.writeInt(fontResources.size)
            fontResources.forEach { font ->
                font.writeToParcel(parcel, flags)
            }
        }
    }
}
