/*
 * Reads the current theme values during composition: each getter wraps a consume of one
 * ThemeLocals local in a replaceable group with its own fixed key, so it must run with the active
 * Composer. Without an enclosing ProvideTheme, consume yields that local's default.
 */
package ru.evtatia.sdk.guiCompose.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class ThemeAccessors {
    public static final ThemeAccessors INSTANCE = new ThemeAccessors();

    public static YooColors getColors(Composer composer) {
        ComposerImpl state = (ComposerImpl) composer;
        state.startReplaceableGroup(688974506);
        // The cast matches the local's declared type, since provides on LocalColors only accepts
        // YooColors values.
        YooColors yooColors = (YooColors) state.consume(ThemeLocals.LocalColors);
        state.endReplaceableGroup();
        return yooColors;
    }

    public static Typography getTextStyle(Composer composer) {
        ComposerImpl state = (ComposerImpl) composer;
        state.startReplaceableGroup(-1883904958);
        Typography typography = (Typography) state.consume(ThemeLocals.LocalTypography);
        state.endReplaceableGroup();
        return typography;
    }

    public static ThemeDimens getDimens(Composer composer) {
        ComposerImpl state = (ComposerImpl) composer;
        state.startReplaceableGroup(-943981937);
        ThemeDimens themeDimens = (ThemeDimens) state.consume(ThemeLocals.LocalDimens);
        state.endReplaceableGroup();
        return themeDimens;
    }
}
