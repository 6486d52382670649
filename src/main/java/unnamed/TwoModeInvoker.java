/*
 * Function-reference wrapper whose invoke dispatches on mode. Mode 0 passes the argument as an
 * Update to the receiver's accept method. Any other mode runs the receiver as a SuspendTask, with
 * the argument as its continuation.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class TwoModeInvoker extends FunctionReferenceImpl implements Function1 {

    public final int mode;

    public TwoModeInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode) {
        super(arity, receiver, owner, name, signature, flags);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.receiver;
        switch (i) {
            case 0:
                ((UpdateTarget) obj2).accept((Update) obj);
                return unit;
            default:
                Continuation c = (Continuation) obj;
                Object result = ((SuspendTask) obj2).run(c);
                // The suspension marker from run is passed back so the caller suspends; any other
                // result is replaced by Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
    }
}
