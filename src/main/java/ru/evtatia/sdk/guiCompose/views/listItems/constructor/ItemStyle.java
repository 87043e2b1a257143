/*
 * Two styles a list item can take, primary or secondary.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.constructor;

public enum ItemStyle {
    PRIMARY,
    SECONDARY
}
