package unnamed;

/** CameraX's use-case type lookup (it is not in the program). */
public final class UseCaseTypes {
    private UseCaseTypes() {
    }

    public static UseCaseType typeOf(UseCaseConfig useCase) {
        throw new IllegalStateException("The use-case type lookup is not in the program");
    }
}
