/*
 * Continuation frame that, on resume, records the result, sets the top bit of label and re-enters
 * Intrinsics.j0 with a null first argument and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResultContinuation extends Continuation2 {
      public Object result;
      public int label;

      public ResultContinuation(Continuation completion) {
         super(completion);
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.result = result;
         this.label |= Integer.MIN_VALUE;
         return Intrinsics.j0(null, this);
      }
   }
