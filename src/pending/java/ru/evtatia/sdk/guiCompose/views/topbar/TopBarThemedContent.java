/*
 * invoke either skips the group or calls CompositionLocalProvider with two ProvidedValue entries,
 * one made from backgroundColor and one from 1.0f, around a composable lambda whose body is a
 * ScreenLambda built from the painter, the receiver, both slot lambdas, onBack and the constant 2.
 * All fields are set once in the constructor and only read in invoke.
 */
package ru.evtatia.sdk.guiCompose.views.topbar;

import androidx.compose.runtime.ProvidedValue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.compose.b1_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.coroutines2.ScreenLambda;

import kotlin.Unit;

import w1.s;

import x0.y_2;
import x0.z_2;

/**
 * Provides the captured color and full alpha as composition locals around the top bar slot content.
 */
public final class TopBarThemedContent implements Function2 {
    /**
     * Wrapped in a new s for the first provided value.
     */
    public final long backgroundColor;

    public final androidx.compose.ui.graphics.painter.Painter style;

    public final b1_2 colors;

    public final Function3 navigationIcon;

    public final Function3 actions;

    public final kotlin.jvm.functions.Function0 onBack;

    public TopBarThemedContent(long backgroundColor, final androidx.compose.ui.graphics.painter.Painter style, final b1_2 colors, final Function3 navigationIcon, final Function3 actions, final kotlin.jvm.functions.Function0 onBack) {
        this.backgroundColor = backgroundColor;
        this.style = style;
        this.colors = colors;
        this.navigationIcon = navigationIcon;
        this.actions = actions;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ComposerImpl composerImpl;
        // Mask 3 keeps bits 1 and 2; only 2 may skip: 2 skips when the composer is skipping, while
        // 0 or 3 compose. composerImpl is assigned only when the first test holds.
        if ((((Number) p1).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {

            androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(
                    new ProvidedValue[] {
                            z_2.a.a(new s(backgroundColor)),
                            y_2.a.a(1.0f)
                    },
                    androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, -167480938, true, new ScreenLambda(
                                    style,
                                    colors,
                                    navigationIcon,
                                    actions,
                                    onBack,
                                    2)),
                    composer,
                    56);
        }
        // Both the skip and compose paths end here with Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
