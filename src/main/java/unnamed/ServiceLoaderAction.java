package unnamed;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

/**
 * Privileged action that loads the {@link LoadableProvider} implementations through the {@code ServiceLoader}.
 */
public final class ServiceLoaderAction implements PrivilegedAction {

    public final ClassLoader loader;

    public ServiceLoaderAction(ClassLoader loader) {
        this.loader = loader;
    }

    @Override
    public final Object run() {
        // Uses the loader given at construction. A null loader makes ServiceLoader use the system
        // class loader.
        return ServiceLoader.load(LoadableProvider.class, loader);
    }
}
