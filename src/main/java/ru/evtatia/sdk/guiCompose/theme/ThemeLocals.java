/*
 * Publishes colors, dimensions and typography to a Compose subtree through three static
 * composition locals. ProvideTheme resolves any defaulted arguments, then picks the dark or light
 * palette entry and chooses dimensions by screen width. It builds typography from the font family
 * and the palette's primary type color, then provides all three locals around content. It follows
 * the Compose compiler's calling convention, so callers pass the current Composer plus changed and
 * defaults masks.
 */
package ru.evtatia.sdk.guiCompose.theme;

import android.content.res.Configuration;

import androidx.compose.runtime.ProvidedValue;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.compose.ui.text.font.FontFamily;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.ProvidableCompositionLocal;



import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;

public abstract class ThemeLocals {

    public static final ProvidableCompositionLocal<YooColors> LocalColors;

    public static final ProvidableCompositionLocal<ThemeDimens> LocalDimens;

    public static final ProvidableCompositionLocal<Typography> LocalTypography;

    static {
        // Each local gets a ThemeLocalDefault built with its own selector constant, used when no
        // ProvideTheme encloses the reader. Static locals don't track readers, so providing a new
        // value recomposes the whole content subtree.
        ThemeLocalDefault colorsProvider = new ThemeLocalDefault(ThemeLocalDefault.COLORS);
        LocalColors = new StaticProvidableCompositionLocal(colorsProvider);
        ThemeLocalDefault dimensProvider = new ThemeLocalDefault(ThemeLocalDefault.DIMENS);
        LocalDimens = new StaticProvidableCompositionLocal(dimensProvider);
        ThemeLocalDefault typographyProvider = new ThemeLocalDefault(ThemeLocalDefault.TYPOGRAPHY);
        LocalTypography = new StaticProvidableCompositionLocal(typographyProvider);
    }

    public static final void ProvideTheme(
            Palette palette,
            boolean darkTheme,
            FontFamily fontFamily,
            Function2 content,
            Composer composer,
            int changed,
            int defaults
    ) {
        ComposerImpl state = (ComposerImpl) composer;
        state.startRestartGroup(61575573);
        // Each parameter has a bit field in changed and dirty: palette uses 2 for unchanged and 4
        // for changed, darkTheme 16 and 32, fontFamily 128 and 256, and content 1024 and 2048.
        // Fields the caller left at zero are filled in here by asking the composer.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = ((defaults & 1) == 0 && state.changed(palette) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= (defaults & 2) == 0 && state.changed(darkTheme) ? 32 : 16;
        }
        int fontFamilyDefault = defaults & 4;
        if (fontFamilyDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= state.changed(fontFamily) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= state.changedInstance(content) ? 2048 : 1024;
        }
        // 1171 masks the four unchanged bits (2, 16, 128, 1024) plus the lowest bit, and 1170
        // requires exactly those four. The body is skipped only when all four parameters read as
        // unchanged; a defaulted fontFamily's 384 includes 128, while a changed bit such as 4
        // lacks 2.
        if ((dirty & 1171) == 1170 && state.getSkipping()) {
            state.skipToGroupEnd();
        } else {
            state.startDefaults();
            // Defaults are recomputed unless the lowest changed bit is set and the composer still
            // reports them valid; in that case skipToGroupEnd keeps the earlier pass's values.
            if ((changed & 1) == 0 || state.getDefaultsInvalid()) {
                if ((defaults & 1) != 0) {
                    palette = new Palette(YooColors.LIGHT, YooColors.DARK);
                    // -15 is ~14, which clears palette's whole field (2, 4, 8), so a freshly built
                    // default palette reads as uncertain.
                    dirty &= -15;
                }
                if ((defaults & 2) != 0) {
                    Configuration configuration = (Configuration) state.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
                    // Masks the night bits of uiMode: 48 is the night mask and 32 means night is
                    // on, so an undefined or non-night mode gives a light theme.
                    darkTheme = (configuration.uiMode & 48) == 32;
                    // -113 is ~112, which clears darkTheme's field in the same way.
                    dirty &= -113;
                }
                if (fontFamilyDefault != 0) {
                    fontFamily = null;
                }
            } else {
                state.skipToGroupEnd();
                if ((defaults & 1) != 0) {
                    dirty &= -15;
                }
                if ((defaults & 2) != 0) {
                    dirty &= -113;
                }
            }
            state.endDefaults();
            YooColors colors;
            if (darkTheme) {
                colors = palette.dark;
            } else {
                colors = palette.light;
            }
            // The configuration is consumed again here because the defaults block reads it only
            // when darkTheme is defaulted.
            Configuration configuration = (Configuration) state.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
            // wide screens get the other dimension set
            ThemeDimens dimens = configuration.screenWidthDp > 600 ? BorderDefaults.partialMask : BorderDefaults.fullMask;
            // A null fontFamily, which a defaulted one always is, falls back to RobotoFamily.
            FontFamily resolvedFontFamily = fontFamily == null ? AppFonts.RobotoFamily : fontFamily;
            ProvidedValue[] providedValues = new ProvidedValue[3];
            long primaryColor = colors.type.primaryColor;
            Typography typography = TypographyFactory.typographyOf(resolvedFontFamily, primaryColor);
            providedValues[0] = LocalColors.provides(colors);
            providedValues[1] = LocalDimens.provides(dimens);
            providedValues[2] = LocalTypography.provides(typography);
            // (dirty >> 6) & 112 moves content's field from bits 1024 and 2048 down to 16 and 32,
            // its slot as the provider's second parameter.
            CompositionLocalKt.CompositionLocalProvider(providedValues, content, state, ((dirty >> 6) & 112) | 8);
        }
        Palette restartPalette = palette;
        FontFamily restartFontFamily = fontFamily;
        ScopeUpdateScope scope = state.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ThemeRestartBlock(restartPalette, darkTheme, restartFontFamily, content, changed, defaults));
        }
    }
}
