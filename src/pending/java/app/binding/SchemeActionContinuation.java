/*
 * Keeps the suspension state of SchemeActionFlowCollector.handleState: on resuming it stores the
 * incoming value, marks its label and calls handleState again with itself. The fragment field is
 * not set here.
 */
package app.binding;

import ru.obtavia.app.map.dialogs.SchemeActionFragment;

public final class SchemeActionContinuation extends yf.c_2
{
    public SchemeActionFragment fragment;
    public Object result;
    public int label;
    public final SchemeActionFlowCollector owner;

    public SchemeActionContinuation(SchemeActionFlowCollector schemeActionFlowCollector, wf.c_2 parent) {
        super(parent);
        owner = schemeActionFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The stored value is what handleState reads when it carries on from the saved label.
        result = obj;
        // Flags the continuation as resumed before re-entering the suspend function
        label |= -2147483648;
        return owner.handleState(null, this);
    }
}
