/*
 * Groups the dependencies one module needs into a single holder with final fields. The caller
 * supplies eight of them, and each instance creates its own three PendingQueue objects, so two
 * holders never share a queue.
 */
package ru.fp.sdk.corext;

public final class ModuleComponents {
    public final ContextProvider api;
    public final ErrorLogger logger;
    public final Notifier network;
    public final Codec scheduler;
    public final AppStateSource connectivityStore;
    /**
     * Kept as a Lazy, so its value is produced when getValue is first called, not when this holder
     * is built.
     */
    public final kotlin.Lazy tracker;
    public final nd.s storage;
    public final StateHolder connectivityState;
    public final PendingQueue pendingA;
    public final PendingQueue pendingB;
    public final PendingQueue pendingC;

    public ModuleComponents(ContextProvider api, nd.s storage, StateHolder connectivityState, AppStateSource connectivityStore, Notifier network, ErrorLogger logger, kotlin.Lazy tracker, Codec scheduler) {
        this.api = api;
        this.storage = storage;
        this.connectivityState = connectivityState;
        this.connectivityStore = connectivityStore;
        this.network = network;
        this.logger = logger;
        this.tracker = tracker;
        this.scheduler = scheduler;
        this.pendingA = new PendingQueue();
        this.pendingB = new PendingQueue();
        this.pendingC = new PendingQueue();
    }
}
