package unnamed;

/** The observation sink of a CameraX output config (the smallest join: a marker). */
public interface ObservationSink {
}
