/*
 * Pairs a Palette with a raw List of replacement entries and derives equality and hashing from
 * both. Neither field may be null, because equals and hashCode call methods on them.
 */
package app.palette;

import java.util.List;

public final class PaletteWithReplacements {
    public final Palette palette;
    public final List replacements;

    public PaletteWithReplacements(Palette palette, List replacements) {
        this.palette = palette;
        this.replacements = replacements;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj ? true : ((obj instanceof PaletteWithReplacements) && this.palette.equals(((PaletteWithReplacements) obj).palette) && this.replacements.equals(((PaletteWithReplacements) obj).replacements)) ? true : false;
    }

    @Override
    public final int hashCode() {
        // 31 times the palette hash plus the list hash, covering the same two fields equals
        // checks.
        return this.replacements.hashCode() + (this.palette.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PaletteWithReplacements(palette=" + this.palette + ", replacements=" + this.replacements + ")";
    }
}
