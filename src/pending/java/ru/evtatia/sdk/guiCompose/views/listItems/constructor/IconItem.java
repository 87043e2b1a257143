/*
 * A list element that holds an icon painter and its tint. Equality compares both fields, and the
 * hash is built from both.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

import androidx.compose.ui.graphics.painter.Painter;

import ru.evtatia.sdk.kassa.payments.api.BaseElement;

import w1.s;

import x.s0_2;

public final class IconItem extends BaseElement {
    public final Painter painter;
    public final s tint;

    public IconItem(Painter painter, s tint) {
        this.painter = painter;
        this.tint = tint;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IconItem)) {
            return false;
        }
        IconItem iconItem = (IconItem) other;
        // Both fields are dereferenced directly, so a null painter or tint throws here.
        return this.painter.equals(iconItem.painter) && this.tint.equals(iconItem.tint);
    }

    @Override
    public final int hashCode() {
        // Multiplies the painter hash by 31 and combines it with the tint's a field through
        // s0_2.d.
        return s0_2.d(this.painter.hashCode() * 31, 31, this.tint.a);
    }

    @Override
    public final String toString() {
        // badgePainter is always printed as null; the class has no field behind it.
        return "Icon(painter=" + this.painter + ", tint=" + this.tint + ", badgePainter=null)";
    }
}
