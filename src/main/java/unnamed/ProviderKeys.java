package unnamed;

/** The keys ModeSwitchCoroutine's mode 0 provides under. */
public final class ProviderKeys {
    public static final ProviderKey TOGGLE = new ProviderKey("toggle");

    private ProviderKeys() {
    }
}
