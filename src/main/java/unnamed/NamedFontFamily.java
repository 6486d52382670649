package unnamed;

/** Compose text's GenericFontFamily: a family known by name ("sans-serif", "serif", ...). */
public final class NamedFontFamily implements FontSource {
    public final String name;

    public NamedFontFamily(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
