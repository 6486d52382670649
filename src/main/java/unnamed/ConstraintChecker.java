package unnamed;

/** The suspend function CoroutineResultState re-enters (its body is not in the app). */
public final class ConstraintChecker {
    private ConstraintChecker() {
    }

    public static Object checkConstraints(Object first, Object second, Continuation2 continuation) {
        throw new UnsupportedOperationException("checkConstraints: library body not in the app");
    }
}
