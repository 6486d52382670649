/*
 * Continuation frame that carries a StateStore, a StateEntry and a value across suspensions of
 * SuspendOwner.a. On resume the result goes into input rather than value, the top bit of label is
 * set and owner.a(null, this) runs again.
 */
package unnamed;

public final class StateContinuation extends Continuation2 {
      public StateStore store;
      public StateEntry entry;
      public Object value;
      public Object input;
      public int label;
      public final SuspendOwner owner;

      public StateContinuation(SuspendOwner owner, Continuation2 completion) {
         super(completion);
         this.owner = owner;
      }

      @Override
      public final Object invokeSuspend(Object result) {
         this.input = result;
         this.label |= Integer.MIN_VALUE;
         return this.owner.a(null, this);
      }
   }
