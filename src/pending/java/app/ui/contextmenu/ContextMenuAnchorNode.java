package app.ui.contextmenu;

import lambdas.OnPlacedCallback;

import state.EqualityPolicy;
import androidx.compose.runtime.MutableState;

import placement.PlacementDispatcher;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.node.GlobalPositionAwareModifierNode;
import node.NodeCoordinates;

import menucontext.ContextSource;

public final class ContextMenuAnchorNode extends DelegatingNode implements DelegatableNode, GlobalPositionAwareModifierNode {
    public ContextSource contextSource;
    public final MutableState anchorState;

    public ContextMenuAnchorNode(ContextSource contextSource) {
        this.contextSource = contextSource;
        EqualityPolicy policy = EqualityPolicy.INSTANCE;
        // Starts as null until the first placement. Positioners treat null as "anchor not placed
        // yet".
        this.anchorState = new MutableState(null, policy);
        // The placement dispatcher is registered in the constructor, so placement updates reach
        // this node.
        delegate(PlacementDispatcher.create(new OnPlacedCallback(this, 3)));
    }

    @Override
    public final void onPlaced(NodeCoordinates coordinates) {
        // Each placement replaces the stored coordinates, so readers always see the latest layout.
        this.anchorState.setValue(coordinates);
    }
}
