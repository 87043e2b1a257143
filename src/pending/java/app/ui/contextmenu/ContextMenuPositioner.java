/*
 * Positions a context menu from its anchor node plus a fixed offset. getTextSize maps the anchor's
 * recorded coordinates into the given layout context's local space, and getTextStyle wraps that
 * position in bounds whose second value is 0L.
 */
package app.ui.contextmenu;

import app.session.host.HostEnvironment;

import shapes.BoundsFactory;

import errors.Checks;

import util.UiUtils;

import layout.LayoutContext;

import app.spay.sf_2;

import menu.MenuContent;

import geometry.Bounds;

public final class ContextMenuPositioner implements HostEnvironment {
    public final ContextMenuAnchorNode anchorNode;
    public final long offset;

    public ContextMenuPositioner(ContextMenuAnchorNode contextMenuAnchorNode, long j) {
        this.anchorNode = contextMenuAnchorNode;
        this.offset = j;
    }

    @Override
    public final MenuContent getMenuContent() {
        return UiUtils.menuContentOf(this.anchorNode);
    }

    @Override
    public final Bounds getTextStyle(LayoutContext layoutContext) {
        return BoundsFactory.create(getTextSize(layoutContext), 0L);
    }

    @Override
    public final long getTextSize(LayoutContext layoutContext) {
        LayoutContext anchor = (LayoutContext) this.anchorNode.anchorState.getValue();
        if (anchor != null) {
            return layoutContext.localPositionOf(anchor, this.offset);
        }
        // Opening the menu before onPlaced has stored coordinates is an error; 0L is returned only
        // if neither call throws.
        Checks.error("Tried to open context menu before the anchor was placed.");
        sf_2.a();
        return 0L;
    }
}
