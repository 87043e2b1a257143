/*
 * Stores everything a tagged list item needs, from title and tag text to icon, item and tag
 * styles, shape type and click handler, and replays TagListItem with those values whenever it is
 * invoked with a Composer. The redraw forwards a changed value built from the fixed flag 1 and
 * returns Unit.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.tag;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.Composer;

import app.uiutil.TagItemKt;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ItemStyle;
import ru.evtatia.sdk.guiCompose.views.tags.TagStyle;

import kotlin.Unit;

/**
 * Replays a TagListItem call with the title, tag text and its enabled flag, icon, styles and click
 * handler.
 */
public final class TagListItemContent implements Function2 {
    /**
     * Fields mirror the constructor arguments one to one and are never reassigned after
     * construction.
     */
    public final String $title;
    public final Modifier $modifier;
    public final ItemStyle $style;
    public final String $tag;
    public final boolean $tagEnabled;
    public final Painter $icon;
    public final boolean $enabled;
    public final TagStyle $tagStyle;
    public final IconShapeType $shapeType;
    /**
     * The click handler is handed to TagListItem as is; invoke itself never calls it.
     */
    public final kotlin.jvm.functions.Function0 $onClick;

    /**
     * changed is not stored. The other arguments are forwarded in constructor order.
     */
    public TagListItemContent(String title, Modifier modifier, ItemStyle style, String tag, boolean tagEnabled, Painter icon,
            boolean enabled, TagStyle tagStyle, IconShapeType shapeType, kotlin.jvm.functions.Function0 onClick, int changed) {
        this.$title = title;
        this.$modifier = modifier;
        this.$style = style;
        this.$tag = tag;
        this.$tagEnabled = tagEnabled;
        this.$icon = icon;
        this.$enabled = enabled;
        this.$tagStyle = tagStyle;
        this.$shapeType = shapeType;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer fails the cast with ClassCastException; the
        // second argument is not read.
        TagItemKt.TagListItem(this.$title, this.$modifier, this.$style, this.$tag, this.$tagEnabled, this.$icon, this.$enabled, this.$tagStyle, this.$shapeType, this.$onClick, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
