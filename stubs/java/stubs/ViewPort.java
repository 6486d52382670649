package stubs;

import android.util.Rational;

/** Stand-in for CameraX's ViewPort (built in place): U = scale type, W = aspect ratio, V = rotation. */
public final class ViewPort {
    public int U;
    public Rational W;
    public int V;

    public ViewPort(int layoutDirection) {}
}
