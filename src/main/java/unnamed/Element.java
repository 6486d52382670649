package unnamed;

/**
 * The element type an ItemIndex holds (Kotlin's IndexedValue value, a type parameter there; here
 * a marker for the values it pairs with an index).
 */
public interface Element {
}
