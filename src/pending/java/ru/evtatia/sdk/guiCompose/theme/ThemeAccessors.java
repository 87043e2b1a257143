package ru.evtatia.sdk.guiCompose.theme;

import runtime.ComposerHandle;
import runtime.ComposerState;

/**
 * Static helpers; INSTANCE holds no state.
 */
public final class ThemeAccessors {
    public static final ThemeAccessors INSTANCE = new ThemeAccessors();

    /**
     * Each accessor reads one slot inside its own replaceable group. Start and end must stay
     * paired, and each group uses a different key.
     */
    public static YooColors getColors(ComposerHandle composer) {
        ComposerState state = (ComposerState) composer;
        state.startReplaceableGroup(688974506);
        YooColors yooColors = (YooColors) state.consume(ThemeLocals.LocalColors);
        state.end(false);
        return yooColors;
    }

    public static Typography getTextStyle(ComposerHandle composer) {
        ComposerState state = (ComposerState) composer;
        state.startReplaceableGroup(-1883904958);
        Typography typography = (Typography) state.consume(ThemeLocals.LocalTypography);
        state.end(false);
        return typography;
    }

    public static ThemeDimens getDimens(ComposerHandle composer) {
        ComposerState state = (ComposerState) composer;
        state.startReplaceableGroup(-943981937);
        ThemeDimens themeDimens = (ThemeDimens) state.consume(ThemeLocals.LocalDimens);
        state.end(false);
        return themeDimens;
    }
}
