/*
 * One-method contract: resolve turns a ValueConverter into a ResolvedValue.
 */
package unnamed;

public interface ValueProvider extends ValueSource {
    public abstract ResolvedValue resolve(ValueConverter size);
}
