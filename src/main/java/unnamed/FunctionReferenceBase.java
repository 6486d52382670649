package unnamed;

/**
 * Kotlin's FunctionReferenceImpl (a function reference such as JobSupport::onAwaitInternalProcessResFunc)
 * as the code names it: its arity, owner, name, signature and flags. Java can't extend the real
 * class together with a typed FunctionN (Scheduler), so this class stands in for it.
 */
public abstract class FunctionReferenceBase {
    public final int arity;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    protected FunctionReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        this.arity = arity;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        return "function " + name + " (Kotlin reflection is not available)";
    }
}
