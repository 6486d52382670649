package unnamed;

/**
 * A kotlinx.serialization serializer as the code's serializers write it: only its descriptor (the
 * real KSerializer also asks for serialize/deserialize, which these files don't write).
 */
public interface KSerializer {
    SerialDescriptor getDescriptor();
}
