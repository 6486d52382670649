package unnamed;

/** The cutout stages' last timings in ms (decode, prepare, inference, post-processing, quad), -1 until a cutout ran. */
public final class Throwables {
    public static volatile long cutDecode = -1L;
    public static volatile long cutPrep = -1L;
    public static volatile long cutInfer = -1L;
    public static volatile long cutPost = -1L;
    public static volatile long cutQuad = -1L;

    private Throwables() {
    }
}
