package unnamed;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

import org.slf4j.spi.SLF4JServiceProvider;

/**
 * Privileged action that loads the {@link SLF4JServiceProvider} implementations through the {@code ServiceLoader}.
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
        return ServiceLoader.load(SLF4JServiceProvider.class, loader);
    }
}
