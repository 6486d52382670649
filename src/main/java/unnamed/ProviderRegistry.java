package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function0;

/** Where ModeSwitchCoroutine's mode 0 registers a value provider under a key (a map of providers). */
public final class ProviderRegistry {
    public final ConcurrentHashMap<ProviderKey, Function0<Object>> providers = new ConcurrentHashMap<>();

    public void provide(ProviderKey key, Function0<Object> provider) {
        providers.put(key, provider);
    }
}
