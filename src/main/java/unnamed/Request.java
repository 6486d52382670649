package unnamed;

/** The request a Resolver resolves (a marker). */
public interface Request {
}
