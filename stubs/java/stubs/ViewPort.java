package stubs;

import android.util.Rational;

/** Stand-in for CameraX's ViewPort (built in place). */
public final class ViewPort {
    public int scaleType;
    public Rational aspectRatio;
    public int rotation;

    public ViewPort(int layoutDirection) {}
}
