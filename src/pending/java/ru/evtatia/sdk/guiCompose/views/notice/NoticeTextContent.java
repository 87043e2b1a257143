/*
 * A Compose restart lambda that redraws one of three notice composables with the captured content.
 * The stored style code chooses which one.
 */
package ru.evtatia.sdk.guiCompose.views.notice;

import androidx.compose.runtime.Composer;

import components.DataConverter;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import x0.y1_2;

public final class NoticeTextContent implements Function2 {
    public final int $style;
    public final y1_2 $content;
    public final int $changed;

    /**
     * The parameter order (content, changed, style) differs from the field order, so callers must
     * pass style last.
     */
    public NoticeTextContent(y1_2 content, int changed, int style) {
        this.$style = style;
        this.$content = content;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // $style selects which notice composable this lambda redraws
        switch (this.$style) {
            case 0:
                // Each branch sets the low bit of $changed before passing it through
                // updateChangedFlags.
                DataConverter.NormalNotice(this.$content, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                break;
            case 1:
                DataConverter.SuccessNotice(this.$content, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                break;
            default:
                DataConverter.ErrorNotice(this.$content, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
