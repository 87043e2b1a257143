/*
 * Suspend step that picks the payment tool to select and refreshes the hint set in a PaymentStore.
 * With preferFirst it takes the first tool of the current list. Otherwise it keeps the tool
 * already selected in the screen state, then tries the first priority card, then the first tool. A
 * tool it finds is written into the screen state. Hints from hintSource then become a deduplicated
 * set in store.hints, and the chosen tool, or null, is returned.
 */
package app.spay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public final class SelectDefaultTool extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PaymentStore owner;

    public SelectDefaultTool(PaymentStore owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a new copy bound to the given continuation, so each run starts from its own
        // state.
        return new SelectDefaultTool(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ListOfCardsResponseBody model = (ListOfCardsResponseBody) obj;
        Continuation continuation = (Continuation) obj2;
        // The body has no suspending calls, so running it with Unit returns the result at once.
        return new SelectDefaultTool(this.owner, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the lambda is resumed with a failure result.
        ResultKt.throwOnFailure(obj);

        PaymentStore store = this.owner;
        SdkMarker actions = store.actions;
        StateFlow tools = store.tools;
        ListOfCardsResponseBody.PaymentToolInfo.Tool selectedWallet;
        boolean preferFirst = store.preferFirst;

        // preferFirst ignores any tool already selected. For example, tools [A, B(priority)] give
        // A.
        if (preferFirst) {
            ListOfCardsResponseBody listOfCardsResponseBody = (ListOfCardsResponseBody) tools.flow.getValue();
            ListOfCardsResponseBody.PaymentToolInfo paymentToolInfo;
            List toolList;
            // A null body, tool info or tool list yields null. An empty list also yields
            // null.
            selectedWallet = (listOfCardsResponseBody == null ||
                    (paymentToolInfo = listOfCardsResponseBody.getPaymentToolInfo()) == null ||
                    (toolList = paymentToolInfo.getToolList()) == null)
                    ? null
                    : (ListOfCardsResponseBody.PaymentToolInfo.Tool) CollectionsKt.firstOrNull(toolList);
        } else {
            // A tool already selected in the screen state is kept, and the code does not check
            // that it is still in the current list.
            selectedWallet = ((ScreenState) ((ScreenStateStore) actions).stateFlow.flow.getValue()).selectedWallet;
            if (selectedWallet == null) {
                // Fall back to the priority card, then to the first card.
                ListOfCardsResponseBody listOfCardsResponseBody2 = (ListOfCardsResponseBody) tools.flow.getValue();
                ListOfCardsResponseBody.PaymentToolInfo paymentToolInfo2;
                Iterable toolList;
                if (listOfCardsResponseBody2 != null &&
                        (paymentToolInfo2 = listOfCardsResponseBody2.getPaymentToolInfo()) != null &&
                        (toolList = paymentToolInfo2.getToolList()) != null) {
                    Iterator iterator = toolList.iterator();
                    Object obj2;
                    // Linear search for the first tool flagged as the priority card. For example,
                    // [A, B(priority), C(priority)] yields B, and a list with no flag yields null.
                    while (true) {
                        if (!iterator.hasNext()) {
                            obj2 = null;
                            break;
                        }
                        obj2 = iterator.next();
                        if (((ListOfCardsResponseBody.PaymentToolInfo.Tool) obj2).getPriorityCard()) {
                            break;
                        }
                    }
                    selectedWallet = (ListOfCardsResponseBody.PaymentToolInfo.Tool) obj2;
                } else {
                    selectedWallet = null;
                }

                // Same first-tool rule as the preferFirst branch; an empty or missing list leaves
                // selectedWallet null.
                if (selectedWallet == null) {
                    ListOfCardsResponseBody listOfCardsResponseBody3 = (ListOfCardsResponseBody) tools.flow.getValue();
                    ListOfCardsResponseBody.PaymentToolInfo paymentToolInfo3;
                    List toolList2;
                    selectedWallet = (listOfCardsResponseBody3 == null ||
                            (paymentToolInfo3 = listOfCardsResponseBody3.getPaymentToolInfo()) == null ||
                            (toolList2 = paymentToolInfo3.getToolList()) == null)
                            ? null
                            : (ListOfCardsResponseBody.PaymentToolInfo.Tool) CollectionsKt.firstOrNull(toolList2);
                }
            }
        }

        // When no tool is found, the screen state is left as it was.
        if (selectedWallet != null) {
            ScreenStateStore stateStore = (ScreenStateStore) actions;
            stateStore.getClass();
            MutableStateFlow state = stateStore.state;
            // By Kotlin's copy$default convention, mask 5 (bits 0 and 2) keeps the current values
            // of the first and third fields and ignores the null and false passed for them. Only
            // selectedWallet is replaced.
            state.setValue(null, ScreenState.copy$default(
                    (ScreenState) state.getValue(),
                    null,
                    selectedWallet,
                    false,
                    5));
        }

        Iterable hints = store.hintSource.getItems();
        MutableStateFlow updValue = store.hints;
        // The list is presized to the hint count when hints is a Collection, and to 10 otherwise.
        ArrayList<HintHelperItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hints, 10));

        for (HintHelperState hintHelperState : (Iterable<HintHelperState>) hints) {
            arrayList.add(new HintHelperItem(hintHelperState.priority, hintHelperState.text));
        }

        // toSet keeps first-seen order and drops items equal to an earlier one, so whether two
        // hints with the same priority and text merge depends on HintHelperItem.equals.
        Set distinct = CollectionsKt.toSet(arrayList);
        updValue.getClass();
        // The hint set is replaced on every run, even when no tool was found.
        updValue.setValue(null, distinct);

        return selectedWallet;
    }
}
