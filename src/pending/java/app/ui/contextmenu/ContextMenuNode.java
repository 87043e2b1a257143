/*
 * A base node keyed by the shared ContextMenuDefaults.key that holds a mutable DispatchLambda
 * state.
 */
package app.ui.contextmenu;

import modifier.BaseNode;

import dispatch.DispatchLambda;

import node.LayoutAwareNode;

public final class ContextMenuNode extends BaseNode implements LayoutAwareNode {

    public DispatchLambda state;

    @Override
    public final Object getKey() {
        return ContextMenuDefaults.key;
    }
}
