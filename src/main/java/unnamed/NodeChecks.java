package unnamed;

/** The presence check on NodeQuery's answer (it is not in the program). */
public final class NodeChecks {
    private NodeChecks() {
    }

    public static boolean isPresent(Object found) {
        throw new IllegalStateException("The semantics presence check is not in the program");
    }
}
