/*
 * Wraps a Palette as a Parcelable and flattens it by writing the palette's light colors and then
 * its dark colors through ColorsParcel.writeColors.
 */
package ru.evtatia.sdk.guiCompose.theme.style;

import android.os.Parcel;
import android.os.Parcelable;



import ru.evtatia.sdk.guiCompose.theme.Palette;

public final class ThemeStyle implements Parcelable {
    public static final Parcelable.Creator<ThemeStyle> CREATOR = new StyleCreator(29);
    public final Palette typography;

    public ThemeStyle(Palette palette) {
        this.typography = palette;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        Palette palette = this.typography;
        // A null palette throws NullPointerException here, and a reader must take the light colors
        // before the dark ones.
        ColorsParcel.writeColors(palette.light, dest);
        ColorsParcel.writeColors(palette.dark, dest);
    }
}
