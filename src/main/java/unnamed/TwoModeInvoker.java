package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

public final class TwoModeInvoker extends v2 implements Function1 {

    /**
     * Mode 0 hands an Update to an UpdateTarget. Any other value runs a SuspendTask.
     */
    public final int mode;

    public TwoModeInvoker(int arity, Object receiver, Class owner, String name, String signature, int flags, int mode) {
        super(arity, flags, owner, receiver, name, signature);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.U;
        switch (i) {
            case 0:
                ((UpdateTarget) obj2).accept((Update) obj);
                return unit;
            default:
                Continuation c = (Continuation) obj;
                Object result = ((SuspendTask) obj2).run(c);
                // The suspension marker is passed through so the caller suspends. Any other result
                // becomes Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
        }
    }
}
