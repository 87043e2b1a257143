/*
 * Resumption state for App.reportToken: on resume it stores the value, sets the sign bit of state,
 * and calls reportToken again with the app and this object.
 */
package app.startup.continuations;

import coroutines.Continuation2;

import ru.obtavia.app.App;

public final class AppResumeContinuation extends Continuation2 {
    public Object result;
    public int state;
    public final App app;

    public AppResumeContinuation(App app, Continuation2 completion) {
        super(completion);
        this.app = app;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the suspended call as resumed
        this.state |= Integer.MIN_VALUE;
        return App.reportToken(app, this);
    }
}
