package stubs;

/** Stand-in for CameraX's OptionsBundle: an immutable copy ({@code f} = OptionsBundle.from). */
public final class f32 extends OptionBundle {
    public static f32 f(OptionBundle source) {
        f32 copy = new f32();
        copy.values.putAll(source.values);
        return copy;
    }

    @Override
    public void y(CameraX.Option option, Object value) {
        throw new UnsupportedOperationException("OptionsBundle is immutable");
    }
}
