package unnamed;

/** A placeholder a Resolver gives for a request (the smallest join: a marker). */
public interface Placeholder {
}
