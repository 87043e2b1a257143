/*
 * Suspend block that chooses a payment tool for the current payment and records it as selected.
 * invoke ignores the card-list body it is passed and runs a fresh instance, which reads the card
 * list and the tool store from the shared PaymentState. The chosen tool is written back into the
 * tool store and also returned. It returns null when no tool is selected and the list is missing
 * or empty.
 */
package app.spay;

import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function2;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public final class PriorityToolLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PaymentState state;
    public final SPayContract params;

    public PriorityToolLoader(PaymentState state, SPayContract params, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.params = params;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance bound to the new continuation, sharing the same state and
        // params.
        return new PriorityToolLoader(this.state, this.params, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListOfCardsResponseBody body = (ListOfCardsResponseBody) obj;
        Continuation continuation = (Continuation) obj2;
        return new PriorityToolLoader(this.state, this.params, continuation).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Picks the tool to use: the already selected one, else a priority card covering the amount,
     * else any card covering the amount, else the first card.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the block is resumed with a failure.
        ResultKt.throwOnFailure(result);
        PaymentState state = this.state;
        StateFlow cardList = state.cardList;
        ToolStore toolStore = state.toolStore;
        ListOfCardsResponseBody.PaymentToolInfo.Tool tool =
                ((ToolState) ((ToolStoreImpl) toolStore).readonlyState.flow.getValue()).selectedTool;
        // An already selected tool wins and skips all the searches below.
        if (tool == null) {
            ListOfCardsResponseBody value = (ListOfCardsResponseBody) cardList.flow.getValue();
            SPayContract params = this.params;
            ListOfCardsResponseBody.PaymentToolInfo paymentToolInfo;
            Iterable toolList;
            // A missing body, tool info or tool list makes this pass yield null, and control falls
            // to the next pass.
            if (value != null && (paymentToolInfo = value.getPaymentToolInfo()) != null
                    && (toolList = paymentToolInfo.getToolList()) != null) {
                Iterator iterator = toolList.iterator();
                Object found;
                while (true) {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                    ListOfCardsResponseBody.PaymentToolInfo.Tool candidate = (ListOfCardsResponseBody.PaymentToolInfo.Tool) found;
                    // Only priority cards are considered in this first pass.
                    if (!candidate.getPriorityCard()) {
                        continue;
                    }
                    ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData = candidate.getAmountData();
                    Long l;
                    if (amountData != null) {
                        long amount = amountData.getAmount();
                        l = new Long(amount);
                    } else {
                        l = null;
                    }
                    // A card without amount data counts as 0, so it qualifies only when the
                    // required amount is 0 or less. For example, with a required amount of 500,
                    // cards A (priority, 300), B (not priority, 800) and C (priority, no amount
                    // data) all fail this pass.
                    if ((l != null ? l.longValue() : 0L) >= ((SPayContractImpl) params).getAmount()) {
                        break;
                    }
                }
                tool = (ListOfCardsResponseBody.PaymentToolInfo.Tool) found;
            } else {
                tool = null;
            }
            if (tool == null) {
                ListOfCardsResponseBody value1 = (ListOfCardsResponseBody) cardList.flow.getValue();
                ListOfCardsResponseBody.PaymentToolInfo paymentToolInfo1;
                Iterable toolList1;
                if (value1 != null && (paymentToolInfo1 = value1.getPaymentToolInfo()) != null
                        && (toolList1 = paymentToolInfo1.getToolList()) != null) {
                    Iterator iterator = toolList1.iterator();
                    Object found;
                    Long l;
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData amountData = ((ListOfCardsResponseBody.PaymentToolInfo.Tool) found)
                                .getAmountData();
                        if (amountData != null) {
                            long amount = amountData.getAmount();
                            l = new Long(amount);
                        } else {
                            l = null;
                        }
                    } while ((l != null ? l.longValue() : 0L) < ((SPayContractImpl) params).getAmount());
                    tool = (ListOfCardsResponseBody.PaymentToolInfo.Tool) found;
                } else {
                    tool = null;
                }
                if (tool == null) {
                    ListOfCardsResponseBody value2 = (ListOfCardsResponseBody) cardList.flow.getValue();
                    if (value2 != null) {
                        ListOfCardsResponseBody.PaymentToolInfo paymentToolInfo2 = value2.getPaymentToolInfo();
                        if (paymentToolInfo2 != null) {
                            List<ListOfCardsResponseBody.PaymentToolInfo.Tool> toolList2 = paymentToolInfo2.getToolList();
                            // Last resort is the first card, even if its amount is too low; an
                            // empty or missing list leaves tool null.
                            if (toolList2 != null && !toolList2.isEmpty()) {
                                tool = toolList2.get(0);
                            } else {
                                tool = null;
                            }
                        } else {
                            tool = null;
                        }
                    } else {
                        tool = null;
                    }
                }
            }
        }
        if (tool != null) {
            ToolStoreImpl store = (ToolStoreImpl) toolStore;
            MutableStateFlow mutableState = store.mutableState;
            // The chosen tool replaces selectedTool in a copy of the current ToolState. This also
            // runs when the tool was already selected, so the same value is written again.
            mutableState.updateState(null, ToolState.copy((ToolState) mutableState.getValue(), null, tool, false, 5));
        }
        return tool;
    }
}
