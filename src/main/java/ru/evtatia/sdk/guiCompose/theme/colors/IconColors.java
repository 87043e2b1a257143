/*
 * Holds eight packed color longs for icon surfaces and symbols, plus light and dark sets that the
 * static block builds from identical literal values, so the two sets compare equal. equals,
 * hashCode and toString each cover all eight fields in declaration order, so a new or reordered
 * field must be handled in all three and in the constructor.
 */
package ru.evtatia.sdk.guiCompose.theme.colors;


import app.text.CharCodec;

import ru.evtatia.sdk.auth.api.account.model.ToStringHelper;

import androidx.compose.ui.graphics.ColorKt;
import ru.evtatia.sdk.guiCompose.theme.AttributeKeys;

import ru.evtatia.sdk.guiCompose.theme.BrushColor;

public final class IconColors {
    public static final IconColors light;
    public static final IconColors dark;
    public final long surfaceTint;
    public final long surfaceFade;
    public final long surfaceGhost;
    public final long surfaceInverse;
    public final long symbolDefault;
    public final long symbolTint;
    public final long symbolFade;
    public final long symbolInverse;

    static {
        long tint = 4287315965L;
        long fade = 4289760996L;
        long white = 4294967295L;
        int ghost = 646660093;
        // symbolDefault and symbolTint both take the tint value, symbolFade takes fade and
        // symbolInverse takes white. ghost is an int and goes through the int overload of
        // ColorKt.Color.
        light = new IconColors(ColorKt.Color(tint), ColorKt.Color(fade), ColorKt.Color(ghost), ColorKt.Color(white), ColorKt.Color(tint), ColorKt.Color(tint), ColorKt.Color(fade), ColorKt.Color(white));
        dark = new IconColors(ColorKt.Color(tint), ColorKt.Color(fade), ColorKt.Color(ghost), ColorKt.Color(white), ColorKt.Color(tint), ColorKt.Color(tint), ColorKt.Color(fade), ColorKt.Color(white));
    }


    @Override // java.lang.Object
    public final int hashCode() {
        // surfaceTint's hash times 31 seeds the chain, the next six fields are folded through
        // AttributeKeys.mix with 31, and symbolInverse's hash is added last. Keep this consistent
        // with equals.
        return Long.hashCode(this.symbolInverse) + AttributeKeys.mix(AttributeKeys.mix(AttributeKeys.mix(AttributeKeys.mix(AttributeKeys.mix(AttributeKeys.mix(Long.hashCode(this.surfaceTint) * 31, 31, this.surfaceFade), 31, this.surfaceGhost), 31, this.surfaceInverse), 31, this.symbolDefault), 31, this.symbolTint), 31, this.symbolFade);
    }

    @Override // java.lang.Object
    public final String toString() {
        String str1 = BrushColor.describe(this.surfaceTint);
        String str2 = BrushColor.describe(this.surfaceFade);
        String str3 = BrushColor.describe(this.surfaceGhost);
        String str4 = BrushColor.describe(this.surfaceInverse);
        String str5 = BrushColor.describe(this.symbolDefault);
        String str6 = BrushColor.describe(this.symbolTint);
        String str7 = BrushColor.describe(this.symbolFade);
        String str8 = BrushColor.describe(this.symbolInverse);
        // The first six values go through the builder helpers, while symbolFade and symbolInverse
        // are appended directly before the closing parenthesis.
        StringBuilder builder = CharCodec.startBuilder("IconColors(surfaceTint=", str1, ", surfaceFade=", str2, ", surfaceGhost=");
        ToStringHelper.appendParts(builder, str3, ", surfaceInverse=", str4, ", symbolDefault=");
        ToStringHelper.appendParts(builder, str5, ", symbolTint=", str6, ", symbolFade=");
        return builder.append(str7).append(", symbolInverse=").append(str8).append(")").toString();
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IconColors)) {
            return false;
        }
        IconColors iconColors = (IconColors) other;
        // Any field that BrushColor.sameColor reports as different ends the check early; only
        // symbolInverse is compared in the return.
        if (!BrushColor.sameColor(this.surfaceTint, iconColors.surfaceTint) || !BrushColor.sameColor(this.surfaceFade, iconColors.surfaceFade) || !BrushColor.sameColor(this.surfaceGhost, iconColors.surfaceGhost) || !BrushColor.sameColor(this.surfaceInverse, iconColors.surfaceInverse) || !BrushColor.sameColor(this.symbolDefault, iconColors.symbolDefault) || !BrushColor.sameColor(this.symbolTint, iconColors.symbolTint) || !BrushColor.sameColor(this.symbolFade, iconColors.symbolFade)) {
            return false;
        }
        return BrushColor.sameColor(this.symbolInverse, iconColors.symbolInverse);
    }

    /**
     * Values are stored as given, with no range check.
     */
    public IconColors(long surfaceTint, long surfaceFade, long surfaceGhost, long surfaceInverse, long symbolDefault, long symbolTint, long symbolFade, long symbolInverse) {
        this.surfaceTint = surfaceTint;
        this.surfaceFade = surfaceFade;
        this.surfaceGhost = surfaceGhost;
        this.surfaceInverse = surfaceInverse;
        this.symbolDefault = symbolDefault;
        this.symbolTint = symbolTint;
        this.symbolFade = symbolFade;
        this.symbolInverse = symbolInverse;
    }

    // ThemeColors.LIGHT takes the light set as primary, DARK the dark set as secondary.
    public static final IconColors primary = light;
    /**
     * These fields read light and dark only because they come after the static block. Static
     * fields initialize in textual order, so moving them above that block would leave both null.
     */
    public static final IconColors secondary = dark;
}
