/*
 * Resolver that returns null for every request and index.
 */
package unnamed;

public final class PlaceholderResolver implements Resolver {
    @Override
    public final Placeholder resolve(Request request, int i) {
        return null;
    }
}
