/*
 * Holder of a ColorValue entry; unwrap returns this holder for any argument.
 */
package unnamed;

public final class SelfValueHolder extends BaseHolder implements Unwrapper {

    public ColorValue entry;

    public SelfValueHolder() {
        super();
    }

    @Override
    public final Object unwrap(final Object o) {
        return this;
    }
}
