/*
 * Serializable pair of int prices, google and apple. The two-argument constructor sets them
 * directly. The three-argument one takes a presence mask from PricesSerializer and fills missing
 * fields with 0.
 */
package app.models;

import app.models.Prices$Companion;

@kotlinx.serialization.Serializable
public final class Prices {
    public static final Prices$Companion Companion = new Prices$Companion();
    public final int google;
    public final int apple;

    /**
     * Bit 1 of seen1 covers google and bit 2 covers apple. For example, seen1 = 2 with arguments 5
     * and 7 yields google 0 and apple 7.
     */
    public Prices(int seen1, int google, int apple) {
        // Fields missing from the seen mask fall back to 0
        if ((seen1 & 1) == 0) {
            this.google = 0;
        } else {
            this.google = google;
        }

        if ((seen1 & 2) == 0) {
            this.apple = 0;
        } else {
            this.apple = apple;
        }

    }

    public Prices(int google, int apple) {
        this.google = google;
        this.apple = apple;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Prices)) {
            return false;
        } else {
            // Fields are compared in order, google first, and any difference returns false at
            // once.
            Prices prices = (Prices)other;
            if (this.google != prices.google) {
                return false;
            } else {
                return this.apple == prices.apple;
            }
        }
    }

    @Override
    public final int hashCode() {
        int googleHash = Integer.hashCode(this.google);
        // Combines as 31 * google + apple. For example, google 2 and apple 3 give 65. Large values
        // wrap on int overflow.
        return googleHash * 31 + Integer.hashCode(this.apple);
    }

    @Override
    public final String toString() {
        return "Prices(google=" + this.google + ", apple=" + this.apple + ")";
    }
}
