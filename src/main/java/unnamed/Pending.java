package unnamed;

/** Work waiting for a lifecycle to start (resumed once, on the first ON_START). */
public interface Pending {
    void resume();
}
