/*
 * Carries the state of a suspended SchemeSyncViewModel.resolveSchemes call. invokeSuspend stores
 * the resumed value in result and calls resolveSchemes again with this object, so the call can
 * continue from the point recorded in label.
 */
package app.scheme.adapter;

import app.models.Scheme;

import java.util.Iterator;
import java.util.List;

import continuations.Continuation2;

public final class SchemesStoreContinuation extends Continuation2 {
    public Scheme scheme;
    public Iterator iterator;
    public List schemes;
    public final SchemeSyncViewModel viewModel;
    public int index;
    public Object result;
    public int label;

    public SchemesStoreContinuation(SchemeSyncViewModel schemeSyncViewModel, Continuation2 continuation) {
        super(continuation);
        this.viewModel = schemeSyncViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return SchemeSyncViewModel.resolveSchemes(this.viewModel, null, this);
    }
}
