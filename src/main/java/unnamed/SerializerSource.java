package unnamed;

/** A composition local's default value, made new for each composition that reads it. */
public final class SerializerSource {
}
