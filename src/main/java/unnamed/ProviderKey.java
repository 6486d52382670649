package unnamed;

/** A key a ProviderRegistry provides a value under (it holds its name). */
public final class ProviderKey {
    public final String name;

    public ProviderKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
