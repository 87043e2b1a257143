/*
 * Value type for a faded vector icon. Only the painter is stored; the shape reported by toString
 * is always CIRCLE and the badge is absent.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import og.ColorResolver;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;

public final class VectorFadeItem extends ColorResolver {
    public final androidx.compose.ui.graphics.painter.Painter painter;

    public VectorFadeItem(androidx.compose.ui.graphics.painter.Painter painter) {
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
        if (!(obj instanceof VectorFadeItem)) {
            return false;
        }
        VectorFadeItem vectorFadeItem = (VectorFadeItem) obj;
        // Equality ignores shape because it is fixed, and an equal-painter VectorPrimaryItem is
        // still unequal because of the instanceof check above.
        return this.painter.equals(vectorFadeItem.painter);
    }

    @Override
    public final int hashCode() {
        // The CIRCLE hash is added as a constant, so two instances with equal painters hash alike.
        return (IconShapeType.CIRCLE.hashCode() + (this.painter.hashCode() * 31)) * 31;
    }

    @Override
    public final String toString() {
        return "VectorFade(painter=" + this.painter + ", iconShapeType=" + IconShapeType.CIRCLE + ", badgePainter=null)";
    }
}
