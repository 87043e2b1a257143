/*
 * A Compose restart lambda that redraws IconLabelListItem from the captured title, modifier,
 * style, color, enabled flag and click handler. It uses the composer passed as its first argument
 * and ignores the second.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.icon;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import iconitems.IconItemKt;

import androidx.compose.ui.Modifier;

import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ItemStyle;

import kotlin.Unit;

public final class IconLabelListItemContent implements Function2 {
    public final String $title;
    public final Modifier $modifier;
    public final ItemStyle $style;
    public final long $color;
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function0 $onClick;
    /**
     * Default-argument mask, passed through unchanged as the last argument.
     */
    public final int $default;

    /**
     * The changed argument is accepted but not stored; invoke passes updateChangedFlags(1)
     * instead.
     */
    public IconLabelListItemContent(String title, Modifier modifier, ItemStyle style, long color, boolean enabled,
            kotlin.jvm.functions.Function0 onClick, int changed, int defaultMask) {
        this.$title = title;
        this.$modifier = modifier;
        this.$style = style;
        this.$color = color;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$default = defaultMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The change flags are always 1 here, whatever the caller supplied.
        IconItemKt.IconLabelListItem(this.$title, this.$modifier, this.$style, this.$color, this.$enabled, this.$onClick, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.$default);
        return Unit.INSTANCE;
    }
}
