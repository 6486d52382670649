/*
 * Scans an observer class for methods annotated with OnLifecycleEvent and groups them by event,
 * converted through InputState.of. It caches that grouping per class in the map of the shared
 * INSTANCE. Each createInfo call scans afresh and replaces any earlier entry for the class.
 */
package unnamed;

import androidx.lifecycle.OnLifecycleEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** androidx.lifecycle's ClassesInfoCache: each observer class's handler methods, found once. */
public final class Registry {
    public static final Registry INSTANCE = new Registry();

    public final Map<Class<?>, ClassInfo> infoCache = new HashMap<>();

    /** Collects the class's @OnLifecycleEvent methods (declaredMethods, or the class's own when null). */
    public ClassInfo createInfo(Class<?> cls, Method[] declaredMethods) {
        ClassInfo info = new ClassInfo();
        Method[] methods = declaredMethods != null ? declaredMethods : cls.getDeclaredMethods();
        for (Method method : methods) {
            OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
            if (annotation == null) {
                continue;
            }
            // setAccessible lets these methods be called reflectively even when they are not
            // public.
            method.setAccessible(true);
            InputState event = InputState.of(annotation.value());
            // Several methods for one event share a list, in the order of the methods array.
            info.handlers.computeIfAbsent(event, key -> new ArrayList<>()).add(method);
        }
        infoCache.put(cls, info);
        return info;
    }
}
