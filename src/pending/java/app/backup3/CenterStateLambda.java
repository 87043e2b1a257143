/*
 * Implements three small combining functions as three-argument suspend lambdas, and kind picks
 * which one runs. Each invoke copies its first two arguments into a fresh instance tied to the
 * given continuation, then runs invokeSuspend at once with Unit. Kind 0 yields MapPadding.CENTER
 * unless the flag is set, in which case it yields the input padding. Kind 1 pairs a list with a
 * boolean. Any other kind yields true only when the flag is set and the action is GOTO_STORE. None
 * of the bodies suspends, so each call returns its value directly.
 */
package app.backup3;

import continuations.SuspendLambda;

import coroutines.Continuation;

import functions.Function3;

import java.util.List;

import app.models.ActionType;
import app.models.MapPadding;

import runtime.Pair;
import runtime.ResultKt;
import runtime.Unit;

public final class CenterStateLambda extends SuspendLambda implements Function3 {
    /**
     * The same kind drives both the argument casts in invoke and the body chosen in invokeSuspend,
     * so the two switches must stay in step.
     */
    public final int kind;
    /**
     * flag and input are filled in on the new instance made by invoke; the instance that receives
     * invoke only acts as a factory.
     */
    public boolean flag;
    public Object input;

    public CenterStateLambda(int arity, Continuation completion, int kind) {
        super(arity, completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        switch (kind) {
            case 0:
                MapPadding inputState = (MapPadding) first;
                boolean hideWifiPoints = (Boolean) second;
                Continuation centerContinuation = (Continuation) third;
                // A new instance per call keeps concurrent calls from overwriting each other's
                // input and flag.
                CenterStateLambda centerState = new CenterStateLambda(3, centerContinuation, 0);
                centerState.input = inputState;
                centerState.flag = hideWifiPoints;
                // Passing Unit as the result means throwOnFailure sees a success value and the
                // body runs.
                return centerState.invokeSuspend(Unit.INSTANCE);

            case 1:
                List hiddenSchemeIds = (List) first;
                boolean hideAllWifi = (Boolean) second;
                Continuation pairContinuation = (Continuation) third;
                CenterStateLambda stateEntry = new CenterStateLambda(3, pairContinuation, 1);
                stateEntry.input = hiddenSchemeIds;
                stateEntry.flag = hideAllWifi;
                return stateEntry.invokeSuspend(Unit.INSTANCE);

            default:
                // The argument order flips here: the boolean comes first and the action second,
                // unlike kinds 0 and 1.
                boolean gotoStoreSchemeEnabled = (Boolean) first;
                ActionType actionType = (ActionType) second;
                Continuation actionContinuation = (Continuation) third;
                CenterStateLambda actionEntry = new CenterStateLambda(3, actionContinuation, 2);
                actionEntry.flag = gotoStoreSchemeEnabled;
                actionEntry.input = actionType;
                return actionEntry.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (kind) {
            case 0:
                MapPadding inputState = (MapPadding) input;
                boolean hideWifiPoints = flag;
                // Rethrows when obj carries a failure instead of a plain value; the Unit passed by
                // invoke does not.
                ResultKt.throwOnFailure(obj);
                // With the flag false the result is always CENTER, whatever padding came in; with
                // the flag true the input padding is returned unchanged.
                return !hideWifiPoints ? MapPadding.CENTER : inputState;

            case 1:
                List hiddenSchemeIds = (List) input;
                boolean hideAllWifi = flag;
                ResultKt.throwOnFailure(obj);
                // Boxed so it can be stored in the Pair next to the list.
                Boolean hideGlobalWifi = hideAllWifi;
                return new Pair(hiddenSchemeIds, hideGlobalWifi);

            default:
                boolean gotoStoreSchemeEnabled = flag;
                ActionType actionType = (ActionType) input;
                ResultKt.throwOnFailure(obj);
                // The result is true only for flag true and GOTO_STORE. Flag false, any other
                // action, or a null action all give false.
                return gotoStoreSchemeEnabled && actionType == ActionType.GOTO_STORE;
        }
    }
}
