/*
 * A Compose restart lambda that redraws DataConverter.NoticeContainer from the captured content,
 * text color, background and $this_apply values. It uses the composer passed as its first
 * argument.
 */
package ru.evtatia.sdk.guiCompose.views.notice;

import androidx.compose.runtime.Composer;

import components.DataConverter;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import x0.y1_2;

public final class NoticeContainerContent implements Function2 {
    public final y1_2 $content;
    public final long $textColor;
    public final long $background;
    public final long $this_apply;
    public final int $changed;

    /**
     * Arguments are stored in the same order that invoke passes them on.
     */
    public NoticeContainerContent(y1_2 content, long textColor, long background, long thisApply, int changed) {
        this.$content = content;
        this.$textColor = textColor;
        this.$background = background;
        this.$this_apply = thisApply;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Sets the low bit of the stored change flags and passes them through updateChangedFlags
        // before redrawing.
        DataConverter.NoticeContainer(this.$content, this.$textColor, this.$background, this.$this_apply, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
