package ru.evtatia.sdk.guiCompose.views.topbar;

import app.ui2.o_2;
import app.ui2.u_2;

import app.compose.b1_2;

import hg.q_2;

import ru.evtatia.sdk.guiCompose.theme.ThemeVariant;

import sf.b0_2;

import app.ui.common.FontProvider;

/**
 * Passes its receiver scope into TopBarThemedContent under the Colored theme variant. contentColor
 * becomes that class's backgroundColor and content becomes its navigationIcon.
 */
public final class TopBarColoredContainer implements q_2 {
    public final long contentColor;

    public final b2.c_2 style;

    public final q_2 content;

    public final q_2 actions;

    public final hg.a_2 onBack;

    public TopBarColoredContainer(final long contentColor, final b2.c_2 style, final q_2 content, final q_2 actions, final hg.a_2 onBack) {
                this.contentColor = contentColor;
                this.style = style;
                this.content = content;
                this.actions = actions;
                this.onBack = onBack;
    }
    
    @Override
    public final Object invoke(final Object receiver, final Object p1, final Object p2) {
        b1_2 scope = (b1_2)receiver; o_2 composer = (o_2)p1; int changed = ((Number)p2).intValue();
        q_2 contentLambda = this.content;
        int dirty = changed;
        // When bits 2 and 4 of changed are both clear, one of them is set from f(scope): 4 if
        // true, else 2.
        if ((changed & 6) == 0) {
            dirty |= ((u_2) composer).f(scope) ? 4 : 2;
        }
        // For example, changed 16 with f false gives dirty 18, so the body is skipped when z()
        // holds.
        if ((dirty & 19) == 18 && ((u_2) composer).z()) {
            ((u_2) composer).Q();
            return b0_2.a;
        }
        q_2 actionsLambda = this.actions;
        hg.a_2 onBackLambda = this.onBack;
        k1.c_2 composableLambdaInstance = k1.d_2.d(188857558, new TopBarThemedContent(this.contentColor, this.style, scope, contentLambda, actionsLambda, onBackLambda), composer);
        FontProvider.ThemedTextStyle(ThemeVariant.Colored, composableLambdaInstance, composer, 48);
        return b0_2.a;
    }
}
