/*
 * Adds the preview, available and error listeners, an observation sink and extras to the shared
 * size, format and surface id.
 */
package unnamed;

import android.util.Size;

/** The PLAIN output config (it keeps what it is given). */
public final class PlainOutputConfig extends OutputConfig {
    public final PreviewListener previewListener;
    public final AvailableListener availableListener;
    public final ErrorListener errorListener;
    public final ObservationSink observationSink;
    public final EmptyCollection extras;

    public PlainOutputConfig(Size previewSize, int imageFormat, String previewSurfaceId, PreviewListener previewListener, AvailableListener availableListener, ErrorListener errorListener, ObservationSink observationSink, EmptyCollection extras) {
        // The shared fields go to OutputConfig first; every value, including null, is stored as
        // given without checks.
        super(previewSize, imageFormat, previewSurfaceId);
        this.previewListener = previewListener;
        this.availableListener = availableListener;
        this.errorListener = errorListener;
        this.observationSink = observationSink;
        this.extras = extras;
    }
}
