package stubs;

/** Stand-in for CameraX's OptionsBundle: an immutable copy ({@code f} = OptionsBundle.from). */
public final class OptionsBundle extends OptionBundle {
    public static OptionsBundle f(OptionBundle source) {
        OptionsBundle copy = new OptionsBundle();
        copy.values.putAll(source.values);
        return copy;
    }

    @Override
    public void y(CameraX.Option option, Object value) {
        throw new UnsupportedOperationException("OptionsBundle is immutable");
    }
}
