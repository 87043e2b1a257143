/*
 * Composable body for a button with no loading state. It builds a modifier chain (test tag, theme
 * text-button height, rounded clip), zero elevation and zero padding. It also caches a wrapper
 * around onClick. All of this, with the enabled flag and colors, goes to ColorResolver.button. The
 * button's content is a LabelContent built with the single-argument constructor, which is its
 * button-text variant, so the label is always text. ButtonContainer follows the same steps but
 * adds a loading branch.
 */
package ru.evtatia.sdk.guiCompose.views.buttons;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import widgets.ColorResolver;

import app.ui.DispatchingAction;

import androidx.compose.ui.draw.ClipKt;

import shape.Shapes;

import androidx.compose.ui.Modifier;

import androidx.compose.material.ButtonColors;
import androidx.compose.material.ButtonDefaults;
import androidx.compose.material.ButtonElevation;

import ru.evtatia.sdk.guiCompose.theme.ThemeDimens;
import ru.evtatia.sdk.guiCompose.theme.ThemeLocals;

import kotlin.Unit;

public final class ButtonBoxContent implements Function2 {
    public final ButtonColors colors;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function0 onClick;
    public final String text;

    public ButtonBoxContent(Modifier drawable, Function0 observeState, boolean z, ButtonColors it, String text) {
        this.text = text;
        this.modifier = drawable;
        this.enabled = z;
        this.onClick = observeState;
        this.colors = it;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        // When the low two bits of the incoming flags are 2 (for example 6 & 3 = 2) and the
        // composer permits skipping, the whole body is skipped and the earlier output stays. Flags
        // such as 7 (7 & 3 = 3) always run the body.
        if ((((Number) obj2).intValue() & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            Modifier modifier = androidx.compose.ui.platform.TestTagKt.testTag(this.modifier, "Button.button");
            $composer.startReplaceGroup(-943981937);
            ThemeDimens themeDimens = (ThemeDimens) $composer.consume(ThemeLocals.dimens);
            $composer.endReplaceGroup();
            // Order matters: the height is set on the tagged modifier, and the clip then rounds
            // that sized area. Swapping the steps would change what gets clipped.
            Modifier sized = androidx.compose.foundation.layout.SizeKt.height(modifier, themeDimens.textButtonHeight);
            $composer.startReplaceGroup(-943981937);
            ThemeDimens themeDimens2 = (ThemeDimens) $composer.consume(ThemeLocals.dimens);
            $composer.endReplaceGroup();
            Modifier clipped = ClipKt.clip(sized, Shapes.rounded(themeDimens2.cornerRadius));
            float f = 0;
            ButtonElevation elevation = ButtonDefaults.elevation(f, f, f, $composer, 438, 24);
            PaddingValues paddingValues = new PaddingValues(f, f, f, f);
            $composer.startReplaceGroup(-225888053);
            Function0 function0 = this.onClick;
            boolean changed = $composer.changedInstance(function0);
            Object remembered = $composer.rememberedValue();
            // The DispatchingAction wrapper is stored in the composition. It is rebuilt only when
            // a different onClick instance arrives or nothing is stored yet, so recompositions
            // with the same callback hand ColorResolver.button the same object.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new DispatchingAction(4, function0);
                $composer.updateRememberedValue(remembered);
            }
            Function0 onClick1 = (Function0) remembered;
            $composer.endReplaceGroup();
            ColorResolver.button(onClick1, clipped, this.enabled, elevation, null, this.colors, paddingValues, ComposableLambdaKt.composableLambda($composer, 1590231599, true, new LabelContent(this.text)), $composer, 905969664, 104);
        }
        return Unit.INSTANCE;
    }
}
