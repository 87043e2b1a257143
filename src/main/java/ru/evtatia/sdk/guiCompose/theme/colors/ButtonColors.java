/*
 * Holds seven packed color longs for button surfaces and text, plus two prebuilt sets, light and
 * dark, that the static block builds from the same literal values, so the two sets compare equal.
 * equals, hashCode and toString each cover all seven fields in declaration order, so a new or
 * reordered field must be handled in all three and in the constructor.
 */
package ru.evtatia.sdk.guiCompose.theme.colors;


import app.text.CharCodec;

import ru.evtatia.sdk.auth.api.account.model.ToStringHelper;

import androidx.compose.ui.graphics.ColorKt;
import ru.evtatia.sdk.guiCompose.theme.AttributeKeys;

import ru.evtatia.sdk.guiCompose.theme.BrushColor;

public final class ButtonColors {
    public static final ButtonColors light;
    public static final ButtonColors dark;
    public final long surfaceTint;
    public final long surfaceFade;
    public final long surfaceGhost;
    public final long surfaceInverse;
    public final long textAction;
    public final long textInverse;
    public final long textLink;

    static {
        // Each literal goes through ColorKt.Color before it is stored; ghost is an int and so uses
        // the int overload, while the others use the long overload.
        long tint = 4287315965L;
        long fade = 4289760996L;
        long white = 4294967295L;
        int ghost = 646660093;
        light = new ButtonColors(ColorKt.Color(tint), ColorKt.Color(fade), ColorKt.Color(ghost), ColorKt.Color(white), ColorKt.Color(tint), ColorKt.Color(white), ColorKt.Color(tint));
        // The dark set gets exactly the same arguments as light, so light.equals(dark) is true and
        // both hash alike.
        dark = new ButtonColors(ColorKt.Color(tint), ColorKt.Color(fade), ColorKt.Color(ghost), ColorKt.Color(white), ColorKt.Color(tint), ColorKt.Color(white), ColorKt.Color(tint));
    }


    @Override // java.lang.Object
    public final int hashCode() {
        // Starts from surfaceTint's hash times 31, folds the next five fields through
        // AttributeKeys.mix with 31, then adds textLink's hash. It must stay consistent with
        // equals, which compares these same seven fields.
        return Long.hashCode(this.textLink) + AttributeKeys.mix(AttributeKeys.mix(AttributeKeys.mix(AttributeKeys.mix(AttributeKeys.mix(Long.hashCode(this.surfaceTint) * 31, 31, this.surfaceFade), 31, this.surfaceGhost), 31, this.surfaceInverse), 31, this.textAction), 31, this.textInverse);
    }

    @Override // java.lang.Object
    public final String toString() {
        String str1 = BrushColor.describe(this.surfaceTint);
        String str2 = BrushColor.describe(this.surfaceFade);
        String str3 = BrushColor.describe(this.surfaceGhost);
        String str4 = BrushColor.describe(this.surfaceInverse);
        String str5 = BrushColor.describe(this.textAction);
        String str6 = BrushColor.describe(this.textInverse);
        String str7 = BrushColor.describe(this.textLink);
        // Each value is first rendered by BrushColor.describe, then labels and values are appended
        // in field order, giving ButtonColors(surfaceTint=..., ..., textLink=...).
        StringBuilder builder = CharCodec.startBuilder("ButtonColors(surfaceTint=", str1, ", surfaceFade=", str2, ", surfaceGhost=");
        ToStringHelper.appendParts(builder, str3, ", surfaceInverse=", str4, ", textAction=");
        ToStringHelper.appendParts(builder, str5, ", textInverse=", str6, ", textLink=");
        return builder.append(str7).append(")").toString();
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonColors)) {
            return false;
        }
        ButtonColors buttonColors = (ButtonColors) other;
        // The check stops at the first field that BrushColor.sameColor reports as different.
        if (!BrushColor.sameColor(this.surfaceTint, buttonColors.surfaceTint) || !BrushColor.sameColor(this.surfaceFade, buttonColors.surfaceFade) || !BrushColor.sameColor(this.surfaceGhost, buttonColors.surfaceGhost) || !BrushColor.sameColor(this.surfaceInverse, buttonColors.surfaceInverse) || !BrushColor.sameColor(this.textAction, buttonColors.textAction) || !BrushColor.sameColor(this.textInverse, buttonColors.textInverse)) {
            return false;
        }
        return BrushColor.sameColor(this.textLink, buttonColors.textLink);
    }

    public ButtonColors(long surfaceTint, long surfaceFade, long surfaceGhost, long surfaceInverse, long textAction, long textInverse, long textLink) {
        this.surfaceTint = surfaceTint;
        this.surfaceFade = surfaceFade;
        this.surfaceGhost = surfaceGhost;
        this.surfaceInverse = surfaceInverse;
        this.textAction = textAction;
        this.textInverse = textInverse;
        this.textLink = textLink;
    }

    // ThemeColors.LIGHT takes the light set as primary, DARK the dark set as secondary.
    public static final ButtonColors primary = light;
    /**
     * primary and secondary read light and dark only because they are declared after the static
     * block. Static initializers run in textual order, so moving these fields above that block
     * would leave both null.
     */
    public static final ButtonColors secondary = dark;
}
