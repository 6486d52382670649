/*
 * Lets an implementer supply only delegate(). Every Store method defaults to calling delegate()
 * afresh and passing arguments and results through unchanged, so overriding one default intercepts
 * just that operation.
 */
package unnamed;

import java.util.Set;

// ForwardingStore — decorator that delegates all methods to an underlying delegate.
public interface ForwardingStore extends Store {

    /**
     * Called again on every forwarded call, so a changing return value redirects later calls.
     */
    Store delegate();

    @Override
    default boolean contains(Key key) {
        return delegate().contains(key);
    }

    @Override
    default Entry getEntry(Key key) {
        return delegate().getEntry(key);
    }

    @Override
    default Object put(Key key, Object entry) {
        return delegate().put(key, entry);
    }

    @Override
    default Set keys() {
        return delegate().keys();
    }

    @Override
    default Object remove(Key key) {
        return delegate().remove(key);
    }

    @Override
    default Set valuesFor(Key group) {
        return delegate().valuesFor(group);
    }

    @Override
    default Object replace(Key key, Entry entry) {
        return delegate().replace(key, entry);
    }

    @Override
    default void forEach(Visitor handler) {
        delegate().forEach(handler);
    }
}
