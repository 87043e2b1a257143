/*
 * Builds themed content for a b1_2 receiver: invoke works out whether the receiver changed, skips
 * the group when allowed, and otherwise builds a TopBarThemedContent from the captured fields and
 * the receiver, wraps it as a composable lambda and passes it to FontProvider.ThemedTextStyle with
 * ThemeVariant.Colored.
 */
package ru.evtatia.sdk.guiCompose.views.topbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.compose.b1_2;

import kotlin.jvm.functions.Function3;

import ru.evtatia.sdk.guiCompose.theme.ThemeVariant;

import kotlin.Unit;

import app.ui.common.FontProvider;

public final class TopBarColoredContainer implements Function3 {
    /**
     * Passed to TopBarThemedContent as its backgroundColor argument.
     */
    public final long contentColor;

    public final androidx.compose.ui.graphics.painter.Painter style;

    public final Function3 content;

    public final Function3 actions;

    public final kotlin.jvm.functions.Function0 onBack;

    public TopBarColoredContainer(final long contentColor, final androidx.compose.ui.graphics.painter.Painter style, final Function3 content, final Function3 actions, final kotlin.jvm.functions.Function0 onBack) {
                this.contentColor = contentColor;
                this.style = style;
                this.content = content;
                this.actions = actions;
                this.onBack = onBack;
    }
    
    @Override
    public final Object invoke(final Object receiver, final Object p1, final Object p2) {
        b1_2 scope = (b1_2)receiver; Composer composer = (Composer)p1; int changed = ((Number)p2).intValue();
        Function3 contentLambda = this.content;
        int dirty = changed;
        // With bits 2 and 4 of changed both clear the receiver's state is unknown, so it is
        // checked: a changed instance sets 4, an unchanged one sets 2.
        if ((changed & 6) == 0) {
            dirty |= ((ComposerImpl) composer).changedInstance(scope) ? 4 : 2;
        }
        // Mask 19 keeps bits 1, 2 and 16; only 18 skips. Example: changed 16 with an unchanged
        // receiver gives dirty 18, which skips if the composer is skipping, while changed 20 gives
        // 16 and composes.
        if ((dirty & 19) == 18 && ((ComposerImpl) composer).getSkipping()) {
            ((ComposerImpl) composer).skipToGroupEnd();
            return Unit.INSTANCE;
        }
        Function3 actionsLambda = this.actions;
        kotlin.jvm.functions.Function0 onBackLambda = this.onBack;
        androidx.compose.runtime.internal.ComposableLambda composableLambdaInstance = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, 188857558, true, new TopBarThemedContent(this.contentColor, this.style, scope, contentLambda, actionsLambda, onBackLambda));
        FontProvider.ThemedTextStyle(ThemeVariant.Colored, composableLambdaInstance, composer, 48);
        return Unit.INSTANCE;
    }
}
