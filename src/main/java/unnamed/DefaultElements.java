package unnamed;

/** The default element serializer EmptyContext is built over. */
public final class DefaultElements implements ElementSerializer {
    public static final DefaultElements INSTANCE = new DefaultElements();

    private DefaultElements() {
    }
}
