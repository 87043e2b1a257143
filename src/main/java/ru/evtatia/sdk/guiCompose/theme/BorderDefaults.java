/*
 * Two ThemeDimens presets; ProvideTheme picks partialMask when the screen is wider than 600dp.
 */
package ru.evtatia.sdk.guiCompose.theme;

public abstract class BorderDefaults {

    public static final ThemeDimens fullMask = new ThemeDimens(4194303);

    public static final ThemeDimens partialMask = new ThemeDimens(4194239);
}
