package unnamed;

/** A placeholder a Resolver gives for a request (a marker). */
public interface Placeholder {
}
