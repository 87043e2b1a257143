/*
 * Suspend lambda that combines a card list, a SpasiboButtonState and a ListOfCardsResponseBody
 * into the list to show. A reduction applies when the switcher is on, the list holds a
 * PaymentAmountItem and the order amount is non-zero. In that case every PaymentAmountItem is
 * replaced by one item built from the first, whose displayed amount is reduced by the bonuses;
 * otherwise the input list is returned as is. invoke stores the three inputs on a fresh instance
 * and runs invokeSuspend inline.
 */
package app.spay;

import java.util.ArrayList;
import java.util.List;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.collections.CollectionsKt;

public final class CardOfferContinuation extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {

    /**
     * Set by invoke before invokeSuspend reads them; a null state or body means no reduction.
     */
    public List cards;
    public SpasiboButtonState paymentConfig;
    public ListOfCardsResponseBody responseBody;

    public CardOfferContinuation(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = (List) obj;
        SpasiboButtonState spasiboButtonState = (SpasiboButtonState) obj2;
        ListOfCardsResponseBody listOfCardsResponseBody = (ListOfCardsResponseBody) obj3;
        Continuation continuation = (Continuation) obj4;
        CardOfferContinuation cardOfferContinuation = new CardOfferContinuation(4, continuation);
        cardOfferContinuation.cards = list;
        cardOfferContinuation.paymentConfig = spasiboButtonState;
        cardOfferContinuation.responseBody = listOfCardsResponseBody;
        return cardOfferContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Iterable iterable = this.cards;
        SpasiboButtonState spasiboButtonState = this.paymentConfig;
        ListOfCardsResponseBody listOfCardsResponseBody = this.responseBody;
        ResultKt.throwOnFailure(obj);
        Iterable<Object> iterable2 = iterable;
        ArrayList<Object> arrayList = new ArrayList<>();
        for (Object obj2 : iterable2) {
            if (obj2 instanceof PaymentAmountItem) {
                arrayList.add(obj2);
            }
        }
        // Only the first PaymentAmountItem supplies the amount, yet all of them are replaced
        // below.
        PaymentAmountItem paymentAmountItem = (PaymentAmountItem) CollectionsKt.firstOrNull(arrayList);
        ListOfCardsResponseBody.OrderInfo orderInfo;
        ListOfCardsResponseBody.OrderInfo.OrderAmount orderAmount;
        Long l = null;
        if (listOfCardsResponseBody != null && (orderInfo = listOfCardsResponseBody.getOrderInfo()) != null
                && (orderAmount = orderInfo.getOrderAmount()) != null) {
            l = new Long(orderAmount.getAmount());
        }
        // A missing body, order info or order amount counts as 0, which blocks the reduction.
        long orderTotal = l != null ? l.longValue() : 0L;
        boolean noOrderAmount = orderTotal == 0;
        if (spasiboButtonState != null && spasiboButtonState.isSwitcherOn && paymentAmountItem != null) {
            long itemAmount = paymentAmountItem.longAmount;
            if (!noOrderAmount) {
                // 100L keeps the product in long; e.g. an item amount of 50000 with 120 bonuses
                // gives 50000 - 12000 = 38000, while 600 bonuses gives -10000, floored to 0.
                long reducedAmount = itemAmount - (spasiboButtonState.bonuses * 100L);
                if (reducedAmount < 0) {
                    reducedAmount = 0;
                }
                UiText amountText = paymentAmountItem.amount;
                String currency = null;
                if (listOfCardsResponseBody != null) {
                    ListOfCardsResponseBody.OrderInfo orderInfo2 = listOfCardsResponseBody.getOrderInfo();
                    if (orderInfo2 != null) {
                        ListOfCardsResponseBody.OrderInfo.OrderAmount orderAmount2 = orderInfo2.getOrderAmount();
                        if (orderAmount2 != null) {
                            currency = orderAmount2.getCurrency();
                        }
                    }
                }
                // A missing currency becomes empty text rather than null.
                if (currency == null) {
                    currency = "";
                }
                // Only the first argument carries the reduced amount; the original long amount and
                // the original amount text pass through unchanged.
                PaymentAmountItem reducedItem = new PaymentAmountItem(PaymentUtils.buildAmountText(reducedAmount, currency), itemAmount, amountText);
                ArrayList<Object> result = new ArrayList<>();
                for (Object item : iterable2) {
                    result.add(item instanceof PaymentAmountItem ? reducedItem : item);
                }
                return result;
            }
        }
        // The same list instance comes back when no reduction applies.
        return iterable;
    }
}
