/*
 * Three icon outlines; IconShapes.toShape maps them by ordinal, so the order of the constants
 * matters.
 */
package ru.evtatia.sdk.guiCompose.views.icons;

public enum IconShapeType {
    CIRCLE,
    ROUNDED_CORNER,
    RECTANGLE
}
