/*
 * Suspend lambda that turns a list-of-cards response into a display value. If the owning
 * repository reports empty, it returns an empty-string resource message. Otherwise it returns a
 * MerchantName taken from the response's merchant info. create and invoke each build a new
 * instance bound to the same repository and store the response in body before it runs.
 * invokeSuspend then does the mapping without suspending.
 */
package app.spay;

import kotlin.collections.EmptyList;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import ru.obtavia.R;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public final class ListOfCardsMerchantCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object body;
    public final CardsRepository owner;

    public ListOfCardsMerchantCoroutine(CardsRepository cardsRepository, Continuation continuation) {
        super(2, continuation);
        this.owner = cardsRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The coroutine machinery calls this with the lambda's first argument. Keeping it in body
        // is how invokeSuspend reads it.
        ListOfCardsMerchantCoroutine invokeSuspendLambda = new ListOfCardsMerchantCoroutine(this.owner, continuation);
        invokeSuspendLambda.body = obj;
        return invokeSuspendLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListOfCardsResponseBody responseBody = (ListOfCardsResponseBody) obj;
        Continuation continuation = (Continuation) obj2;
        ListOfCardsMerchantCoroutine invokeSuspendLambda = new ListOfCardsMerchantCoroutine(this.owner, continuation);
        invokeSuspendLambda.body = responseBody;
        // Runs the new instance at once with Unit as the resume value, so the returned object is
        // the mapped value itself.
        return invokeSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before any mapping happens.
        ResultKt.throwOnFailure(obj);
        ListOfCardsResponseBody body2 = (ListOfCardsResponseBody) this.body;
        // The emptiness check is on the repository, not the body, and it comes first. An empty
        // repository wins even when the body names a merchant.
        if (this.owner.isEmpty()) {
            return new ResourceMessage(R.string.spay_empty_string, EmptyList.INSTANCE);
        }
        ListOfCardsResponseBody.MerchantInfo merchantInfo2 = body2.getMerchantInfo();
        String merchantName = merchantInfo2 != null ? merchantInfo2.getMerchantName() : null;
        String merchantInfo;
        // A missing merchant info or name gives an empty name rather than null. For example, null
        // info yields a MerchantName holding an empty string.
        if (merchantName == null) {
            merchantInfo = "";
        } else {
            merchantInfo = merchantName;
        }
        return new MerchantName(merchantInfo);
    }
}
