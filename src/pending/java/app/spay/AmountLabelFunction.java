/*
 * Builds the text shown for the payment amount from an amount, a card-list response and bonus
 * data. It is a four-argument suspend lambda whose invoke copies the arguments into a fresh
 * instance and runs the body at once. When the payment service is enabled, the label is instead a
 * success message that joins the configured localization text with the selected tool's card
 * number. Otherwise the amount is reduced by bonuses, floored at zero, and formatted with the
 * order currency. A null amount yields null.
 */
package app.spay;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

import ru.obtavia.R;

import spay.sdk.domain.model.response.SPaySdkConfig;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;
import kotlin.collections.ArraysKt;

public final class AmountLabelFunction extends SuspendLambda implements Function4 {
    public ListOfCardsResponseBody responseBody;
    public WithdrawBonuses fee;
    public Long amount;
    public final CardsRepository cardsSource;
    public final SdkComponentHolder configSource;
    public final SdkMarker sPayChecker;

    public AmountLabelFunction(final CardsRepository cardsSource, final SdkComponentHolder configSource, final SdkMarker sPayChecker, final Continuation completion) {
        super(4, completion);
        this.cardsSource = cardsSource;
        this.configSource = configSource;
        this.sPayChecker = sPayChecker;
    }

    @Override
    public final Object invoke(final Object amount, final Object responseBody, final Object fee, final Object continuation) {
        final AmountLabelFunction amountLabelFunction = new AmountLabelFunction(cardsSource, configSource, sPayChecker, (Continuation) continuation);
        amountLabelFunction.amount = (Long) amount;
        amountLabelFunction.responseBody = (ListOfCardsResponseBody) responseBody;
        amountLabelFunction.fee = (WithdrawBonuses) fee;
        return amountLabelFunction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // Rethrows if the passed result holds a failure.
        ResultKt.throwOnFailure(o);
        final Long amount = this.amount;
        final ListOfCardsResponseBody responseBody = this.responseBody;
        final WithdrawBonuses fee = this.fee;
        String value = null;
        if (amount != null) {
            final boolean sPayEnabled = cardsSource.isSPayEnabled();
            final String fallback = "";
            if (sPayEnabled) {
                final SPaySdkConfig config = ((SdkConfigHolder) configSource).config;
                // Missing configuration is treated as an error rather than producing a blank
                // label.
                if (config == null) {
                    throw ConfigNotLoadedException.INSTANCE;
                }
                final String successEnableSPay = config.getLocalization().getSuccessEnableSPay();
                // Reads the current screen state from the checker's store; with no selected tool
                // the card number falls back to an empty string.
                final ListOfCardsResponseBody.PaymentToolInfo.Tool tool = ((ScreenState) ((ToolSelectionHolder) sPayChecker).store.state.getValue()).tool;
                if (tool != null) {
                    value = tool.getCardNumber();
                }
                final Object[] args = {successEnableSPay, value != null ? value : fallback};
                return new ResourceMessage(R.string.spay_card_number_pattern_success_payment, ArraysKt.asList(args));
            }
            long netAmount;
            // fee is dereferenced here, so it must be non-null whenever the service is disabled;
            // only its bonusAmount may be null.
            if (fee.bonusAmount == null) {
                netAmount = amount;
            } else {
                // bonuses are whole units, the amount is in minor units
                netAmount = amount - fee.bonusAmount.intValue() * 100L;
                // Example: amount 15000 with 200 bonuses gives 15000 - 20000 = -5000, clamped to
                // 0; with 100 bonuses it gives 5000.
                if (netAmount < 0L) {
                    netAmount = 0L;
                }
            }
            // value is still null here, so the currency falls back to an empty string when the
            // response, its order info or the order amount is missing.
            if (responseBody != null) {
                final ListOfCardsResponseBody.OrderInfo orderInfo = responseBody.getOrderInfo();
                if (orderInfo != null) {
                    final ListOfCardsResponseBody.OrderInfo.OrderAmount orderAmount = orderInfo.getOrderAmount();
                    if (orderAmount != null) {
                        value = orderAmount.getCurrency();
                    }
                }
            }
            return PaymentUtils.buildAmountText(netAmount, value != null ? value : fallback);
        }
        // Reached only for a null amount, so there is no label until an amount exists.
        return null;
    }
}
