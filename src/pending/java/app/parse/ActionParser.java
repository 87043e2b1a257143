/*
 * Parser that consumes no input and only runs its action on the target.
 */
package app.parse;

import app.dispatch2.DispatchLambda;

public final class ActionParser implements Parser {
    public final DispatchLambda action;

    public ActionParser(DispatchLambda dispatchLambda) {
        this.action = dispatchLambda;
    }

    @Override
    public final Object parse(Copyable copyable, CharSequence charSequence, int i) {
        charSequence.getClass();
        this.action.invoke(copyable);
        return Integer.valueOf(i);
    }
}
