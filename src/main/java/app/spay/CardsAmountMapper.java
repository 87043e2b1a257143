/*
 * Turns a payment amount, the list-of-cards response and a bonus withdrawal into the amount texts
 * to display, as a four-argument suspend lambda. invoke copies its values into a new instance and
 * runs invokeSuspend at once, which never suspends. When bonuses apply, the first text is the
 * reduced amount and the second the full one.
 */
package app.spay;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.ResultKt;
import kotlin.Unit;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;
import kotlin.coroutines.Continuation;

public final class CardsAmountMapper extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public ListOfCardsResponseBody body;
    public WithdrawBonuses bonuses;
    public long amount;

    /**
     * Each call works on a fresh instance made with arity 4, so separate calls share no fields.
     */
    @Override // functions.SuspendFunction4
    public final Object invoke(Object amountArg, Object bodyArg, Object bonusesArg, Object continuationArg) {
        long longValue = ((Number) amountArg).longValue();
        ListOfCardsResponseBody responseBody = (ListOfCardsResponseBody) bodyArg;
        WithdrawBonuses withdrawBonuses = (WithdrawBonuses) bonusesArg;
        Continuation continuation = (Continuation) continuationArg;
        CardsAmountMapper mapper = new CardsAmountMapper(4, continuation);
        mapper.amount = longValue;
        mapper.body = responseBody;
        mapper.bonuses = withdrawBonuses;
        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override // continuations.ContinuationBase
    public final Object invokeSuspend(Object obj) {
        String currency;
        // Rethrows if the value passed in carries a failure result.
        ResultKt.throwOnFailure(obj);
        long total = this.amount;
        ListOfCardsResponseBody orderInfoMatch = this.body;
        WithdrawBonuses withdrawBonuses = this.bonuses;
        ListOfCardsResponseBody.OrderInfo.OrderAmount orderAmount = orderInfoMatch.getOrderInfo().getOrderAmount();
        Long orderSum = orderAmount != null ? new Long(orderAmount.getAmount()) : null;
        // An absent or zero order amount leaves this true, and bonuses are then ignored.
        boolean isZeroAmount = true;
        if ((orderSum != null ? orderSum.longValue() : 0L) != 0) {
            isZeroAmount = false;
        }
        ListOfCardsResponseBody.OrderInfo.OrderAmount orderAmount2 = orderInfoMatch.getOrderInfo().getOrderAmount();
        String str = "";
        if (!(orderAmount2 == null || (currency = orderAmount2.getCurrency()) == null)) {
            str = currency;
        }
        Integer num = withdrawBonuses.getAmount();
        // With no bonus amount or a zero order amount, only the full text is built and the second
        // text is null.
        if (num == null || isZeroAmount) {
            return new AmountTexts(PaymentUtils.buildAmountText(total, str), null);
        }
        // Each bonus unit is worth 100 of the amount, and the long cast keeps the product from int
        // overflow. Example: total 150000 with 300 bonuses gives 120000; with 2000 bonuses it
        // would be -50000 and is clamped to 0.
        long intValue = total - (((long) num.intValue()) * 100);
        if (intValue < 0) {
            intValue = 0;
        }
        return new AmountTexts(PaymentUtils.buildAmountText(intValue, str), PaymentUtils.buildAmountText(total, str));
    }

    public CardsAmountMapper(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
