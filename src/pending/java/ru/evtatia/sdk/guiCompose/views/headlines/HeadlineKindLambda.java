/*
 * Restart callback shared by five headline-style composables: kind picks which one invoke replays
 * with the stored text, modifier and flags. Both constructors store the same four fields, and the
 * composer comes from invoke's first argument.
 */
package ru.evtatia.sdk.guiCompose.views.headlines;

import app.uiutil.DataConverter;

import androidx.compose.runtime.Composer;

import dc.ConstructorSubtitleKt;

import g2.InstanceFactory;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ListItemComposables;

import kotlin.Unit;

public final class HeadlineKindLambda implements Function2 {
    public final int kind;
    public final String text;
    public final Modifier modifier;
    public final int flags;

    public HeadlineKindLambda(String text, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        // Kinds 0 to 2 pass flags as an ordinary argument and a bare force bit as changed, while
        // kind 3 and the default fold flags into changed instead. Any kind outside 0 to 3, for
        // example 4 or -1, lands on ListItemComposables.ItemTitle.
        switch (kind) {
            case 0:
                DataConverter.headline(this.text, this.modifier, this.flags, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                ConstructorSubtitleKt.headlineTitle(this.text, this.modifier, this.flags, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 2:
                ConstructorSubtitleKt.headlineSubtitle(this.text, this.modifier, this.flags, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 3:
                InstanceFactory.headlineCaption(this.text, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                ListItemComposables.ItemTitle(this.text, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        // Unit.INSTANCE fills Function2's Object return, because the call is made only for its
        // effect on the composition.
        return Unit.INSTANCE;
    }

    public HeadlineKindLambda(String text, Modifier modifier, int flags, int extra, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.flags = flags;
    }
}
