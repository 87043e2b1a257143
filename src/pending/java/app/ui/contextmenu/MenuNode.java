/*
 * A delegating node whose only state is a mutable placement action.
 */
package app.ui.contextmenu;

import lambdas.PlacementAction;

import node.Delegatable;
import node.DelegatingNodeBase;

public final class MenuNode extends DelegatingNodeBase implements Delegatable {
    public PlacementAction placement;
}
