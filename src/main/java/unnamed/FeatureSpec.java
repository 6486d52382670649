package unnamed;

/** The CameraX feature that UseCaseMissing says needs other use cases (it holds its name). */
public final class FeatureSpec {
    public final String name;

    public FeatureSpec(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
