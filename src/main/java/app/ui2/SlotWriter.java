/*
 * Contract for writing groups and nodes: ending, moving and removing groups plus starting,
 * inserting, applying and updating nodes; invokeWith calls a block with currentNode() and a second
 * argument.
 */
package app.ui2;

import kotlin.jvm.functions.Function2;

public interface SlotWriter {
    void endGroup();

    Object currentNode();
    void applyNode(Object node);
    default void invokeWith(Function2<Object, Object, ?> block, Object arg2) {
        Object n = currentNode();
        block.invoke(n, arg2);
    }

    void insertNode(int index, Object node);

    void removeGroups(int index, int count);

    void startNode();

    void moveGroup(int from, int to, int count);

    void updateNode(int row, Object value);

    default void onEnd() {

    }
}
