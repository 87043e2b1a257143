/*
 * Stores every argument of one InstanceFactory.ToggleTopBar call so invoke can repeat it, passing
 * them in constructor order with the composer and updated flags inserted before defaults. All
 * fields are final and set once, so each invoke replays an identical call.
 */
package ru.evtatia.sdk.guiCompose.views.topbar;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import kotlin.Unit;

import topbars.InstanceFactory;

/**
 * Restartable call of the top bar variant with a navigation icon slot and a boolean flag.
 */
public final class TopBarToggleContent implements Function2 {
    public final int defaults;

    public final Modifier modifier;

    public final androidx.compose.ui.graphics.painter.Painter style;

    public final kotlin.jvm.functions.Function0 onBack;

    public final Function3 navigationIcon;

    public final Function3 actions;

    public final boolean visible;

    /**
     * Flag word from the original call; defaults, by contrast, is forwarded untouched.
     */
    public final int changed;

    public final long backgroundColor;

    public final long contentColor;

    /**
     * Field declaration order differs from this parameter order; only the parameter order matters
     * for the call in invoke.
     */
    public TopBarToggleContent(final Modifier modifier, final androidx.compose.ui.graphics.painter.Painter style, final kotlin.jvm.functions.Function0 onBack, final Function3 navigationIcon, final Function3 actions, final long backgroundColor, final long contentColor, final boolean visible, final int changed, final int defaults) {
                this.modifier = modifier;
                this.style = style;
                this.onBack = onBack;
                this.navigationIcon = navigationIcon;
                this.actions = actions;
                this.backgroundColor = backgroundColor;
                this.contentColor = contentColor;
                this.visible = visible;
                this.changed = changed;
                this.defaults = defaults;
    }
    
    @Override
    public final Object invoke(Object p0, Object p1) {
        // dirty is a local copy, so the changed field stays as captured and repeated invokes pass
        // equal flags.
        int dirty = changed;
        // Only bit 1 of changed is altered, so 0 becomes 1. p1 is ignored and the result is always
        // Unit.INSTANCE.
        InstanceFactory.ToggleTopBar(modifier, style, onBack, navigationIcon, actions, backgroundColor, contentColor, visible, (Composer) p0, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(dirty | 1), defaults);
        return Unit.INSTANCE;
    }
}
