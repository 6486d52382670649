/*
 * Singleton serializer whose descriptor declares Duration values as a primitive string kind under
 * the serial name kotlin.time.Duration; getDescriptor always returns that one static descriptor.
 */
package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;

public final class DurationSerializer implements KSerializer {

    public static final DurationSerializer INSTANCE = new DurationSerializer();
    public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.STRING.INSTANCE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
