/*
 * Holds the suspended state of PushNotificationService.showNewsNotification and also carries a
 * registration and a token. On resume it stores the result, sets the sign bit of state, and calls
 * that method again with itself as the continuation and null as the second argument.
 */
package app.di;

import app.models.StoreScheme;

import coroutine.Continuation2;

import ru.obtavia.app.notifications.PushNotificationService;

public final class ServiceContinuation extends Continuation2 {
    public final PushNotificationService service;
    public Object result;
    public int state;
    public int label;
    public StoreScheme registration;
    public String token;

    public ServiceContinuation(PushNotificationService service, Continuation2 continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return PushNotificationService.showNewsNotification(this.service, null, this);
    }
}
