/*
 * Holds sixteen background-role colors as Compose color longs, with one light and one dark preset.
 * Instances are immutable values: copy builds a new set with five roles swapped, equals compares
 * all sixteen longs exactly, and hashCode folds the same sixteen fields, so equal sets hash alike.
 * toString renders each field through BrushColor.describe.
 */
package ru.evtatia.sdk.guiCompose.theme;

import androidx.compose.ui.graphics.ColorKt;


import ru.evtatia.sdk.auth.api.account.model.ToStringHelper;

import app.text.CharCodec;

public final class BackgroundColors {

    /**
     * Literals without an L suffix resolve to the int overload of ColorKt.Color, while values
     * above Integer.MAX_VALUE need the long overload. Compared with DarkColors, the tone, success,
     * alert, ghostAlert, actionRippleInverse, white, black and cardInverse entries are identical,
     * and the other eight differ.
     */
    public static final BackgroundColors LightColors = new BackgroundColors(
            ColorKt.Color(4294440951L), // default
            ColorKt.Color(4294967295L), // card
            ColorKt.Color(218103808), // divider
            ColorKt.Color(520093696), // border
            ColorKt.Color(4293651435L), // ghost
            ColorKt.Color(2986344448L), // tone
            ColorKt.Color(4279900698L), // inverse
            ColorKt.Color(4278229345L), // success
            ColorKt.Color(4294914867L), // alert
            ColorKt.Color(654258995), // ghostAlert
            ColorKt.Color(335544320), // actionRipple
            ColorKt.Color(704643071), // actionRippleInverse
            ColorKt.Color(4294967295L), // white
            ColorKt.Color(4279900698L), // black
            ColorKt.Color(4281017907L), // cardInverse
            ColorKt.Color(3422552064L) // iconBar
    );

    /**
     * Arguments must follow the constructor's parameter order exactly: every parameter is a long,
     * so two swapped roles would still compile.
     */
    public static final BackgroundColors DarkColors = new BackgroundColors(
            ColorKt.Color(4279769370L), // default
            ColorKt.Color(4280953645L), // card
            ColorKt.Color(234881023), // divider
            ColorKt.Color(536870911), // border
            ColorKt.Color(4279571733L), // ghost
            ColorKt.Color(2986344448L), // tone
            ColorKt.Color(4278716424L), // inverse
            ColorKt.Color(4278229345L), // success
            ColorKt.Color(4294914867L), // alert
            ColorKt.Color(654258995), // ghostAlert
            ColorKt.Color(352321535), // actionRipple
            ColorKt.Color(704643071), // actionRippleInverse
            ColorKt.Color(4294967295L), // white
            ColorKt.Color(4279900698L), // black
            ColorKt.Color(4281017907L), // cardInverse
            ColorKt.Color(3439329228L) // iconBar
    );

    /**
     * Each field keeps the long that ColorKt.Color returned for its role; all are final, so a
     * changed set needs a new instance, as copy builds.
     */
    public final long defaultColor;
    public final long cardColor;
    public final long dividerColor;
    public final long borderColor;
    public final long ghostColor;
    public final long toneColor;
    public final long inverseColor;
    public final long successColor;
    public final long alertColor;
    public final long ghostAlertColor;
    public final long actionRippleColor;
    public final long actionRippleInverseColor;
    public final long whiteColor;
    public final long blackColor;
    public final long cardInverseColor;
    public final long iconBarColor;

    /**
     * Assigns the sixteen parameters straight to fields with no checks, so any long is accepted.
     */
    public BackgroundColors(long defaultColor, long cardColor, long dividerColor, long borderColor,
                            long ghostColor, long toneColor, long inverseColor, long successColor,
                            long alertColor, long ghostAlertColor, long actionRippleColor,
                            long actionRippleInverseColor, long whiteColor, long blackColor,
                            long cardInverseColor, long iconBarColor) {
        this.defaultColor = defaultColor;
        this.cardColor = cardColor;
        this.dividerColor = dividerColor;
        this.borderColor = borderColor;
        this.ghostColor = ghostColor;
        this.toneColor = toneColor;
        this.inverseColor = inverseColor;
        this.successColor = successColor;
        this.alertColor = alertColor;
        this.ghostAlertColor = ghostAlertColor;
        this.actionRippleColor = actionRippleColor;
        this.actionRippleInverseColor = actionRippleInverseColor;
        this.whiteColor = whiteColor;
        this.blackColor = blackColor;
        this.cardInverseColor = cardInverseColor;
        this.iconBarColor = iconBarColor;
    }

    /**
     * Static, so it takes the source set explicitly and throws NullPointerException if it is null.
     * Only defaultColor, cardColor, dividerColor, borderColor and actionRippleColor come from the
     * arguments; actionRippleColor goes in the eleventh constructor slot, between ghostAlert and
     * actionRippleInverse, and the other eleven roles are copied from the source.
     */
    public static BackgroundColors copy(BackgroundColors backgroundColors, long defaultColor, long cardColor,
                                        long dividerColor, long borderColor, long actionRippleColor) {
        return new BackgroundColors(
                defaultColor,
                cardColor,
                dividerColor,
                borderColor,
                backgroundColors.ghostColor,
                backgroundColors.toneColor,
                backgroundColors.inverseColor,
                backgroundColors.successColor,
                backgroundColors.alertColor,
                backgroundColors.ghostAlertColor,
                actionRippleColor,
                backgroundColors.actionRippleInverseColor,
                backgroundColors.whiteColor,
                backgroundColors.blackColor,
                backgroundColors.cardInverseColor,
                backgroundColors.iconBarColor
        );
    }

    @Override
    public final int hashCode() {
        // Base-31 polynomial hash in declaration order: it starts from defaultColor's hash times
        // 31, each mix adds the next field's hash and multiplies by 31, and the return adds
        // iconBar's hash last. With two fields hashing to 1 and 2, this gives 1 * 31 = 31, then
        // (31 + 2) * 31 = 1023. The int arithmetic wraps on overflow, which only changes the hash
        // value.
        int result = mix(mix(mix(mix(mix(
                mix(mix(mix(mix(mix(
                mix(mix(mix(mix(
                Long.hashCode(defaultColor) * 31, 31, cardColor), 31, dividerColor), 31, borderColor), 31, ghostColor),
                31, toneColor), 31, inverseColor), 31, successColor), 31, alertColor), 31, ghostAlertColor),
                31, actionRippleColor), 31, actionRippleInverseColor), 31, whiteColor), 31, blackColor),
                31, cardInverseColor);
        return Long.hashCode(iconBarColor) + result;
    }

    /** One step of the field fold: adds the color's hash to hash, then multiplies by multiplier. */
    private static int mix(int hash, int multiplier, long color) {
        // Long.hashCode XORs the long's upper and lower 32 bits, so two colors that differ in just
        // one half still give different hashes.
        return (hash + Long.hashCode(color)) * multiplier;
    }

    @Override
    public final String toString() {
        String defaultText = BrushColor.describe(defaultColor);
        String cardText = BrushColor.describe(cardColor);
        String dividerText = BrushColor.describe(dividerColor);
        String borderText = BrushColor.describe(borderColor);
        String ghostText = BrushColor.describe(ghostColor);
        String toneText = BrushColor.describe(toneColor);
        String inverseText = BrushColor.describe(inverseColor);
        String successText = BrushColor.describe(successColor);
        String alertText = BrushColor.describe(alertColor);
        String ghostAlertText = BrushColor.describe(ghostAlertColor);
        String actionRippleText = BrushColor.describe(actionRippleColor);
        String actionRippleInverseText = BrushColor.describe(actionRippleInverseColor);
        String whiteText = BrushColor.describe(whiteColor);
        String blackText = BrushColor.describe(blackColor);
        String cardInverseText = BrushColor.describe(cardInverseColor);
        String iconBarText = BrushColor.describe(iconBarColor);
        // The helpers receive labels and described values in alternating order, with each call
        // ending on the next field's label; the final appends supply cardInverse's value, the
        // iconBar label and value, and the closing parenthesis.
        StringBuilder builder = CharCodec.startBuilder("BackgroundColors(default=", defaultText, ", card=", cardText, ", divider=");
        ToStringHelper.appendParts(builder, dividerText, ", border=", borderText, ", ghost=");
        ToStringHelper.appendParts(builder, ghostText, ", tone=", toneText, ", inverse=");
        ToStringHelper.appendParts(builder, inverseText, ", success=", successText, ", alert=");
        ToStringHelper.appendParts(builder, alertText, ", ghostAlert=", ghostAlertText, ", actionRipple=");
        ToStringHelper.appendParts(builder, actionRippleText, ", actionRippleInverse=", actionRippleInverseText, ", white=");
        ToStringHelper.appendParts(builder, whiteText, ", black=", blackText, ", cardInverse=");
        return builder.append(cardInverseText).append(", iconBar=").append(iconBarText).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // An identity match skips the sixteen comparisons.
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, and the class is final, so no subclass can break symmetry.
        if (!(obj instanceof BackgroundColors)) {
            return false;
        }
        // Uses raw == on the longs, the same values hashCode hashes, so equal instances always
        // produce equal hashes.
        BackgroundColors backgroundColors = (BackgroundColors) obj;
        // Compares every field, stopping at the first mismatch.
        return this.defaultColor == backgroundColors.defaultColor && this.cardColor == backgroundColors.cardColor && this.dividerColor == backgroundColors.dividerColor && this.borderColor == backgroundColors.borderColor && this.ghostColor == backgroundColors.ghostColor && this.toneColor == backgroundColors.toneColor && this.inverseColor == backgroundColors.inverseColor && this.successColor == backgroundColors.successColor && this.alertColor == backgroundColors.alertColor && this.ghostAlertColor == backgroundColors.ghostAlertColor && this.actionRippleColor == backgroundColors.actionRippleColor && this.actionRippleInverseColor == backgroundColors.actionRippleInverseColor && this.whiteColor == backgroundColors.whiteColor && this.blackColor == backgroundColors.blackColor && this.cardInverseColor == backgroundColors.cardInverseColor && this.iconBarColor == backgroundColors.iconBarColor;
    }
}
