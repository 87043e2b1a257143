package ru.evtatia.sdk.guiCompose.theme.colors;

import gb.b_2;

import m6.a_2;

import ru.evtatia.sdk.auth.api.account.model.c_2;

import w1.h0_2;
import w1.s;

import x.s0_2;

/**
 * Colors for icon surfaces and symbols, with the same four surface fields as ButtonColors.
 */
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
        light = new IconColors(h0_2.d(tint), h0_2.d(fade), h0_2.c(ghost), h0_2.d(white), h0_2.d(tint), h0_2.d(tint), h0_2.d(fade), h0_2.d(white));
        dark = new IconColors(h0_2.d(tint), h0_2.d(fade), h0_2.c(ghost), h0_2.d(white), h0_2.d(tint), h0_2.d(tint), h0_2.d(fade), h0_2.d(white));
    }

    // Set bits of mask replace the matching arguments with default colors; the fade shades derive from their tints.
    public IconColors(long surfaceTint, long symbolDefault, long symbolTint, long symbolInverse, int mask) {
        // Bit 0x20 resets symbolTint together with the symbolFade computed from it. Bit 0x80 gives
        // symbolInverse the s.c default, not s.g. surfaceInverse is always s.c, and bits 0x2 to
        // 0x8 and 0x40 are never read.
        this((mask & 1) != 0 ? s.g : surfaceTint, b_2.C((mask & 1) != 0 ? s.g : surfaceTint), s.b((mask & 1) != 0 ? s.g : surfaceTint, 0.15F), s.c, (mask & 0x10) != 0 ? s.g : symbolDefault, (mask & 0x20) != 0 ? s.g : symbolTint, b_2.C((mask & 0x20) != 0 ? s.g : symbolTint), (mask & 0x80) != 0 ? s.c : symbolInverse);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Covers all eight fields, matching equals. symbolInverse is added last, outside the chain
        // of multiplications by 31.
        return Long.hashCode(this.symbolInverse) + s0_2.d(s0_2.d(s0_2.d(s0_2.d(s0_2.d(s0_2.d(Long.hashCode(this.surfaceTint) * 31, 31, this.surfaceFade), 31, this.surfaceGhost), 31, this.surfaceInverse), 31, this.symbolDefault), 31, this.symbolTint), 31, this.symbolFade);
    }

    @Override // java.lang.Object
    public final String toString() {
        String str1 = s.i(this.surfaceTint);
        String str2 = s.i(this.surfaceFade);
        String str3 = s.i(this.surfaceGhost);
        String str4 = s.i(this.surfaceInverse);
        String str5 = s.i(this.symbolDefault);
        String str6 = s.i(this.symbolTint);
        String str7 = s.i(this.symbolFade);
        String str8 = s.i(this.symbolInverse);
        StringBuilder builder = a_2.u("IconColors(surfaceTint=", str1, ", surfaceFade=", str2, ", surfaceGhost=");
        c_2.w(builder, str3, ", surfaceInverse=", str4, ", symbolDefault=");
        c_2.w(builder, str5, ", symbolTint=", str6, ", symbolFade=");
        return com.google.android.gms.internal.measurement.a_2.n(builder, str7, ", symbolInverse=", str8, ")");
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
        if (!s.c(this.surfaceTint, iconColors.surfaceTint) || !s.c(this.surfaceFade, iconColors.surfaceFade) || !s.c(this.surfaceGhost, iconColors.surfaceGhost) || !s.c(this.surfaceInverse, iconColors.surfaceInverse) || !s.c(this.symbolDefault, iconColors.symbolDefault) || !s.c(this.symbolTint, iconColors.symbolTint) || !s.c(this.symbolFade, iconColors.symbolFade)) {
            return false;
        }
        return s.c(this.symbolInverse, iconColors.symbolInverse);
    }

    /**
     * Stores the eight values unchecked. The mask constructor passes its results here in this
     * parameter order.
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
    public static final IconColors secondary = dark;
}
