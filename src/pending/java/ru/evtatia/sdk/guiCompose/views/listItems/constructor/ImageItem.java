/*
 * Value type for a list item image: a painter plus an icon shape, with no badge. equals and
 * hashCode depend on both fields, and toString prints them with a fixed badgePainter=null.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import og.ColorResolver;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;

public final class ImageItem extends ColorResolver {
    public final androidx.compose.ui.graphics.painter.Painter painter;
    public final IconShapeType iconShapeType;

    public ImageItem(androidx.compose.ui.graphics.painter.Painter painter, IconShapeType iconShapeType) {
        this.painter = painter;
        this.iconShapeType = iconShapeType;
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
        if (!(obj instanceof ImageItem)) {
            return false;
        }
        ImageItem imageItem = (ImageItem) obj;
        return this.painter.equals(imageItem.painter) && this.iconShapeType == imageItem.iconShapeType;
    }

    @Override
    public final int hashCode() {
        // Example: painter hash 2 and shape hash 5 give (5 + 62) * 31 = 2077, with no term added
        // after the outer times 31. A null painter or shape throws NullPointerException here and
        // in equals.
        return (this.iconShapeType.hashCode() + (this.painter.hashCode() * 31)) * 31;
    }

    @Override
    public final String toString() {
        return "Image(painter=" + this.painter + ", iconShapeType=" + this.iconShapeType + ", badgePainter=null)";
    }
}
