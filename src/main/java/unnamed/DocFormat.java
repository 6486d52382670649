package unnamed;

/** Document formats by their size in mm (U = width, V = height of the landscape form). */
public enum DocFormat {
    Id1(85.6, 53.98),
    A4(297.0, 210.0),
    Letter(279.4, 215.9);

    public final double U;
    public final double V;

    DocFormat(double width, double height) {
        this.U = width;
        this.V = height;
    }

    /** Long side over short side. */
    public double aspect() {
        return U / V;
    }
}
