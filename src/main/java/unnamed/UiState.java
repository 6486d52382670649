package unnamed;

/** The state ValueSupplier2's view model publishes: a key and a value. */
public final class UiState {
    public final Object key;
    public final Object value;

    public UiState(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
