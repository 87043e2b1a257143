/*
 * Holds the suspended state of PushNotificationService.handleRefundPush. On resume it stores the
 * result, sets the sign bit of state, and calls that method again with itself as the continuation
 * and null as the second argument.
 */
package app.di;

import coroutine.Continuation2;

import ru.obtavia.app.notifications.PushNotificationService;

public final class FetchContinuation extends Continuation2 {
    public final PushNotificationService service;
    public Object result;
    public int state;
    public int label;

    public FetchContinuation(PushNotificationService service, Continuation2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return PushNotificationService.handleRefundPush(this.service, null, this);
    }
}
