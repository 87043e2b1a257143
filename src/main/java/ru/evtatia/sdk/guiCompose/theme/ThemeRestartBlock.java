package ru.evtatia.sdk.guiCompose.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.font.FontFamily;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The restart block of ThemeLocals.ProvideTheme: when its scope recomposes, the call is replayed
 * with the palette and font family it resolved and the caller's flags (the forced bit 1 set).
 */
public final class ThemeRestartBlock implements Function2<Composer, Integer, Unit> {
    private final Palette palette;
    private final boolean darkTheme;
    private final FontFamily fontFamily;
    private final Function2 content;
    private final int changed;
    private final int defaults;

    public ThemeRestartBlock(Palette palette, boolean darkTheme, FontFamily fontFamily, Function2 content, int changed, int defaults) {
        this.palette = palette;
        this.darkTheme = darkTheme;
        this.fontFamily = fontFamily;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        ThemeLocals.ProvideTheme(palette, darkTheme, fontFamily, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
