/*
 * Carries an output config's colour scheme, its preview, available and error listeners, an
 * observation sink and extras, next to the preview size, image format and surface id that go to
 * the OutputConfig base.
 */
package unnamed;

import android.util.Size;

import unnamed.imagesupport.ColorScheme;

/** The EXTENDED output config, with its scheme (it keeps what it is given). */
public final class ExtendedOutputConfig extends OutputConfig {
    public final ColorScheme scheme;
    public final PreviewListener previewListener;
    public final AvailableListener availableListener;
    public final ErrorListener errorListener;
    public final ObservationSink observationSink;
    public final EmptyCollection extras;

    /**
     * The first three arguments go to the base constructor and the other six are stored as given,
     * so none of them is checked for null here.
     */
    public ExtendedOutputConfig(Size previewSize, int imageFormat, String previewSurfaceId, ColorScheme scheme, PreviewListener previewListener, AvailableListener availableListener, ErrorListener errorListener, ObservationSink observationSink, EmptyCollection extras) {
        super(previewSize, imageFormat, previewSurfaceId);
        this.scheme = scheme;
        this.previewListener = previewListener;
        this.availableListener = availableListener;
        this.errorListener = errorListener;
        this.observationSink = observationSink;
        this.extras = extras;
    }
}
