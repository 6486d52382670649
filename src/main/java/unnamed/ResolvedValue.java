package unnamed;

/** The value ValueProvider.resolve gives (the value it holds). */
public final class ResolvedValue {
    public final Object value;

    public ResolvedValue(Object value) {
        this.value = value;
    }
}
