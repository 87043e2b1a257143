/*
 * Resumption state for RecordPointViewModel.savePoint. invokeSuspend stores the result, sets the
 * top bit of label so that savePoint treats the call as a resume, and re-enters savePoint with
 * itself.
 */
package app.point.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PointLoadContinuation extends ContinuationImpl {

   public final RecordPointViewModel owner;
   public Object result;
   public int label;

   public PointLoadContinuation(RecordPointViewModel recordPointViewModel, ContinuationImpl continuation) {
      super(continuation);
      this.owner = recordPointViewModel;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      Object savePointResult = this.owner.savePoint(this);
      return savePointResult;
   }
}
