package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** Kotlin's bound FunctionReferenceImpl under its short name, with its receiver as U. */
public abstract class v2 extends FunctionReferenceImpl {
    public final Object U;

    protected v2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
        this.U = receiver;
    }
}
