/*
 * Row content that draws a single line of themed text. Variant 0 draws the text inside a button,
 * and variant 1 draws a top bar title. Both variants tag the text for UI tests, pad it with a
 * theme dimension, and render it through Texts.text with a theme typography style. They differ in
 * tag, padding, color and style. The constructor chosen fixes the variant: ButtonBoxContent uses
 * the single-argument form, which gives the button variant.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.RowScope;

import kotlin.jvm.functions.Function3;

import ui.TestTags;
import androidx.compose.ui.Modifier;

import graphics.BrushColor;

import material.Texts;

import ru.evtatia.sdk.guiCompose.theme.ThemeDimens;
import ru.evtatia.sdk.guiCompose.theme.ThemeLocals;
import ru.evtatia.sdk.guiCompose.theme.ThemeTypography;
import ru.evtatia.sdk.guiCompose.theme.YooColors;

import kotlin.Unit;

import androidx.compose.ui.text.TextStyle;

/** Variant 0 draws the button text, variant 1 the top bar title (nothing when the title is null). */
public final class LabelContent implements Function3 {
    /**
     * Fixed by the constructor used; 0 selects the button text, and any other value selects the
     * title branch.
     */
    public final int variant;
    public final String label;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope rowScope = (RowScope) obj;
        Composer $composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        rowScope.getClass();
        switch (this.variant) {
            case 0:
                // The content is skipped only when the flags are 16 (16 & 17 = 16) and the
                // composer permits skipping. Flags 17 always draw.
                if ((intValue & 17) == 16) {
                    Composer composer = (Composer) $composer;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                Modifier colorResource = TestTags.base;
                Composer composer2 = (Composer) $composer;
                composer2.startReplaceGroup(-943981937);
                ThemeDimens themeDimens = (ThemeDimens) composer2.consume(ThemeLocals.dimens);
                composer2.endReplaceGroup();
                // The base modifier is first tagged "Button.text" so tests can find it, then
                // padded by buttonTextPadding from the dimens composition local.
                Modifier h = androidx.compose.foundation.layout.PaddingKt.padding(androidx.compose.ui.platform.TestTagKt.testTag(colorResource, "Button.text"), themeDimens.buttonTextPadding, 0.0f, 2);
                composer2.startReplaceGroup(-1883904958);
                ThemeTypography typography = (ThemeTypography) composer2.consume(ThemeLocals.typography);
                composer2.endReplaceGroup();
                long j = BrushColor.defaultColor;
                // The style is the theme's button typography copied with BrushColor.defaultColor.
                Texts.text(this.label, h, 0L, 0L, 0L, null, 0L, 2, false, 1, 0, null, TextStyle.copy(typography.button, j, 0L, null, 0L, 0L, null, null, 16777214), $composer, 0, 3120, 55292);
                break;
            default:
                if ((intValue & 17) == 16) {
                    Composer composer = (Composer) $composer;
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The skip check above runs before this null test, so a null title still goes
                // through the skip logic and then draws nothing.
                if (this.label != null) {
                    Modifier drawable1 = TestTags.base;
                    Composer composer3 = (Composer) $composer;
                    composer3.startReplaceGroup(-943981937);
                    ThemeDimens themeDimens2 = (ThemeDimens) composer3.consume(ThemeLocals.dimens);
                    composer3.endReplaceGroup();
                    // Tagged "TopBar.title" and padded by titleEndPadding from the theme dimens.
                    Modifier h2 = androidx.compose.foundation.layout.PaddingKt.padding(androidx.compose.ui.platform.TestTagKt.testTag(drawable1, "TopBar.title"), 0.0f, 0.0f, themeDimens2.titleEndPadding, 0.0f, 11);
                    composer3.startReplaceGroup(2105944233);
                    composer3.startReplaceGroup(688974506);
                    // The text color is the primary text color from ThemeLocals.colors, and the
                    // style is typography.title instead of the button style.
                    long j2 = ((YooColors) composer3.consume(ThemeLocals.colors)).text.primary;
                    composer3.endReplaceGroup();
                    composer3.endReplaceGroup();
                    composer3.startReplaceGroup(-1883904958);
                    ThemeTypography typography2 = (ThemeTypography) composer3.consume(ThemeLocals.typography);
                    composer3.endReplaceGroup();
                    Texts.text(this.label, h2, j2, 0L, 0L, null, 0L, 2, false, 1, 0, null, typography2.title, composer3, 0, 3120, 55288);
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Title form: sets variant 1.
     */
    public LabelContent(String str, long j) {
        this.variant = 1;
        this.label = str;
    }

    /**
     * Button-text form: sets variant 0.
     */
    public LabelContent(String str) {
        this.variant = 0;
        this.label = str;
    }
}
