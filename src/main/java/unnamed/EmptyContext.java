/*
 * Exposes a shared EMPTY instance of SerializerBase built on DefaultElements.INSTANCE, adding no
 * behavior of its own.
 */
package unnamed;

public final class EmptyContext extends SerializerBase {
    public static final EmptyContext EMPTY = new EmptyContext(DefaultElements.INSTANCE);

    public EmptyContext(ElementSerializer elementSerializer) {
        super(elementSerializer);
    }
}
