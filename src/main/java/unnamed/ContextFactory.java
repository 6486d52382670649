/*
 * Factory for ContextResult objects; create is a shortcut for build that passes null as
 * onResolved.
 */
package unnamed;

import java.util.Map;

public interface ContextFactory extends FactoryBase {
    ContextResult build(int width, int height, Map map, ActionCallback onResolved, ActionCallback onRejected);

    default ContextResult create(int width, int height, Map map, ActionCallback onRejected) {
        return build(width, height, map, null, onRejected);
    }
}
