package unnamed;

/** What TwoModeInvoker's mode 0 hands an Update to. */
public interface UpdateTarget {
    void accept(Update update);
}
