package unnamed;

/** The CameraX feature that UseCaseMissing says needs other use cases (the smallest join: its name). */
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
