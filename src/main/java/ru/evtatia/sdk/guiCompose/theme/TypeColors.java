/*
 * Holds ten text and icon color roles as Compose color longs, with dark and light presets.
 * Instances are immutable values: copy swaps the first four roles, and equals compares every role
 * through BrushColor.sameColor. hashCode folds all ten fields with multiplier 31, and toString
 * renders each role via BrushColor.describe.
 */
package ru.evtatia.sdk.guiCompose.theme;

import androidx.compose.ui.graphics.ColorKt;


import ru.evtatia.sdk.auth.api.account.model.ToStringHelper;

import app.text.CharCodec;

public final class TypeColors {

    /**
     * Literals without an L resolve to the int overload of ColorKt.Color; in both presets, only
     * the disable entry uses it.
     */
    public static final TypeColors DarkTypeColors = new TypeColors(
            ColorKt.Color(4278190080L), // primary
            ColorKt.Color(4284900966L), // secondary
            ColorKt.Color(4289967027L), // ghost
            ColorKt.Color(4294967295L), // inverse
            ColorKt.Color(4291940817L), // secondaryInverse
            ColorKt.Color(4284374622L), // ghostInverse
            ColorKt.Color(4278229345L), // success
            ColorKt.Color(4294914867L), // alert
            ColorKt.Color(4279900698L), // black
            ColorKt.Color(1291845632) // disable
    );

    /**
     * Success, alert, black, inverse and ghostInverse match DarkTypeColors. Here primary equals
     * inverse, secondary equals secondaryInverse and ghost equals ghostInverse.
     */
    public static final TypeColors LightTypeColors = new TypeColors(
            ColorKt.Color(4294967295L), // primary
            ColorKt.Color(4288914339L), // secondary
            ColorKt.Color(4284374622L), // ghost
            ColorKt.Color(4294967295L), // inverse
            ColorKt.Color(4288914339L), // secondaryInverse
            ColorKt.Color(4284374622L), // ghostInverse
            ColorKt.Color(4278229345L), // success
            ColorKt.Color(4294914867L), // alert
            ColorKt.Color(4279900698L), // black
            ColorKt.Color(1308622847) // disable
    );

    /**
     * ProvideTheme reads this from the selected palette entry's type colors and passes it to
     * TypographyFactory.typographyOf.
     */
    public final long primaryColor;
    public final long secondaryColor;
    public final long ghostColor;
    public final long inverseColor;
    public final long secondaryInverseColor;
    public final long ghostInverseColor;
    public final long successColor;
    public final long alertColor;
    public final long blackColor;
    public final long disableColor;

    /**
     * Stores the ten longs as given; callers must pass the roles in exactly this order, since all
     * share one type and a swap would still compile.
     */
    public TypeColors(long primaryColor, long secondaryColor, long ghostColor, long inverseColor,
                      long secondaryInverseColor, long ghostInverseColor, long successColor,
                      long alertColor, long blackColor, long disableColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.ghostColor = ghostColor;
        this.inverseColor = inverseColor;
        this.secondaryInverseColor = secondaryInverseColor;
        this.ghostInverseColor = ghostInverseColor;
        this.successColor = successColor;
        this.alertColor = alertColor;
        this.blackColor = blackColor;
        this.disableColor = disableColor;
    }

    /**
     * Replaces primary, secondary, ghost and inverse and keeps the other six roles from tc; a null
     * tc throws NullPointerException.
     */
    public static TypeColors copy(TypeColors tc, long primary, long secondary, long ghost, long inverse) {
        return new TypeColors(
                primary,
                secondary,
                ghost,
                inverse,
                tc.secondaryInverseColor,
                tc.ghostInverseColor,
                tc.successColor,
                tc.alertColor,
                tc.blackColor,
                tc.disableColor
        );
    }

    @Override
    public final int hashCode() {
        int stable = BrushColor.stability;
        // Starts from primary's hash times 31 and nests AttributeKeys.mix once per field, from
        // secondary through black in declaration order, each with multiplier 31; the return adds
        // disable's hash outside the fold, so all ten fields go into the result.
        int result = AttributeKeys.mix(AttributeKeys.mix(AttributeKeys.mix(AttributeKeys.mix(AttributeKeys.mix(
                AttributeKeys.mix(AttributeKeys.mix(AttributeKeys.mix(Long.hashCode(primaryColor) * 31, 31, secondaryColor),
                31, ghostColor), 31, inverseColor), 31, secondaryInverseColor), 31, ghostInverseColor), 31, successColor),
                31, alertColor), 31, blackColor);
        return Long.hashCode(disableColor) + result;
    }

    @Override
    public final String toString() {
        // All ten descriptions are computed first, then passed to the builder helpers as
        // alternating labels and values, with each call ending on the next field's label.
        String primaryText = BrushColor.describe(primaryColor);
        String secondaryText = BrushColor.describe(secondaryColor);
        String ghostText = BrushColor.describe(ghostColor);
        String inverseText = BrushColor.describe(inverseColor);
        String secondaryInverseText = BrushColor.describe(secondaryInverseColor);
        String ghostInverseText = BrushColor.describe(ghostInverseColor);
        String successText = BrushColor.describe(successColor);
        String alertText = BrushColor.describe(alertColor);
        String blackText = BrushColor.describe(blackColor);
        String disableText = BrushColor.describe(disableColor);
        StringBuilder builder = CharCodec.startBuilder("TypeColors(primary=", primaryText, ", secondary=", secondaryText, ", ghost=");
        ToStringHelper.appendParts(builder, ghostText, ", inverse=", inverseText, ", secondaryInverse=");
        ToStringHelper.appendParts(builder, secondaryInverseText, ", ghostInverse=", ghostInverseText, ", success=");
        ToStringHelper.appendParts(builder, successText, ", alert=", alertText, ", black=");
        // Closes with black's value, the disable label and value, and the closing parenthesis.
        return builder.append(blackText).append(", disable=").append(disableText).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut; instanceof also rejects null, and the class is final, so symmetry
        // holds.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TypeColors)) {
            return false;
        }
        TypeColors typeColors = (TypeColors) obj;
        // Compares through BrushColor.sameColor rather than ==, so equality follows that helper's
        // rule, and hashCode must stay consistent with it whenever either one changes.
        return BrushColor.sameColor(primaryColor, typeColors.primaryColor) &&
                BrushColor.sameColor(secondaryColor, typeColors.secondaryColor) &&
                BrushColor.sameColor(ghostColor, typeColors.ghostColor) &&
                BrushColor.sameColor(inverseColor, typeColors.inverseColor) &&
                BrushColor.sameColor(secondaryInverseColor, typeColors.secondaryInverseColor) &&
                BrushColor.sameColor(ghostInverseColor, typeColors.ghostInverseColor) &&
                BrushColor.sameColor(successColor, typeColors.successColor) &&
                BrushColor.sameColor(alertColor, typeColors.alertColor) &&
                BrushColor.sameColor(blackColor, typeColors.blackColor) &&
                BrushColor.sameColor(disableColor, typeColors.disableColor);
    }
}
