/*
 * Restart callback for action list items: it stores the text, modifier, item style, painter,
 * enabled and selected flags, icon shape and click handler, then hands them back through
 * FontProvider when Compose invokes it. The composer is taken from invoke's first argument, and
 * the stored values never change, so each replay makes the same call.
 */
package ru.evtatia.sdk.guiCompose.views.listItems.action;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import app.ui.common.FontProvider;

import androidx.compose.ui.Modifier;

import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType;
import ru.evtatia.sdk.guiCompose.views.listItems.constructor.ItemStyle;

import kotlin.Unit;

/**
 * Restart lambda for two action list items. Kind 0 calls ListItemCircleIcon, and any other kind
 * calls ListItemPrimary. The constructor'Modifier `changed` is not stored.
 */
public final class ActionItemLambda implements Function2 {
    public final int kind;
    public final String text;
    public final Modifier modifier;
    public final ItemStyle icon;
    public final Painter painter;
    public final boolean enabled;
    public final boolean selected;
    public final IconShapeType shapeType;
    public final kotlin.jvm.functions.Function0 onClick;

    public ActionItemLambda(String text, Modifier modifier, ItemStyle icon, Painter painter, boolean enabled, boolean selected, IconShapeType shapeType, kotlin.jvm.functions.Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.icon = icon;
        this.painter = painter;
        this.enabled = enabled;
        this.selected = selected;
        this.shapeType = shapeType;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // Both branches pass identical arguments and differ only in the target and the changed
        // value: 1 for ListItemCircleIcon and the constant 805502977 for ListItemPrimary, each run
        // through updateChangedFlags.
        switch (this.kind) {
            case 0:
                // Each branch casts the composer on its own, so a non-Composer argument throws
                // ClassCastException before any call.
                Composer composer = (Composer) composerObject;
                FontProvider.ListItemCircleIcon(this.text, this.modifier, this.icon, this.painter, this.enabled, this.selected, this.shapeType, this.onClick, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                Composer composer2 = (Composer) composerObject;
                FontProvider.ListItemPrimary(this.text, this.modifier, this.icon, this.painter, this.enabled, this.selected, this.shapeType, this.onClick, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(805502977));
                break;
        }
        return Unit.INSTANCE;
    }
}
