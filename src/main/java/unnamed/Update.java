package unnamed;

/** An update TwoModeInvoker passes on to an UpdateTarget (a marker). */
public interface Update {
}
