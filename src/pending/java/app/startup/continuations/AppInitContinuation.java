/*
 * Resumption state for App.migrateData: invokeSuspend records the resumed value, sets the sign bit
 * of state, and calls migrateData again with the app and this object as its continuation.
 */
package app.startup.continuations;

import coroutines.Continuation2;

import ru.obtavia.app.App;

public final class AppInitContinuation extends Continuation2 {
    public Object result;
    public int state;
    public Object savedState;
    public int index;
    public final App app;

    public AppInitContinuation(App app, Continuation2 completion) {
        super(completion);
        this.app = app;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the suspended call as resumed
        this.state |= Integer.MIN_VALUE;
        return App.migrateData(app, this);
    }
}
