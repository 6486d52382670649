package unnamed;

/** CameraX's NoMetadataImageReader as ResultConsumer uses it: the request it waits on. */
public final class ValueSlot {
    public Object value;
}
