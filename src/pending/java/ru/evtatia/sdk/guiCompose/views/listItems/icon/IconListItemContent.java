/*
 * A Compose restart lambda that redraws IconListItem from the captured title, modifier, style,
 * painter, tint, enabled flag, shape type and click handler. It uses the composer passed as its
 * first argument and ignores the second.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.icon;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import iconitems.IconItemKt;

import androidx.compose.ui.Modifier;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ItemStyle;

import kotlin.Unit;

public final class IconListItemContent implements Function2 {
    public final String $title;
    public final Modifier $modifier;
    public final ItemStyle $style;
    public final Painter $painter;
    public final long $tint;
    public final boolean $enabled;
    public final IconShapeType $shapeType;
    public final kotlin.jvm.functions.Function0 $onClick;

    /**
     * The changed argument is not kept, and there is no default-argument mask. Every captured
     * value is therefore passed explicitly.
     */
    public IconListItemContent(String title, Modifier modifier, ItemStyle style, Painter painter, long tint, boolean enabled,
            IconShapeType shapeType, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.$title = title;
        this.$modifier = modifier;
        this.$style = style;
        this.$painter = painter;
        this.$tint = tint;
        this.$enabled = enabled;
        this.$shapeType = shapeType;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The change flags are fixed at updateChangedFlags(1) instead of being derived from the
        // caller.
        IconItemKt.IconListItem(this.$title, this.$modifier, this.$style, this.$painter, this.$tint, this.$enabled, this.$shapeType, this.$onClick, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
