package unnamed;

/** The receiver of ModeSwitchCoroutine's mode 0: the owner of a ProviderRegistry. */
public final class ProviderOwner {
    public final ProviderRegistry registry;

    public ProviderOwner(ProviderRegistry registry) {
        this.registry = registry;
    }
}
