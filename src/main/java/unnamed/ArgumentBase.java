package unnamed;

/** Base of ArgumentHolder: a spec and its argument values. */
public abstract class ArgumentBase {
    public final ArgumentSpec spec;
    public final ArgumentValue[] values;

    protected ArgumentBase(ArgumentSpec spec, ArgumentValue[] values) {
        this.spec = spec;
        this.values = values;
    }
}
