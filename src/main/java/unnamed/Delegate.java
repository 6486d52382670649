package unnamed;

/** A wrapper that forwards to another function (ForwardingHolder). */
public interface Delegate {
}
