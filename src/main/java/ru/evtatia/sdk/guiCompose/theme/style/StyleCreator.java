/*
 * Rebuilds the style objects from a parcel according to the kind passed in. Kind 27 reads a
 * ComposeStyle made of a flag, an optional ThemeStyle and an optional font list, while kinds 28
 * and 29 read a single FontResource or ThemeStyle with the same helpers.
 */
package ru.evtatia.sdk.guiCompose.theme.style;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ru.evtatia.sdk.guiCompose.theme.Palette;

/**
 * The Parcelable creator of the theme's style types, for their CREATOR fields
 * (a raw creator, as those fields take it): StyleCreator(27) makes ComposeStyle, StyleCreator(28) FontResource,
 * StyleCreator(29) ThemeStyle, each read in the order its writeToParcel writes.
 */
@SuppressWarnings("rawtypes")
public final class StyleCreator implements Parcelable.Creator {
    private final int kind;

    public StyleCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (kind) {
            case 27: {
                boolean darkTheme = source.readInt() != 0;
                // A zero presence int means no ThemeStyle follows, so nothing more is read for it
                // and palette stays null.
                ThemeStyle palette = source.readInt() == 0 ? null : readThemeStyle(source);
                List<FontResource> fonts = null;
                // A zero flag leaves fonts null rather than empty; otherwise a count follows, then
                // two ints for each font.
                if (source.readInt() != 0) {
                    int size = source.readInt();
                    fonts = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) fonts.add(readFont(source));
                }
                return new ComposeStyle(darkTheme, palette, fonts);
            }
            case 28:
                return readFont(source);
            case 29:
                return readThemeStyle(source);
            default:
                throw new IllegalArgumentException("no parcelable of kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 27: return new ComposeStyle[size];
            case 28: return new FontResource[size];
            case 29: return new ThemeStyle[size];
            // An unknown kind gets a plain Object array here, while createFromParcel throws for
            // the same kind.
            default: return new Object[size];
        }
    }

    private static FontResource readFont(Parcel source) {
        return new FontResource(source.readInt(), source.readInt());
    }

    private static ThemeStyle readThemeStyle(Parcel source) {
        // Java evaluates the two readColors calls left to right, so the first 48 longs form the
        // first Palette argument and the next 48 form the second.
        return new ThemeStyle(new Palette(ColorsParcel.readColors(source), ColorsParcel.readColors(source)));
    }
}
