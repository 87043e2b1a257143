package ru.evtatia.sdk.guiCompose.views.topbar;

import androidx.appcompat.widget.w_2;

import app.ui2.o_2;
import app.ui2.u_2;

import app.compose.b1_2;

import hg.p_2;
import hg.q_2;

import app.coroutines2.ScreenLambda;

import sf.b0_2;

import w1.s;

import x0.y_2;
import x0.z_2;

/**
 * Provides the captured color and full alpha as composition locals around the top bar slot content.
 */
public final class TopBarThemedContent implements p_2 {
    public final long backgroundColor;

    public final b2.c_2 style;

    public final b1_2 colors;

    public final q_2 navigationIcon;

    public final q_2 actions;

    public final hg.a_2 onBack;

    public TopBarThemedContent(long backgroundColor, final b2.c_2 style, final b1_2 colors, final q_2 navigationIcon, final q_2 actions, final hg.a_2 onBack) {
        this.backgroundColor = backgroundColor;
        this.style = style;
        this.colors = colors;
        this.navigationIcon = navigationIcon;
        this.actions = actions;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        o_2 composer = (o_2) p0;
        u_2 composerImpl;
        // The skip test needs the low two bits of p1 to equal 2 (for example 2 or 6) and z() to be
        // true. Otherwise the content is emitted.
        if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (u_2) composer).z()) {
            composerImpl.Q();
        } else {

            // The captured color is wrapped in w1.s before it is provided. Both provided values
            // apply only to the content built below.
            c1.b_2.b(
                    new w_2[] {
                            z_2.a.a(new s(backgroundColor)),
                            y_2.a.a(1.0f)
                    },
                    k1.d_2.d(
                            -167480938,
                            new ScreenLambda(
                                    style,
                                    colors,
                                    navigationIcon,
                                    actions,
                                    onBack,
                                    2),
                            composer),
                    composer,
                    56);
        }
        return b0_2.a;
    }
}
