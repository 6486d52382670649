package unnamed;

/** A composition local's default value over a SerializerSource. */
public final class SerializerWrapper {
    public final SerializerSource source;

    public SerializerWrapper(SerializerSource source) {
        this.source = source;
    }
}
