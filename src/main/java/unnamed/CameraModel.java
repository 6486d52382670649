package unnamed;

/**
 * The bound camera's optics (focal length and sensor size in mm), read once after binding. The
 * captured-page code uses it to estimate how a document is projected onto a frame.
 */
public final class CameraModel {
    public final double focalLengthMm;
    public final double sensorWidthMm;
    public final double sensorHeightMm;

    public CameraModel(double focalLengthMm, double sensorWidthMm, double sensorHeightMm) {
        this.focalLengthMm = focalLengthMm;
        this.sensorWidthMm = sensorWidthMm;
        this.sensorHeightMm = sensorHeightMm;
    }

    public Double focalLength() {
        return focalLengthMm;
    }

    /** The focal length in pixels of a width x height frame (the sensor's long side spans the frame's). */
    public Double projectionFor(int width, int height) {
        double sensorLong = Math.max(sensorWidthMm, sensorHeightMm);
        return focalLengthMm / sensorLong * Math.max(width, height);
    }
}
