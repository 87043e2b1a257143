/*
 * Lifecycle handle that owns a group of child handles and, when disposed, detaches each one from
 * the shared observers set and disposes it; pause and resume do nothing.
 */
package app.ui5;

import app.ui2.HandleEntry;

import app.ui2.LifecycleHandle;

import java.util.Set;

import vector.MutableVector;

public final class SubscriptionTracker implements LifecycleHandle {
    public final Set observers;
    public final MutableVector handles;

    public SubscriptionTracker(Set observers) {
        this.observers = observers;
        this.handles = new MutableVector(new HandleEntry[16]);
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void dispose() {
        MutableVector handles = this.handles;
        Object[] content = handles.content;
        int size = handles.size;

        // Only the first size slots are read because the backing array, which starts with room for
        // 16, can be longer than size; each handle leaves observers before it is disposed.
        for (int i = 0; i < size; i++) {
            HandleEntry entry = (HandleEntry) content[i];
            LifecycleHandle h = entry.handle;
            observers.remove(h);
            h.dispose();
        }

    }
}
