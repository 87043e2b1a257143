/*
 * Resumption state for RecordPointViewModel.updatePoint. invokeSuspend stores the result, sets
 * label's top bit to mark a resume, and re-enters updatePoint with a null point and itself.
 */
package app.point.ui;

import ru.obtavia.domain.models.Point;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PointUpdateContinuation extends ContinuationImpl {

   public final RecordPointViewModel owner;
   public Point point;
   public int label;
   public Object result;

   public PointUpdateContinuation(RecordPointViewModel recordPointViewModel, ContinuationImpl continuation) {
      super(continuation);
      this.owner = recordPointViewModel;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.owner.updatePoint(null, this);
   }
}
