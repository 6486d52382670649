package unnamed;

/** An update TwoModeInvoker passes on to an UpdateTarget (the smallest join: a marker). */
public interface Update {
}
