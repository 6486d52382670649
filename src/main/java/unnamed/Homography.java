package unnamed;

/**
 * A plane projective map with its ninth term fixed at 1: (x, y) goes to
 * ((h0 x + h1 y + h2) / w, (h3 x + h4 y + h5) / w) with w = h6 x + h7 y + 1.
 */
public final class Homography {
    public final double h0, h1, h2, h3, h4, h5, h6, h7;

    public Homography(double h0, double h1, double h2, double h3, double h4, double h5, double h6, double h7) {
        this.h0 = h0;
        this.h1 = h1;
        this.h2 = h2;
        this.h3 = h3;
        this.h4 = h4;
        this.h5 = h5;
        this.h6 = h6;
        this.h7 = h7;
    }

    public double w(double x, double y) {
        return h6 * x + h7 * y + 1.0;
    }

    public double mapX(double x, double y) {
        return (h0 * x + h1 * y + h2) / w(x, y);
    }

    public double mapY(double x, double y) {
        return (h3 * x + h4 * y + h5) / w(x, y);
    }
}
