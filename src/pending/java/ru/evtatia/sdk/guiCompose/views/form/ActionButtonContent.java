/*
 * Draws the clickable action icon of a text input. On each pass it either skips or does the
 * following: it takes the icon from the ActionOptions painter or from a drawable resource, and
 * adds a test tag to a fresh modifier. It keeps an interaction source and a click callback in
 * composer slots, makes the modifier clickable under the enabled flag, and draws the icon through
 * w0_2.a with the theme's control tint.
 */
package ru.evtatia.sdk.guiCompose.views.form;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import d0.i_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.core2.k_2;

import androidx.compose.ui.Modifier;

import ru.evtatia.sdk.guiCompose.theme.ThemeLocals;
import ru.evtatia.sdk.guiCompose.theme.YooColors;

import kotlin.Unit;

import x0.j1_2;
import x0.k1_2;
import x0.w0_2;

public final class ActionButtonContent implements Function2 {
    public final ActionOptions model;
    public final boolean enabled;
    public final Function1 onAction;

    public ActionButtonContent(ActionOptions model, boolean enabled, Function1 onAction) {
        this.model = model;
        this.enabled = enabled;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composerArg = (Composer) composer;
        ComposerImpl skippableComposer;
        // The body is skipped only when the low two bits of flags equal 2 and the composer reports
        // it may skip; for example flags 2 with skipping true jumps to the group end, while flags
        // 3 or 0 always rerun the body.
        if ((((Number) flags).intValue() & 3) == 2 && (skippableComposer = (ComposerImpl) composerArg).getSkipping()) {
            skippableComposer.skipToGroupEnd();
        } else {
            ActionOptions options = this.model;
            androidx.compose.ui.graphics.painter.Painter customIcon;
            // model may be null, and then there is no custom painter and the resource fallback
            // below is used.
            if (options != null) {
                customIcon = options.painter;
            } else {
                customIcon = null;
            }
            ComposerImpl composerImpl = (ComposerImpl) composerArg;
            composerImpl.startReplaceGroup(1841479136);
            // falls back to the default action icon
            androidx.compose.ui.graphics.painter.Painter icon = customIcon == null ? androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131231073, composerImpl, 0) : customIcon;
            composerImpl.endReplaceGroup();
            // The tag lets Compose UI tests find this icon by that string.
            Modifier taggedModifier = androidx.compose.ui.platform.TestTagKt.testTag(androidx.compose.ui.Modifier.Companion, "TextInputView.action");
            composerImpl.startReplaceGroup(1841489730);
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The stored value is reused unless the slot holds Composer.Companion.getEmpty(), in which case m6.a_2.g
            // supplies one.
            i_2 interactionSource = (i_2) (remembered == empty ? m6.a_2.g(composerImpl) : remembered);
            composerImpl.endReplaceGroup();
            k1_2 indication = j1_2.b(6, false);
            composerImpl.startReplaceGroup(1841496735);
            // The callback is rebuilt only when options or the onAction instance changes, or on
            // the first pass when the slot is empty; otherwise the same k_2 object is kept, so the
            // clickable modifier receives a stable lambda.
            boolean optionsChanged = composerImpl.changed(options);
            Function1 onAction = this.onAction;
            boolean clickChanged = optionsChanged | composerImpl.changedInstance(onAction);
            Object click = composerImpl.rememberedValue();
            if (clickChanged || click == empty) {
                click = new k_2(25, options, onAction);
                composerImpl.updateRememberedValue(click);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) click;
            composerImpl.endReplaceGroup();
            // this.enabled is read on every pass and is not part of the click lambda'Modifier rebuild
            // checks.
            Modifier clickableModifier = androidx.compose.foundation.a_2.c(taggedModifier, interactionSource, indication, this.enabled, onClick, 24);
            composerImpl.startReplaceGroup(688974506);
            // The tint is read from ThemeLocals.localColors, so it follows whatever YooColors the
            // enclosing theme provides.
            YooColors colors = (YooColors) composerImpl.consume(ThemeLocals.localColors);
            composerImpl.endReplaceGroup();
            w0_2.a(icon, clickableModifier, colors.controls.iconTint, composerImpl, 48, 0);
        }
        return Unit.INSTANCE;
    }
}
