package unnamed;

public final class ShortSerializer implements KSerializer {
	public static final ShortSerializer INSTANCE = new ShortSerializer();

	public static final PrimitiveSerialDescriptor descriptor;

	static {
		// The descriptor is built once and shared by every instance.
		descriptor = new PrimitiveSerialDescriptor("kotlin.Short", tb2.i);
	}

	@Override
	public final SerialDescriptor getDescriptor() {
		return descriptor;
	}
}
