package unnamed;

/** What TwoModeInvoker's mode 0 hands an Update to (the smallest join). */
public interface UpdateTarget {
    void accept(Update update);
}
