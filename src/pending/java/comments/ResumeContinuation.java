/*
 * Continuation object that carries the state of CommentViewModel.sendComment between suspensions.
 */
package comments;

import yf.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int label;
    public final CommentViewModel viewModel;

    public ResumeContinuation(CommentViewModel viewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps the delivered result, sets the sign bit of label, then re-enters sendComment with
        // this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.sendComment(null, this);
    }
}
