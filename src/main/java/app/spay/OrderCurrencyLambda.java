/*
 * Suspendable function that takes a loaded order-screen response and returns its order currency
 * string, or null when any level of the response is absent. create makes a fresh instance that
 * holds the argument as payload, invoke runs that instance at once, and invokeSuspend reads the
 * payload.
 */
package app.spay;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import spay.sdk.domain.model.response.OrderScreenDataResponse;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public final class OrderCurrencyLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create before invokeSuspend runs, and expected to hold an OrderScreenDataResponse or
     * null.
     */
    public Object payload;

    public OrderCurrencyLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((OrderCurrencyLambda) create(value, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure.
        ResultKt.throwOnFailure(result);
        OrderScreenDataResponse loaded = (OrderScreenDataResponse) this.payload;
        String currency = null;
        // Each nested getter may return null. For example, a card list that has order info but no
        // order amount yields null rather than an exception.
        if (loaded != null) {
            ListOfCardsResponseBody listOfCardsResponseBody = loaded.getListOfCardsResponseBody();
            if (listOfCardsResponseBody != null) {
                ListOfCardsResponseBody.OrderInfo orderInfo = listOfCardsResponseBody.getOrderInfo();
                if (orderInfo != null) {
                    ListOfCardsResponseBody.OrderInfo.OrderAmount orderAmount = orderInfo.getOrderAmount();
                    if (orderAmount != null) {
                        currency = orderAmount.getCurrency();
                    }

                }
            }
        }
        return currency;
    }

    @Override
    public final Continuation create(Object payload, Continuation completion) {
        // Arity 2 matches the two-argument Function2 contract. Each call gets its own instance, so
        // payloads from separate invocations never mix.
        OrderCurrencyLambda orderCurrencyLambda = new OrderCurrencyLambda(2, completion);
        orderCurrencyLambda.payload = payload;
        return orderCurrencyLambda;
    }
}
