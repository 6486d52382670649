package unnamed;

/** The value of1's element gives its node (the element is not identified; the smallest join: a marker). */
public interface lj3 {
}
