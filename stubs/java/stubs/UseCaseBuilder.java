package stubs;

/**
 * Stand-in for CameraX's use-case builders, merged under one name as in the app's code:
 * kind 5 = Preview.Builder, 4 = ImageCapture.Builder, 3 = ImageAnalysis.Builder. V is the builder's
 * mutable options; b() builds the ImageCapture (Preview and ImageAnalysis are built from a config).
 */
public final class UseCaseBuilder {
    public final int kind;
    public final OptionBundle V = new OptionBundle();

    public UseCaseBuilder(int kind) { this.kind = kind; }

    public AtomicVersionCounter b() {
        if (kind != 4) throw new IllegalStateException("builder kind " + kind + " is built from its config");
        return new AtomicVersionCounter(OptionsBundle.from(V));
    }
}
