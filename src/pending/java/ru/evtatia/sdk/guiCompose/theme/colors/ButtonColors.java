package ru.evtatia.sdk.guiCompose.theme.colors;

import gb.b_2;

import m6.a_2;

import ru.evtatia.sdk.auth.api.account.model.c_2;

import w1.h0_2;
import w1.s;

import x.s0_2;

/**
 * Colors for button surfaces and text. Each value is a long, and equality and hashing go field by
 * field.
 */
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
        long tint = 4287315965L;
        long fade = 4289760996L;
        long white = 4294967295L;
        int ghost = 646660093;
        light = new ButtonColors(h0_2.d(tint), h0_2.d(fade), h0_2.c(ghost), h0_2.d(white), h0_2.d(tint), h0_2.d(white), h0_2.d(tint));
        dark = new ButtonColors(h0_2.d(tint), h0_2.d(fade), h0_2.c(ghost), h0_2.d(white), h0_2.d(tint), h0_2.d(white), h0_2.d(tint));
    }

    // Set bits of mask replace the matching arguments with default colors; the surface shades derive from the tint.
    public ButtonColors(long surfaceTint, long textAction, long textInverse, long textLink, int mask) {
        // Bit 0x1 covers surfaceTint and the fade and ghost computed from it, so one flag resets
        // all three. surfaceInverse is always s.c, and bits 0x2 to 0x8 are never read.
        this((mask & 1) != 0 ? s.g : surfaceTint, b_2.C((mask & 1) != 0 ? s.g : surfaceTint), s.b((mask & 1) != 0 ? s.g : surfaceTint, 0.15F), s.c, (mask & 0x10) != 0 ? s.g : textAction, (mask & 0x20) != 0 ? s.c : textInverse, (mask & 0x40) != 0 ? s.g : textLink);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds in all seven fields, the same ones equals compares, so a new field must be added
        // to both.
        return Long.hashCode(this.textLink) + s0_2.d(s0_2.d(s0_2.d(s0_2.d(s0_2.d(Long.hashCode(this.surfaceTint) * 31, 31, this.surfaceFade), 31, this.surfaceGhost), 31, this.surfaceInverse), 31, this.textAction), 31, this.textInverse);
    }

    @Override // java.lang.Object
    public final String toString() {
        String str1 = s.i(this.surfaceTint);
        String str2 = s.i(this.surfaceFade);
        String str3 = s.i(this.surfaceGhost);
        String str4 = s.i(this.surfaceInverse);
        String str5 = s.i(this.textAction);
        String str6 = s.i(this.textInverse);
        String str7 = s.i(this.textLink);
        StringBuilder builder = a_2.u("ButtonColors(surfaceTint=", str1, ", surfaceFade=", str2, ", surfaceGhost=");
        c_2.w(builder, str3, ", surfaceInverse=", str4, ", textAction=");
        c_2.w(builder, str5, ", textInverse=", str6, ", textLink=");
        return c_2.o(builder, str7, ")");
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
        if (!s.c(this.surfaceTint, buttonColors.surfaceTint) || !s.c(this.surfaceFade, buttonColors.surfaceFade) || !s.c(this.surfaceGhost, buttonColors.surfaceGhost) || !s.c(this.surfaceInverse, buttonColors.surfaceInverse) || !s.c(this.textAction, buttonColors.textAction) || !s.c(this.textInverse, buttonColors.textInverse)) {
            return false;
        }
        return s.c(this.textLink, buttonColors.textLink);
    }

    /**
     * Stores the values as given, with no checks. The mask constructor passes its results here in
     * this parameter order.
     */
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
    public static final ButtonColors secondary = dark;
}
