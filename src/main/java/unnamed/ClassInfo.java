/*
 * Keeps each event's handler methods in handlers and calls them on a target by reflection,
 * choosing the arguments from each method's parameter count.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

/**
 * androidx.lifecycle's ClassesInfoCache.CallbackInfo: an observer class's @OnLifecycleEvent methods
 * by event; each takes no argument, the owner, or the owner and the event.
 */
public final class ClassInfo {
    public final HashMap<InputState, List<Method>> handlers = new HashMap<>();

    public static void invokeHandlers(List handlers, InputEvent source, InputState event, Object target) {
        // A null list means the event has no handlers, so nothing is called.
        if (handlers == null) {
            return;
        }
        for (int i = handlers.size() - 1; i >= 0; i--) {
            Method method = (Method) handlers.get(i);
            try {
                switch (method.getParameterCount()) {
                    case 0:
                        method.invoke(target);
                        break;
                    case 1:
                        method.invoke(target, source);
                        break;
                    // Two or more parameters get the source and the event converted by name to
                    // Lifecycle.Event, so InputState's constant names must match that enum's or
                    // valueOf throws.
                    default:
                        method.invoke(target, source, Lifecycle.Event.valueOf(event.name()));
                        break;
                }
            } catch (InvocationTargetException e) {
                // An exception thrown inside a handler is rethrown unchecked with that exception
                // as its cause.
                throw new RuntimeException("Failed to call observer method", e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
