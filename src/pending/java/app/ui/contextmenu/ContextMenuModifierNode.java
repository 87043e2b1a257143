/*
 * Supplies a context menu's position and content. While attached it is the registry's target, and
 * it clears that on detach. Each attached call to getTextStyle runs the content builder and caches
 * the result, and detached calls get the cached value back; getTextSize reads the position from
 * those bounds. Menu content comes from a derived compose value created at construction.
 */
package app.ui.contextmenu;

import builders.ContentBuilder;
import app.core2.ThunkDispatcher;

import app.monitor.MultiPurposeHolder;

import app.session.host.HostEnvironment;

import tasks.PendingTask;

import app.ui2.ComposeRuntime;
import state.ComposeValue;

import layout.LayoutContext;

import menu.MenuContent;

import node.Delegatable;
import node.DelegatingNodeBase;

import geometry.Bounds;

import menucontext.ContextProvider;
import menucontext.ContextSource;

public final class ContextMenuModifierNode extends DelegatingNodeBase implements Delegatable, HostEnvironment {

    public PendingTask pendingAnchor;

    public MultiPurposeHolder registry;

    public ContextSource positionSource;

    public ContextProvider provider;

    public ContentBuilder contentBuilder;

    public final ComposeValue contextProvider;

    public Bounds lastOffset;

    public ContextMenuModifierNode(MultiPurposeHolder registry, ContextSource positionSource, ContextProvider provider,ContentBuilder contentBuilder) {
        this.registry = registry;
        this.positionSource = positionSource;
        this.provider = provider;
        this.contentBuilder = contentBuilder;
        this.contextProvider = ComposeRuntime.derived(new ThunkDispatcher(this,25));
        // Starts at Bounds.ZERO so that a detached call made before any attached one still has
        // bounds to return.
        this.lastOffset = Bounds.ZERO;
    }
    @Override
    public final Bounds getTextStyle(LayoutContext layoutContext) {
        if (!this.isAttached) {
            return this.lastOffset;
        }
        // The assignment caches the builder's result for later detached calls.
        return lastOffset = (Bounds) this.contentBuilder.invoke(layoutContext);
    }
    @Override
    public final void onAttach() {
        this.registry.target = this;
    }
    @Override
    public final void onDetach() {
        this.registry.target = null;
    }

    @Override
    public final MenuContent getMenuContent() {
        return (MenuContent) contextProvider.getValue();
    }

    @Override
    public final long getTextSize(LayoutContext layoutContext) {
        return getTextStyle(layoutContext).getPosition();
    }
}
