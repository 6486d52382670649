package unnamed;

/** The request a Resolver resolves (the smallest join: a marker). */
public interface Request {
}
