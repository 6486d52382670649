package unnamed;

/** The observation sink of a CameraX output config (a marker). */
public interface ObservationSink {
}
