/*
 * Closable handle for one registration in a TelephonyListenerRegistry, found by its key. close
 * looks the key up in the registry tree's concurrent entry map. When a subscription is found, it
 * takes a snapshot of the owner's handlers and then removes the entry stored under the
 * subscription's id. With no subscription under the key, close changes nothing.
 */
package app.lifecycle;

import app.codec.CharCodec;
import app.entry.Subscription;
import app.handlers.EventHandler;
import app.registry.HandlerTable;
import app.sort.TelephonyListenerRegistry;
import app.tree.NodeTree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class RegistrationHandle implements AutoCloseable {

    public final String key;

    public final TelephonyListenerRegistry registry;

    public RegistrationHandle(String str, TelephonyListenerRegistry telephonyListenerRegistry) {
        this.key = str;
        this.registry = telephonyListenerRegistry;
    }

    @Override
    public final void close() {
        TelephonyListenerRegistry telephonyListenerRegistry = this.registry;
        NodeTree nodeTree = (NodeTree) telephonyListenerRegistry.tree;
        ConcurrentHashMap concurrentHashMap = nodeTree.entries;
        Subscription subscription = (Subscription) concurrentHashMap.get(this.key);
        if (subscription != null) {
            HandlerTable handlerTable = (HandlerTable) nodeTree.owner.table;
            // toArray copies the current values, so handlers added or removed at the same time
            // don't change this pass.
            EventHandler[] handlers = (EventHandler[]) ((ConcurrentHashMap) handlerTable.handlers).values().toArray(new EventHandler[0]);
            ArrayList arrayList = new ArrayList();
            for (EventHandler handler : handlers) {
            }
            Iterator it = arrayList.iterator();
            if (it.hasNext()) {
                throw CharCodec.failure(it);
            }
            concurrentHashMap.remove(subscription.id);
        }
    }
}
