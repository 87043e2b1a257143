/*
 * Captures the arguments of one InstanceFactory.PlainTopBar call and makes that call on each
 * invoke, passing p0 as the Composer. The constructor stores everything once into final fields,
 * and invoke changes only the changed mask before the call. Unlike the flag and toggle variants,
 * this call has no navigation icon slot and no visible flag.
 */
package ru.evtatia.sdk.guiCompose.views.topbar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import topbars.InstanceFactory;

/**
 * Restartable call of InstanceFactory.PlainTopBar. Unlike TopBarContent it has no defaults mask,
 * so every argument is passed exactly as captured.
 */
public final class TopBarPlainContent implements Function2 {
    public final int changed;

    public final String title;

    public final Modifier modifier;

    public final androidx.compose.ui.graphics.painter.Painter style;

    public final kotlin.jvm.functions.Function0 onBack;

    public final Function3 actions;

    public final long backgroundColor;

    public final long contentColor;

    /**
     * Parameters match the callee's argument order, with the change mask last.
     */
    public TopBarPlainContent(final String title, final Modifier modifier, final androidx.compose.ui.graphics.painter.Painter style, final kotlin.jvm.functions.Function0 onBack, final Function3 actions, final long backgroundColor, final long contentColor, final int changed) {
                this.title = title;
                this.modifier = modifier;
                this.style = style;
                this.onBack = onBack;
                this.actions = actions;
                this.backgroundColor = backgroundColor;
                this.contentColor = contentColor;
                this.changed = changed;
    }
    
    /**
     * p1 is never read, and p0 must be a Composer or the cast throws.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        int dirty = changed;
        // Bit 1 of changed is set before passing, so 2 becomes 3.
        InstanceFactory.PlainTopBar(title, modifier, style, onBack, actions, backgroundColor, contentColor, (Composer) p0, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(dirty | 1));
        // The result is always Unit, whatever the callee does.
        return Unit.INSTANCE;
    }
}
