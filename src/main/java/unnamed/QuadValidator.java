package unnamed;

/** An extra check a quad must pass to be chosen (e.g. the shape of an ID card). */
public interface QuadValidator {
    boolean accept(Quad quad);
}
