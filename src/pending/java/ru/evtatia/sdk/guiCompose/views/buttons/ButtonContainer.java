/*
 * Composable body for a button that can show a loading state. It sizes the tagged modifier to the
 * theme's loading-button height, clips it to the rounded corner radius, and uses zero elevation
 * and zero padding. It caches a ConditionalClick that forwards taps only while loading is false.
 * The button's content is a ButtonLabelState, which swaps the text for a progress indicator while
 * loading. Everything is passed to ColorResolver.button together with the enabled flag and colors.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import widgets.ColorResolver;

import androidx.compose.ui.draw.ClipKt;

import shape.Shapes;

import androidx.compose.ui.Modifier;

import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.material.ButtonElevation;

import ru.evtatia.sdk.guiCompose.theme.ThemeDimens;
import ru.evtatia.sdk.guiCompose.theme.ThemeLocals;

import kotlin.Unit;

public final class ButtonContainer implements Function2 {
    public final ButtonColors colors;
    public final boolean enabled;
    public final boolean loading;
    public final Modifier modifier;
    public final Function0 onClick;
    public final String text;

    public ButtonContainer(Modifier drawable, boolean z, Function0 observeState, boolean z2, ButtonColors it, String text) {
        this.text = text;
        this.modifier = drawable;
        this.loading = z;
        this.onClick = observeState;
        this.enabled = z2;
        this.colors = it;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        // The body is skipped when the flags' low two bits are 2 and the composer allows skipping.
        // For example, flags 2 skip, while 3 runs the body.
        if ((((Number) obj2).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            Modifier modifier = androidx.compose.ui.platform.TestTagKt.testTag(this.modifier, "Button.button");
            $composer.startReplaceGroup(-943981937);
            ThemeDimens themeDimens = (ThemeDimens) $composer.consume(ThemeLocals.dimens);
            $composer.endReplaceGroup();
            // Unlike ButtonBoxContent, the height here comes from loadingButtonHeight.
            Modifier sized = androidx.compose.foundation.layout.SizeKt.height(modifier, themeDimens.loadingButtonHeight);
            $composer.startReplaceGroup(-943981937);
            ThemeDimens themeDimens2 = (ThemeDimens) $composer.consume(ThemeLocals.dimens);
            $composer.endReplaceGroup();
            Modifier clipped = ClipKt.clip(sized, Shapes.rounded(themeDimens2.cornerRadius));
            float f = 0;
            ButtonElevation elevation = ButtonDefaults.elevation(f, f, f, $composer, 438, 24);
            PaddingValues paddingValues = new PaddingValues(f, f, f, f);
            $composer.startReplaceGroup(1232920688);
            // Clicks are ignored while the button shows its loading state.
            boolean b = this.loading;
            boolean g = $composer.changed(b);
            Function0 function0 = this.onClick;
            // The non-short-circuit | makes both changed checks run every time. Each check records
            // its value in the composer, and a skipped check would leave that record out of step.
            boolean z = g | $composer.changedInstance(function0);
            Object remembered = $composer.rememberedValue();
            if (z || remembered == Composer.Companion.getEmpty()) {
                // Loading is a cache key because the wrapper captures its value. If loading flips
                // from false to true, changed(b) forces a new ConditionalClick holding true, whose
                // invoke then drops taps. Without the key, the stale wrapper holding false would
                // keep forwarding them.
                remembered = new ConditionalClick(b, function0, 0);
                $composer.updateRememberedValue(remembered);
            }
            Function0 onClick1 = (Function0) remembered;
            $composer.endReplaceGroup();
            String str = this.text;
            ButtonColors colors = this.colors;
            boolean enabled = this.enabled;
            ColorResolver.button(onClick1, clipped, enabled, elevation, null, colors, paddingValues, ComposableLambdaKt.composableLambda($composer, 748272163, true, new ButtonLabelState(b, colors, enabled, str)), $composer, 905969664, 104);
        }
        return Unit.INSTANCE;
    }
}
