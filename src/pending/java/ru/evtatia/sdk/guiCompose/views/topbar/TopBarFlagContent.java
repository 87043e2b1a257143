/*
 * Captures the arguments of one InstanceFactory.FlagTopBar call, including the visible flag and
 * both the navigationIcon and actions slots, and makes that call each time invoke runs, with p0 as
 * the Composer. All fields are final and set once by the constructor, so each invoke repeats the
 * same call. Only the changed mask is adjusted before it is passed.
 */
package ru.evtatia.sdk.guiCompose.views.topbar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import topbars.InstanceFactory;

/**
 * Restartable call of InstanceFactory.FlagTopBar with a navigation icon slot and a visible flag.
 * Unlike TopBarToggleContent it passes no defaults mask.
 */
public final class TopBarFlagContent implements Function2 {
    public final int changed;

    public final Modifier modifier;

    public final androidx.compose.ui.graphics.painter.Painter style;

    public final kotlin.jvm.functions.Function0 onBack;

    public final Function3 navigationIcon;

    public final Function3 actions;

    public final long backgroundColor;

    public final long contentColor;

    /**
     * Passed straight through as the callee's visible argument. This class never reads it itself.
     */
    public final boolean visible;

    /**
     * Parameters follow the callee's order, with changed last because there is no defaults mask.
     */
    public TopBarFlagContent(final Modifier modifier, final androidx.compose.ui.graphics.painter.Painter style, final kotlin.jvm.functions.Function0 onBack, final Function3 navigationIcon, final Function3 actions, final long backgroundColor, final long contentColor, final boolean visible, final int changed) {
                this.modifier = modifier;
                this.style = style;
                this.onBack = onBack;
                this.navigationIcon = navigationIcon;
                this.actions = actions;
                this.backgroundColor = backgroundColor;
                this.contentColor = contentColor;
                this.visible = visible;
                this.changed = changed;
    }
    
    /**
     * p0 must be a Composer, or the cast inside the call throws ClassCastException.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        int dirty = changed;
        // Bit 1 of changed is forced on, so 8 becomes 9. p1 is not read.
        InstanceFactory.FlagTopBar(modifier, style, onBack, navigationIcon, actions, backgroundColor, contentColor, visible, (Composer) p0, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(dirty | 1));
        return Unit.INSTANCE;
    }
}
