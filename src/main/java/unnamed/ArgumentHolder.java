/*
 * Concrete final subclass that passes a spec and a value array straight to ArgumentBase.
 */
package unnamed;

public final class ArgumentHolder extends ArgumentBase {
    public ArgumentHolder(ArgumentSpec spec, ArgumentValue[] list) {
        super(spec, list);
    }
}
