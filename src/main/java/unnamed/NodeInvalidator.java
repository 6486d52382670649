package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * The bound function reference InvalidationScheduler::invalidateNodes (a Kotlin
 * FunctionReferenceImpl: equal when receiver, owner, name and signature are). Invoking it ends the
 * batch: the scheduler may schedule again (the node walk itself is not in the app).
 */
public final class NodeInvalidator extends FunctionReferenceImpl implements Function0 {
    public NodeInvalidator(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int kind) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        ((InvalidationScheduler) getBoundReceiver()).invalidated = false;
        return kotlin.Unit.INSTANCE;
    }
}
