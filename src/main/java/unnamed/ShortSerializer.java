/*
 * Singleton whose descriptor, named kotlin.Short with primitive kind SHORT, is built once at class
 * load and returned by each getDescriptor call.
 */
package unnamed;

import kotlinx.serialization.descriptors.PrimitiveKind;

public final class ShortSerializer implements KSerializer {
	public static final ShortSerializer INSTANCE = new ShortSerializer();

	public static final PrimitiveSerialDescriptor descriptor;

	static {
		descriptor = new PrimitiveSerialDescriptor("kotlin.Short", PrimitiveKind.SHORT.INSTANCE);
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}
}
