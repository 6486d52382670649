package unnamed;

/** What ValueSupplier2 implements: a getter of a value (the smallest join). */
public interface Getter {
    Object get();
}
