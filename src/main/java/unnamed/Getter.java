package unnamed;

/** What ValueSupplier2 implements: a getter of a value. */
public interface Getter {
    Object get();
}
