/*
 * Continuation for CornerDetector.detect: each resume stores the incoming value and calls detect
 * again with this object, whose fields keep the detector's progress between suspensions.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DetectCornersContinuation extends ContinuationImpl {
   public Object lastInput;
   public int suspendState;
   public CornerDetector detector;
   public final CornerDetector owner;

   public DetectCornersContinuation(final CornerDetector owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public Object invokeSuspend(Object input) {
      this.lastInput = input;
      // -2147483648 is Integer.MIN_VALUE, so this sets only the top bit and keeps the lower bits
      // of suspendState.
      this.suspendState |= -2147483648;
      return CornerDetector.detect(this.owner, this);
   }
}
