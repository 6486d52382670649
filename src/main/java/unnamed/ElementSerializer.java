package unnamed;

/** The element serializer a SerializerBase is built over (kotlinx.serialization). */
public interface ElementSerializer {
}
