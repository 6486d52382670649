/*
 * Implements Delegate by holding one function reference exactly as given.
 */
package unnamed;

import kotlin.Function;

public final class ForwardingHolder implements Delegate {
    public final Function<?> delegate;

    public ForwardingHolder(Function<?> delegate) {
        this.delegate = delegate;
    }
}
