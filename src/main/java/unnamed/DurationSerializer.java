package unnamed;

public final class DurationSerializer implements KSerializer {

    /**
     * One shared instance; every use gets the same descriptor.
     */
    public static final DurationSerializer INSTANCE = new DurationSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.time.Duration", PrimitiveKind.j);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
