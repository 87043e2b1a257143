package app.ui.contextmenu;

import lambdas.PlacementAction;

import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatingNode;

/**
 * Carries a mutable placement action; delegation comes from DelegatingNode.
 */
public final class MenuNode extends DelegatingNode implements DelegatableNode {
    public PlacementAction placement;
}
