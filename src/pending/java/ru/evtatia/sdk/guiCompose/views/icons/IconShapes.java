/*
 * Maps each IconShapeType to a shape value, passing iconSize (10) for the rounded-corner case.
 */
package ru.evtatia.sdk.guiCompose.views.icons;

import n4.Logger;

import w1.h0_2;
import w1.l0_2;

public abstract class IconShapes {
    public static final float iconSize = 10;

    public static final l0_2 toShape(IconShapeType shapeType) {
        // A null shapeType throws NullPointerException here, and the trailing Logger.fail path
        // runs only for an ordinal above 2.
        int ordinal = shapeType.ordinal();
        if (ordinal == 0) {
            return k0.e_2.a;
        }
        if (ordinal == 1) {
            return k0.e_2.a(iconSize);
        }
        if (ordinal == 2) {
            return h0_2.a;
        }
        Logger.fail();
        return null;
    }
}
