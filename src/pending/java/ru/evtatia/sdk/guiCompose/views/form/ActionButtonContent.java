package ru.evtatia.sdk.guiCompose.views.form;

import app.ui2.b1_2;
import app.ui2.n_2;
import app.ui2.o_2;
import app.ui2.u_2;

import d0.i_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.core2.k_2;

import app.compose2.s;

import ru.evtatia.sdk.guiCompose.theme.ThemeLocals;
import ru.evtatia.sdk.guiCompose.theme.YooColors;

import kotlin.Unit;

import x0.j1_2;
import x0.k1_2;
import x0.w0_2;

/**
 * model may be null; the icon then falls back, and the click lambda still receives the null
 * options.
 */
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
        o_2 composerArg = (o_2) composer;
        u_2 skippableComposer;
        if ((((Number) flags).intValue() & 3) == 2 && (skippableComposer = (u_2) composerArg).z()) {
            skippableComposer.Q();
        } else {
            ActionOptions options = this.model;
            b2.c_2 customIcon;
            if (options != null) {
                customIcon = options.painter;
            } else {
                customIcon = null;
            }
            u_2 composerImpl = (u_2) composerArg;
            composerImpl.W(1841479136);
            // falls back to the default action icon
            b2.c_2 icon = customIcon == null ? xl.a_2.Q(2131231073, composerImpl, 0) : customIcon;
            composerImpl.p(false);
            s taggedModifier = androidx.compose.ui.platform.a_2.a(p1.p_2.a, "TextInputView.action");
            composerImpl.W(1841489730);
            Object remembered = composerImpl.K();
            b1_2 empty = n_2.a;
            // The stored value is reused unless the slot holds n_2.a, in which case m6.a_2.g
            // supplies one.
            i_2 interactionSource = (i_2) (remembered == empty ? m6.a_2.g(composerImpl) : remembered);
            composerImpl.p(false);
            k1_2 indication = j1_2.b(6, false);
            composerImpl.W(1841496735);
            boolean optionsChanged = composerImpl.h(options);
            Function1 onAction = this.onAction;
            boolean clickChanged = optionsChanged | composerImpl.f(onAction);
            Object click = composerImpl.K();
            // click is rebuilt when the h check on options or the f check on onAction reports a
            // change, or nothing is stored. Otherwise the earlier k_2 keeps the options and
            // callback it was built with.
            if (clickChanged || click == empty) {
                click = new k_2(25, options, onAction);
                composerImpl.h0(click);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) click;
            composerImpl.p(false);
            // this.enabled is read on every pass and is not part of the click lambda's rebuild
            // checks.
            s clickableModifier = androidx.compose.foundation.a_2.c(taggedModifier, interactionSource, indication, this.enabled, onClick, 24);
            composerImpl.W(688974506);
            YooColors colors = (YooColors) composerImpl.j(ThemeLocals.localColors);
            composerImpl.p(false);
            w0_2.a(icon, clickableModifier, colors.controls.iconTint, composerImpl, 48, 0);
        }
        return Unit.INSTANCE;
    }
}
