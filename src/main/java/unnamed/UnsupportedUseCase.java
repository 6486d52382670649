package unnamed;

/** The resolver's answer for a use case of undefined type. */
public final class UnsupportedUseCase {
    public final UseCaseConfig useCase;

    public UnsupportedUseCase(UseCaseConfig useCase) {
        this.useCase = useCase;
    }
}
