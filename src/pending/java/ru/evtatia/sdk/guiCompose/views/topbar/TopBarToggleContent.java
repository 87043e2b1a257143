package ru.evtatia.sdk.guiCompose.views.topbar;

import app.ui2.o_2;

import hg.p_2;
import hg.q_2;

import app.compose2.s;

import sf.b0_2;

import topbars.InstanceFactory;

/**
 * Restartable call of the top bar variant with a navigation icon slot and a boolean flag.
 */
public final class TopBarToggleContent implements p_2 {
    /**
     * Unlike TopBarFlagContent, this call carries a defaults mask to the callee.
     */
    public final int defaults;

    public final s modifier;

    public final b2.c_2 style;

    public final hg.a_2 onBack;

    public final q_2 navigationIcon;

    public final q_2 actions;

    public final boolean visible;

    public final int changed;

    public final long backgroundColor;

    public final long contentColor;

    public TopBarToggleContent(final s modifier, final b2.c_2 style, final hg.a_2 onBack, final q_2 navigationIcon, final q_2 actions, final long backgroundColor, final long contentColor, final boolean visible, final int changed, final int defaults) {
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
        int dirty = changed;
        // Only bit 1 of changed is altered, so 0 becomes 1. p1 is ignored and the result is always
        // b0_2.a.
        InstanceFactory.ToggleTopBar(modifier, style, onBack, navigationIcon, actions, backgroundColor, contentColor, visible, (o_2) p0, c1.b_2.y(dirty | 1), defaults);
        return b0_2.a;
    }
}
