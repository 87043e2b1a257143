/*
 * Holds the arguments of one InstanceFactory.TopBar call so that the call can be run again later.
 * The constructor captures them once into final fields. Each invoke passes them back in the same
 * order with p0 as the Composer, and only the changed mask is altered on the way. Repeated invokes
 * therefore repeat the same call.
 */
package ru.evtatia.sdk.guiCompose.views.topbar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import topbars.InstanceFactory;

/**
 * Restartable call of InstanceFactory.TopBar with the captured arguments. p1 is never read.
 */
public final class TopBarContent implements Function2 {
    /**
     * Change-flags mask from the original call. invoke never passes it as stored: the low bit is
     * set first and the result goes through updateChangedFlags.
     */
    public final int changed;

    public final String title;

    public final Modifier modifier;

    public final androidx.compose.ui.graphics.painter.Painter style;

    public final kotlin.jvm.functions.Function0 onBack;

    public final Function3 actions;

    public final int defaults;

    public final long backgroundColor;

    public final long contentColor;

    /**
     * Parameters follow the callee's argument order, with the two masks last.
     */
    public TopBarContent(final String title, final Modifier modifier, final androidx.compose.ui.graphics.painter.Painter style, final kotlin.jvm.functions.Function0 onBack, final Function3 actions, final long backgroundColor, final long contentColor, final int changed, final int defaults) {
                this.title = title;
                this.modifier = modifier;
                this.style = style;
                this.onBack = onBack;
                this.actions = actions;
                this.backgroundColor = backgroundColor;
                this.contentColor = contentColor;
                this.changed = changed;
                this.defaults = defaults;
    }
    
    @Override
    public final Object invoke(Object p0, Object p1) {
        int dirty = changed;
        // Bit 1 of changed is forced on before passing, so 4 becomes 5. defaults is passed as
        // captured.
        InstanceFactory.TopBar(title, modifier, style, onBack, actions, backgroundColor, contentColor, (Composer) p0, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(dirty | 1), defaults);
        // Always Unit, because the callee's result is not used.
        return Unit.INSTANCE;
    }
}
