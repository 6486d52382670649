/*
 * Wraps a factory as a Function0; each invoke calls the factory once and returns its result
 * unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/** The layout node factory handed to createNode. */
public final class NodeConstructor implements Function0<Object> {
    private final Function0<?> factory;

    public NodeConstructor(Function0<?> factory) {
        this.factory = factory;
    }

    @Override
    public Object invoke() {
        return factory.invoke();
    }
}
