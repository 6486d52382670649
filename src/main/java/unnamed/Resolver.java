package unnamed;

/** What PlaceholderResolver implements: resolves a request's placeholder at an index. */
public interface Resolver {
    Placeholder resolve(Request request, int index);
}
