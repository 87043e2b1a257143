/*
 * Lists five theme variants; declaration order fixes each constant's ordinal.
 */
package ru.evtatia.sdk.guiCompose.theme;

public enum ThemeVariant {
    Default,
    Inverse,
    Colored,
    AlwaysWhite,
    AlwaysBlack;
}
