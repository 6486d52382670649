package stubs;

/** Stand-in for CameraX's OptionsBundle: an immutable copy, made by from. */
public final class OptionsBundle extends OptionBundle {
    public static OptionsBundle from(OptionBundle source) {
        OptionsBundle copy = new OptionsBundle();
        copy.values.putAll(source.values);
        return copy;
    }

    @Override
    public void y(CameraX.Option option, Object value) {
        throw new UnsupportedOperationException("OptionsBundle is immutable");
    }
}
