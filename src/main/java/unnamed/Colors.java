package unnamed;

/** The default spec of the visibility lambdas (Compose animation's DefaultAlphaAndScaleSpring). */
public final class Colors {
    public static final ColorValue NONE = new ColorValue();

    private Colors() {
    }
}
