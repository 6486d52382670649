package unnamed;

import java.util.Map;

/** camera-pipe's FrameInfo: the frame's result metadata (its values by capture-result key). */
public final class CaptureData {
    public final Metadata result;

    public CaptureData(Map<Object, Object> values) {
        this.result = new Metadata(values);
    }

    /** camera-pipe's FrameMetadata. */
    public static final class Metadata {
        public final Map<Object, Object> values;

        public Metadata(Map<Object, Object> values) {
            this.values = values;
        }
    }
}
