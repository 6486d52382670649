package unnamed;

/** The value a ValueElement gives its node (the element is not identified; a marker). */
public interface lj3 {
}
