/*
 * Maps each CircleRulerType, by its ordinal, to a small label case, filled once when the class
 * loads.
 */
package mapsettings;

import app.models.CircleRulerType;

/** CircleRulerType ordinal -> the label case TitleResourceAdapter switches on (1 10/20, 2 20/40, 3 50/100; 0 none). */
public final class CircleRulerTypeSwitchMap {
    /**
     * Sized by the enum's count, so every ordinal is a valid index. Types not assigned below keep
     * Java's default.
     */
    public static final int[] circleRulerTypeOrdinals = new int[CircleRulerType.values().length];

    static {
        circleRulerTypeOrdinals[CircleRulerType.CIRCLE_RULER_10_20.ordinal()] = 1;
        circleRulerTypeOrdinals[CircleRulerType.CIRCLE_RULER_20_40.ordinal()] = 2;
        circleRulerTypeOrdinals[CircleRulerType.CIRCLE_RULER_50_100.ordinal()] = 3;
    }

    private CircleRulerTypeSwitchMap() {
    }
}
