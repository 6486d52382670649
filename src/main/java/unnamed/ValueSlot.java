package unnamed;

/** CameraX's NoMetadataImageReader as ResultConsumer uses it: the request it waits on (the smallest join). */
public final class ValueSlot {
    public Object value;
}
