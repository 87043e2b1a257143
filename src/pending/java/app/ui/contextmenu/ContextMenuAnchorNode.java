/*
 * Records where a context menu's anchor was placed. A placement dispatcher is delegated at
 * construction, and each onPlaced call stores the new coordinates in anchorState, which
 * ContextMenuPositioner reads.
 */
package app.ui.contextmenu;

import lambdas.OnPlacedCallback;

import state.EqualityPolicy;
import state.MutableValue;

import placement.PlacementDispatcher;

import node.Delegatable;
import node.DelegatingNodeBase;
import node.GlobalPositionAware;
import node.NodeCoordinates;

import menucontext.ContextSource;

public final class ContextMenuAnchorNode extends DelegatingNodeBase implements Delegatable, GlobalPositionAware {
    public ContextSource contextSource;
    public final MutableValue anchorState;

    public ContextMenuAnchorNode(ContextSource contextSource) {
        this.contextSource = contextSource;
        EqualityPolicy policy = EqualityPolicy.INSTANCE;
        // Null until the first placement, which readers treat as not yet placed.
        this.anchorState = new MutableValue(null, policy);
        delegate(PlacementDispatcher.create(new OnPlacedCallback(this, 3)));
    }

    @Override
    public final void onPlaced(NodeCoordinates coordinates) {
        this.anchorState.setValue(coordinates);
    }
}
