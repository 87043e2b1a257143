/*
 * Value type for a primary vector icon that holds a painter alone. The shape shown by toString is
 * fixed at CIRCLE, and no badge is reported.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import og.ColorResolver;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;

public final class VectorPrimaryItem extends ColorResolver {
    public final androidx.compose.ui.graphics.painter.Painter painter;

    public VectorPrimaryItem(androidx.compose.ui.graphics.painter.Painter painter) {
        this.painter = painter;
    }

    @Override
    public final androidx.compose.ui.graphics.painter.Painter getBadgePainter() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VectorPrimaryItem)) {
            return false;
        }
        VectorPrimaryItem vectorPrimaryItem = (VectorPrimaryItem) obj;
        // Only the painter decides equality. A VectorFadeItem with the same painter fails the
        // instanceof check, though both classes compute the same hash for it.
        return this.painter.equals(vectorPrimaryItem.painter);
    }

    @Override
    public final int hashCode() {
        // A null painter throws NullPointerException here and in equals.
        return (IconShapeType.CIRCLE.hashCode() + (this.painter.hashCode() * 31)) * 31;
    }

    @Override
    public final String toString() {
        return "VectorPrimary(painter=" + this.painter + ", iconShapeType=" + IconShapeType.CIRCLE + ", badgePainter=null)";
    }
}
