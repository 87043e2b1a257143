/*
 * Restartable composable body that the runtime invokes with a Composer and an Integer of change
 * flags, dispatching on content either to the email confirm scoped content or to c_2.d. Operator
 * and OntouchAlways hold different types per variant, so the casts in invoke only succeed when the
 * matching constructor built the object.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import androidx.compose.runtime.Composer;

import app.compose.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

public final class ContentComposableLambda implements Function2 {
    // 0 restarts the email confirm scoped content, 1 the image composable
    public final int content;
    public final Object Operator;
    public final Object OntouchAlways;
    public final boolean isCancelled;
    public final boolean onEnabled;
    /**
     * Change flags captured at construction, kept apart from the flags that invoke receives.
     */
    public final int changed;

    /**
     * Image variant. Operator holds the painter and OntouchAlways the modifier Modifier.
     */
    public ContentComposableLambda(Painter painter, Modifier capture, boolean flippH, boolean fillVMod, int startX) {
        this.content = 1;
        this.Operator = painter;
        this.OntouchAlways = capture;
        this.isCancelled = flippH;
        this.onEnabled = fillVMod;
        this.changed = startX;
    }

    @Override
    public final Object invoke(Object drafts, Object builderForVaryingKnemObjectIdxBuilderForVaryingKnemBodyType) {
        switch (this.content) {
            case 0:
                {
                    u_2 scope = (u_2) this.Operator;
                    Function0 action = (Function0) this.OntouchAlways;
                    Composer composer = (Composer) drafts;
                    // Unboxing requires the second argument to be a non-null Integer.
                    int intValue = (Integer) builderForVaryingKnemObjectIdxBuilderForVaryingKnemBodyType;
                    return EmailConfirmScreenKt.invokeScopedContent(scope, isCancelled, this.onEnabled, action, changed,
                            composer, intValue);
                }
            default:
                {
                    Painter painter = (Painter) this.Operator;
                    Modifier modifier = (Modifier) this.OntouchAlways;
                    Composer composer = (Composer) drafts;
                    // This branch ignores invoke's own flags. The captured flags get their lowest
                    // bit set before updating, so 6 becomes 7 while 7 stays 7.
                    int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    fl.c_2.d(painter, modifier, isCancelled, this.onEnabled, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Scoped content form: onBack is stored as isCancelled, extraLenses as onEnabled and
     * screenName as OntouchAlways, matching the order invokeScopedContent reads them back in case
     * 0.
     */
    public ContentComposableLambda(u_2 productConfig, boolean onBack, boolean extraLenses, Function0 screenName,
            int multiple) {
        this.content = 0;
        this.Operator = productConfig;
        this.isCancelled = onBack;
        this.onEnabled = extraLenses;
        this.OntouchAlways = screenName;
        this.changed = multiple;
    }
}
