package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The bound function reference InvalidationScheduler::invalidateNodes (a Kotlin
 * FunctionReferenceImpl: equal when receiver, owner, name and signature are). Invoking it calls
 * the scheduler's invalidateNodes.
 */
public final class NodeInvalidator extends FunctionReferenceImpl implements Function0 {
    public NodeInvalidator(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        ((InvalidationScheduler) getBoundReceiver()).invalidateNodes();
        return kotlin.Unit.INSTANCE;
    }
}
