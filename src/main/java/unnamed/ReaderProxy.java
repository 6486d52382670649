package unnamed;

import android.media.ImageReader;

/** CameraX's AndroidImageReaderProxy: the reader a conversion writes into, closed after. */
public final class ReaderProxy {
    public final ImageReader reader;

    public ReaderProxy(ImageReader reader) {
        this.reader = reader;
    }

    public void close() {
        reader.close();
    }
}
