/*
 * Captures a tagged list item's title, subtitle, item and tag styles, icon, shape type and two
 * enabled flags, and redraws it through CommonUtils.TagSubtitleListItem whenever it is invoked
 * with a Composer. The redraw receives the nine captured values, then the Composer and a flag
 * built from the fixed value 1, and returns Unit.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.tag;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.Composer;

import app.uiutil.CommonUtils;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ItemStyle;
import ru.evtatia.sdk.guiCompose.views.tags.TagStyle;

import kotlin.Unit;

/**
 * Replays a TagSubtitleListItem call. There is no tag text or click handler, only a subtitle.
 */
public final class TagSubtitleListItemContent implements Function2 {
    public final String $title;
    /**
     * The subtitle follows the title in both the constructor and the forwarded call, so the two
     * strings must not be swapped by callers.
     */
    public final String $subtitle;
    public final Modifier $modifier;
    public final ItemStyle $style;
    /**
     * The tag's enabled flag is kept and passed through unchanged even though this item stores no
     * tag text.
     */
    public final boolean $tagEnabled;
    public final Painter $icon;
    public final boolean $enabled;
    public final TagStyle $tagStyle;
    public final IconShapeType $shapeType;

    /**
     * changed is not stored; the redraw passes a fixed flag of 1.
     */
    public TagSubtitleListItemContent(String title, String subtitle, Modifier modifier, ItemStyle style, boolean tagEnabled,
            Painter icon, boolean enabled, TagStyle tagStyle, IconShapeType shapeType, int changed) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$modifier = modifier;
        this.$style = style;
        this.$tagEnabled = tagEnabled;
        this.$icon = icon;
        this.$enabled = enabled;
        this.$tagStyle = tagStyle;
        this.$shapeType = shapeType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast requires a Composer as the first argument; the second argument is never read.
        CommonUtils.TagSubtitleListItem(this.$title, this.$subtitle, this.$modifier, this.$style, this.$tagEnabled, this.$icon, this.$enabled, this.$tagStyle, this.$shapeType, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
