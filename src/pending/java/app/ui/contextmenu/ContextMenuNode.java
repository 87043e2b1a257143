package app.ui.contextmenu;

import modifier.BaseNode;

import dispatch.DispatchLambda;

import androidx.compose.ui.node.LayoutAwareModifierNode;

public final class ContextMenuNode extends BaseNode implements LayoutAwareModifierNode {

    public DispatchLambda state;

    @Override
    public final Object getKey() {
        // Every instance returns the same shared key from ContextMenuDefaults.
        return ContextMenuDefaults.key;
    }
}
