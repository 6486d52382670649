package unnamed;

public final class ForwardingHolder implements Delegate {
    public final m01 delegate;

    public ForwardingHolder(m01 delegate) {
        this.delegate = delegate;
    }
}
